// Stands in for a minified library internal: a holds the signal that n raises once the awaited
// work is done.
package U2;

public class i {
    public final Signal a = new Signal();

    public static final class Signal {
        public volatile boolean done;

        public void n() {
            done = true;
        }
    }
}
