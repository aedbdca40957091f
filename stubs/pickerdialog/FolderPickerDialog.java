// Stands in for the file-picker library's dialog (the library is not served): its select button,
// the cached button label, its properties and its list adapter.
package pickerdialog;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.Button;

import fileadapter.SelectionAdapter;

public final class FolderPickerDialog {
    public final Context context;
    public final SelectionAdapter.Properties properties;
    public Button selectButton;
    public String positiveButtonText;
    public BaseAdapter listAdapter;

    public FolderPickerDialog(Context context, SelectionAdapter.Properties properties) {
        this.context = context;
        this.properties = properties;
    }
}
