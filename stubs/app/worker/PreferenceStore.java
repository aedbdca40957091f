// Stand-in for the Firebase measurement SDK stored values (internal, not served): kept in memory;
// the page-view code names it PreferenceStore, the deep-link code AnalyticsPreferences.
package app.worker;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class PreferenceStore extends AnalyticsPreferences {
    /** The last page view, as "page?key=value", and when it was stored. */
    public final AtomicReference<String> lastPageView = new AtomicReference<>();
    public final AtomicLong lastPageViewTime = new AtomicLong(0L);
    /** The app instance id last read from the service. */
    public final AtomicReference<String> appInstanceId = new AtomicReference<>();
    private ConsentSettings consent = ConsentSettings.parse(100, null);
    /** The measurement context this store belongs to. */
    public AppContext appContext;

    /** Readies the store for use; the in-memory store has nothing to load. */
    public void refresh() {
    }

    /** The measurement preferences file of the app. */
    public SharedPreferences getPreferences() {
        return appContext.context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
    }

    /** The stored consent; none stored counts as granted. */
    public final synchronized ConsentSettings consent() {
        return consent;
    }
}
