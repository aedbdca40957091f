// Stand-in for the Play services task failure listener (OnFailureListener) under the name the
// code uses.
package app.task;

public interface FailureListener extends listeners.EventHandler {
}
