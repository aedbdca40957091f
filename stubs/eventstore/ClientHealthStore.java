// Stands in for Firebase datatransport's client-health store view (Firebase is not served).
package eventstore;

public interface ClientHealthStore {
}
