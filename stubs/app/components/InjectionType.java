// Stands in for the Firebase components type key (Firebase is not served): a class, equal by class.
package app.components;

public final class InjectionType {
    public final Class type;

    public InjectionType(Class type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof InjectionType && ((InjectionType) other).type.equals(type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public String toString() {
        return type.getName();
    }
}
