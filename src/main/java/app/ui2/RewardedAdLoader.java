/*
 * Load callback for the rewarded ad started from the backing-track page. On failure it hides the
 * spinner and shows a disabled, dimmed error message in its place. On success it shows the ad only
 * while the unlock dialog is still open, and attaches an InterstitialAdCallback in mode 0 so the
 * dialog closes afterwards.
 */
package app.ui2;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.zallatix.backtrackit.activities.BackingTrackPageActivity;

import app.progress.ActivityHolder;

public final class RewardedAdLoader extends RewardedAdLoadCallback {
    public final BackingTrackPageActivity activity;
    public final TextView messageView;
    public final ProgressBar progressBar;

    public RewardedAdLoader(BackingTrackPageActivity backingTrackPageActivity, ProgressBar progressBar, TextView textView) {
        this.activity = backingTrackPageActivity;
        this.progressBar = progressBar;
        this.messageView = textView;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.progressBar.setVisibility(8);
        TextView textView = this.messageView;
        textView.setVisibility(0);
        textView.setEnabled(false);
        textView.setAlpha(0.6f);
        textView.setText("Sorry, Ad couldn't be loaded.");
    }

    @Override
    public final void onAdLoaded(Object obj) {
        RewardedAd rewardedAd = (RewardedAd) obj;
        BackingTrackPageActivity backingTrackPageActivity = this.activity;
        // If the user closed the unlock dialog while the ad was loading, the ad is dropped without
        // being shown.
        if (backingTrackPageActivity.unlockDialog.isShowing()) {
            // The content callback is set before show, so dismissal and show failures are both
            // caught. The ActivityHolder passed to show receives the earned reward.
            rewardedAd.setFullScreenContentCallback(new InterstitialAdCallback(0, this));
            rewardedAd.show(backingTrackPageActivity, new ActivityHolder(15, this));
        }
    }
}
