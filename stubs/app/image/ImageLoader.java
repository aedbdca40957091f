// Stand-in for a minified library internal: a dependency provider handed to a component
// factory; no members are called.
package app.image;

public interface ImageLoader {
}
