// Stands in for Firebase datatransport's synchronization failure (Firebase is not served).
package p2;

public class a_2 extends RuntimeException {
    public a_2(String message) {
        super(message);
    }
}
