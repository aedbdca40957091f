// Stands in for media3's private DefaultAnalyticsCollector.lambda$setPlayer (minified "A"): hands a
// listener the player's events with the collector's event times, which media3 keeps private.
package app.analytics;

import android.util.SparseArray;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class CollectorEvents {
    private CollectorEvents() {
    }

    @SuppressWarnings("unchecked")
    public static void dispatch(DefaultAnalyticsCollector collector, Player player, AnalyticsListener listener, FlagSet flags) {
        try {
            java.lang.reflect.Field field = DefaultAnalyticsCollector.class.getDeclaredField("eventTimes");
            field.setAccessible(true);
            SparseArray<AnalyticsListener.EventTime> eventTimes = (SparseArray<AnalyticsListener.EventTime>) field.get(collector);
            listener.onEvents(player, new AnalyticsListener.Events(flags, eventTimes));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
