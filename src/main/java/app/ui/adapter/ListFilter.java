/*
 * Holds a list of items as a StringFilter; filter returns false for every query.
 */
package app.ui.adapter;

import java.util.List;

public final class ListFilter implements StringFilter {
    public List items;

    @Override
    public final boolean filter(String query) {
        return false;
    }
}
