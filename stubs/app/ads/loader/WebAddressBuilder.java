// Stand-in for OkHttp's URL builder (library internal inlined in the app).
package app.ads.loader;

public final class WebAddressBuilder {
    private String url;

    public void parse(WebAddress base, String input) {
        // OkHttp resolves and checks relative URLs, and this only prefixes the base.
        if (base != null && !input.contains("://")) {
            input = base.url + input;
        }
        this.url = input;
    }

    public WebAddress build() {
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        return new WebAddress(url);
    }
}
