// Stand-in for the Firebase measurement SDK event-name tables (internal, not served).
package app.worker;

public final class EventUtils {
    public static final String[] internalNames = {"_ae", "_cmp", "_e", "_f", "_iap", "_in", "_au", "_ui", "_ug", "_s", "_v", "_vs", "_ab", "_err"};
    public static final String[] publicNames = {"app_exception", "campaign_details", "user_engagement", "first_open", "in_app_purchase", "app_install", "app_update", "app_remove", "app_upgrade", "session_start", "first_visit", "screen_view", "app_background", "error"};

    private EventUtils() {
    }

    /** The name in 'to' at the index of name in 'from', or null if name is not in 'from'. */
    public static String translate(String name, String[] from, String[] to) {
        if (name == null) {
            return null;
        }
        for (int i = 0; i < Math.min(from.length, to.length); i++) {
            if (name.equals(from[i])) {
                return to[i];
            }
        }
        return null;
    }
}
