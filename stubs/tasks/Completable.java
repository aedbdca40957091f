package tasks;

/**
 * Stand-in for the Play services task type (Task) as the config fetch code names it.
 */
public abstract class Completable extends async.PendingTask {
}
