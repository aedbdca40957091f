// Stands in for AppCompat's internal action-mode class (restricted in the served appcompat).
package modes;

public abstract class ActionModeBase extends androidx.appcompat.view.ActionMode {
}
