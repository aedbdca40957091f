// Stands in for Firebase Crashlytics' user metadata holder (minified; Crashlytics is not served).
// x holds the workers, w the metadata store, v the session id and B the user id reference;
// rolloutsState the rollout assignments (app.crashlytics.RolloutStateUpdater).
package d4;

public final class c_2 {
    public Object rolloutsState;
    public Object x;
    public Object w;
    public Object v;
    public Object B;
}
