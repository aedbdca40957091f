// Stands in for Retrofit's call that hands its results to a callback executor (package-private in
// Retrofit): call is the call it wraps.
package app.http;

public class HttpRequest {
    public retrofit2.Call<?> call;
}
