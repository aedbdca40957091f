// Stands in for Glide's disk cache interface as the app's merged cache wrapper implements it
// (BillingManager): its put takes the writer stand-in (writer.Writer), which Glide's own
// DiskCache.Writer is not.
package diskcache;

import com.bumptech.glide.load.Key;

import java.io.File;

import writer.Writer;

public interface DiskCache {
    File get(Key key);

    void put(Key key, Writer writer);
}
