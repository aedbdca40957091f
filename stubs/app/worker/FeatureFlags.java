// Stand-in for the Firebase measurement SDK flag table (internal, not served): the flags the code reads.
package app.worker;

public final class FeatureFlags {
    public static final ConfigFlag UPLOAD_QUEUE = new ConfigFlag("measurement.upload_queue", Boolean.FALSE);
    public static final ConfigFlag TRIGGER_NOTIFICATIONS = new ConfigFlag("measurement.trigger_notifications", Boolean.FALSE);
    public static final ConfigFlag BATCH_NOTIFICATIONS = new ConfigFlag("measurement.batch_notifications", Boolean.FALSE);
    public static final ConfigFlag RESUME_FLAG = new ConfigFlag("measurement.session_resume", Boolean.FALSE);
    public static final ConfigFlag TRIGGER_RETRY_FLAG = new ConfigFlag("measurement.trigger_retry", Boolean.FALSE);
    public static final ConfigFlag pageViewExpiry = new ConfigFlag("measurement.page_view_expiry", 1800000L);
    public static final ConfigFlag maxDailyEvents = new ConfigFlag("measurement.max_daily_events", 100000);
    public static final ConfigFlag maxBatchEvents = new ConfigFlag("measurement.max_batch_events", 1000);
    public static final ConfigFlag sgtmUploadEnabled = new ConfigFlag("measurement.sgtm.upload_enabled", Boolean.FALSE);
    public static final ConfigFlag uploadLatency = new ConfigFlag("measurement.sgtm.batch.upload_latency", 5000L);
    public static final ConfigFlag triggerUriRetention = new ConfigFlag("measurement.trigger_uri_retention", 0L);
    public static final ConfigFlag triggerDelay = new ConfigFlag("measurement.trigger_upload_delay", 60000L);

    private FeatureFlags() {
    }
}
