// Stand-in for the Firebase measurement SDK network response callback (internal, not served).
package listeners;

import java.io.IOException;
import java.util.Map;

public interface DataListener {
    void onData(String appId, int status, IOException error, byte[] body, Map headers);
}
