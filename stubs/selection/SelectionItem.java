// Stands in for the file-picker library's list item (the library is not served), keyed by its path.
package selection;

public final class SelectionItem {
    public final String key;

    public SelectionItem(String key) {
        this.key = key;
    }
}
