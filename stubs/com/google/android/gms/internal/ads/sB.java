// Stand-in for the ads SDK's internal compact hash map (the ads SDK internals are not served):
// z is the modification count, A the size, b() the key array, as app.util.collect.BaseIndexIterator
// reads them.
package com.google.android.gms.internal.ads;

import java.util.AbstractMap;

public abstract class sB extends AbstractMap {
    public int z;
    public int A;

    public abstract Object[] b();
}
