// Stands in for material's private touch helper of a Chip (virtual view 0 the chip body, 1 its
// close icon), as app.accessibility.ChipExploreHelper reads it.
package chips;

import app.accessibility.ExploreHelper;

import com.google.android.material.chip.Chip;

public class ChipTouchHelper extends ExploreHelper {
    public final Chip chip;

    public ChipTouchHelper(Chip chip) {
        super(chip);
        this.chip = chip;
    }
}
