// Stands in for a minified Google Analytics measurement flag class (measurement SDK not served):
// a named flag with a default value; kind 0 is boolean, 1 long, 2 string.
package com.google.android.gms.internal.measurement;

public final class U1_2 {
    public static final Object g = new Object();

    public final Object factory;
    public final String name;
    public final Object defaultValue;
    public final int kind;

    public U1_2(Object factory, String name, Object defaultValue, int kind) {
        this.factory = factory;
        this.name = name;
        this.defaultValue = defaultValue;
        this.kind = kind;
    }

    /** The flag's value; no server values are fetched, so it is always the default. */
    public Object a() {
        return defaultValue;
    }
}
