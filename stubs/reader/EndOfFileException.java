// Stands in for the end-of-stream exception that Glide's image header parser keeps private.
package reader;

import java.io.IOException;

public final class EndOfFileException extends IOException {
    public EndOfFileException() {
        super("Unexpectedly reached end of a file");
    }
}
