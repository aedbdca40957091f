/*
 * Gives a grid the span size of each adapter position. It reads the item's view type from the
 * adapter of the activity that kind selects. Items of view type 21 get a wider span than the
 * others.
 */
package app.ui2;

import com.zallatix.backtrackit.activities.AlbumsActivity;
import com.zallatix.backtrackit.data.BTracksListActivity;

import grid.SpanSizeLookup;
import app.ui.StatusBarUtils;

public final class AlbumSpanSizeLookup extends SpanSizeLookup {
    public final int kind;
    public final BacktrackitBaseActivity activity;

    public AlbumSpanSizeLookup(BacktrackitBaseActivity activity, int kind) {
        super(2);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int position) {
        // Kind 0 casts the activity to AlbumsActivity and any other kind casts it to
        // BTracksListActivity, so a kind that doesn't match the activity fails with
        // ClassCastException.
        switch (kind) {
            case 0: {
                // A position whose view type is 21 gets 2, and any other type gets 1.
                return ((AlbumsActivity) activity).adapter.getItemViewType(position) != 21 ? 1 : 2;
            }
            default: {
                // This is the same test, but a type-21 item gets StatusBarUtils.marginSmall
                // instead of a fixed 2.
                return ((BTracksListActivity) this.activity)
                                        .adapter
                                        .getItemViewType(position)
                                != 21
                        ? 1
                        : StatusBarUtils.marginSmall;
            }
        }
    }
}
