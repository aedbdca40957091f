// Stands in for Glide's media initializer, which Glide keeps package-private: d points an extractor
// and h a metadata retriever at the source.
package J1;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public interface E_2 {
    void d(MediaExtractor extractor, Object source) throws IOException;

    void h(MediaMetadataRetriever retriever, Object source);
}
