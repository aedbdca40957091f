package async;

/**
 * Stand-in for the Play services task type (Task): the outcome of a piece of work.
 */
public abstract class PendingTask {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract Object getResult();

    public abstract Exception getException();
}
