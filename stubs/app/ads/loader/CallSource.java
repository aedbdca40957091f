// Stand-in for OkHttp's call factory type (library internal inlined in the app).
package app.ads.loader;

public interface CallSource {
}
