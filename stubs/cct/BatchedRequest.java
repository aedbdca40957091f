// Stands in for Firebase datatransport's batched log request (Firebase is not served).
package cct;

import java.util.ArrayList;
import java.util.List;

public final class BatchedRequest {
    public final List logRequests = new ArrayList();
}
