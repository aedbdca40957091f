// Stand-in for Google datatransport internals: event priority.
package e2;

public enum d_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
