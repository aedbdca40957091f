// Stands in for Firebase Cloud Messaging's registration RPC (firebase-messaging is not served).
package messaging;

public final class RegistrationRpc {
}
