/*
 * CacheKeyUpdater whose update leaves the digest untouched, whatever the kind.
 */
package updaters;

import app.image.CacheKeyUpdater;

import java.security.MessageDigest;

/**
 * Cache-key updater for image options. Kind 1 (the only one in use) adds nothing to the digest,
 * so options built with it don't change cache keys.
 */
public final class DefaultUpdater implements CacheKeyUpdater {
    public final int kind;

    public DefaultUpdater(int kind) {
        this.kind = kind;
    }

    /**
     * Reads none of keyBytes, value or messageDigest, so cache keys come out the same as without
     * this option.
     */
    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
    }
}
