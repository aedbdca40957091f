/*
 * Also a Key, so each transformation adds itself to a disk cache key through updateDiskCacheKey.
 */
package app.image;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

import android.content.Context;

public interface Transformation extends Key {

  Resource transform(
          Context context, Resource resource, int outWidth, int outHeight);
}
