/*
 * Glide request listener that reacts to a finished image load according to its mode. Mode 0 clears
 * an AlbumViewHolder's art background, and mode 1 clears a plain ImageView's background. Any other
 * mode picks a color from the loaded bitmap for a BackingTrackPageActivity's thumbnail view. The
 * target is kept untyped and cast per mode, so the caller must pair each mode with the matching
 * target type.
 */
package app.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import app.ui.StatusBarUtils;
import com.zallatix.backtrackit.activities.BackingTrackPageActivity;

public final class ImageLoadCallback implements RequestListener {

	public final int mode;
	
	public final Object target;

	public ImageLoadCallback(int mode, Object target) {
		this.mode = mode;
		this.target = target;
	}

	private final void onStartLoad(GlideException target) {
		
	}

	private final void onCancelLoad(GlideException target) {
		
	}

	private final void onFailed(GlideException target) {
		
	}

	@Override
	public final boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target glideTarget,
			DataSource dataSource, boolean isFirstResource) {
		switch (mode) {
		case 0:
			Drawable drawable = (Drawable) resource;
			try {
				AlbumViewHolder target = (AlbumViewHolder) this.target;
				// Color 0 is fully transparent, so the placeholder background stops showing behind
				// the loaded image.
				target.artView.setBackgroundColor(0);
			} catch (Exception e) {}
			break;
		case 1:
			drawable = (Drawable) resource;
			try {
				ImageView target = (ImageView) this.target;
				target.setBackgroundColor(0);
			} catch (Exception e) {}
			break;
		default:
			Bitmap bitmap = (Bitmap) resource;
			// Tints the page background with a color picked from the loaded bitmap
			try {
				Palette palette = new Palette.Builder(bitmap).generate();
		        int fallbackColor = StatusBarUtils.marginLarge;
		        Target swatchKey = Target.DARK_MUTED;
		        Palette.Swatch swatch = palette.getSwatchForTarget(swatchKey);
		        // The dark-muted swatch is used when the palette finds one; otherwise
		        // StatusBarUtils.marginLarge is used as the color.
		        int color = swatch != null ? swatch.getRgb() : fallbackColor;
		        BackingTrackPageActivity target = (BackingTrackPageActivity) this.target;
		        target.thumbnailView.setBackgroundColor(color);
			} catch (Exception e) {}
		}
		// Returning false tells Glide the event was not consumed, so Glide still puts the resource
		// into its target.
		return false;
	}

	@Override
	public final boolean onLoadFailed(GlideException event, Object model, com.bumptech.glide.request.target.Target glideTarget,
			boolean isFirstResource) {	
		switch (mode) {
		default:
		}
		// Returning false lets Glide carry on with its own failure handling.
		return false;
	}
}
