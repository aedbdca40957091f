// Stand-in for a library-internal singleton value that a merged Callable hands back; only its
// one shared instance is used.
package sentinels;

public final class DefaultSentinel {
    public static final DefaultSentinel INSTANCE = new DefaultSentinel();

    private DefaultSentinel() {
    }
}
