// Stand-in for a minified library internal: a hash map of keys to value lists; a makes one.
package E3;

import java.util.HashMap;

public class B_2 extends HashMap<Object, Object> {
    public static B_2 a() {
        return new B_2();
    }
}
