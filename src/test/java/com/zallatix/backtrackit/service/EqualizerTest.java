/*
 * Drives the equalizer screen end to end on top of the player setup from MusicServiceTest. It
 * turns the equalizer preference on and opens the screen from the player. It moves one band's
 * slider and checks that the player's Equalizer follows. It then saves the first preset, picks
 * another preset and confirms that a newly built equalizer reloads the saved level. The nested
 * shadow answers the effect's parameter queries, so band ranges, frequencies and levels have
 * values under Robolectric.
 */
package com.zallatix.backtrackit.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatButton;

import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.EqualizerActivity;
import com.zallatix.backtrackit.activities.SongInfoActivity;

import app.ads.loader.BackingTracksPlaylistPresenter;
import app.player.audio.BacktrackPlayer;
import app.prefs.PreferencesHolder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.Optional;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

/** The equalizer screen, opened from the player while a song plays, sets the player's equalizer (own class: own JVM, no earlier screens). */
@RunWith(RobolectricTestRunner.class)
public class EqualizerTest {
    /** Robolectric's equalizer knows only its band count; this one also gives a ±15 dB range, band frequencies and flat levels. */
    @Implements(Equalizer.class)
    public static class ShadowBandsEqualizer extends ShadowEqualizer {
        /**
         * Answers Equalizer's parameter queries from the request buffer, whose first int is the
         * parameter id and second int the band index; any other id falls through to Robolectric's
         * own shadow.
         */
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            // The duplicate takes native byte order for the reads below without changing the order
            // of the caller's buffer.
            ByteBuffer in = parameter.duplicate().order(ByteOrder.nativeOrder());
            // Four bytes hold the largest reply here: either the range's two shorts or one int
            // frequency.
            ByteBuffer out = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder());
            switch (in.getInt(0)) {
                // Minimum then maximum in millibels, so each band runs from -15 dB to +15 dB.
                case Equalizer.PARAM_LEVEL_RANGE: out.putShort((short) -1500).putShort((short) 1500); break;
                case Equalizer.PARAM_BAND_LEVEL: out.putShort((short) 0); break;
                // Center frequencies are in milliHertz and double with each band: band 0 gives
                // 60000 (60 Hz) and band 2 gives 240000 (240 Hz).
                case Equalizer.PARAM_CENTER_FREQ: out.putInt(60000 << in.getInt(4)); break;
                default: return super.getDefaultParameter(parameter);
            }
            // Flipping limits the reply to what was written: two bytes for a band level and four
            // for the other cases.
            out.flip();
            return Optional.of(out);
        }
    }

    @Test
    @Config(shadows = ShadowBandsEqualizer.class)
    public void theEqualizerScreenSetsAndKeepsBandLevelsAndPresets() throws Exception {
        // Reuses the songs-list setup, so the service is playing and the player screen is built;
        // the equalizer under test belongs to that player.
        SongInfoActivity player = new MusicServiceTest().playFromTheSongsList();
        // commit writes synchronously, so the preference is already stored when the screen below
        // reads it.
        PreferencesHolder.getInstance(player).preferences.edit().putBoolean("eqturnedon", true).commit();
        assertTrue(player.equalizerView.isShown());
        player.equalizerView.performClick();
        Intent opened = shadowOf(player).getNextStartedActivity();
        assertEquals(EqualizerActivity.class.getName(), opened.getComponent().getClassName());
        EqualizerActivity screen = Robolectric.buildActivity(EqualizerActivity.class, opened).setup().get();
        // One row for each band of the shadowed equalizer.
        assertEquals(5, screen.equalizerContainer.getChildCount());
        assertTrue(screen.findViewById(R.id.save_button_first) instanceof AppCompatButton);

        Equalizer eq = (Equalizer) BacktrackPlayer.getInstance(player).equalizer.source;
        // Row 2 belongs to the third band, and its second child is that band's slider.
        SeekBar band = (SeekBar) ((ViewGroup) screen.equalizerContainer.getChildAt(2)).getChildAt(1);
        band.setProgress(2100);
        // Gives any delayed level update posted to the main looper time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // On the ±1500 range, a progress of 2100 is expected to land at 2100 − 1500 = 600
        // millibels.
        assertEquals(600, eq.getBandLevel((short) 2));
        screen.findViewById(R.id.save_button_first).performClick();

        AdapterView<?> presets = screen.findViewById(R.id.preset_spinner);
        presets.setSelection(1);
        // Calling the listener directly runs the preset change now; the selected preset brings
        // band 2 back to the shadow's flat 0.
        presets.getOnItemSelectedListener().onItemSelected(presets, null, 1, 1);
        assertEquals(0, eq.getBandLevel((short) 2));
        // The saved first preset comes back with a new equalizer.
        BackingTracksPlaylistPresenter kept = new BackingTracksPlaylistPresenter(player, 1);
        assertEquals(600, ((Equalizer) kept.source).getBandLevel((short) 2));
    }
}
