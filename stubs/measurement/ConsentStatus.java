// Stand-in for the Firebase measurement consent source (Firebase is not served): where a consent
// value came from, with its one-character code.
package measurement;

public enum ConsentStatus {
    UNSET('-'),
    INITIALIZATION('0'),
    API('1'),
    MANIFEST('2'),
    TCF('3');

    public final char code;

    ConsentStatus(char code) {
        this.code = code;
    }
}
