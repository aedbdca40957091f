// Stand-in for Google datatransport's event priority (library code inlined in the app).
package transport;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
