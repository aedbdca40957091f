// Stand-in for OkHttp's request body type (library internal inlined in the app).
package app.ads.loader;

public abstract class RequestPayload {
}
