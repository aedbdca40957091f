// Stands in for Firebase datatransport's synchronization guard type (Firebase is not served).
package p2;

public interface c_2 {
}
