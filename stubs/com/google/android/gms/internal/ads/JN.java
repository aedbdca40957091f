// Stands in for a minified Google Mobile Ads media-extractor class (ads SDK not served); only what D0.TabSession calls. Track info for one track of a group.
package com.google.android.gms.internal.ads;

public final class JN {
    public final int rendererIndex;
    public final s9 group;
    public final int trackIndex;
    public final ON parameters;
    public final int support;
    public final boolean flag;
    public final KN check;

    public JN(int rendererIndex, s9 group, int trackIndex, ON parameters, int support, boolean flag, KN check) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.support = support;
        this.flag = flag;
        this.check = check;
    }
}
