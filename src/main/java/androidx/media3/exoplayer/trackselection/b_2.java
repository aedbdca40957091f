/*
 * Orders values according to a strategy picked by kind: kinds 0 to 3 delegate to the image, video,
 * audio and text track-selection comparisons, kinds 4 and 5 to two video-track comparisons, kind 6
 * sorts Formats by descending bitrate, and every other kind compares Integers where
 * Format.NO_VALUE sorts first.
 */
package androidx.media3.exoplayer.trackselection;

import androidx.media3.common.Format;

import app.media.DefaultTrackSelector;

import java.util.Comparator;
import java.util.List;

public final class b_2 implements Comparator {
    /**
     * Chooses the comparison; any value outside 0 to 6 falls through to the Integer rule.
     */
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                return DefaultTrackSelector.ImageTrackInfo.compareSelections((List) first, (List) second);
            case 1:
                return DefaultTrackSelector.VideoTrackInfo.compareSelections((List) first, (List) second);
            case 2:
                return DefaultTrackSelector.AudioTrackInfo.compareSelections((List) first, (List) second);
            case 3:
                return DefaultTrackSelector.TextTrackInfo.compareSelections((List) first, (List) second);
            case 4:
                return DefaultTrackSelector.VideoTrackInfo.b((DefaultTrackSelector.VideoTrackInfo) first,
                        (DefaultTrackSelector.VideoTrackInfo) second);
            case 5:
                return DefaultTrackSelector.VideoTrackInfo.a((DefaultTrackSelector.VideoTrackInfo) first,
                        (DefaultTrackSelector.VideoTrackInfo) second);
            case 6:
                // Subtracting first from second puts higher bitrates first: bitrates of 500 and
                // 1000 give 500, a positive result, so the 1000 format sorts ahead.
                return ((Format) second).bitrate - ((Format) first).bitrate;
            default:
                int firstValue = (Integer) first;
                int secondValue = (Integer) second;
                // Format.NO_VALUE (-1) orders before every set value.
                return firstValue == Format.NO_VALUE ? (secondValue == Format.NO_VALUE ? 0 : -1)
                        : (secondValue == Format.NO_VALUE ? 1 : firstValue - secondValue);
        }
    }
}
