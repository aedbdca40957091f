package loader;

// Stand-in for a Glide URI loader that opens fetchers through its factory.
public class ContentUriLoader implements Loader {
    public final FetcherFactory factory;

    public ContentUriLoader(FetcherFactory factory) {
        this.factory = factory;
    }
}
