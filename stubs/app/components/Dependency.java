// Stands in for a Firebase components dependency (Firebase is not served): kind 1 required, 2 a
// set; scope 0 direct (a graph edge), others deferred.
package app.components;

public final class Dependency {
    public final InjectionType type;
    public final int kind;
    public final int scope;

    public Dependency(InjectionType type, int kind, int scope) {
        this.type = type;
        this.kind = kind;
        this.scope = scope;
    }

    public static Dependency required(Class type) {
        return new Dependency(new InjectionType(type), 1, 0);
    }
}
