// Stands in for a minified WebView support adapter that carries one value, selected by kind
// (androidx.webkit is not on the class path); kind 6 is the start-up config.
package x5;

public final class a_2 {
    public final int kind;
    public final Object target;

    public a_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
