// Stand-in for OkHttp's request (library internal inlined in the app): a snapshot of the
// request builder's url, method, headers, body and tags.
package app.ads.loader;

public final class OutgoingRequest {
    public final Object url;
    public final Object method;
    public final Object headers;
    public final Object body;
    public final Object tags;

    public OutgoingRequest(BackingTracksPlaylistPresenter builder) {
        this.url = builder.target;
        this.method = builder.source;
        this.headers = builder.state;
        this.body = builder.sink;
        this.tags = builder.owner;
    }
}
