/*
 * Mutable row model for the purchase screen. Only purchasable can change after construction, for
 * example when the product turns out to be owned already.
 */
package app.products;

/**
 * One product of the purchase screen: its Play product id, the name shown, and whether it can
 * still be bought (false once owned).
 */
public final class ProductItem {
    public final String productId;
    public final String title;
    public boolean purchasable;

    public ProductItem(String productId, String title, boolean purchasable) {
        this.productId = productId;
        this.title = title;
        this.purchasable = purchasable;
    }
}
