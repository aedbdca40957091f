// Stand-in for a Play services Tasks completion listener (library internal, not served).
package app.tasks;

public interface CompletionCallback {
    void onComplete();
}
