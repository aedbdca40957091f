// Stands in for Crashlytics' minified JSON object parser (Crashlytics is not served): b reads one
// value from the reader.
package b4;

import android.util.JsonReader;

import java.io.IOException;

public interface b_2 {
    Object b(JsonReader reader) throws IOException;
}
