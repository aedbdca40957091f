// Stand-in for Retrofit's call adapter factory (library internal inlined in the app).
package rest;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public abstract class CallAdapterFactory {
    public abstract CallAdapter get(Type returnType, Annotation[] annotations);
}
