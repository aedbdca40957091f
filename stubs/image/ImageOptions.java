package image;

import com.bumptech.glide.request.RequestOptions;

/**
 * Stand-in for the app's minified Glide request options: plain RequestOptions with a copy call.
 */
public class ImageOptions extends RequestOptions {
    public ImageOptions copy() {
        return (ImageOptions) clone();
    }

    /** Options with nothing set, for images shown as they are (logos). */
    public static ImageOptions defaults() {
        return new ImageOptions();
    }

    /** Album art thumbnails fill their square view. */
    public static ImageOptions forThumbnail() {
        return (ImageOptions) new ImageOptions().centerCrop();
    }

    /** Scales the whole image into its view (tooltips). */
    public ImageOptions withTransform() {
        return (ImageOptions) fitCenter();
    }
}
