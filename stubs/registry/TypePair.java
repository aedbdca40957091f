package registry;

/**
 * Stand-in for the Glide transcoder registry entry (private in Glide): a registered from/to
 * class pair.
 */
public final class TypePair {
    public final Class<?> fromClass;
    public final Class<?> toClass;

    public TypePair(Class<?> fromClass, Class<?> toClass) {
        this.fromClass = fromClass;
        this.toClass = toClass;
    }
}
