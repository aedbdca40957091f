package app.audio;

import com.zallatix.backtrackit.splittrack.SplitTrackResult;

/**
 * Fixed demo results so the splitter can be shown without running a real split.
 */
public abstract class DemoSplitTracks {

    public static final SplitTrackResult demoTwoStemsTrack;
    public static final SplitTrackResult demoFourStemsTrack;

    static {
        // Two-stem demo: accompaniment first, then vocals, then the cover image. Id 0 marks
        // neither demo as a stored result.
        demoTwoStemsTrack =
                new SplitTrackResult(
                        0,
                        "Slow Motion Dream",
                        "https://tracks-api.example/audiotracksplitter/demo/demo-2stems-accompaniment.mp3",
                        "https://tracks-api.example/audiotracksplitter/demo/demo-2stems-vocals.mp3",
                        "https://tracks-api.example/images/track-splitter-demo.jpg");

        // Four-stem demo in the order vocals, drums, other, bass, then the cover image; the
        // constructor relies on this order.
        demoFourStemsTrack =
                new SplitTrackResult(
                        0,
                        "Slow Motion Dream",
                        "https://tracks-api.example/audiotracksplitter/demo/demo-4stems-vocals.mp3",
                        "https://tracks-api.example/audiotracksplitter/demo/demo-4stems-drums.mp3",
                        "https://tracks-api.example/audiotracksplitter/demo/demo-4stems-other.mp3",
                        "https://tracks-api.example/audiotracksplitter/demo/demo-4stems-bass.mp3",
                        "https://tracks-api.example/images/track-splitter-demo.jpg");
    }
}
