/*
 * Full-screen ad callbacks shared by two ad flows, selected by mode. In mode 0, data is the
 * RewardedAdLoader, and the unlock dialog is closed when the ad is dismissed or fails to show. In
 * mode 1, data is a TaggedHolder, which is cleared when the ad is shown, and the show time is
 * recorded in AdState.lastShownTime. For dismissal and failure, every mode other than 0 only logs;
 * for showing, every mode other than 1 defers to the superclass.
 */
package app.ui2;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.support2.AdState;
import app.support2.TaggedHolder;

public final class InterstitialAdCallback extends FullScreenContentCallback {
    public final Object data;
    public final int mode;

    public InterstitialAdCallback(int i, Object obj) {
        this.mode = i;
        this.data = obj;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (mode) {
            case 0:
                RewardedAdLoader rewardedAdLoader = (RewardedAdLoader) data;
                // The isShowing check skips dismissing a dialog the user has already closed. The
                // failure callback below does the same.
                if (rewardedAdLoader.activity.unlockDialog.isShowing()) {
                    rewardedAdLoader.activity.unlockDialog.dismiss();
                    return;
                }
                return;
            default:
                Log.d("AdMobInterstAdLoader", "The ad was dismissed.");
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (mode) {
            case 0:
                RewardedAdLoader rewardedAdLoader = (RewardedAdLoader) data;
                if (rewardedAdLoader.activity.unlockDialog.isShowing()) {
                    rewardedAdLoader.activity.unlockDialog.dismiss();
                    return;
                }
                return;
            default:
                Log.d("AdMobInterstAdLoader", "The ad failed to show.");
                return;
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        switch (mode) {
            case 1:
                ((TaggedHolder) data).obj = null;
                AdState.lastShownTime = System.currentTimeMillis();
                Log.d("AdMobInterstAdLoader", "The ad was shown.");
                return;
            default:
                super.onAdShowedFullScreenContent();
                return;
        }
    }
}
