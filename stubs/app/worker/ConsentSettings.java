// Stand-in for the Firebase measurement SDK consent settings (internal, not served).
package app.worker;

public final class ConsentSettings {
    private ConsentSettings() {
    }

    /** A stored one-character consent code: "1" granted, "0" denied, anything else not set. */
    public static ConsentStatus fromCode(char code) {
        switch (code) {
            case '1':
                return ConsentStatus.GRANTED;
            case '0':
                return ConsentStatus.DENIED;
            default:
                return ConsentStatus.UNINITIALIZED;
        }
    }
}
