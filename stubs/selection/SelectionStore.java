// Stands in for the file-picker library's store of checked items (the library is not served).
package selection;

import java.util.HashMap;

public final class SelectionStore {
    public static HashMap<String, SelectionItem> items = new HashMap<>();
}
