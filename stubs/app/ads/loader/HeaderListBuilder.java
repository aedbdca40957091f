// Stand-in for OkHttp's header list builder (library internal inlined in the app).
package app.ads.loader;

import java.util.ArrayList;
import java.util.List;

public final class HeaderListBuilder {
    public final List<String> namesAndValues = new ArrayList<>();

    public HeaderListBuilder(int initialCapacity) {
    }

    public void removeAll(String name) {
        for (int i = 0; i < namesAndValues.size(); i += 2) {
            if (name.equalsIgnoreCase(namesAndValues.get(i))) {
                namesAndValues.remove(i);
                namesAndValues.remove(i);
                i -= 2;
            }
        }
    }
}
