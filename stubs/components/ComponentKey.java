package components;

/**
 * Stand-in for the Firebase components key (Qualified): names a component by its class, and by a
 * qualifier annotation where several components share the class.
 */
public final class ComponentKey {
    public final Class qualifier;
    public final Class type;

    private ComponentKey(Class qualifier, Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    public static ComponentKey of(Class type) {
        return new ComponentKey(null, type);
    }

    public static ComponentKey qualified(Class qualifier, Class type) {
        return new ComponentKey(qualifier, type);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ComponentKey && ((ComponentKey) o).type.equals(type)
                && java.util.Objects.equals(((ComponentKey) o).qualifier, qualifier);
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + java.util.Objects.hashCode(qualifier);
    }
}
