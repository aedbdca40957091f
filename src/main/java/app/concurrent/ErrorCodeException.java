/*
 * A Throwable that carries a message and an int errorCode; fillInStackTrace returns itself without
 * recording a trace, so the trace stays empty.
 */
package app.concurrent;

public final class ErrorCodeException extends Throwable {

    public final int errorCode;

    public ErrorCodeException(String str, int errorCode) {
        super(str);
        this.errorCode = errorCode;
    }

    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        int code = this.errorCode;
        return this;
    }
}
