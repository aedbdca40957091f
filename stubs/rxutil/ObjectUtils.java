package rxutil;

/**
 * Stand-in for RxJava's internal null-check helper (ObjectHelper).
 */
public final class ObjectUtils {
    private ObjectUtils() {}

    public static Object requireNonNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
