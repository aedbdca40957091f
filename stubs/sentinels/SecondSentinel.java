// Stand-in for a library-internal singleton value that a merged Callable hands back; only its
// one shared instance is used.
package sentinels;

public final class SecondSentinel {
    public static final SecondSentinel INSTANCE = new SecondSentinel();

    private SecondSentinel() {
    }
}
