/*
 * Holds the shared ad manager in a static field; kind is set in the constructor and does not
 * change afterwards.
 */
package app.support2;

/**
 * The app's one shared ad manager; the rewarded-video unlock creates it on first use.
 */
public final class AdManager {
    /** The shared instance, made lazily under the class lock. */
    public static AdManager instance;

    public final int kind;

    public AdManager(int kind) {
        this.kind = kind;
    }
}
