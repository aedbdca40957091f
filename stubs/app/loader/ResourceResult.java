// Stand-in for Glide's ModelLoader as the minified name the code uses.
package app.loader;

public interface ResourceResult {
}
