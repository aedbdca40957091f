// Stand-in for the Firebase measurement SDK network callback (internal, not served).
package app.worker;

import java.io.IOException;

public interface NetworkResponseListener {
    void onNetworkResponse(int code, IOException error, byte[] body);
}
