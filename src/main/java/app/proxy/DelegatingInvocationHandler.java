package app.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * InvocationHandler that dispatches each invoked method to the method with the same
 * name and parameter types declared on the same-named class, as loaded by the class
 * loader of |target|.
 */
public final class DelegatingInvocationHandler implements InvocationHandler {
  public final Object target;

  public DelegatingInvocationHandler(Object target) {
    this.target = target;
  }

  /**
   * Lets a proxy created for an interface from one class loader call into a target whose classes
   * come from a different loader.
   */
  @Override
  public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
    Object target = this.target;
    // A target whose class was loaded by the bootstrap loader has a null loader here, and
    // Class.forName then resolves through the bootstrap loader.
    ClassLoader classLoader = target.getClass().getClassLoader();
    try {
      // Resolve the declaring class through the target's class loader and look up the matching method there.
      Class<?> invokedClass = Class.forName(method.getDeclaringClass().getName(), true, classLoader);
      Method equivalentDeclaredMethod = invokedClass.getDeclaredMethod(method.getName(),
              method.getParameterTypes());
      // getDeclaredMethod finds only methods declared directly on that class, so inherited methods
      // fail and reach the RuntimeException below.
      return equivalentDeclaredMethod.invoke(target, args);
    } catch (InvocationTargetException e) {
      // Rethrows the target's own exception unwrapped, so callers see exactly what the delegated
      // method threw.
      throw e.getTargetException();
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException("Reflection failed for method " + method, e);
    }
  }
}
