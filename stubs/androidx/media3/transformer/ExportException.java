// Stand-in for media3-transformer's ExportException (media3-transformer is not served): why an
// export failed.
package androidx.media3.transformer;

public final class ExportException extends Exception {
    /**
     * Carries no error code, unlike media3's ExportException.
     */
    ExportException(String message, Throwable cause) {
        super(message, cause);
    }
}
