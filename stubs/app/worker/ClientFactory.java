// Stand-in for a Play services API client key (Api.ClientKey; internal, not served).
package app.worker;

public final class ClientFactory {
    public final int kind;

    public ClientFactory(int kind) {
        this.kind = kind;
    }
}
