// Stand-in for a minified internal of material's date picker whose s() never returns normally
// (the caller throws right after it).
package com.google.android.material.datepicker;

public class k_2 {
    public void s() {
        throw new IllegalStateException("Date picker action is not available");
    }
}
