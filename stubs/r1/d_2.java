// Stands in for a minified WebView support adapter that carries one value, selected by kind
// (androidx.webkit is not on the class path); kind 7 is the start-up callback.
package r1;

public final class d_2 {
    public final int kind;
    public final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
