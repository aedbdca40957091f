/*
 * Chains several transformations into one, where each runs on the previous one's output. The disk
 * cache key receives every member's key update in list order. Equality and hash come from the
 * list, so the same transformations in another order are a different key.
 */
package app.image;

import com.bumptech.glide.load.engine.Resource;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * A transformation that applies several {@link Transformation}s in order and combines their keys.
 */
public final class MultiTransformation implements Transformation {
  public final List transformations;

  /**
   * At least one transformation is required; the array is wrapped as a fixed-size list backed by
   * the caller's array.
   */
  public MultiTransformation(Transformation... transformations) {
    if (transformations.length == 0) {
      throw new IllegalArgumentException(
          "MultiTransformation must contain at least one Transformation");
    }
    this.transformations = Arrays.asList(transformations);
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    Iterator iterator = this.transformations.iterator();
    while (iterator.hasNext()) {
      Transformation transformation = (Transformation) iterator.next();
      transformation.updateDiskCacheKey(messageDigest);
    }
  }

  @Override
  public Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
    Resource previous = resource;

    Iterator iterator = this.transformations.iterator();
    while (iterator.hasNext()) {
      Transformation transformation = (Transformation) iterator.next();
      Resource transformed = transformation.transform(context, previous, outWidth, outHeight);
      // Intermediate results that are neither the input nor the new output are released.
      if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
        previous.recycle();
      }

      previous = transformed;
    }
    return previous;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof MultiTransformation) {
      MultiTransformation other = (MultiTransformation) o;
      return this.transformations.equals(other.transformations);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    return this.transformations.hashCode();
  }
}
