package components;

/**
 * Stand-in for the Firebase components factory type (ComponentFactory): builds one component from
 * the container.
 */
public interface ComponentRegistrar {
    Object create(ComponentContainer container);
}
