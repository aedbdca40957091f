// Stand-in for a Google Mobile Ads internal flag (ads are not served): the consent provider path
// is never supported.
package showSelection;

public final class ConsentManager {
    public static final Feature feature = new Feature();
    /** The WebView web-message payload feature; androidx.webkit is not served, so never supported. */
    public static final Feature payloadFeature = new Feature();

    public static final class Feature {
        public boolean isSupported() {
            return false;
        }
    }
}
