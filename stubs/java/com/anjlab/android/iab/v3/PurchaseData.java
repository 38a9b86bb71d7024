// Stand-in for anjlab's PurchaseData: the parsed purchase JSON of a PurchaseInfo.
package com.anjlab.android.iab.v3;

public class PurchaseData {
    public String productId;
    public String purchaseToken;
    public boolean autoRenewing;
}
