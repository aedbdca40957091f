package listeners;

import com.shawnlin.numberpicker.NumberPicker;

/**
 * Stand-in for the minified number-picker value listener: a NumberPicker.OnValueChangeListener
 * that hands on only the new value.
 */
public interface ValueChangeListener extends NumberPicker.OnValueChangeListener {
    void onValueChanged(int value);

    @Override
    default void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        onValueChanged(newVal);
    }
}
