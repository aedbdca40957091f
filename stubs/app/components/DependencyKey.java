// Stands in for the Firebase components graph key (Firebase is not served): a provided type and
// whether several providers (a set) are allowed.
package app.components;

public final class DependencyKey {
    public final InjectionType type;
    public final boolean set;

    public DependencyKey(InjectionType type, boolean set) {
        this.type = type;
        this.set = set;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DependencyKey && ((DependencyKey) other).type.equals(type)
                && ((DependencyKey) other).set == set;
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 2 + (set ? 1 : 0);
    }
}
