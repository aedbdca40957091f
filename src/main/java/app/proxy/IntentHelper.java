/*
 * Stateless static helpers. One wraps an InvocationHandler in a dynamic proxy so it can be called
 * through a typed boundary interface, one checks whether any activity can handle an intent, and
 * one passes a task exception on unchanged.
 */
package app.proxy;

import android.content.Context;
import android.content.Intent;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * Static helpers for intents and for the boundary interfaces that the WebView provider hands over
 * as plain InvocationHandlers.
 */
public final class IntentHelper {
    private IntentHelper() {
    }

    /**
     * Wraps the handler in a proxy of the given boundary interface; a null handler gives null.
     */
    public static <T> T castTo(Class<T> boundaryInterface, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        // The proxy uses the interface's own class loader and implements only that interface, so
        // the cast always succeeds and just gives the result its type.
        return boundaryInterface.cast(Proxy.newProxyInstance(boundaryInterface.getClassLoader(),
                new Class[]{boundaryInterface}, handler));
    }

    /**
     * True when some activity on the device can take the intent.
     */
    public static boolean isIntentResolvable(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /** The task failure as handed on to a completion source: the exception itself. */
    public static Exception wrapException(Exception exception) {
        return exception;
    }
}
