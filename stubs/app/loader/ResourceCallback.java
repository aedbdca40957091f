// Stand-in for Glide's ModelLoaderFactory under the minified name the code uses.
package app.loader;

public interface ResourceCallback {
    ResourceResult createFactory(LoadRequest request);
}
