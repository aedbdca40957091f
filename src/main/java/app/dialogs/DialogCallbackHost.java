package app.dialogs;

/**
 * The dialog that owns a clicked button and is told of the chosen action afterwards.
 */
public interface DialogCallbackHost extends DialogCallback {
}
