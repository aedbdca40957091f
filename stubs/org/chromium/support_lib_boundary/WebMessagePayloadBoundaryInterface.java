// Stands in for the WebView support-library boundary interface of a message payload
// (androidx.webkit internals, not served). Type 0 is a string, type 1 an array buffer.
package org.chromium.support_lib_boundary;

public interface WebMessagePayloadBoundaryInterface {
    int getType();

    String getAsString();

    byte[] getAsArrayBuffer();
}
