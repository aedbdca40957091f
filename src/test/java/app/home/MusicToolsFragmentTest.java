/*
 * Drives the Music Tools tab under Robolectric and checks the six chord and scale cards. Each card
 * is clicked, and the intent it starts is checked against the expected activity class. That
 * activity is then built from the same intent, so whatever the card put in it reaches the screen.
 * The resulting screens are then read, and changed through spinners or direct method calls, to
 * check chord labels, fret shapes and scale notes in A and then in C. A catalog server is started
 * on the port the base class reserved, so the circle-of-fifths image can load. The test ends by
 * switching the static naming convention to French, and the @After method switches it back.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.activities.ChordsProgressionActivity;
import com.zallatix.backtrackit.activities.CircleOfFifthsActivity;
import com.zallatix.backtrackit.activities.GuitarChordsActivity;
import com.zallatix.backtrackit.activities.MainActivity;
import com.zallatix.backtrackit.activities.PianoChordsActivity;
import com.zallatix.backtrackit.activities.ScaleActivity;

import app.billing.Language;
import catalog.CatalogServer;
import catalog.LocalCatalogTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The chord and scale cards of the Music Tools tab open their screens, which show their content. */
@RunWith(RobolectricTestRunner.class)
public class MusicToolsFragmentTest extends LocalCatalogTest {

    /**
     * Runs after every test, including a failing one, so the static naming convention set to
     * French near the end never reaches other tests in the same JVM.
     */
    @After
    public void englishNames() {
        BacktrackitApp.namingConvention = Language.English;
    }

    /**
     * Invokes the spinner's listener directly, with the position also passed as the id, so the
     * screen reacts at once instead of waiting for the spinner's own layout-driven selection
     * callback.
     */
    private static void pick(AdapterView<?> spinner, int position) {
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }

    /**
     * Trims the text so the assertions don't depend on padding around a label.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString().trim();
    }

    @Test
    public void eachToolCardOpensItsScreenWithItsContent() throws Exception {
        // Started before the main activity is built, on the port the base class reserved and
        // already wrote into the app's base URL.
        CatalogServer server = new CatalogServer(port);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Page 1 is the tools tab; idling the main looper lets the pager create its fragment
        // before it is read from the adapter's cache.
        main.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        MusicToolsFragment tools = (MusicToolsFragment) main.pagerAdapter.getCachedFragment(1);
        // Parallel arrays: card i must start screens[i]. Floating frets and piano scales both open
        // ScaleActivity, so the two instances differ only by what their intents carry.
        View[] cards = {tools.chordProgressionView, tools.floatingFretsView, tools.guitarChordsView,
                tools.pianoScalesView, tools.pianoChordsView, tools.circleOfFifthsView};
        Class<?>[] screens = {ChordsProgressionActivity.class, ScaleActivity.class, GuitarChordsActivity.class,
                ScaleActivity.class, PianoChordsActivity.class, CircleOfFifthsActivity.class};
        Activity[] shown = new Activity[cards.length];
        for (int i = 0; i < cards.length; i++) {
            // getNextStartedActivity consumes the recorded intent, so each click's intent is read
            // exactly once, in card order.
            cards[i].performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // The cast is unchecked only because the array holds Class<?>; every entry is an
            // Activity subclass.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) screens[i];
            shown[i] = Robolectric.buildActivity(screen, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }

        ChordsProgressionActivity progression = (ChordsProgressionActivity) shown[0];
        assertEquals("Amaj", text(progression.chordLabels[0]));
        assertEquals("G#dim", text(progression.chordLabels[6]));
        assertEquals(5, progression.progressionContainer.getChildCount());
        pick(progression.keySpinner, 3);
        assertEquals("Cmaj", text(progression.chordLabels[0]));
        assertEquals("Amin", text(progression.chordLabels[5]));
        pick(progression.modeSpinner, 1);
        assertEquals("Cmin", text(progression.chordLabels[0]));
        assertEquals("Ddim", text(progression.chordLabels[1]));

        ScaleActivity guitarScale = (ScaleActivity) shown[1];
        assertNotNull(guitarScale.fretboardView);
        // Eight notes: the seven scale tones plus the octave, as in the piano scale below, A3 to
        // A4.
        assertEquals(8, guitarScale.presenter.notes.length);

        GuitarChordsActivity guitarChords = (GuitarChordsActivity) shown[2];
        // The open A shape and its triad. Key position 3 switches to the C shape with C E G.
        assertEquals("x 0 2 2 2 0", text(guitarChords.shapeText));
        assertEquals("A C# E", text(guitarChords.notesText));
        pick(guitarChords.keySpinner, 3);
        assertEquals("x 3 2 0 1 0", text(guitarChords.shapeText));
        assertEquals("C E G", text(guitarChords.notesText));

        ScaleActivity pianoScale = (ScaleActivity) shown[3];
        // The C natural minor scale is spelled with sharps (D#, G#, A#), not flats.
        assertEquals("A3  B3  C#4  D4  E4  F#4  G#4  A4", text(pianoScale.pianoScaleText));
        pianoScale.showPianoScale("C", "Natural minor (Aeolian)");
        assertEquals("C3  D3  D#3  F3  G3  G#3  A#3  C4", text(pianoScale.pianoScaleText));

        PianoChordsActivity pianoChords = (PianoChordsActivity) shown[4];
        assertEquals("A  C#  E", text(pianoChords.container.getChildAt(1)));
        // Sets the chosen group directly and re-renders, bypassing the picker UI; group 3
        // corresponds to C here.
        pianoChords.selectedGroup = 3;
        pianoChords.applySelection();
        assertEquals("C  E  G", text(pianoChords.container.getChildAt(1)));

        // The circle of fifths image comes from the catalog server, on Glide's threads
        ImageView circle = ((CircleOfFifthsActivity) shown[5]).findViewById(2131362313);
        // Polls for up to 200 × 20 ms = 4 s. Each round idles the main looper, so the image that
        // Glide delivers from its threads can be set on the view.
        for (int i = 0; i < 200 && circle.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(circle.getDrawable());
        // Stopped only after the image arrived; the French checks below need no network.
        server.stop();

        // Existing screens show the new names only once they re-render, so each is redrawn
        // explicitly. The progression screen is rebuilt as a new activity, since its labels are
        // set when it is created.
        BacktrackitApp.namingConvention = Language.French;
        pianoChords.applySelection();
        assertEquals("Do  Mi  Sol", text(pianoChords.container.getChildAt(1)));
        pianoScale.showPianoScale("A", "Major (Ionian)");
        assertEquals("La3  Si3  Do#4  Ré4  Mi4  Fa#4  Sol#4  La4", text(pianoScale.pianoScaleText));
        progression = Robolectric.buildActivity(ChordsProgressionActivity.class).setup().get();
        assertEquals("Lamaj", text(progression.chordLabels[0]));
        assertEquals("Fa#min", text(progression.chordLabels[5]));
    }
}
