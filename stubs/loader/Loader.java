package loader;

// Stand-in for a Glide model loader built by a factory.
public interface Loader {
}
