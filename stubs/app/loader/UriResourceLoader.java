// Stand-in for Glide's UriLoader under the minified name the code uses: keeps the factory that makes
// the fetcher for each local uri.
package app.loader;

public class UriResourceLoader implements ResourceResult {
    public final DataFetcherFactory factory;

    public UriResourceLoader(DataFetcherFactory factory) {
        this.factory = factory;
    }
}
