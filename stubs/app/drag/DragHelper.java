// Stand-in for the drag helper that BottomSheetBehavior keeps privately (androidx.customview ViewDragHelper internals): a drag state and a settle step.
package app.drag;

public class DragHelper {
    public int dragState;

    public void setDragState(int state) {
        this.dragState = state;
    }

    /** Returns whether another settle step is needed; the stand-in settles at once. */
    public boolean continueSettling() {
        // Goes idle (0) at once, whereas ViewDragHelper keeps settling until its scroller
        // finishes.
        setDragState(0);
        return false;
    }
}
