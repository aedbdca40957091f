// Stands in for the track info types and selection steps that media3's DefaultTrackSelector keeps
// private: b and d list the image or video tracks of a group, and each info type orders
// selections (supported tracks first, then the larger or richer format).
package app.media;

import android.graphics.Point;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.RendererCapabilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class DefaultTrackSelector {
    private DefaultTrackSelector() {
    }

    /** Selection parameters handed to the track info factories. */
    public static final class Parameters {
    }

    // Lists every track of the group unfiltered and ignores parameters, whereas
    // DefaultTrackSelector applies its selection parameters.
    public static List b(Parameters parameters, int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
        List infos = new ArrayList();
        for (int i = 0; i < trackGroup.length; i++) {
            infos.add(new ImageTrackInfo(rendererIndex, trackGroup, i, formatSupport[i]));
        }
        return infos;
    }

    // Lists every track and ignores parameters, mimeType and mixedMimeTypeSupports, which
    // DefaultTrackSelector uses to limit which video tracks qualify and which can be adapted
    // between.
    public static List d(Parameters parameters, String mimeType, int[] mixedMimeTypeSupports, Point viewport,
            int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
        List infos = new ArrayList();
        for (int i = 0; i < trackGroup.length; i++) {
            infos.add(new VideoTrackInfo(rendererIndex, trackGroup, i, formatSupport[i], viewport));
        }
        return infos;
    }

    public abstract static class TrackInfo {
        public final int rendererIndex;
        public final TrackGroup trackGroup;
        public final int trackIndex;
        public final Format format;
        public final boolean supported;

        TrackInfo(int rendererIndex, TrackGroup trackGroup, int trackIndex, int formatSupport) {
            this.rendererIndex = rendererIndex;
            this.trackGroup = trackGroup;
            this.trackIndex = trackIndex;
            this.format = trackGroup.getFormat(trackIndex);
            // Only FORMAT_HANDLED counts as supported here, whereas DefaultTrackSelector can also
            // accept FORMAT_EXCEEDS_CAPABILITIES when its parameters allow exceeding renderer
            // capabilities.
            this.supported = RendererCapabilities.getFormatSupport(formatSupport) == C.FORMAT_HANDLED;
        }

        public interface Factory {
            List create(int rendererIndex, TrackGroup trackGroup, int[] formatSupport);
        }

        /** Compares the best track of each selection under the given order. */
        static int compareBest(List first, List second, Comparator order) {
            return order.compare(Collections.max(first, order), Collections.max(second, order));
        }

        static int compareSupported(TrackInfo first, TrackInfo second) {
            return Boolean.compare(first.supported, second.supported);
        }

        static int pixels(Format format) {
            return format.width == Format.NO_VALUE || format.height == Format.NO_VALUE ? Format.NO_VALUE
                    : format.width * format.height;
        }
    }

    public static final class ImageTrackInfo extends TrackInfo {
        private static final Comparator<TrackInfo> ORDER = (first, second) -> {
            int result = compareSupported(first, second);
            return result != 0 ? result : Integer.compare(pixels(first.format), pixels(second.format));
        };

        ImageTrackInfo(int rendererIndex, TrackGroup trackGroup, int trackIndex, int formatSupport) {
            super(rendererIndex, trackGroup, trackIndex, formatSupport);
        }

        public static int compareSelections(List first, List second) {
            return compareBest(first, second, ORDER);
        }
    }

    public static final class VideoTrackInfo extends TrackInfo {
        public final boolean withinViewport;

        VideoTrackInfo(int rendererIndex, TrackGroup trackGroup, int trackIndex, int formatSupport, Point viewport) {
            super(rendererIndex, trackGroup, trackIndex, formatSupport);
            this.withinViewport = viewport == null
                    || (format.width <= viewport.x && format.height <= viewport.y);
        }

        /** Orders by quality: bitrate, then pixel count. */
        public static int a(VideoTrackInfo first, VideoTrackInfo second) {
            int result = Integer.compare(first.format.bitrate, second.format.bitrate);
            return result != 0 ? result : Integer.compare(pixels(first.format), pixels(second.format));
        }

        /** Orders by what is not quality: supported, then fitting the viewport. */
        public static int b(VideoTrackInfo first, VideoTrackInfo second) {
            int result = compareSupported(first, second);
            return result != 0 ? result : Boolean.compare(first.withinViewport, second.withinViewport);
        }

        public static int compareSelections(List first, List second) {
            Comparator<VideoTrackInfo> order = (one, two) -> {
                int result = b(one, two);
                return result != 0 ? result : a(one, two);
            };
            return compareBest(first, second, order);
        }
    }

    public static final class AudioTrackInfo extends TrackInfo {
        /**
         * This order ignores language and role flags, which DefaultTrackSelector ranks ahead of
         * channel count and sample rate.
         */
        private static final Comparator<TrackInfo> ORDER = (first, second) -> {
            int result = compareSupported(first, second);
            if (result == 0) {
                result = Integer.compare(first.format.channelCount, second.format.channelCount);
            }
            if (result == 0) {
                result = Integer.compare(first.format.sampleRate, second.format.sampleRate);
            }
            return result != 0 ? result : Integer.compare(first.format.bitrate, second.format.bitrate);
        };

        AudioTrackInfo(int rendererIndex, TrackGroup trackGroup, int trackIndex, int formatSupport) {
            super(rendererIndex, trackGroup, trackIndex, formatSupport);
        }

        public static int compareSelections(List first, List second) {
            return compareBest(first, second, ORDER);
        }
    }

    public static final class TextTrackInfo extends TrackInfo {
        /**
         * Text tracks get no language match either, which DefaultTrackSelector weighs before the
         * default flag.
         */
        private static final Comparator<TrackInfo> ORDER = (first, second) -> {
            int result = compareSupported(first, second);
            return result != 0 ? result : Boolean.compare(
                    (first.format.selectionFlags & C.SELECTION_FLAG_DEFAULT) != 0,
                    (second.format.selectionFlags & C.SELECTION_FLAG_DEFAULT) != 0);
        };

        TextTrackInfo(int rendererIndex, TrackGroup trackGroup, int trackIndex, int formatSupport) {
            super(rendererIndex, trackGroup, trackIndex, formatSupport);
        }

        public static int compareSelections(List first, List second) {
            return compareBest(first, second, ORDER);
        }
    }
}
