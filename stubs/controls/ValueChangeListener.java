// Stands in for a picker's value-change callback that the project hands to its number picker.
package controls;

public interface ValueChangeListener extends com.shawnlin.numberpicker.NumberPicker.OnValueChangeListener {
    void scheduleDelayed(int value);

    // The picker hands over only the new value.
    @Override
    default void onValueChange(com.shawnlin.numberpicker.NumberPicker picker, int oldVal, int newVal) {
        scheduleDelayed(newVal);
    }
}
