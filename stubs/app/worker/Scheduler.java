// Stand-in for the Firebase measurement SDK worker scheduler type (internal, not served).
package app.worker;

public interface Scheduler {
    void checkOnWorkerThread();
}
