package collections;

import java.util.HashMap;

/**
 * Stand-in for the minified array map that Firebase messaging keeps pending requests in.
 */
public class Store extends HashMap<Object, Object> {
}
