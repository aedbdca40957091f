// Stand-in for Google datatransport runtime internals (library code inlined in the app).
package transport;

public final class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }
}
