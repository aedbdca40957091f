// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/** Root node of a subtitle document; the stand-in holds no content. */
public class z2_2 {
    public String h;

    public void f(TreeSet times, boolean includeChildren) {
    }

    public void g(long timeUs, String namespace, ArrayList images) {
    }

    public void h(long timeUs, boolean inherited, String namespace, TreeMap regionOutputs) {
    }

    public void j(long timeUs, Map styles, HashMap regions, String namespace, TreeMap regionOutputs) {
    }
}
