// Stand-in for the Play services wall clock (library internal, not served).
package app.clock;

public final class DefaultClock {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
