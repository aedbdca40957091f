/*
 * Handles radio-group selection changes for two screens, picked by which constructor built the
 * listener. Kind 0 switches the split-track screen between two-stem and four-stem controls. Kind 1
 * turns a referral-source choice into a label, saves it under "referralSource" in shared
 * preferences and sends it as an analytics event. The single host field holds the activity for
 * kind 0 or the radio group for kind 1.
 */
package app.audio;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import app.billing.MusicUtils;
import app.onboarding.ReferralSourcePage;
import app.prefs.PreferencesHolder;

import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.splittrack.SplitTrackActivity;

import java.util.HashMap;

public final class CheckedChangeListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    public final int kind;
    /**
     * Typed as KeyEvent.Callback because both an Activity and a View implement it;
     * onCheckedChanged casts it back according to kind.
     */
    public final android.view.KeyEvent.Callback host;

    public CheckedChangeListener(SplitTrackActivity activity) {
        this.kind = 0;
        this.host = activity;
    }

    /**
     * The page argument is not kept; only the group is stored, and its Context is used for
     * preferences and logging.
     */
    public CheckedChangeListener(ReferralSourcePage owner, RadioGroup group) {
        this.kind = 1;
        this.host = group;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (this.kind) {
            case 0:
                int requestCode = SplitTrackActivity.DEFAULT_ACTION;
                SplitTrackActivity activity = (SplitTrackActivity) this.host;
                activity.getClass();
                // The first argument is true only when the two-stem button is the checked one;
                // any other id means four stems.
                activity.setupStemControls(checkedId == R.id.secondStemRadio, true);
                return;
            default:
                RadioGroup group = (RadioGroup) this.host;
                // Any exception from preferences or analytics is caught and dropped, so a failed
                // save leaves the radio selection in place with nothing stored.
                try {
                    String onboardingValue; // Determine which option was selected
                    // Each known option id maps to a fixed label; an id outside this list is
                    // stored and logged as "Unknown".
                    if (checkedId == R.id.option_google_play_store) {
                        onboardingValue = "Google Play Store";
                    } else if (checkedId == R.id.option_friend) {
                        onboardingValue = "Friend";
                    } else if (checkedId == R.id.option_youtube) {
                        onboardingValue = "YouTube";
                    } else if (checkedId == R.id.option_tiktok) {
                        onboardingValue = "TikTok";
                    } else if (checkedId == R.id.option_google) {
                        onboardingValue = "Google";
                    } else if (checkedId == R.id.option_other) {
                        onboardingValue = "Other";
                    } else {
                        onboardingValue = "Unknown";
                    }

                    // Save to SharedPreferences ("referralSource")
                    ((SharedPreferences) PreferencesHolder.getInstance(group.getContext()).preferences).edit()
                            .putString("referralSource", onboardingValue)
                            .apply();

                    // The event property reuses the saved label, so the stored value and the
                    // analytics value are the same string.
                    HashMap<String, Object> properties = new HashMap<>();
                    properties.put("source", onboardingValue);
                    MusicUtils.logAmplitudeEvent(
                            group.getContext(),
                            "User selected referral source",
                            properties
                    );

                } catch (Exception e) {

                }
        }
    }
}
