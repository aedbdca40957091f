/*
 * Adapts a Kotlin Function0 to Runnable so it can be posted to a Handler; kind is stored, but run
 * ignores it and always invokes the action.
 */
package delays;

import kotlin.jvm.functions.Function0;

/**
 * A function posted to a Handler to run later; kind 4 wraps a picker change action (KeyTempoPopup
 * debounce).
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final Function0 action;

    public DelayedTask(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void run() {
        // The action's return value is discarded.
        action.invoke();
    }
}
