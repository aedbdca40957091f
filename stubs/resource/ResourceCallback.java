package resource;

/**
 * Stand-in for Glide's model loader factory (ModelLoaderFactory) as the minified code names it.
 */
public interface ResourceCallback {
    ResourceResult createLoader(LoadRequest format);
}
