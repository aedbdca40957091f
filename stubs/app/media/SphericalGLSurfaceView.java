// Stands in for the surface hand-over of media3's SphericalGLSurfaceView, whose listeners are
// private: b makes a surface from the new texture, tells the listeners and frees the old one.
package app.media;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView.VideoSurfaceListener;

import java.util.concurrent.CopyOnWriteArrayList;

public final class SphericalGLSurfaceView {
    public final CopyOnWriteArrayList<VideoSurfaceListener> videoSurfaceListeners =
            new CopyOnWriteArrayList<>();
    public SurfaceTexture surfaceTexture;
    public Surface surface;

    public static void b(SphericalGLSurfaceView view, SurfaceTexture newSurfaceTexture) {
        SurfaceTexture oldSurfaceTexture = view.surfaceTexture;
        Surface oldSurface = view.surface;
        view.surfaceTexture = newSurfaceTexture;
        view.surface = new Surface(newSurfaceTexture);
        for (VideoSurfaceListener listener : view.videoSurfaceListeners) {
            listener.onVideoSurfaceCreated(view.surface);
        }
        if (oldSurface != null) {
            for (VideoSurfaceListener listener : view.videoSurfaceListeners) {
                listener.onVideoSurfaceDestroyed(oldSurface);
            }
            oldSurface.release();
        }
        if (oldSurfaceTexture != null) {
            oldSurfaceTexture.release();
        }
    }
}
