// Stands in for Retrofit's Response as the callback executor's call hands it on.
package app.http;

public class HttpResponse {
}
