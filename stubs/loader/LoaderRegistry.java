package loader;

// Stand-in for the Glide multi-model loader registry passed to factories.
public class LoaderRegistry {
}
