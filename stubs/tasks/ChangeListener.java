package tasks;

/**
 * Stand-in for the Play services success continuation (SuccessContinuation): maps a finished
 * value to the next result.
 */
public interface ChangeListener {
    AsyncResult mapResult(Object object) throws Exception;
}
