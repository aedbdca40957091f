/*
 * Bottom sheet built in code. onCreateView reads the performance argument, adds the musician's
 * title and subtitle when known, then adds a WebView sized to a 16:9 frame that loads the embedded
 * player page with autoplay. onDestroyView destroys that WebView. Without a performance or an id,
 * the WebView stays empty.
 */
package app.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zallatix.backtrackit.data.BackingTrackPerformance;
import com.zallatix.backtrackit.objects.Musician;

/**
 * Bottom sheet that plays a musician's performance of a backing track (argument "performance").
 * The performance id is taken to be the id of its video on YouTube, which is played embedded.
 */
public class VideoSheetFragment extends BottomSheetDialogFragment {
    public BackingTrackPerformance performance;
    public WebView videoView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws when the fragment was created without arguments; a missing key
        // only gives null, which the checks below handle.
        performance = requireArguments().getParcelable("performance");
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels, for example 48 px on a screen with density 3.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        Musician musician = performance == null ? null : performance.getMusician();
        if (musician != null) {
            TextView title = new TextView(getContext());
            title.setTextSize(18);
            title.setText(musician.title);
            root.addView(title);
            TextView subtitle = new TextView(getContext());
            subtitle.setText(musician.subtitle);
            root.addView(subtitle);
        }
        videoView = new WebView(getContext());
        // JavaScript is turned on because the embedded player page runs on it.
        videoView.getSettings().setJavaScriptEnabled(true);
        // 16:9 frame across the sheet's width.
        int width = getResources().getDisplayMetrics().widthPixels - 2 * padding;
        // -1 is MATCH_PARENT. On a screen 1080 px wide with 48 px padding, the frame is 984 px
        // wide and 984 * 9 / 16 = 553 px high after integer division.
        root.addView(videoView, new LinearLayout.LayoutParams(-1, width * 9 / 16));
        if (performance != null && performance.getId() != null) {
            videoView.loadUrl("https://www.youtube.com/embed/" + performance.getId() + "?autoplay=1");
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        if (videoView != null) {
            videoView.destroy();
            // Cleared after destroy so a later pass does not call a destroyed WebView.
            videoView = null;
        }
        super.onDestroyView();
    }
}
