// Stands in for media3's PreloadException, which the served media3 1.4.1 does not have: the
// failure of preloading one source.
package androidx.media3.exoplayer.source.preload;

public final class PreloadException extends Exception {
}
