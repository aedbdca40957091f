/*
 * Single-method interface, so a lambda or method reference can implement it.
 */
package app.listeners;

import android.view.View;

/**
 * The click a dialog button hands on before its dialog is told of the action.
 */
public interface ViewClickDelegate {
    void onClick(View view);
}
