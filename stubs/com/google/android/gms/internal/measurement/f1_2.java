// Stands in for a Firebase measurement internal event bundle (Firebase is not served), as the
// upload batcher (app.billing.BillingManager.tryAddEvent) reads it: y() its timestamp in ms, a()
// its serialized size in bytes.
package com.google.android.gms.internal.measurement;

public final class f1_2 {
    public final long timestampMillis;
    public final byte[] payload;

    public f1_2(long timestampMillis, byte[] payload) {
        this.timestampMillis = timestampMillis;
        this.payload = payload;
    }

    public long y() {
        return timestampMillis;
    }

    public int a(Object schema) {
        return payload == null ? 0 : payload.length;
    }
}
