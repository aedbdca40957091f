// Stands in for the sample step of media3's SubtitleExtractor, whose sample list is private: a
// encodes one parsed cue group and keeps it with its start time.
package app.media;

import androidx.media3.extractor.text.CueEncoder;
import androidx.media3.extractor.text.CuesWithTiming;

import java.util.ArrayList;
import java.util.List;

public final class SubtitleExtractor {
    private final CueEncoder cueEncoder = new CueEncoder();
    public final List<Long> sampleTimesUs = new ArrayList<>();
    public final List<byte[]> samples = new ArrayList<>();

    public static void a(SubtitleExtractor extractor, CuesWithTiming cuesWithTiming) {
        extractor.sampleTimesUs.add(cuesWithTiming.startTimeUs);
        extractor.samples.add(extractor.cueEncoder.encode(cuesWithTiming.cues, cuesWithTiming.durationUs));
    }
}
