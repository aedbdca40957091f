// Stands in for the file-picker library's list adapter (the library is not served): the picker
// properties (mode 1 = several items may be checked) and the notifier that holds the dialog.
package fileadapter;

public final class SelectionAdapter {
    public final Properties properties;
    public final Notifier checkedNotifier;

    public SelectionAdapter(Properties properties, Object dialog) {
        this.properties = properties;
        this.checkedNotifier = new Notifier(dialog);
    }

    public static final class Properties {
        public int mode;
    }

    public static final class Notifier {
        public final Object dialog;

        public Notifier(Object dialog) {
            this.dialog = dialog;
        }
    }
}
