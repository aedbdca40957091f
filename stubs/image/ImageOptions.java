package image;

import com.bumptech.glide.request.RequestOptions;

/**
 * Stand-in for the app's minified Glide request options: plain RequestOptions with a copy call.
 */
public class ImageOptions extends RequestOptions {
    public ImageOptions copy() {
        return (ImageOptions) clone();
    }
}
