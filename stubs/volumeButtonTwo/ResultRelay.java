// Stand-in for a minified library class: a holder whose receiver takes a result code and a
// Serializable payload.
package volumeButtonTwo;

import java.io.Serializable;

public class ResultRelay {
    public Receiver receiver;

    public interface Receiver {
        void deliver(int code, Serializable data);
    }
}
