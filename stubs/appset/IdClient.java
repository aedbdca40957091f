package appset;

import tasks.AsyncResult;

/**
 * Stand-in for the Play services app set ID client (not served): the ID is never available.
 */
public class IdClient {
    public AsyncResult getId() {
        AsyncResult task = new AsyncResult();
        task.setException(new Exception("App set ID is not available."));
        return task;
    }
}
