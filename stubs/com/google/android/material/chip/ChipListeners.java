// Stand-in for material's private Chip.onCheckedChangeListener field (the listener set with
// Chip.setOnCheckedChangeListener, which Chip's own wrapper forwards to); material offers no getter,
// so it is read reflectively. Null when none is set or it can't be read.
package com.google.android.material.chip;

import android.widget.CompoundButton;

import java.lang.reflect.Field;

public final class ChipListeners {
    private ChipListeners() {
    }

    public static CompoundButton.OnCheckedChangeListener get(Chip chip) {
        try {
            Field field = Chip.class.getDeclaredField("onCheckedChangeListener");
            field.setAccessible(true);
            return (CompoundButton.OnCheckedChangeListener) field.get(chip);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
