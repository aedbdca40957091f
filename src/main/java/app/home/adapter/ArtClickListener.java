/*
 * Forwards a tap on a pager page's artwork to the adapter's callback activity as onSongRowClicked,
 * using the page position fixed when the listener was made; nothing happens when that activity is
 * null.
 */
package app.home.adapter;

import android.view.View;

import com.zallatix.backtrackit.activities.SongInfoActivity;

public final class ArtClickListener implements View.OnClickListener {
    public final SongInfoPagerAdapter adapter;
    public final int position;

    public ArtClickListener(SongInfoPagerAdapter songInfoPagerAdapter, int i) {
        this.adapter = songInfoPagerAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SongInfoActivity activity = this.adapter.callbackActivity;
        if (activity != null) {
            activity.onSongRowClicked(this.position);
        }
    }
}
