// Stand-in for a minified library internal: the key an item mapper looks up.
package app.lookup;

public class LookupKey {
}
