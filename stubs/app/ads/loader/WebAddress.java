// Stand-in for OkHttp's parsed URL (library internal inlined in the app).
package app.ads.loader;

public final class WebAddress {
    public final String url;

    public WebAddress(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url;
    }
}
