// Stand-in for Retrofit's call adapter type (library internal inlined in the app).
package rest;

public interface CallAdapter {
}
