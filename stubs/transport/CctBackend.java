// Stands in for Firebase datatransport's CCT backend settings (Firebase is not served).
package transport;

import encoding.DataEncoder;

public final class CctBackend {
    public int readTimeoutMs = 40000;
    public DataEncoder encoder = new DataEncoder();
}
