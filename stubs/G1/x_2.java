// Stands in for Glide's lazy headers builder as the minified build names it: a holds the header
// values by name.
package G1;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class x_2 {
    public final Map<String, List<String>> a = new HashMap<>();
}
