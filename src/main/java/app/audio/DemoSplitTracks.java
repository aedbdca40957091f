/*
 * Builds two fixed demo split-track results, one with two stems and one with four, once when the
 * class is first used. Their audio and cover-image URLs are formed by appending fixed relative
 * paths to a base URL.
 */
package app.audio;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.splittrack.SplitTrackResult;

public abstract class DemoSplitTracks {

    /**
     * The two-stem demo: accompaniment and vocals plus a cover image, with id 0.
     */
    public static final SplitTrackResult demoTwoStemsTrack;
    /**
     * The four-stem demo: vocals, drums, other and bass in that order, plus the same cover image
     * and id 0.
     */
    public static final SplitTrackResult demoFourStemsTrack;

    static {
        // The demo files are served from the catalog server (the setting api_base_url, or the
        // system property of that name).
        String base = System.getProperty("api_base_url", BacktrackitApp.instance.getString(R.string.api_base_url));
        demoTwoStemsTrack =
                new SplitTrackResult(
                        0,
                        "Slow Motion Dream",
                        base + "audiotracksplitter/demo/demo-2stems-accompaniment.mp3",
                        base + "audiotracksplitter/demo/demo-2stems-vocals.mp3",
                        base + "images/track-splitter-demo.jpg");

        // The seven-argument constructor is chosen here by argument count, and it takes the four
        // stems ahead of the image.
        demoFourStemsTrack =
                new SplitTrackResult(
                        0,
                        "Slow Motion Dream",
                        base + "audiotracksplitter/demo/demo-4stems-vocals.mp3",
                        base + "audiotracksplitter/demo/demo-4stems-drums.mp3",
                        base + "audiotracksplitter/demo/demo-4stems-other.mp3",
                        base + "audiotracksplitter/demo/demo-4stems-bass.mp3",
                        base + "images/track-splitter-demo.jpg");
    }
}
