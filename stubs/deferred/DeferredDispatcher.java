// Stands in for the Firebase components Deferred: hands each queued handler the component once it
// is available (app.crashlytics.DeferredNativeBridge).
package deferred;

public interface DeferredDispatcher {
    void dispatch(Object handler);
}
