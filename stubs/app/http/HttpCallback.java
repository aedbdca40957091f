// Stands in for Retrofit's Callback as the callback executor's call uses it: told of the response
// or of the failure of one request.
package app.http;

public interface HttpCallback {
    void onResponse(HttpRequest request, HttpResponse response);

    void onFailure(HttpRequest request, Throwable failure);
}
