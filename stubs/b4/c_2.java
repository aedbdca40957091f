// Stands in for Crashlytics' minified JSON transform (Crashlytics is not served): a.g writes a
// report as JSON, d reads an array with a parser and a(reader) reads one value as it stands.
package b4;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class c_2 {
    public static final Encoder a = new Encoder();

    /** Reads a JSON array, each element with parser. */
    public static List d(JsonReader reader, b_2 parser) throws IOException {
        List list = new ArrayList();
        reader.beginArray();
        while (reader.hasNext()) {
            list.add(parser.b(reader));
        }
        reader.endArray();
        return list;
    }

    /** Reads one JSON value: objects as maps, arrays as lists. */
    public static Object a(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        switch (token) {
            case BEGIN_OBJECT:
                Map map = new HashMap();
                reader.beginObject();
                while (reader.hasNext()) {
                    map.put(reader.nextName(), a(reader));
                }
                reader.endObject();
                return map;
            case BEGIN_ARRAY:
                return d(reader, c_2::a);
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            default:
                return reader.nextString();
        }
    }

    public static final class Encoder {
        /** The report as JSON; the stand-in report holds no fields, so it is an empty object. */
        public String g(Object report) {
            return "{}";
        }
    }
}
