// Stands in for the byte reader that Glide's image header parser keeps private
// (DefaultImageHeaderParser's reader, not public API).
package reader;

import java.io.IOException;

public interface ByteReader {
    int getUInt16() throws IOException;

    short getUInt8() throws IOException;

    long skip(long count) throws IOException;

    int read(int length, byte[] buffer) throws IOException;
}
