// Stand-in for BottomSheetBehavior's private StateSettlingTracker (material internals, not public).
package app.sheet;

public final class SettleTracker {
    public Object behavior;
    public int targetState;
    public boolean pending;

    /**
     * Only records the target state; material also posts the settling runnable on the sheet's
     * view.
     */
    public void settleTo(int state) {
        this.targetState = state;
        this.pending = true;
    }
}
