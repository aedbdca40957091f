// Stand-in for the ads SDK's internal copy of a one-argument function (the ads SDK internals are
// not served).
package com.google.android.gms.internal.ads;

public interface JA {
    Object apply(Object input);
}
