// Stand-in for a minified internal of androidx.activity (the ComponentActivity whose back-press
// dispatcher falls back to the platform's back handling); w0 is that fallback.
package androidx.activity;

public class k_2 extends ComponentActivity {
    /** The platform's default back handling: the activity finishes. */
    public static void w0(k_2 activity) {
        // Always finishes, skipping Activity's other back steps.
        activity.finishAfterTransition();
    }
}
