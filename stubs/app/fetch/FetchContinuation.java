// Stand-in for a Firebase Remote Config internal (not served): continues a fetch with the installation id and token.
package app.fetch;

import app.remoteconfig.ConfigFetcher;
import app.tasks.PendingResult;

public final class FetchContinuation {
    public final ConfigFetcher fetcher;
    public final PendingResult idTask;
    public final PendingResult tokenTask;
    public final int kind;

    public FetchContinuation(ConfigFetcher fetcher, PendingResult idTask, PendingResult tokenTask, int kind) {
        this.fetcher = fetcher;
        this.idTask = idTask;
        this.tokenTask = tokenTask;
        this.kind = kind;
    }
}
