// Stand-in for Google datatransport internals (Firebase is not served). As a transport-context
// builder: z sets the backend name, y the priority, x the extras, l builds. As an event encoder: n
// writes an event.
package I2;

import e2.d_2;
import h2.j_2;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public final class e_2 {
    public String backendName;
    public d_2 y;
    public byte[] x;

    public e_2 z(String name) {
        if (name == null) {
            throw new NullPointerException("Null backendName");
        }
        this.backendName = name;
        return this;
    }

    /**
     * A missing priority becomes DEFAULT and a missing name passes, where datatransport's builder
     * throws.
     */
    public j_2 l() {
        return new j_2(backendName, x, y == null ? d_2.DEFAULT : y);
    }

    /** Writes the event's text. */
    public void n(Object event, OutputStream out) throws IOException {
        out.write(String.valueOf(event).getBytes(Charset.forName("UTF-8")));
    }
}
