// Stand-in for Retrofit's converter factory (library internal inlined in the app).
// No converter is supplied unless a subclass overrides the lookups.
package rest;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public abstract class BodyConverterFactory {
    public ItemMapper forRequest(Type type) {
        return null;
    }

    public ItemMapper forResponse(Type type, Annotation[] annotations, Object owner) {
        return null;
    }
}
