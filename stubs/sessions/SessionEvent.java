// Stand-in for the Firebase sessions event payload (Firebase is not served).
package sessions;

public class SessionEvent {
}
