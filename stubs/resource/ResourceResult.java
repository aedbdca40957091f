package resource;

/**
 * Stand-in for Glide's model loader type (ModelLoader) as the minified code names it; no members
 * are called.
 */
public interface ResourceResult {
}
