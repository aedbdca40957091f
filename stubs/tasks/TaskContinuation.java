package tasks;

/**
 * Stand-in for the Play services continuation (Continuation): turns a finished task into the next
 * value.
 */
public interface TaskContinuation {
    Object then(Completable completable) throws Exception;
}
