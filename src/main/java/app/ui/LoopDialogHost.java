package app.ui;

/**
 * Activity that hosts a LoopFragment; the fragment's actions cast it back to the hosting screen.
 */
public interface LoopDialogHost {
}
