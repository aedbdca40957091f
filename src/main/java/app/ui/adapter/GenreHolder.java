/*
 * Binds a genre card from a Section whose first data element is an InteractiveDrumGenre. The genre
 * supplies the image, which Glide loads into imageView with a centre crop, and the name and
 * description text.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.progress.ClickActionListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zallatix.backtrackit.objects.InteractiveDrumGenre;
import com.zallatix.backtrackit.objects.Section;

public final class GenreHolder extends BaseHolder {
	public View rootView;
	public ImageView imageView;
	public TextView nameView;
	public TextView descriptionView;
	public Object clickHandler;

	@Override
	public final void bind(Object o) {
		InteractiveDrumGenre interactiveDrumGenre = (InteractiveDrumGenre) ((Section) o).data.get(0);
        // rootView must be set before bind, since the Glide request and the click listener both go
        // through it.
        View root = (View) this.rootView;
        RequestBuilder glideRequest = Glide.with(root).load(interactiveDrumGenre.imageUrl).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.MultiTransformation(new com.bumptech.glide.load.resource.bitmap.CenterCrop())));
        glideRequest.into(this.imageView);
        this.nameView.setText(interactiveDrumGenre.name);
        this.descriptionView.setText(interactiveDrumGenre.description);
        // The click listener is attached only when clickHandler is set, and it is built with this
        // holder, kind 2 and the bound genre.
        if (this.clickHandler != null)
            root.setOnClickListener(new ClickActionListener(this, 2, interactiveDrumGenre));
	}

	@Override
	public final void unbind() {
	}

	public GenreHolder(View view) {
		super(view);
	}
}
