package components;

import java.util.Set;

/**
 * Stand-in for the Firebase components container: looks up other components.
 */
public interface ComponentContainer {
    Object get(Class type);

    Object get(ComponentKey key);

    Set setOf(ComponentKey key);
}
