// Stands in for the image step of media3's PlayerView, whose image view is private: a shows a
// decoded image in the view.
package app.media;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public final class PlayerView {
    public final ImageView imageView;

    public PlayerView(ImageView imageView) {
        this.imageView = imageView;
    }

    public static void a(PlayerView view, Bitmap bitmap) {
        view.imageView.setImageBitmap(bitmap);
        view.imageView.setVisibility(View.VISIBLE);
    }
}
