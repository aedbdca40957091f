// Stands in for Firebase's JSON writer context (Firebase encoders are not served): it writes each
// added object as JSON with Gson.
package json;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

public final class JsonWriterContext {
    public final Writer writer;

    /**
     * Encoders and ignoreNulls are dropped here; Firebase encodes through them.
     */
    public JsonWriterContext(Writer writer, Map objectEncoders, Map valueEncoders, Object fallbackEncoder, boolean ignoreNulls) {
        this.writer = writer;
    }

    public JsonWriterContext add(Object value) throws IOException {
        new Gson().toJson(value, writer);
        return this;
    }

    public void finish() throws IOException {
        writer.flush();
    }
}
