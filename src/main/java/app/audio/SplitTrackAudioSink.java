/*
 * Media3 audio sink that does not play sound: it feeds decoded 16-bit PCM to an
 * AudioShakeSeparator and writes each returned stem to its own WAV sink in outputDir. The caller
 * sets splitter, outputDir and disableSplitting, then the player calls configure, which picks a
 * model, creates the separator and one sink per stem, and marks the sink active. handleBuffer
 * separates each chunk, and playToEndOfStream drains the separator, closes the files and resets.
 * The position field doubles as state: Long.MIN_VALUE means inactive or ended, and any other value
 * means active.
 */
package app.audio;

import android.widget.Toast;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.AuxEffectInfo;
import androidx.media3.common.Format;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.TeeAudioProcessor;

import com.zallatix.backtrackit.splittrack.AudioShakeSeparator;
import com.zallatix.backtrackit.splittrack.AudioshakeSplitTrackService;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SplitTrackAudioSink implements AudioSink {
    /**
     * Created in configure and released in reset. It is unset before the first configure.
     */
    public AudioShakeSeparator audioshake;
    /**
     * When true, configure chooses the vocals model with 2048-frame chunks instead of the
     * four-stem model.
     */
    public boolean disableSplitting;
    public File outputDir;
    // Long.MIN_VALUE marks the sink as ended.
    public long position = Long.MIN_VALUE;
    /**
     * One WAV sink per stem in stem-index order, so separated output i is written to sinks[i].
     */
    public TeeAudioProcessor.WavFileAudioBufferSink[] sinks;
    /**
     * Also used as the Toast context for separator initialization errors.
     */
    public AudioshakeSplitTrackService splitter;
    public String[] stemNames;

    @Override
    public final void configure(Format format, int specifiedBufferSize, int[] outputChannels) {
        int chunkFrames;
        Intrinsics.checkNotNullParameter(format, "inputFormat");
        // Resetting first releases any separator left from an earlier configure. On the first call
        // position is already Long.MIN_VALUE, so reset returns before touching the unset
        // separator.
        reset();
        boolean vocalsOnly = this.disableSplitting;
        String model = vocalsOnly ? "vocals16lt18.crypt" : "4stems128lt18.crypt";
        if (vocalsOnly) {
            chunkFrames = 2048;
        } else {
            chunkFrames = 0;
        }
        int sampleRate = format.sampleRate;
        int channelCount = format.channelCount;
        AudioshakeSplitTrackService service = this.splitter;
        // The separator reports setup failure as a message rather than an exception, and that
        // message is shown to the user in a long toast.
        String message = (this.audioshake = new AudioShakeSeparator(model, sampleRate, chunkFrames, service, channelCount)).readInitializationError();
        if (message != null) {
            Toast.makeText(this.splitter, message, 1).show();
            reset();
        }
        AudioShakeSeparator audioShakeSeparator = this.audioshake;
        if (audioShakeSeparator != null) {
            int stemCount = audioShakeSeparator.stemCount();
            String[] names = new String[stemCount];
            for (int i = 0; i < stemCount; i++) {
                AudioShakeSeparator audioShakeSeparator2 = this.audioshake;
                if (audioShakeSeparator2 != null) {
                    names[i] = audioShakeSeparator2.stemName(i);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("audioshake");
                    throw null;
                }
            }
            this.stemNames = names;
            ArrayList arrayList = new ArrayList(stemCount);
            for (int i = 0; i < stemCount; i++) {
                String stemName = names[i];
                // For a stem named S, any leftover S-0000.wav in the output folder is deleted, and
                // then a sink is created with the stem path as its file prefix.
                String partName = Intrinsics.stringPlus(stemName, "-0000.wav");
                File outputDir = this.outputDir;
                String absolutePath = new File(outputDir, partName).getAbsolutePath();
                File partFile = new File(absolutePath);
                if (partFile.exists()) {
                    partFile.delete();
                }
                String stemPath = new File(outputDir, stemName).getAbsolutePath();
                TeeAudioProcessor.WavFileAudioBufferSink wavFileAudioBufferSink = new TeeAudioProcessor.WavFileAudioBufferSink(stemPath);
                AudioShakeSeparator audioShakeSeparator3 = this.audioshake;
                if (audioShakeSeparator3 != null) {
                    // Each sink is primed with the separator's output rate, 2 channels and 16-bit
                    // PCM (encoding 2), whatever the input channel count.
                    wavFileAudioBufferSink.flush(audioShakeSeparator3.outputSampleRate(), 2, 2);
                    arrayList.add(wavFileAudioBufferSink);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("audioshake");
                    throw null;
                }
            }
            this.sinks = (TeeAudioProcessor.WavFileAudioBufferSink[]) arrayList.toArray(new TeeAudioProcessor.WavFileAudioBufferSink[0]);
            // A large positive position marks the sink active until the first buffer replaces it
            // with a real presentation time.
            this.position = 1000000000000L;
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("audioshake");
        throw null;
    }

    @Override
    public final void disableTunneling() {
    }

    @Override
    public final void enableTunnelingV21() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final AudioAttributes getAudioAttributes() {
        return null;
    }

    public final long getAudioTrackBufferSizeUs() {
        return 1000L;
    }

    @Override
    public final long getCurrentPositionUs(boolean sourceEnded) {
        // Reports the last presentation time passed to handleBuffer. Before any buffer it is the
        // active marker, and once ended it is Long.MIN_VALUE.
        return this.position;
    }

    @Override
    public final int getFormatSupport(Format format) {
        Intrinsics.checkNotNullParameter(format, "format");
        if (supportsFormat(format)) {
            // 2 reports the format as supported directly, and 0 as unsupported.
            return 2;
        }
        return 0;
    }

    @Override
    public final PlaybackParameters getPlaybackParameters() {
        return new PlaybackParameters(1.0f, 1.0f);
    }

    @Override
    public final boolean getSkipSilenceEnabled() {
        return false;
    }

    @Override
    public final boolean handleBuffer(ByteBuffer byteBuffer, long presentationTimeUs, int encodedAccessUnitCount) {
        Intrinsics.checkNotNullParameter(byteBuffer, "interleavedBuffer");
        // An inactive sink rejects the buffer by returning false.
        if (this.position == Long.MIN_VALUE) {
            return false;
        }
        this.position = presentationTimeUs;
        AudioShakeSeparator audioShakeSeparator = this.audioshake;
        if (audioShakeSeparator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("audioshake");
            throw null;
        }
        // slice passes the remaining bytes without moving the caller's buffer position. A null
        // result writes nothing.
        ByteBuffer[] separated = audioShakeSeparator.separate(byteBuffer.slice());
        if (separated != null) {
            int length = separated.length;
            for (int i = 0; i < length; i++) {
                this.sinks[i].handleBuffer(separated[i]);
            }
        }
        // True tells the renderer the whole buffer was taken.
        return true;
    }

    @Override
    public final void handleDiscontinuity() {
    }

    @Override
    public final boolean hasPendingData() {
        return true;
    }

    @Override
    public final boolean isEnded() {
        return this.position == Long.MIN_VALUE;
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void play() {
    }

    @Override
    public final void playToEndOfStream() {
        // Draining an inactive sink does nothing, so a repeated end-of-stream call has no effect.
        if (this.position == Long.MIN_VALUE) {
            return;
        }
        AudioShakeSeparator audioShakeSeparator = this.audioshake;
        if (audioShakeSeparator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("audioshake");
            throw null;
        }
        // A null input is the end-of-stream call to the separator, and whatever it returns is
        // written like any other chunk.
        ByteBuffer[] separated = audioShakeSeparator.separate(null);
        if (separated != null) {
            int length = separated.length;
            for (int i = 0; i < length; i++) {
                this.sinks[i].handleBuffer(separated[i]);
            }
        }
        // Flushing each sink again with the same format closes its current WAV file before reset
        // releases the separator.
        for (TeeAudioProcessor.WavFileAudioBufferSink wavFileAudioBufferSink : this.sinks) {
            AudioShakeSeparator audioShakeSeparator2 = this.audioshake;
            if (audioShakeSeparator2 != null) {
                wavFileAudioBufferSink.flush(audioShakeSeparator2.outputSampleRate(), 2, 2);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("audioshake");
                throw null;
            }
        }
        reset();
    }

    @Override
    public final void reset() {
        // The Long.MIN_VALUE guard makes reset run once per configure and keeps it from touching a
        // separator that was never created.
        if (this.position == Long.MIN_VALUE) {
            return;
        }
        this.position = Long.MIN_VALUE;
        AudioShakeSeparator audioShakeSeparator = this.audioshake;
        if (audioShakeSeparator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("audioshake");
            throw null;
        }
        audioShakeSeparator.release();
        // An empty array replaces the sinks, so no stem outputs remain after reset.
        this.sinks = new TeeAudioProcessor.WavFileAudioBufferSink[0];
    }

    @Override
    public final void setAudioAttributes(AudioAttributes audioAttributes) {
        Intrinsics.checkNotNullParameter(audioAttributes, "audioAttributes");
    }

    @Override
    public final void setAudioSessionId(int audioSessionId) {
    }

    @Override
    public final void setAuxEffectInfo(AuxEffectInfo auxEffectInfo) {
        Intrinsics.checkNotNullParameter(auxEffectInfo, "auxEffectInfo");
    }

    @Override
    public final void setListener(AudioSink.Listener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
    }

    @Override
    public final void setPlaybackParameters(PlaybackParameters playbackParameters) {
        Intrinsics.checkNotNullParameter(playbackParameters, "playbackParameters");
    }

    @Override
    public final void setSkipSilenceEnabled(boolean skipSilenceEnabled) {
    }

    @Override
    public final void setVolume(float volume) {
    }

    @Override
    public final boolean supportsFormat(Format format) {
        Intrinsics.checkNotNullParameter(format, "format");
        String str = format.sampleMimeType;
        // Accepts only raw 16-bit PCM (encoding 2) with one or two channels. For example,
        // 6-channel audio returns false.
        if (!StringsKt.startsWith(str, "audio/raw", false) || format.pcmEncoding != 2) {
            return false;
        }
        int channelCount = format.channelCount;
        return 1 <= channelCount && channelCount < 3;
    }
}
