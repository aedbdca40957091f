// Stands in for the WebView support library's delegating invocation handler (androidx.webkit is
// not on the class path): calls reach the delegate's public method of the same name.
package U6;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class a_2 implements InvocationHandler {
    public final Object delegate;

    public a_2(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        for (Method candidate : delegate.getClass().getMethods()) {
            if (candidate.getName().equals(method.getName())
                    && candidate.getParameterTypes().length == method.getParameterTypes().length) {
                // Matches name and argument count, not types as androidx.webkit does; thrown
                // exceptions stay wrapped.
                return candidate.invoke(delegate, args);
            }
        }
        throw new NoSuchMethodException(method.getName());
    }
}
