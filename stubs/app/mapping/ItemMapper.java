// Stand-in for a minified library internal: maps a key to its item (or null).
package app.mapping;

public interface ItemMapper {
    Object map(Object key);
}
