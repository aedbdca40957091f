/*
 * A named option whose identity is its key alone, carrying a default value and the updater that
 * writes it into a disk cache key.
 */
package app.image;

import updaters.DefaultUpdater;

import android.text.TextUtils;

import text.FieldStringBuilder;

public final class Option {
    public static final DefaultUpdater DEFAULT_UPDATER = new DefaultUpdater(1);

    public final String key;
    public final Object value;
    public final CacheKeyUpdater updater;

    // We might as well cache these bytes to avoid generating them repeatedly.
    public volatile byte[] keyBytes;

    /**
     * A null or empty key is rejected; value and updater are stored as given, null included.
     */
    public Option(String key, Object value, CacheKeyUpdater updater) {
         if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    /**
     * The argument order is value then key, and the shared default updater is used.
     */
    public static Option of(Object value, String key) {
        return new Option(key, value, DEFAULT_UPDATER);
    }

    @Override
    public boolean equals(Object o) {
        // Only keys are compared, so two options with the same key but different defaults or
        // updaters are equal.
        if (o instanceof Option) {
            Option other = (Option) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return FieldStringBuilder.build(new StringBuilder("Option{key='"), key, "'}");
    }
}
