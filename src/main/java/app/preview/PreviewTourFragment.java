/*
 * Onboarding page built by PreviewIntroFragment.inflatePage with the track splitter and equalizer
 * picture, title and text; it keeps no state and has no logic of its own.
 */
package app.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zallatix.backtrackit.R;

/**
 * Onboarding page that shows the practice tools: track splitter, key, tempo and equalizer.
 */
public class PreviewTourFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return PreviewIntroFragment.inflatePage(inflater, container, R.drawable.onboarding_track_splitter_eq, R.string.onboarding_tour_title, R.string.onboarding_tour_text);
    }
}
