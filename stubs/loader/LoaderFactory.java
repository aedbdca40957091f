package loader;

// Stand-in for a Glide model-loader factory.
public interface LoaderFactory {
    Loader build(LoaderRegistry registry);
}
