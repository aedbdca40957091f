package tasks;

/**
 * Stand-in for the Play services task completion source (TaskCompletionSource): completes the
 * task it holds.
 */
public class ServiceConnectionCallback {
    public final AsyncResult task = new AsyncResult();

    public void setResult(Object value) {
        task.setResult(value);
    }

    public void setException(Exception e) {
        task.setException(e);
    }
}
