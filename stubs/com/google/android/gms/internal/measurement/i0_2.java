// Stand-in for a Firebase measurement internal (not served): the binder-side wrapper of an
// event listener.
package com.google.android.gms.internal.measurement;

import measurement.OnEventListener;

public final class i0_2 {
    public final OnEventListener listener;

    public i0_2(OnEventListener listener) {
        this.listener = listener;
    }
}
