/*
 * Checks the splitter's export mix using hand-made WAV stems in the cache directory. stem writes a
 * zeroed 44-byte header and 1000 identical little-endian samples. export opens SplitTrackActivity
 * on a SplitTrackResult of those stems, sets the first slider and presses the action button. It
 * then waits for the second dialog as the sign that mixing has finished. Each test finds the mix
 * by its name prefix in MusicUtils2.getBacktrackitDir and reads its first sample.
 */
package com.zallatix.backtrackit.splittrack;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.billing.MusicUtils2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The splitter's export mixes the stems at their sliders' volumes into one WAV file. */
@RunWith(RobolectricTestRunner.class)
public class StemExportTest {

    /** A stem of 1000 samples, each of the given value, after a 44-byte header. */
    private static String stem(String name, int value) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.write(new byte[44]);
            for (int i = 0; i < 1000; i++) {
                // DataOutputStream writes big-endian, so the bytes are swapped to give the
                // little-endian samples that WAV uses.
                out.writeShort(Short.reverseBytes((short) value));
            }
        }
        return "file://" + file.getPath();
    }

    /** Exports the split from its screen and waits for the result dialog; returns the screen. */
    private static SplitTrackActivity export(SplitTrackResult result, int firstStemVolume) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplitTrackActivity.class).putExtra("action", 2).putExtra("splitTrackResult", result);
        SplitTrackActivity splitter = Robolectric.buildActivity(SplitTrackActivity.class, intent).setup().get();
        splitter.firstStemSeekBar.setProgress(firstStemVolume);
        splitter.actionPanelButton.performClick();
        // The progress dialog, then the result dialog once the mixing thread has finished.
        for (int i = 0; i < 200 && ShadowDialog.getShownDialogs().size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        return splitter;
    }

    @Test
    public void theExportMixesTheStemsAtTheirVolumes() throws Exception {
        SplitTrackActivity splitter = export(new SplitTrackResult(1, "Mix", stem("music.wav", 2000), stem("vocals.wav", 1000), null), 50);

        // The part of the name after the prefix is not fixed, so the mix is found by its title
        // plus _mixed_.
        File[] mixes = MusicUtils2.getBacktrackitDir(splitter).listFiles((dir, name) -> name.startsWith("Mix_mixed_"));
        assertEquals(1, mixes.length);
        // The 44-byte header plus 1000 two-byte samples: the mix keeps the stems' length.
        assertEquals(44 + 2000, mixes[0].length());
        try (DataInputStream in = new DataInputStream(new FileInputStream(mixes[0]))) {
            // readShort is big-endian, so each read is swapped back with reverseBytes.
            in.skipBytes(44);
            // Half the vocals (500) and all of the music (2000).
            assertEquals(2500, Short.reverseBytes(in.readShort()));
        }
    }

    @Test
    public void loudStemsOfATitleWithASlashMixIntoOneClippedFile() throws Exception {
        // The slash cannot stay in a file name, and the prefix below expects it as an underscore.
        // Both stems at 30000 with the slider at 100 sum past 32767.
        SplitTrackActivity splitter = export(new SplitTrackResult(1, "AC/DC", stem("music.wav", 30000), stem("vocals.wav", 30000), null), 100);

        File[] mixes = MusicUtils2.getBacktrackitDir(splitter).listFiles((dir, name) -> name.startsWith("AC_DC_mixed_"));
        assertEquals(1, mixes.length);
        try (DataInputStream in = new DataInputStream(new FileInputStream(mixes[0]))) {
            in.skipBytes(44);
            // 60000 is past the 16-bit range, so the sample stays at its largest value.
            assertEquals(32767, Short.reverseBytes(in.readShort()));
        }
    }
}
