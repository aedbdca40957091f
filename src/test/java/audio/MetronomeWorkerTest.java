/*
 * Checks one bar of metronome clicks written through Robolectric's shadow AudioTrack. A listener
 * collects the written bytes and clears the worker's running flag, so play() stops after its first
 * write. The bytes are decoded as 16-bit little-endian samples. A beat lasts 60 / bpm seconds
 * scaled by 4 / beatValue, and only the first beat of the bar is accented.
 */
package audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

/** A bar of clicks: a beat's length from the tempo and beat value, the accent on the first beat. */
@RunWith(RobolectricTestRunner.class)
public class MetronomeWorkerTest {

    /**
     * Registers the listener only for this one play() call and removes it afterward, so later bars
     * or tests aren't captured.
     */
    private static short[] bar(int bpm, int beatValue, int numBeats) {
        MetronomeWorker worker = new MetronomeWorker(bpm, beatValue, numBeats, 900, 940);
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> {
            written.write(data, 0, data.length);
            worker.running = false; // one bar, then the service's stop
        };
        ShadowAudioTrack.addAudioDataListener(listener);
        worker.play();
        ShadowAudioTrack.removeAudioDataListener(listener);
        byte[] bytes = written.toByteArray();
        short[] samples = new short[bytes.length / 2];
        for (int i = 0; i < samples.length; i++) {
            // Little-endian: the low byte is masked to 0–255, and the high byte keeps its sign
            // when shifted, rebuilding the signed short.
            samples[i] = (short) ((bytes[2 * i] & 255) | (bytes[2 * i + 1] << 8));
        }
        return samples;
    }

    @Test
    public void beatsLastSixtyOverBpmScaledByTheBeatValueAndTheFirstIsAccented() {
        // 60 / 120 = 0.5 s a beat; 4 beats of 22050 samples each make 88200.
        assertEquals(4 * 22050, bar(120, 4, 4).length); // 120 bpm in quarters: half a second a beat
        // Eighths halve the quarter's length: 0.5 × 4 / 8 = 0.25 s, 11025 samples a beat.
        short[] samples = bar(120, 8, 3);                // eighths: a quarter second
        int beat = 11025;
        assertEquals(3 * beat, samples.length);
        short[] first = Arrays.copyOfRange(samples, 0, beat);
        short[] second = Arrays.copyOfRange(samples, beat, 2 * beat);
        // Beats two and three are identical and the first differs, so only the first is accented.
        assertArrayEquals(second, Arrays.copyOfRange(samples, 2 * beat, 3 * beat));
        assertFalse(Arrays.equals(first, second));
        assertFalse(first[10] == 0 || second[10] == 0);  // each beat starts with a click
        assertEquals(0, first[beat - 1]);                 // and is silent before the next
    }
}
