// Stands in for a media3 cue callback that the served media3 1.4.1 does not have as public API.
package captions;

import androidx.media3.extractor.text.CuesWithTiming;

public interface CueConsumer {
    void onCues(CuesWithTiming cues);
}
