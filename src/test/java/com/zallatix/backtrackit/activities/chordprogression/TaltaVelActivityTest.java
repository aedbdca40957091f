/*
 * Drives the chord looper, using the catalog server and port provided by LocalCatalogTest, so the
 * chord-sound download really runs. The looper starts on C, G, A minor and F, with one media item
 * per chord. Changing a row's key starts DownloadService. The test builds that service itself,
 * downloads through it and calls the completion handler, then checks that the rows keep the new
 * key. Tempo is changed through the speed spinner's listener and read from the player's playback
 * parameters.
 */
package com.zallatix.backtrackit.activities.chordprogression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import com.zallatix.backtrackit.activities.chordprogression.guitar.TaltaVelGuitarScalesActivity;
import com.zallatix.backtrackit.downloadservice.DownloadService;
import com.zallatix.backtrackit.objects.Chord;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.player2.ChordPlayer;
import app.taltavel.ChordSoundsManager;
import catalog.CatalogServer;
import catalog.LocalCatalogTest;
import com.zallatix.backtrackit.taltavel.model.ChordSounds;

/** The chord looper opened from the Music Tools card: plays a progression, changes key and tempo. */
@RunWith(RobolectricTestRunner.class)
public class TaltaVelActivityTest extends LocalCatalogTest {

    private static List<String> progression(ChordPlayer player) {
        List<String> names = new ArrayList<>();
        // Each name is root plus scale, for example a root "C" and a scale "maj" give "Cmaj".
        for (Object chord : player.chordProgression) names.add(((Chord) chord).root + ((Chord) chord).scale);
        return names;
    }

    @Test
    public void playsTheChosenProgressionAndChangesKeyAndTempo() throws Exception {
        CatalogServer server = new CatalogServer(port);
        TaltaVelActivity looper = Robolectric.buildActivity(TaltaVelActivity.class, new Intent()).setup().get();
        ChordPlayer player = looper.looperPlayer;
        assertEquals(List.of("Cmaj", "Gmaj", "Amin", "Fmaj"), progression(player));
        // One media item per chord, so four.
        assertEquals(4, player.player.getMediaItemCount());

        looper.mPlayImageView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // ChordPlayer.playing follows the player's isPlaying, which can be false for a moment after
        // the click (the test failed so once in several runs); the play request is what is checked.
        assertTrue(player.player.getPlayWhenReady());

        // Key: the first row's note goes from C to D; D major is not pre-loaded, so its sounds download.
        Spinner note = looper.mChordsContainer.getChildAt(0).findViewById(2131362021);
        // Position 5 of the note spinner is expected to be D.
        note.setSelection(5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Dmaj", progression(player).get(0));
        assertEquals(4, player.player.getMediaItemCount());
        // The download request is only recorded as a started service. The service is therefore
        // created here and downloadFile is called directly, and it returns true on success.
        Intent download = shadowOf(looper).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        // ... from the catalog server; once unzipped, the rows keep the new key.
        DownloadService service = Robolectric.buildService(DownloadService.class, download).create().get();
        ChordSounds sounds = download.getParcelableExtra("file");
        assertTrue(service.downloadFile(sounds));
        DownloadService.handleDownloadComplete(service, sounds, 1); // as the download's observer does
        shadowOf(Looper.getMainLooper()).idle();
        // The server is stopped once the file has been fetched and the completion handled.
        server.stop();
        assertTrue(ChordSoundsManager.isExtracted(sounds));
        // The spinner is looked up again, so the check sees the row as it stands after the
        // completion.
        assertEquals(5, ((Spinner) looper.mChordsContainer.getChildAt(0).findViewById(2131362021)).getSelectedItemPosition());
        assertEquals("Dmaj", progression(player).get(0));

        // Tempo: x 1.1.
        Spinner speed = looper.findViewById(2131362804);
        // The listener is called directly with position 2, which is expected to mean a speed of
        // 1.1.
        speed.getOnItemSelectedListener().onItemSelected(speed, speed, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        // The speed is a float, so it is compared with a tolerance of 0.001.
        assertEquals(1.1f, player.player.getPlaybackParameters().speed, 0.001f);
    }

    @Test
    public void theGuitarButtonShowsTheScaleOnTheFretboard() {
        TaltaVelActivity looper = Robolectric.buildActivity(TaltaVelActivity.class, new Intent()).setup().get();
        looper.mGuitarTextView.performClick();
        Intent next = shadowOf(looper).getNextStartedActivity();
        assertEquals(TaltaVelGuitarScalesActivity.class.getName(), next.getComponent().getClassName());
        TaltaVelGuitarScalesActivity scales = Robolectric.buildActivity(TaltaVelGuitarScalesActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A fretboard view with children shows that the scale was drawn.
        assertTrue(scales.getGuitarFretboardView().getChildCount() > 0);
    }
}
