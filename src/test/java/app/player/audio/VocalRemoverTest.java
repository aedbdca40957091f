/*
 * Checks the vocal remover on 16-bit stereo PCM. When removal is enabled, a frame with equal left
 * and right samples comes out silent, while a frame whose channels differ by 100 comes out as 79
 * in both channels. When removal is off, samples pass through unchanged.
 */
package app.player.audio;

import static org.junit.Assert.assertEquals;

import androidx.media3.common.C;
import androidx.media3.common.audio.AudioProcessor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VocalRemoverTest {

    /**
     * Packs the shorts into a direct, native-order buffer and flips it for reading, the form
     * media3 audio processors take; two shorts make one stereo frame.
     */
    private static ByteBuffer stereo(short... samples) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(samples.length * 2).order(ByteOrder.nativeOrder());
        for (short sample : samples) buffer.putShort(sample);
        buffer.flip();
        return buffer;
    }

    /**
     * The processor must be configured before input is queued; 44.1 kHz, two channels, 16-bit PCM.
     */
    private static VocalRemover configured() throws Exception {
        VocalRemover remover = new VocalRemover();
        remover.configure(new AudioProcessor.AudioFormat(44100, 2, C.ENCODING_PCM_16BIT));
        return remover;
    }

    @Test
    public void removesTheCentreWhenEnabled() throws Exception {
        VocalRemover remover = configured();
        remover.vocalRemovalEnabled = true;
        // Four frames: (1000, 1000), (1000, 900), then two silent ones.
        remover.queueInput(stereo((short) 1000, (short) 1000, (short) 1000, (short) 900, (short) 0, (short) 0, (short) 0, (short) 0));
        ByteBuffer out = remover.getOutput();
        assertEquals(0, out.getShort(0));
        assertEquals(0, out.getShort(2));
        assertEquals(79, out.getShort(4));
        assertEquals(79, out.getShort(6));
    }

    @Test
    public void passesSamplesThroughWhenDisabled() throws Exception {
        VocalRemover remover = configured();
        // Removal is left at its default; the output is one 4-byte frame, identical to the input.
        remover.queueInput(stereo((short) 1000, (short) 900));
        ByteBuffer out = remover.getOutput();
        assertEquals(4, out.remaining());
        assertEquals(1000, out.getShort(0));
        assertEquals(900, out.getShort(2));
    }
}
