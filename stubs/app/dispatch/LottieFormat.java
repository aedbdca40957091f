// Stand-in for Lottie's network cache file type (FileExtension; the Lottie library is not on the
// class path).
package app.dispatch;

/**
 * The two forms a Lottie animation file comes in; the extension names the cache file.
 */
public enum LottieFormat {
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    LottieFormat(String extension) {
        this.extension = extension;
    }
}
