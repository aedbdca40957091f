/*
 * Onboarding page built by PreviewIntroFragment.inflatePage with the library picture, title and
 * text; it keeps no state and has no logic of its own.
 */
package app.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zallatix.backtrackit.R;

/**
 * Onboarding page that shows the library of the user's own songs and playlists.
 */
public class PreviewLibraryFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return PreviewIntroFragment.inflatePage(inflater, container, R.drawable.onboarding_page_source, R.string.onboarding_library_title, R.string.onboarding_library_text);
    }
}
