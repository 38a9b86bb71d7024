// Stand-in for anjlab's SkuDetails: a product's id and its price text.
package com.anjlab.android.iab.v3;

public class SkuDetails {
    public final String productId;
    public final String priceText;

    public SkuDetails(String productId, String priceText) {
        this.productId = productId;
        this.priceText = priceText;
    }

    @Override
    public String toString() {
        return productId + ": " + priceText;
    }
}
