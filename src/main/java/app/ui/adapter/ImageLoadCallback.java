package app.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.emoji2.text.m_2;

import app.image.load.ImageLoadEvent;
import app.image.request.ImageRequestListener;
import app.palette.ColorPalette;
import app.palette.ColorSwatch;
import app.palette.SwatchTarget;
import app.ui.StatusBarUtils;
import com.zallatix.backtrackit.activities.BackingTrackPageActivity;

/**
 * Mode 0 and 1 clear an image view's background once loaded; other modes tint a page from the
 * bitmap.
 */
public final class ImageLoadCallback implements ImageRequestListener {

	public final int mode;
	
	public final Object target;

	public ImageLoadCallback(int mode, Object target) {
		this.mode = mode;
		this.target = target;
	}

	private final void onStartLoad(ImageLoadEvent target) {
		
	}

	private final void onCancelLoad(ImageLoadEvent target) {
		
	}

	private final void onFailed(ImageLoadEvent target) {
		
	}

	@Override
	public final void onResourceReady(Object resource) {
		switch (mode) {
		case 0:
			Drawable drawable = (Drawable) resource;
			try {
				AlbumViewHolder target = (AlbumViewHolder) this.target;
				// Exceptions are swallowed so a failed cast or detached view cannot break the load
				// callback.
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
				ColorPalette palette = new m_2(bitmap).a();
		        int fallbackColor = StatusBarUtils.marginLarge;
		        SwatchTarget swatchKey = SwatchTarget.BACKGROUND;
		        ColorSwatch swatch = (ColorSwatch) palette.swatches.get(swatchKey);
		        // With no background swatch in the palette, marginLarge is used as the color.
		        int color = swatch != null ? swatch.color : fallbackColor;
		        BackingTrackPageActivity target = (BackingTrackPageActivity) this.target;
		        target.thumbnailView.setBackgroundColor(color);
			} catch (Exception e) {}
		}
	}

	@Override
	public final void getSize(ImageLoadEvent event) {	
		switch (mode) {
		default:
		}
	}
}
