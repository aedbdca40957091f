// Stand-in for Glide's multi-model loader factory handed to a model loader factory (minified
// name the code uses).
package app.loader;

public class LoadRequest {
}
