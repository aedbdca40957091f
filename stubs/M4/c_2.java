// Stand-in for Gson 2.10.1's internal reflection helper (com.google.gson.internal.reflect, kept
// private by Gson): names a constructor for error messages.
package M4;

import java.lang.reflect.Constructor;

public final class c_2 {
    /** Gson's record accessor; nothing is read from it here. */
    public static final Object a = new Object();

    private c_2() {
    }

    /** "Declaring.SimpleName(ParamType, ...)" for the given constructor. */
    public static String b(Constructor<?> constructor) {
        StringBuilder sb = new StringBuilder(constructor.getDeclaringClass().getName()).append('#')
                .append(constructor.getDeclaringClass().getSimpleName()).append('(');
        Class<?>[] types = constructor.getParameterTypes();
        for (int i = 0; i < types.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(types[i].getSimpleName());
        }
        return sb.append(')').toString();
    }
}
