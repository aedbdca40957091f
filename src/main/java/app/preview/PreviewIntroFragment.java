/*
 * First onboarding page. Its static inflatePage builds the shared page layout and fills in the
 * picture, title and text from resource ids. The other preview fragments call it too, so every
 * page has the same structure.
 */
package app.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zallatix.backtrackit.R;

/**
 * First onboarding page: welcomes the user and tells what the app is for.
 */
public class PreviewIntroFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflatePage(inflater, container, R.drawable.onboarding_page_1, R.string.onboarding_intro_title, R.string.onboarding_intro_text);
    }

    /**
     * Builds one onboarding page (shared by the pages of this package): a picture, a title and a
     * line of text.
     */
    static View inflatePage(LayoutInflater inflater, ViewGroup container, int imageRes, int titleRes, int textRes) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would add it twice.
        View view = inflater.inflate(R.layout.fragment_onboarding_page, container, false);
        ((ImageView) view.findViewById(R.id.pageImage)).setImageResource(imageRes);
        ((TextView) view.findViewById(R.id.pageTitle)).setText(titleRes);
        ((TextView) view.findViewById(R.id.pageText)).setText(textRes);
        return view;
    }
}
