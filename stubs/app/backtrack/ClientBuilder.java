// Stand-in for a Play services API client builder (internal, not served).
package app.backtrack;

public final class ClientBuilder {
    public final int kind;

    public ClientBuilder(int kind) {
        this.kind = kind;
    }
}
