// Stands in for Firebase Crashlytics' metadata file store (minified; Crashlytics is not served).
// Nothing is stored.
package Z3;

import java.util.List;

public final class h {
    public void i(String sessionId, List entries) {
    }
}
