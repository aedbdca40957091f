package async;

/**
 * Stand-in for the Play services completion listener (OnCompleteListener).
 */
public interface FailureListener {
    void onTaskComplete(PendingTask task);
}
