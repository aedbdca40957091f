/*
 * Holds four values that are used in one of two ways: as bound arguments of DefaultTrackSelector.d
 * for creating track infos, or as the inputs of ExperimentalFrameExtractor.e when resolving a
 * future. The field names match only the first use; in attachCompleter the same slots hold the
 * extractor, a ListenableFuture, a List and a MediaItem.
 */
package androidx.media3.exoplayer.trackselection;

import app.media.DefaultTrackSelector;

import com.google.common.util.concurrent.ListenableFuture;

import android.graphics.Point;

import androidx.media3.common.MediaItem;
import androidx.media3.common.TrackGroup;
import androidx.media3.transformer.ExperimentalFrameExtractor;

import java.util.List;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class d_2 implements DefaultTrackSelector.TrackInfo.Factory, CallbackToFutureAdapter.Resolver {
    public final Object parameters;
    public final Object tag;
    public final Object supportedTypes;
    public final Object viewport;

    public d_2(Object parameters, Object tag, Object supportedTypes, Object viewport) {
        this.parameters = parameters;
        this.tag = tag;
        this.supportedTypes = supportedTypes;
        this.viewport = viewport;
    }

    @Override // androidx.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public List create(int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
        // The four stored values lead the argument list, followed by the per-call renderer index,
        // track group and support flags.
        return DefaultTrackSelector.d((DefaultTrackSelector.Parameters) this.parameters, (String) this.tag, (int[]) this.supportedTypes, (Point) this.viewport, rendererIndex, trackGroup, formatSupport);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Forwards the four stored values and the completer to ExperimentalFrameExtractor.e, whose
        // return value CallbackToFutureAdapter uses as the future's debug tag.
        return ExperimentalFrameExtractor.e((ExperimentalFrameExtractor) this.parameters, (ListenableFuture) this.tag, (List) this.supportedTypes, (MediaItem) this.viewport, completer);
    }
}
