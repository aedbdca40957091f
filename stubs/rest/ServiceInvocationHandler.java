// Stand-in for Retrofit's service proxy handler (library internal inlined in the app).
// Object methods are answered directly; service methods are not supported by this stand-in.
package rest;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class ServiceInvocationHandler implements InvocationHandler {
    public final Object owner;
    public final Class service;

    public ServiceInvocationHandler(Object owner, Class service) {
        this.owner = owner;
        this.service = service;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        // Default interface methods throw here too; Retrofit invokes those directly.
        throw new UnsupportedOperationException(service.getName() + "." + method.getName());
    }
}
