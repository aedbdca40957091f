// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

import android.graphics.Bitmap;

/** A subtitle cue. */
public class si {
    public final CharSequence text;
    public final Bitmap bitmap;
    public final float line;
    public final int lineType;
    public final int lineAnchor;
    public final float position;
    public final float size;
    public final float bitmapHeight;
    public final float textSize;
    public final int textSizeType;
    public final int verticalType;

    public si(CharSequence text, Object alignment, Object multiRowAlignment, Bitmap bitmap, float line,
            int lineType, int lineAnchor, float position, int positionAnchor, int textSizeType, float textSize,
            float size, float bitmapHeight, int verticalType, float shearDegrees, int windowColor) {
        this.text = text;
        this.bitmap = bitmap;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.position = position;
        this.size = size;
        this.bitmapHeight = bitmapHeight;
        this.textSize = textSize;
        this.textSizeType = textSizeType;
        this.verticalType = verticalType;
    }
}
