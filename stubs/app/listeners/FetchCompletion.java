// Stand-in for a Firebase Remote Config internal (not served): runs when a fetch task completes.
package app.listeners;

import app.remoteconfig.ConfigFetcher;
import app.tasks.PendingResult;

public final class FetchCompletion {
    public final ConfigFetcher fetcher;
    public final int kind;
    public final PendingResult task;

    public FetchCompletion(ConfigFetcher fetcher, int kind, PendingResult task) {
        this.fetcher = fetcher;
        this.kind = kind;
        this.task = task;
    }
}
