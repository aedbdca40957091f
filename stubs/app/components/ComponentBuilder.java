// Stands in for the Firebase component builder (Firebase is not served). componentType 1 marks a
// set member (cardinality 1); factory builds the component.
package app.components;

import java.util.HashSet;
import java.util.Set;

public final class ComponentBuilder {
    private final Set provided = new HashSet();
    private final Set dependencies = new HashSet();
    public int componentType;
    public Object factory;

    public ComponentBuilder(Class type) {
        provided.add(new InjectionType(type));
    }

    public void addDependency(Dependency dependency) {
        if (provided.contains(dependency.type)) {
            throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
        }
        dependencies.add(dependency);
    }

    public ComponentDescriptor build() {
        if (factory == null) {
            throw new IllegalStateException("Missing required property: factory.");
        }
        return new ComponentDescriptor(provided, dependencies, componentType == 1 ? 1 : 0, componentType, factory);
    }
}
