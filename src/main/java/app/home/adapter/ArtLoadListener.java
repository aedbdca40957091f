package app.home.adapter;

import android.graphics.drawable.Drawable;

import C1.x_2;
import R1.f_2;

/**
 * Glide listener that clears placeholder background colours once an image has loaded.
 */
public final class ArtLoadListener implements f_2 {
    // 0 targets the artwork view, any other value the background art
    public final int type;
    public final SongHolder holder;

    public ArtLoadListener(SongHolder songHolder, int i) {
        this.type = i;
        this.holder = songHolder;
    }

    private void onArtLoadFailed(x_2 error) {
    }

    private void onBackgroundLoadFailed(x_2 error) {
    }

    @Override // R1.f_2
    public final void b(Object obj) {
        // Type 0 clears the artwork view's background; any other type clears the background art
        // and the container.
        switch (this.type) {
            case 0:
                Drawable resource = (Drawable) obj;
                // Exceptions are swallowed so a holder without these views doesn't crash the load
                // callback.
                try {
                    this.holder.artView.setBackgroundColor(0);
                } catch (Exception unused) {
                }
                break;
            default:
                Drawable resource2 = (Drawable) obj;
                try {
                    this.holder.backgroundArt.setBackgroundColor(0);
                    this.holder.container.setBackgroundColor(0);
                } catch (Exception unused2) {
                }
                break;
        }
    }

    /**
     * Load failures are ignored; the placeholder stays in place.
     */
    @Override // R1.f_2
    public final void d(x_2 target) {
        int i = this.type;
    }
}
