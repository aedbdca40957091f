// Stands in for the reporting steps of media3's MediaMetricsListener, whose playback session is
// private: each of a to e hands one event to the platform playback session.
package app.media;

import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackSession;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;

import androidx.annotation.RequiresApi;

@RequiresApi(31)
public final class MediaMetricsListener {
    /**
     * In this stub the session field is public and the constructor takes only the session, unlike
     * media3, where the field is private and listeners come from create(Context).
     */
    public final PlaybackSession playbackSession;

    public MediaMetricsListener(PlaybackSession playbackSession) {
        this.playbackSession = playbackSession;
    }

    public static void a(MediaMetricsListener listener, PlaybackErrorEvent event) {
        listener.playbackSession.reportPlaybackErrorEvent(event);
    }

    public static void b(MediaMetricsListener listener, PlaybackMetrics metrics) {
        listener.playbackSession.reportPlaybackMetrics(metrics);
    }

    public static void c(MediaMetricsListener listener, NetworkEvent event) {
        listener.playbackSession.reportNetworkEvent(event);
    }

    public static void d(MediaMetricsListener listener, TrackChangeEvent event) {
        listener.playbackSession.reportTrackChangeEvent(event);
    }

    public static void e(MediaMetricsListener listener, PlaybackStateEvent event) {
        listener.playbackSession.reportPlaybackStateEvent(event);
    }
}
