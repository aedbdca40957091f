// Stands in for a node of the Firebase components dependency graph (Firebase is not served).
package app.components;

import java.util.HashSet;
import java.util.Set;

public final class ComponentNode {
    public final ComponentDescriptor descriptor;
    public final Set providers = new HashSet();
    public final Set dependents = new HashSet();

    public ComponentNode(ComponentDescriptor descriptor) {
        this.descriptor = descriptor;
    }
}
