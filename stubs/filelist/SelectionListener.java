// Stands in for the file-picker library's per-row checkbox listener (the library is not served):
// the row's item and the list adapter it belongs to.
package filelist;

import checkbox.CheckboxListener;

public final class SelectionListener implements CheckboxListener {
    public final Object item;
    public final Object adapter;

    public SelectionListener(Object adapter, Object item) {
        this.adapter = adapter;
        this.item = item;
    }
}
