// Stand-in for Google datatransport runtime internals (library code inlined in the app).
package transport;

public final class ProductInfo {
    public final Integer productId;

    public ProductInfo(Integer productId) {
        this.productId = productId;
    }
}
