// Stand-in for a minified dependency-injection internal: a lazily built set; a queues providers
// until b, the built set, exists.
package R3;

import java.util.HashSet;
import java.util.Set;

public class n_2 {
    public Set a = new HashSet();
    public Set b;
}
