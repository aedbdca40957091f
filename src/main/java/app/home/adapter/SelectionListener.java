package app.home.adapter;

/**
 * Screen told when songs are checked or unchecked in a SongListAdapter in selection mode.
 */
public interface SelectionListener {
}
