package app.activity;

import java.util.Set;

/**
 * Stand-in for Firebase's user-agent publisher component: the registered library versions and the
 * shared key registry.
 */
public final class UniqueKeyComponent {
    public final Set versions;
    public final UniqueKeyRegistry registry;

    public UniqueKeyComponent(Set versions, UniqueKeyRegistry registry) {
        this.versions = versions;
        this.registry = registry;
    }
}
