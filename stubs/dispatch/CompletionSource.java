package dispatch;

import async.AsyncResult;

/**
 * Stand-in for the Play services task completion source (TaskCompletionSource): finishes its task
 * with a value, or fails it when handed an exception.
 */
public class CompletionSource {
    public final AsyncResult task = new AsyncResult();

    public void setResult(Object value) {
        task.setResult(value);
    }

    public void setValue(Object value) {
        if (value instanceof Exception) {
            task.setException((Exception) value);
        } else {
            task.setResult(value);
        }
    }
}
