/*
 * Mutable record of one in-app billing purchase: its product id, whether it is a subscription,
 * whether it auto-renews, and the billing library's PurchaseInfo.
 */
package vpn247.software.model;

import com.anjlab.android.iab.v3.PurchaseInfo;

public class ItemSubscription {
    public boolean isSubscription;
    public String productId;
    /**
     * Not included in toString, which prints only the three simple fields.
     */
    public PurchaseInfo purchaseInfo;
    public boolean autoRenew;

    public String getProductId() {
        return productId;
    }

    public PurchaseInfo getPurchaseInfo() {
        return purchaseInfo;
    }

    public boolean isAutoRenew() {
        return autoRenew;
    }

    /**
     * Named like the field it returns; the setter for it is setSubscription.
     */
    public boolean isSubscription() {
        return isSubscription;
    }

    public void setAutoRenew(boolean autoRenew) {
        this.autoRenew = autoRenew;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchaseInfo(PurchaseInfo purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
    }

    public void setSubscription(boolean subscription) {
        isSubscription = subscription;
    }

    @Override
    public String toString() {
        return "ItemSubscription{" +
                "isSubscription=" + isSubscription +
                ", productId='" + productId + '\'' +
                ", autoRenew=" + autoRenew +
                '}';
    }
}
