// Stand-in for material's private Chip fields that the close-icon click of the chip's
// accessibility provider reads (app.accessibility.ChipExploreHelper): onCloseIconClickListener,
// touchHelperEnabled and touchHelper. Material offers no getters, so they are read reflectively;
// null or false when they can't be read.
package com.google.android.material.chip;

import android.view.View;

import androidx.customview.widget.ExploreByTouchHelper;

import java.lang.reflect.Field;

public final class ChipFields {
    private ChipFields() {
    }

    private static Object read(Chip chip, String name) {
        try {
            Field field = Chip.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(chip);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static View.OnClickListener closeIconClickListener(Chip chip) {
        return (View.OnClickListener) read(chip, "onCloseIconClickListener");
    }

    public static boolean touchHelperEnabled(Chip chip) {
        return Boolean.TRUE.equals(read(chip, "touchHelperEnabled")) && read(chip, "touchHelper") != null;
    }

    public static ExploreByTouchHelper touchHelper(Chip chip) {
        return (ExploreByTouchHelper) read(chip, "touchHelper");
    }
}
