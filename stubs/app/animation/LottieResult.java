// Stand-in for Lottie's LottieResult (the Lottie library is not on the class path): either a
// value or the exception that stopped parsing.
package app.animation;

public final class LottieResult {
    public final Object value;
    public final Throwable exception;

    public LottieResult(Object value) {
        this.value = value;
        this.exception = null;
    }

    public LottieResult(Throwable exception) {
        this.value = null;
        this.exception = exception;
    }
}
