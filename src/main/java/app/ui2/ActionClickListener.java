/*
 * Routes a click to one of three actions, chosen by the mode given at construction. Mode 0 starts
 * loading a rewarded video ad on the backing-track page. Mode 1 saves a typed playlist name on the
 * playlists page. Any other mode logs a click and opens a custom ad link on the songs list. The
 * owner activity and the two untyped payloads are cast according to the mode, so each caller must
 * pair a mode with the matching activity and payload types or the cast fails at click time.
 */
package app.ui2;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.billingclient.api.p;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.activities.BackingTrackPageActivity;
import com.zallatix.backtrackit.activities.PlaylistsActivity;
import com.zallatix.backtrackit.activities.songspage.SongsListActivity;
import com.zallatix.backtrackit.objects.Playlist;

import app.billing.MusicUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Single;
import app.support2.AdManager;
import app.support2.AdState;
import app.support2.TaggedHolder;
import app.ui.StatusBarUtils;

import java.util.HashMap;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * In mode 0 this is the ProgressBar shown while the ad loads; in mode 1 it is the name
     * EditText; in other modes it is the HashMap of event properties.
     */
    public final Object first;
    public final int mode;
    public final BacktrackitBaseActivity owner;
    /**
     * In mode 0 this is the TextView hidden while loading; in mode 1 it is the Playlist passed
     * along with the name; in other modes it is the URL string to open.
     */
    public final Object second;

    public ActionClickListener(BacktrackitBaseActivity baseActivity, Object obj, Object obj2, int i) {
        this.mode = i;
        this.owner = baseActivity;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                int defaultResult = BackingTrackPageActivity.DEFAULT_RESULT;
                BackingTrackPageActivity backingTrackPageActivity = (BackingTrackPageActivity) owner;
                backingTrackPageActivity.logEvent("User clicked on watch rewarded video ad to unlock track");
                ProgressBar progressBar = (ProgressBar) first;
                // Swaps the button text for the spinner (0 is VISIBLE, 8 is GONE).
                // RewardedAdLoader shows the text again only if loading fails.
                progressBar.setVisibility(0);
                TextView textView = (TextView) second;
                textView.setVisibility(8);
                AdManager adManager;
                // Creates the shared AdManager lazily under the class lock, so two threads
                // entering here together build only one instance.
                synchronized (AdManager.class) {
                    if (AdManager.instance == null) {
                        AdManager.instance = new AdManager(0);
                    }
                    adManager = AdManager.instance;
                }
                RewardedAdLoader rewardedAdLoader = new RewardedAdLoader(backingTrackPageActivity, progressBar, textView);
                adManager.getClass();
                // The load result arrives asynchronously in rewardedAdLoader, which shows the ad
                // only if the unlock dialog is still open.
                RewardedAd.load(backingTrackPageActivity, "ca-app-pub-0000000000000000/0000000000", AdState.buildRequest(backingTrackPageActivity), rewardedAdLoader);
                return;
            case 1:
                int defaultIndex = PlaylistsActivity.DEFAULT_INDEX;
                PlaylistsActivity playlistsActivity = (PlaylistsActivity) owner;
                playlistsActivity.getClass();
                EditText editText = (EditText) first;
                String name = editText.getText().toString();
                // An empty name keeps the dialog open with an inline error. There is no trimming,
                // so a name made only of spaces passes.
                if (name.isEmpty()) {
                    editText.setError("Please input a name");
                    return;
                } else {
                    // The callable runs on the IO scheduler wherever subscribeOn sits in the
                    // chain. Its result is delivered on the main thread to a TaggedHolder tied to
                    // the activity.
                    Single.fromCallable(new p(BacktrackitApp.databaseHelper, (Playlist) second, name, 6)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new TaggedHolder(14, playlistsActivity));
                    // Dismissed at once, before the background work finishes.
                    playlistsActivity.searchItem.dismiss();
                    return;
                }
            default:
                int defaultFlag = SongsListActivity.defaultFlag;
                SongsListActivity songsListActivity = (SongsListActivity) owner;
                // Logs the click with the caller-supplied properties, then opens the given link in
                // a custom tab.
                MusicUtils.logAmplitudeEvent(songsListActivity, "User clicked on custom Ad", (HashMap) first);
                StatusBarUtils.openCustomTab(songsListActivity, (String) second);
                return;
        }
    }
}
