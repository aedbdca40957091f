package modelloading;

import com.bumptech.glide.util.LruCache;

/**
 * Stand-in for the private LRU cache of Glide's model cache: a plain LruCache of the given size.
 */
public class SizedCache extends LruCache<Object, Object> {
    public SizedCache(long size) {
        super(size);
    }
}
