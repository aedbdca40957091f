// Stand-in for a Firebase Remote Config internal (not served): the realtime fetch handler; the stand-in never fetches.
package app.remoteconfig;

import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ConfigFetcher {
    public final MetadataStore metadataStore = new MetadataStore();
    public final Object clock = new Object();
    public final Object installations;
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    public ConfigFetcher(Object installations) {
        this.installations = installations;
    }

    /** Remote Config is not served here, so there is never a fetch to make. */
    public boolean canFetch() {
        return false;
    }

    public void scheduleRetry() {
    }

    public static final class MetadataStore {
        /**
         * In this stub it always returns zero failures and a backoff ending at the epoch, whereas
         * Remote Config reads both values from the metadata it has stored.
         */
        public BackoffMetadata getBackoffMetadata() {
            return new BackoffMetadata(0, new Date(0L));
        }
    }
}
