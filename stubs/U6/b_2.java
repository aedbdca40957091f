// Stands in for the WebView support library's boundary reflection helper (androidx.webkit is not
// on the class path): c gives an object of the interface whose calls go to the handler.
package U6;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class b_2 {
    private b_2() {
    }

    public static Object c(Class<?> type, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
    }
}
