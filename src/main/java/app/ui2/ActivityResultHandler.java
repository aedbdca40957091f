/*
 * Handles a ResultInfo for one of two host activities, chosen by kind: kind 0 treats the activity
 * as MainActivity, and any other kind treats it as SettingsActivity. A non-null info counts as a
 * failure in both branches. The main screen logs it and the settings screen shows it as a toast.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.billing.MusicUtils2;
import app.prefs.PreferencesHolder;
import app.result.ResultCallback;
import app.result.ResultInfo;
import app.util.FileNameHelper;
import com.zallatix.backtrackit.activities.MainActivity;
import com.zallatix.backtrackit.activities.SettingsActivity;

public final class ActivityResultHandler implements ResultCallback {
   public final int kind;

   public final AppCompatActivity activity;

   public ActivityResultHandler(AppCompatActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onResult(ResultInfo info) {
      AppCompatActivity activity = this.activity;
      switch (this.kind) {
         case 0: {
            MainActivity main = (MainActivity) activity;
            if (info != null) {
               int launchState = MainActivity.launchState;
               Log.w("MainActivity", info.errorCode + ": " + info.message);
            }

            // Ads start as soon as the consent state allows requesting them, even when info
            // reported an error.
            if (main.consentInformation.canRequestAds()) {
               main.initializeAds();
            }

            PreferencesHolder holder = PreferencesHolder.getInstance(main);
            // 432000000 ms is five days. A missing timestamp reads as -1, which also passes this
            // check.
            if (System.currentTimeMillis() - ((SharedPreferences) holder.preferences).getLong("firstLaunchTimestamp", -1L)
                  > 432000000L) {
               SharedPreferences prefs = (SharedPreferences) holder.preferences;
               // The flag is cleared before the post, so later results skip this branch and the
               // purchase page is queued only once, one second later.
               if (prefs.getBoolean("purchasePageAfterTwoWeeks", true)) {
                  FileNameHelper.putBoolean(prefs, "purchasePageAfterTwoWeeks", false);
                  main.mainHandler.postDelayed(new PurchasePageRunnable(main, 1), 1000L);
               }
            }
            return;
         }
         default: {
            String[] optionLabels = SettingsActivity.LOCATION_PERMISSIONS;
            SettingsActivity settings = (SettingsActivity) activity;
            if (info != null) {
               MusicUtils2.showToast(settings, 0, "Sorry, something went wrong.");
            }
            return;
         }
      }
   }
}
