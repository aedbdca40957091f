/*
 * Plays one backing track with three timed chords and checks that the four synced screens follow
 * it. Each of the page's handlers starts one synced screen, and the test builds each screen from
 * the intent it recorded. The music service is started by hand from the first screen's intent. All
 * screens read the one shared player through 50 ms tickers on the main looper. The test seeks that
 * player to 0, 9 and 20 seconds and checks each screen's selected chord and key, fret or note
 * highlights.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media3.common.Player;

import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.TestWav;
import com.zallatix.backtrackit.activities.BackingTrackPageActivity;
import com.zallatix.backtrackit.activities.GuitarChordsSyncedActivity;
import com.zallatix.backtrackit.activities.GuitarScaleSyncedActivity;
import com.zallatix.backtrackit.activities.PianoChordsSyncedActivity;
import com.zallatix.backtrackit.activities.PianoScaleSyncedActivity;
import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.objects.Chord;
import com.zallatix.backtrackit.service.MusicService;

import app.player.TaskDispatcher;
import app.player.audio.BacktrackPlayer;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The synced chord screens follow the chords of the playing backing track. */
@RunWith(RobolectricTestRunner.class)
public class SyncedChordsTest {

    /**
     * Writes the test WAV into the app's files directory under the given name and returns it; the
     * test names it after the track ID and stores its length as the track's fileLength.
     */
    private static File writeWav(String name) throws IOException {
        return TestWav.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), name));
    }

    /**
     * Advances the main looper's fake clock, running every task that falls due, including the
     * screens' tickers.
     */
    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Seeks the shared player, pauses it there and lets the screens' 50 ms tickers run on the main looper's clock. */
    private static void seek(int ms) {
        Player exo = BacktrackPlayer.getInstance(RuntimeEnvironment.getApplication()).player;
        exo.pause(); // held at the sought position while the tickers read it
        exo.seekTo(ms);
        // Polls up to 200 × 10 ms until the position is within 500 ms of the target, then idles
        // 100 ms more so each 50 ms ticker runs at least twice at the new position.
        for (int i = 0; i < 200 && Math.abs(exo.getCurrentPosition() - ms) > 500; i++) idle(10);
        idle(100);
    }

    /**
     * Reads the next started intent, so every page action must be followed by exactly one open, in
     * the same order.
     */
    private static <T extends Activity> T open(BackingTrackPageActivity page, Class<T> screen) {
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Returns the pianoButton background of the key tagged with the note, or null when none is
     * tagged, which fails the assertSame calls.
     */
    private static Drawable key(ArrayList<View> keys, String note) {
        for (View key : keys) {
            if (note.equals(key.getTag())) return key.findViewById(R.id.pianoButton).getBackground();
        }
        return null;
    }

    /**
     * Like key, but the fret views carry the tag and background themselves.
     */
    private static Drawable fret(List<?> notes, String note) {
        for (Object view : notes) {
            if (note.equals(((View) view).getTag())) return ((View) view).getBackground();
        }
        return null;
    }

    /** The notes under the keyboard the piano chords screen shows. */
    private static String shownNotes(PianoChordsSyncedActivity piano) {
        // The second child of the first view in the button row holds the chord's note names.
        return ((TextView) ((ViewGroup) piano.buttonRow.getChildAt(0)).getChildAt(1)).getText().toString();
    }

    @Test
    public void theSyncedScreensFollowTheChordsOfThePlayingTrack() throws Exception {
        BackingTrack track = new BackingTrack();
        track.trackID = "4712";
        track.title = "Blues in A";
        track.key = "Amaj";
        track.isEnabled = true;
        track.fileLength = (int) writeWav(track.trackID).length();
        // A chord shows until its time, read a little ahead of the playing position.
        track.chords = Arrays.asList(new Chord("A", "maj", 8), new Chord("D", "maj", 16), new Chord("E", "maj", 30));
        // Chord times are 8, 16 and 30: position 0 falls in A's span, 9000 ms in D's, 20000 ms in
        // E's.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackingTrackPageActivity.class).putExtra("backingtrack", track);
        BackingTrackPageActivity page = Robolectric.buildActivity(BackingTrackPageActivity.class, intent).setup().get();

        // Each handler starts one synced screen: add opens piano chords, download piano scale,
        // more guitar scale, close guitar chords.
        page.onAddClicked();
        PianoChordsSyncedActivity pianoChords = open(page, PianoChordsSyncedActivity.class);
        // Robolectric records started services without running them, so the service is built here
        // and given the recorded intent.
        ServiceController<MusicService> service = Robolectric.buildService(MusicService.class).create();
        service.withIntent(shadowOf(pianoChords).getNextStartedService()).startCommand(0, 1);
        Player exo = BacktrackPlayer.getInstance(page).player;
        // Waits up to 200 × 50 ms of looper time for the player to reach state 3,
        // Player.STATE_READY.
        for (int i = 0; i < 200 && exo.getPlaybackState() < 3; i++) idle(50);
        page.onDownloadClicked();
        PianoScaleSyncedActivity pianoScale = open(page, PianoScaleSyncedActivity.class);
        page.onMoreClicked();
        GuitarScaleSyncedActivity guitarScale = open(page, GuitarScaleSyncedActivity.class);
        page.onClose();
        GuitarChordsSyncedActivity guitarChords = open(page, GuitarChordsSyncedActivity.class);
        // One entry only, so the three later screens added nothing of their own.
        assertEquals(1, ((List<?>) TaskDispatcher.getInstance().payload).size()); // the later screens join the playing track

        seek(0);
        // At 0 ms the A chord is selected: its triad is shown, A is marked as root and D is shown
        // disabled.
        assertEquals(0, pianoChords.chordAdapter.selectedIndex);
        assertEquals("A  C#  E", shownNotes(pianoChords));
        assertSame(pianoScale.rootNoteCircle, key(pianoScale.noteViews, "A"));
        assertSame(pianoScale.disabledBackground, key(pianoScale.noteViews, "D"));
        assertSame(guitarScale.redNoteBackground, fret(guitarScale.noteViews, "A"));
        // The chord's notes as listed by the guitar chords screen, one per listed note.
        assertEquals("A A C# E E ", guitarChords.chordNameView.getText().toString());

        seek(9000);
        // At 9000 ms the chord past 8 s is D, index 1. A is its fifth, so it is drawn in dark red
        // while D carries the root marker.
        assertEquals(1, pianoChords.chordAdapter.selectedIndex);
        assertEquals("D  F#  A", shownNotes(pianoChords));
        assertSame(pianoScale.rootNoteCircle, key(pianoScale.noteViews, "D"));
        assertSame(pianoScale.darkRedBackground, key(pianoScale.noteViews, "A"));
        assertSame(guitarScale.redNoteBackground, fret(guitarScale.noteViews, "D"));
        assertSame(guitarScale.darkRedNoteBackground, fret(guitarScale.noteViews, "A"));
        assertEquals(((Chord) guitarChords.chords.get(1)).getChordNotesText(), guitarChords.chordNameView.getText().toString());
        // The chord's view is placed as the container's first child.
        assertSame(guitarChords.chordViews.get(guitarChords.chords.get(1)), guitarChords.contentContainer.getChildAt(0));

        seek(20000);
        // At 20000 ms, past 16 s, every screen moves to E, index 2.
        assertEquals(2, pianoChords.chordAdapter.selectedIndex);
        assertEquals(2, guitarScale.chordIndex);
        assertEquals(((Chord) guitarChords.chords.get(2)).getChordNotesText(), guitarChords.chordNameView.getText().toString());
    }
}
