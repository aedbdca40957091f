/*
 * Handles clicks on the promo views of the backing-track list screen. The action code set at
 * construction decides what happens: 0 opens the purchase view. Any other code logs the explore
 * event, stores btrackpromo as false, sets a result and closes the screen.
 */
package com.zallatix.backtrackit.data;

import android.content.SharedPreferences;
import android.view.View;

import app.billing.MusicUtils;

public final class BTracksClickListener implements View.OnClickListener {
    public final int action;
    public final BTracksListActivity activity;

    public BTracksClickListener(BTracksListActivity bTracksListActivity, int i) {
        this.action = i;
        this.activity = bTracksListActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BTracksListActivity bTracksListActivity = this.activity;
        switch (this.action) {
            case 0:
                bTracksListActivity.openPurchaseView("Btrack List Promo");
                return;
            default:
                bTracksListActivity.getClass();
                MusicUtils.logEvent2(bTracksListActivity, "User clicked on Explore");
                app.prefs.PreferencesHolder.getInstance(bTracksListActivity).preferences.edit().putBoolean("btrackpromo", false).apply();
                // Result code 1788 lets the activity that launched this screen recognise this exit
                // in onActivityResult.
                bTracksListActivity.setResult(1788);
                bTracksListActivity.finish();
                return;
        }
    }
}
