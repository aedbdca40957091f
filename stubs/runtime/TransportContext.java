// Stands in for Firebase datatransport's transport context (Firebase is not served).
package runtime;

public final class TransportContext {
}
