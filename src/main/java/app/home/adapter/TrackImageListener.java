/*
 * Glide request listener that tints the featured-track row from its cover. When the section has no
 * colour, the loaded bitmap is scaled down to one filtered pixel, and that pixel's colour becomes
 * the container's background.
 */
package app.home.adapter;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zallatix.backtrackit.objects.Section;

/**
 * Cover listener of the home featured-track row: when the section brings no colour of its own,
 * the row's container takes the average colour of the loaded cover. Glide still sets the image.
 */
public final class TrackImageListener implements RequestListener<Bitmap> {
    public final Section section;
    public final TrackViewHolder holder;

    public TrackImageListener(Section section, TrackViewHolder holder) {
        this.section = section;
        this.holder = holder;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Returning false leaves the failure to Glide's normal handling.
        return false;
    }

    @Override
    public final boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource,
                                         boolean isFirstResource) {
        // A null colour string and an empty one both count as missing.
        if (section.color == null || section.color.isEmpty()) {
            // With filtering on, shrinking to 1×1 blends the source pixels instead of picking one,
            // which gives roughly the cover's mean colour.
            Bitmap pixel = Bitmap.createScaledBitmap(resource, 1, 1, true);
            holder.containerView.setBackgroundColor(pixel.getPixel(0, 0));
        }
        // Returning false again, so Glide still sets the bitmap on its target.
        return false;
    }
}
