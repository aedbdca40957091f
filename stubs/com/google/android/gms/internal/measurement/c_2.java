// Stand-in for the Firebase measurement SDK event-transform (EES) event (internal, minified name):
// name, timestamp and params.
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;

public final class c_2 {
    public final String a;
    public final long b;
    public final Map<String, Object> c;

    public c_2(String name, long timestamp, Map<String, Object> params) {
        this.a = name;
        this.b = timestamp;
        this.c = params == null ? new HashMap<>() : new HashMap<>(params);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof c_2)) {
            return false;
        }
        c_2 event = (c_2) other;
        return a.equals(event.a) && b == event.b && c.equals(event.c);
    }

    @Override
    public int hashCode() {
        return (a.hashCode() * 31 + Long.hashCode(b)) * 31 + c.hashCode();
    }
}
