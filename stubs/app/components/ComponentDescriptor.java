// Stands in for a Firebase component description (Firebase is not served): the types it provides,
// its dependencies, its cardinality (0 a single value, 1 a set member), its type and factory.
package app.components;

import java.util.Collections;
import java.util.Set;

public final class ComponentDescriptor {
    public final Set provided;
    public final Set dependencies;
    public final int cardinality;
    public final int componentType;
    public final Object factory;

    public ComponentDescriptor(Set provided, Set dependencies, int cardinality, int componentType, Object factory) {
        this.provided = Collections.unmodifiableSet(provided);
        this.dependencies = Collections.unmodifiableSet(dependencies);
        this.cardinality = cardinality;
        this.componentType = componentType;
        this.factory = factory;
    }

    public static ComponentBuilder builder(Class type) {
        return new ComponentBuilder(type);
    }

    @Override
    public String toString() {
        return "Component<" + provided + ">{" + cardinality + ", type=" + componentType + ", deps=" + dependencies + "}";
    }
}
