/*
 * Glide listener that, once an image arrives, clears the background colour of the views it belongs
 * to so the loaded art shows without a colour behind it; type picks which views are cleared. Both
 * callbacks return false, so Glide still puts the image into the target itself.
 */
package app.home.adapter;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

public final class ArtLoadListener implements RequestListener {
    // 0 targets the artwork view, any other value the background art
    public final int type;
    public final SongHolder holder;

    public ArtLoadListener(SongHolder songHolder, int i) {
        this.type = i;
        this.holder = songHolder;
    }

    private void onArtLoadFailed(GlideException error) {
    }

    private void onBackgroundLoadFailed(GlideException error) {
    }

    @Override // RequestListener
    public final boolean onResourceReady(Object obj, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        switch (this.type) {
            case 0:
                Drawable resource = (Drawable) obj;
                try {
                    // Colour 0 is fully transparent; any exception thrown by the view is dropped,
                    // so the image is still delivered.
                    this.holder.artView.setBackgroundColor(0);
                } catch (Exception unused) {
                }
                break;
            default:
                Drawable resource2 = (Drawable) obj;
                try {
                    // Both the background art and the whole item container are cleared, removing
                    // the colour SongAdapter set on the background art before the load started.
                    this.holder.backgroundArt.setBackgroundColor(0);
                    this.holder.container.setBackgroundColor(0);
                } catch (Exception unused2) {
                }
                break;
        }
        return false;
    }

    @Override // RequestListener
    public final boolean onLoadFailed(GlideException target, Object model, com.bumptech.glide.request.target.Target target2, boolean isFirstResource) {
        int i = this.type;
        return false;
    }
}
