/*
 * The response comes as a plain Object, so implementers cast it to the type they need.
 */
package app.net;

/**
 * Receives a loaded API response.
 */
public interface ResponseCallback {
    void onResponse(Object response);
}
