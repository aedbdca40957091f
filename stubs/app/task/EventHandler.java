// Stand-in for the Play services task success listener (OnSuccessListener) under the name the
// code uses.
package app.task;

public interface EventHandler {
    void onSuccess(Object result);
}
