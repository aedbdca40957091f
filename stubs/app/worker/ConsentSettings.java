// Stand-in for the Firebase measurement SDK consent settings (internal, not served).
package app.worker;

public final class ConsentSettings {
    /** Consent string "G1" followed by one code per ConsentType, or null when none is stored. */
    private final String data;

    private ConsentSettings(String data) {
        this.data = data;
    }

    public static ConsentSettings parse(int source, String data) {
        return new ConsentSettings(data);
    }

    /** A type that was never set counts as granted, as the SDK's default. */
    public boolean isGranted(ConsentType type) {
        int index = 2 + type.ordinal();
        if (data == null || !data.startsWith("G1") || data.length() <= index) {
            return true;
        }
        return fromCode(data.charAt(index)) != ConsentStatus.DENIED;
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
