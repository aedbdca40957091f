package experiment;

/**
 * Stand-in for Firebase Remote Config's fetch defaults.
 */
public final class FetchDefaults {
    /** Twelve hours, in seconds. */
    public static final long DEFAULT_FETCH_INTERVAL = 43200L;

    private FetchDefaults() {}
}
