// Stand-in for Google datatransport's payload encoding name (library code inlined in the app).
package transport;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
