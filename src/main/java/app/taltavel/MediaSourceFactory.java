/*
 * Builds a progressive ExoPlayer media source for a URI, read through a DefaultDataSourceFactory
 * with the user agent "loopstudio"; each call creates a new factory.
 */
package app.taltavel;

import android.content.Context;
import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

public abstract class MediaSourceFactory {
    public static ProgressiveMediaSource createMediaSource2(Context context, Uri uri) {
        return new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(context, "loopstudio")).createMediaSource(MediaItem.fromUri(uri));
    }
}
