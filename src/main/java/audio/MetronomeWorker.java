/*
 * Synthesizes one bar of clicks into a sample array when constructed. play then streams that bar
 * again and again through the AudioTrack in holder until running turns false or the track is
 * stopped.
 */
package audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import app.support2.TaggedHolder;

/**
 * Plays the metronome clicks through a streaming AudioTrack (kept in holder). The first beat of
 * each bar clicks at the high frequency, the others at the low one; a beat lasts 60 / bpm seconds
 * scaled by 4 / beatValue. The holder writes each bar to the track as 16-bit PCM; the loop ends
 * when running is cleared.
 */
public final class MetronomeWorker {
    private static final int SAMPLE_RATE = 44100;
    /**
     * 44100 * 30 / 1000 = 1323 samples, which is a 30 ms click.
     */
    private static final int CLICK_SAMPLES = SAMPLE_RATE * 30 / 1000;

    /**
     * volatile so the play loop sees a flag cleared from another thread on its next pass.
     */
    public volatile boolean running = true;
    public final TaggedHolder holder;
    private final double[] bar;

    public MetronomeWorker(int bpm, int beatValue, int numBeats, double lowFrequency, double highFrequency) {
        // bpm and beatValue must be positive. At 120 bpm in quarter notes (beatValue 4), a beat is
        // 44100 * 60 / 120 * 4 / 4 = 22050 samples, half a second; with beatValue 8 it is 11025.
        int beatSamples = (int) (SAMPLE_RATE * 60.0 / bpm * 4.0 / beatValue);
        this.bar = new double[beatSamples * numBeats];
        for (int beat = 0; beat < numBeats; beat++) {
            double frequency = beat == 0 ? highFrequency : lowFrequency;
            // A click never runs past its own beat, even at tempos where a beat is shorter than 30
            // ms.
            int length = Math.min(CLICK_SAMPLES, beatSamples);
            for (int i = 0; i < length; i++) {
                // A linear fade from full level to near zero over the click, scaled to 0.8 of full
                // scale; the rest of each beat stays silent.
                double fade = 1.0 - (double) i / length;
                bar[beat * beatSamples + i] = Math.sin(2 * Math.PI * frequency * i / SAMPLE_RATE) * fade * 0.8;
            }
        }
        int minBuffer = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, 4096), AudioTrack.MODE_STREAM);
        this.holder = new TaggedHolder(0, track);
    }

    public void play() {
        AudioTrack track = (AudioTrack) holder.obj;
        try {
            track.play();
            while (running) {
                holder.get(bar);
            }
        } catch (IllegalStateException stopped) {
            // The service stopped and released the track while a bar was being written.
        }
    }
}
