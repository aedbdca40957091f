// Stand-in for a library-internal singleton value that a merged Callable hands back; only its
// one shared instance is used.
package sentinels;

public final class FirstSentinel {
    public static final FirstSentinel INSTANCE = new FirstSentinel();

    private FirstSentinel() {
    }
}
