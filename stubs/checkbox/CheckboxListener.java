// Stands in for the file-picker library's checked-change listener as the app reads it: the library
// keeps MaterialCheckbox's listener private, so of() reads that field.
package checkbox;

import com.github.angads25.filepicker.widget.MaterialCheckbox;

public interface CheckboxListener {
    static CheckboxListener of(MaterialCheckbox checkbox) {
        try {
            java.lang.reflect.Field field = MaterialCheckbox.class.getDeclaredField("onCheckedChangeListener");
            field.setAccessible(true);
            Object listener = field.get(checkbox);
            return listener instanceof CheckboxListener ? (CheckboxListener) listener : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
