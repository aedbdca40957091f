// Stands in for the caption step of media3's FragmentedMp4Extractor, whose caption outputs are
// private: c writes the CEA-608/708 captions of one buffer to those outputs.
package app.media;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.CeaUtil;
import androidx.media3.extractor.TrackOutput;

public final class FragmentedMp4Extractor {
    public final TrackOutput[] ceaTrackOutputs;

    public FragmentedMp4Extractor(TrackOutput[] ceaTrackOutputs) {
        this.ceaTrackOutputs = ceaTrackOutputs;
    }

    public static void c(FragmentedMp4Extractor extractor, long presentationTimeUs, ParsableByteArray data) {
        CeaUtil.consume(presentationTimeUs, data, extractor.ceaTrackOutputs);
    }
}
