// Stand-in for the Firebase measurement event listener (Firebase is not served).
package measurement;

public interface OnEventListener {
}
