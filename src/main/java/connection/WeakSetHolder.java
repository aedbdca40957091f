/*
 * Static initializer builds one weak-keyed set when the class loads.
 */
package connection;

import java.util.Collections;
import java.util.WeakHashMap;

public abstract class WeakSetHolder {

    static {
        Collections.newSetFromMap(new WeakHashMap<>());
    }
}
