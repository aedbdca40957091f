/*
 * Playlist row model with a fixed title, a mutable position index and a selection flag; its filter
 * matches no query.
 */
package app.drummer;

import app.ui.adapter.StringFilter;

public final class PlaylistEntry implements StringFilter {
    public final String title;

    public int index;
    public boolean selected;

    public PlaylistEntry(int index, String title, boolean selected) {
        this.index = index;
        this.title = title;
        this.selected = selected;
    }

    @Override
    public final boolean filter(final String query) {
        return false;
    }
}
