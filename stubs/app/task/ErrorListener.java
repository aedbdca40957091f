// Stand-in for the Play services task cancel listener (OnCanceledListener) under the name the
// code uses.
package app.task;

public interface ErrorListener {
    void onCanceled();
}
