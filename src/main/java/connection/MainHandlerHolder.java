/*
 * One instance is built when the class loads and shared through instance. The static block creates
 * an ApiExceptionMapper and reads the main looper before construction; the constructor stores the
 * mapper in buffer.
 */
package connection;

import com.google.android.gms.common.api.internal.ApiExceptionMapper;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;

import android.os.Looper;

/**
 * Process-wide holder created once at class load, with an API exception mapper.
 */
public final class MainHandlerHolder {
    public static final MainHandlerHolder instance;
    public final StatusExceptionMapper buffer;

    static {
        StatusExceptionMapper eventBuffer = new ApiExceptionMapper();
        Looper mainLooper = Looper.getMainLooper();
        instance = new MainHandlerHolder(eventBuffer, mainLooper);
    }

    public MainHandlerHolder(StatusExceptionMapper eventBuffer, Looper looper) {
        this.buffer = eventBuffer;
    }
}
