package disposables;

// Stand-in for the RxJava Disposable handed to onSubscribe.
public interface SubscriptionHandle {
    void dispose();
}
