/*
 * The dialog is typed as Object, so a user of this holder has to cast it before dismissing it.
 */
package dialogs;

/**
 * Holds a dialog that is shown elsewhere so a click can dismiss it.
 */
public class DialogWrapper {
    public Object dialog;
}
