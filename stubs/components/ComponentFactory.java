package components;

/**
 * Stand-in for the Firebase component description: the factory that builds the component.
 */
public class ComponentFactory {
    public final ComponentRegistrar registrar;

    public ComponentFactory(ComponentRegistrar registrar) {
        this.registrar = registrar;
    }
}
