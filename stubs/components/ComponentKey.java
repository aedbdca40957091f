package components;

/**
 * Stand-in for the Firebase components key (Qualified): names a component by its class.
 */
public final class ComponentKey {
    public final Class type;

    private ComponentKey(Class type) {
        this.type = type;
    }

    public static ComponentKey of(Class type) {
        return new ComponentKey(type);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ComponentKey && ((ComponentKey) o).type.equals(type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }
}
