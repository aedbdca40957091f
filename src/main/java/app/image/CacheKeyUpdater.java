package app.image;

import java.security.MessageDigest;

/**
 * Lets each Option decide how its key bytes and value enter a cache digest.
 */
public interface CacheKeyUpdater {
    /**
     * Updates a digest with the given key.
     *
     * @param keyBytes key.
     * @param value object from which to update the digest
     * @param messageDigest {@link java.security.MessageDigest} to update.
     */
    void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
