// Stand-in for one log level channel of the Firebase measurement SDK logger (internal, not served).
package app.worker;

import android.util.Log;

public final class LogChannel {
    public final int priority;

    public LogChannel(int priority) {
        this.priority = priority;
    }

    public final void log(String message) {
        Log.println(this.priority, "FA", message);
    }

    public final void log(Object value, String message) {
        Log.println(this.priority, "FA", message + ": " + value);
    }

    public final void logValue(Object value, String message) {
        log(value, message);
    }

    public final void logThrowable(Throwable thrown, String message) {
        Log.println(this.priority, "FA", message + ": " + thrown);
    }

    public final void logPair(String message, Object first, Object second) {
        Log.println(this.priority, "FA", message + ": " + first + ", " + second);
    }

    public final void logTriple(String message, Object first, Object second, Object third) {
        Log.println(this.priority, "FA", message + ": " + first + ", " + second + ", " + third);
    }
}
