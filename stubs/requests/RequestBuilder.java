package requests;

import com.google.android.gms.common.Feature;

/**
 * Stand-in for the Play services API call builder (TaskApiCall.Builder) and the call it builds.
 */
public class RequestBuilder {
    public int methodKey;
    public Feature[] features;
    public boolean autoResolve = true;
    public RemoteCall call;

    public RequestBuilder() {
    }

    /** The built call: the builder's call with the given features, resolution flag and key. */
    public RequestBuilder(RequestBuilder builder, Feature[] features, boolean autoResolve, int methodKey) {
        // No null check; Play services' build() requires an execute function.
        this.call = builder.call;
        this.features = features;
        this.autoResolve = autoResolve;
        this.methodKey = methodKey;
    }
}
