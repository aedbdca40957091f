// Stands in for the Firebase components error of a dependency cycle (Firebase is not served).
package app.components;

public final class DependencyCycleException extends RuntimeException {
    public final int code;

    public DependencyCycleException(String message, int code) {
        super(message);
        this.code = code;
    }
}
