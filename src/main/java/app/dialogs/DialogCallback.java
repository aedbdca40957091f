/*
 * Has one abstract method, so implementations can also be lambdas.
 */
package app.dialogs;

/**
 * A dialog told which of its actions a click chose (ClickActionListener's default kind passes 1).
 */
public interface DialogCallback {
    void onAction(int action);
}
