// Stands in for the state of the Amplitude SDK's client (com.amplitude:android-sdk is not served),
// as the initialization task (app.tasks.BackgroundTask) and the upload-finished runnable
// (app.worker.ReportRunnable) read it. Nothing is uploaded.
package app.amplitude;

import android.content.Context;

import app.tracking.EventStore;
import app.tracking.WorkerThread;

import com.amplitude.api.AmplitudeClient;

import java.util.concurrent.atomic.AtomicBoolean;

public class AnalyticsClient extends AmplitudeClient {
    public String instanceName = "$default_instance";
    public String apiKey;
    public String userId;
    public Object httpClient;
    public EventStore storage = new EventStore();
    public boolean initialized;
    public boolean optOut;
    public long sessionId = -1L;
    public long previousSessionId = -1L;
    public long sequenceNumber;
    public long lastEventId = -1L;
    public long lastIdentifyId = -1L;
    public long lastEventTime = -1L;
    public final AtomicBoolean uploading = new AtomicBoolean(false);
    public int batchSize = 100;
    public WorkerThread worker = new WorkerThread("logThread");
    public boolean scheduled;
    public long defaultInterval = 30000L;
    public long interval = defaultInterval;

    /** Moves values of an older SDK's preferences; the stand-in has none. */
    public static void upgradePreferences(Context context) {
    }

    /** Moves an older SDK's database; the stand-in has none. */
    public static void upgradeDatabase(Context context) {
    }

    /**
     * Empty in this stub, so no device id is read or generated; the Amplitude SDK sets one while
     * it initializes.
     */
    public static void loadDeviceId(AnalyticsClient client) {
    }

    public static long readLong(AnalyticsClient client, String key, long fallback) {
        Long value = client.storage.getLong(key);
        return value == null ? fallback : value;
    }
}
