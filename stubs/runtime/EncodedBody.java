// Stand-in for Google datatransport runtime internals (library code inlined in the app).
package runtime;

import transport.PayloadEncoding;

public final class EncodedBody {
    public final PayloadEncoding encoding;
    public final byte[] bytes;

    public EncodedBody(PayloadEncoding encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
