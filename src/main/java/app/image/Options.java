/*
 * An ordered map from Option to chosen value that acts as a cache key. updateDiskCacheKey feeds
 * each entry's key bytes and value to that option's own updater, and getValue falls back to the
 * option's default when no value is set.
 */
package app.image;

import androidx.collection.SimpleArrayMap;
import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class Options implements Key {
    public final SimpleArrayMap values = new SimpleArrayMap(0);

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        for (int i = 0; i < values.size(); i++) {
            Option option = (Option) values.keyAt(i);
            Object value = values.valueAt(i);

            CacheKeyUpdater updater = option.updater;
            // keyBytes is computed lazily and kept on the Option; concurrent first calls may each
            // compute it, producing equal bytes.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(CHARSET);
            }

            updater.update(option.keyBytes, value, messageDigest);
        }
    }

    public Object getValue(Option option) {
        // containsKey is checked first so that an explicitly stored null is returned rather than
        // the default.
        return values.containsKey(option) ? values.get(option) : option.value;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Options)) {
            return false;
        }

        Options other = (Options) o;
        return values.equals(other.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" +
                "values=" + values +
                '}';
    }
}
