package api;

/**
 * Stand-in for the Play services API descriptor (Api): a named API with its client builder and
 * client key.
 */
public class Api {
    public final String name;
    public final Object builder;
    public final Object key;

    public Api(String name, Object builder, Object key) {
        this.name = name;
        this.builder = builder;
        this.key = key;
    }
}
