/*
 * Builds the referral question in code rather than from a layout. It creates a RadioGroup with one
 * RadioButton per source, gives each button a fixed resource id and label, and attaches one
 * listener that sees every change of choice.
 */
package app.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import app.audio.CheckedChangeListener;

import com.zallatix.backtrackit.R;

/**
 * Onboarding question "where did you hear about us": one choice per source; CheckedChangeListener
 * (kind 1) stores and logs the answer.
 */
public class ReferralSourcePage extends Fragment {
    /**
     * Ids and labels are parallel arrays: index i of each belongs to the same option. Both must
     * keep the same length and order, or the loop below reads past the shorter one.
     */
    private static final int[] OPTION_IDS = {R.id.option_google_play_store, R.id.option_friend, R.id.option_youtube,
            R.id.option_tiktok, R.id.option_google, R.id.option_other};
    private static final String[] OPTION_LABELS = {"Google Play Store", "Friend", "YouTube", "TikTok", "Google", "Other"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RadioGroup group = new RadioGroup(inflater.getContext());
        for (int i = 0; i < OPTION_IDS.length; i++) {
            RadioButton option = new RadioButton(inflater.getContext());
            // Fixed ids let the group report the checked option by its id.
            option.setId(OPTION_IDS[i]);
            option.setText(OPTION_LABELS[i]);
            group.addView(option);
        }
        group.setOnCheckedChangeListener(new CheckedChangeListener(this, group));
        // The group is the fragment's whole view, and no option starts out checked.
        return group;
    }
}
