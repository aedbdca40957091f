// Stands in for Firebase datatransport's request-sender function type (Firebase is not served).
// Nothing calls through it, so it declares no members.
package handlers;

public interface EventHandler {
}
