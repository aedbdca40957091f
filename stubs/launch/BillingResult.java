// Stand-in for androidx.webkit's web message (WebMessageCompat; androidx.webkit is not served)
// under the minified name the code uses: text data (type 0) or ArrayBuffer data (type 1).
package launch;

public final class BillingResult {
    public final int dataType;
    public final String text;
    public final byte[] bytes;

    public BillingResult(String text) {
        this.dataType = 0;
        this.text = text;
        this.bytes = null;
    }

    public BillingResult(byte[] bytes) {
        this.dataType = 1;
        this.text = null;
        this.bytes = bytes;
    }
}
