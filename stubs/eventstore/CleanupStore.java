// Stands in for Firebase datatransport's cleanup view of the event store (Firebase is not served).
package eventstore;

public interface CleanupStore {
}
