// Stand-in for a minified library internal: a growable list; c adds an item.
package E3;

import java.util.ArrayList;

public class T_2 extends ArrayList<Object> {
    public T_2(int capacity) {
        super(capacity);
    }

    public void c(Object item) {
        add(item);
    }
}
