package persistence;

/**
 * Stand-in for the transport runtime's event-store function: work done with the open database.
 */
public interface DatabaseFunction {
    Object apply(Object database);
}
