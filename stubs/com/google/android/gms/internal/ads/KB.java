// Stand-in for the ads SDK's internal copy of the transforming list iterator (the ads SDK
// internals are not served); it works as app.util.collect.TransformingListIterator.
package com.google.android.gms.internal.ads;

import app.util.collect.TransformingList;
import app.util.collect.TransformingListIterator;

import java.util.ListIterator;

public final class KB extends TransformingListIterator {
    public KB(TransformingList owner, ListIterator backing, int kind) {
        super(owner, backing, kind);
    }
}
