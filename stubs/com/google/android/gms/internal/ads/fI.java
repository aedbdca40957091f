// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

/** Byte chunks: u copies a range into a chunk, v joins chunks, w gives the joined bytes. */
public class fI {
    private final byte[] bytes;

    private fI(byte[] bytes) {
        this.bytes = bytes;
    }

    public static dI u(byte[] buffer, int offset, int length) {
        return new dI(Arrays.copyOfRange(buffer, offset, offset + length));
    }

    public static fI v(List chunks) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object chunk : chunks) {
            byte[] part = ((dI) chunk).bytes;
            out.write(part, 0, part.length);
        }
        return new fI(out.toByteArray());
    }

    public byte[] w() {
        return bytes;
    }
}
