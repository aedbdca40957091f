package tasks;

/**
 * Stand-in for the Play services completion listener (OnCompleteListener) as the service code
 * names it.
 */
public interface ResultListener {
    void onResult(Completable completable);
}
