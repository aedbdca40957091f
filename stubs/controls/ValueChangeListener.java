// Stands in for a picker's value-change callback that the project hands to its number picker.
package controls;

public interface ValueChangeListener {
    void scheduleDelayed(int value);
}
