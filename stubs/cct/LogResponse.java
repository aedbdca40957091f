// Stands in for Firebase datatransport's log response (Firebase is not served): only the delay
// before the next request is read.
package cct;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;

public final class LogResponse {
    public final long nextRequestMillis;

    public LogResponse(long nextRequestMillis) {
        this.nextRequestMillis = nextRequestMillis;
    }

    public static LogResponse parse(Reader reader) {
        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
        long wait = json.has("nextRequestWaitMillis") ? json.get("nextRequestWaitMillis").getAsLong() : 0L;
        return new LogResponse(wait);
    }
}
