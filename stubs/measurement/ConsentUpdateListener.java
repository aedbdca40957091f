// Stand-in for a Firebase measurement consent callback type (Firebase is not served); the code
// implements no member of it.
package measurement;

public interface ConsentUpdateListener {
}
