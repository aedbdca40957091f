package connection;

import app.worker.EventBuffer;

import android.os.Looper;

/**
 * Process-wide holder created once at class load, with a 16-slot event buffer.
 */
public final class MainHandlerHolder {
    public static final MainHandlerHolder instance;
    public final EventBuffer buffer;

    static {
        EventBuffer eventBuffer = new EventBuffer(16);
        Looper mainLooper = Looper.getMainLooper();
        instance = new MainHandlerHolder(eventBuffer, mainLooper);
    }

    /**
     * The looper argument is accepted but not stored; only the buffer is kept.
     */
    public MainHandlerHolder(EventBuffer eventBuffer, Looper looper) {
        this.buffer = eventBuffer;
    }
}
