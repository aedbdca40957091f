// Stand-in for Firebase components' lazy provider (Firebase is not served).
package inject;

public interface LazyHolder {
    Object get();
}
