// Stand-in for the Firebase measurement SDK event-transform (EES) evaluator (internal, minified name):
// the stand-in has no rules, so an event is kept as it came.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

public final class v_2 {
    public final State c = new State();

    /** Runs the rules on the event; true when they were applied. */
    public boolean b(c_2 event) throws J_2 {
        c.w = event;
        c.x = event;
        c.y = new ArrayList<c_2>();
        return true;
    }

    /** The event as it came (w), as edited (x) and the events created from it (y). */
    public static final class State {
        public Object w;
        public Object x;
        public Object y = new ArrayList<c_2>();
    }
}
