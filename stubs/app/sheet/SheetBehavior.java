// Stand-in for the BottomSheetBehavior state that material keeps private (its drag helper, its
// state and the internal state setter), as the settle tracker reads it.
package app.sheet;

import app.drag.DragHelper;

public class SheetBehavior {
    public DragHelper h0;
    public int g0 = 4;

    public void M(int state) {
        this.g0 = state;
    }
}
