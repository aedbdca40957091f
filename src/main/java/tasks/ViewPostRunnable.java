/*
 * Runnable that scrolls its target ScrollView to the bottom when it runs.
 */
package tasks;

import android.view.View;
import android.widget.ScrollView;

/**
 * Work posted to a view. Kind 7 scrolls a ScrollView to its bottom.
 */
public final class ViewPostRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ViewPostRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The kind is never read: target is always cast to ScrollView, so any other target throws
     * ClassCastException.
     */
    @Override
    public void run() {
        ((ScrollView) target).fullScroll(View.FOCUS_DOWN);
    }
}
