// Stand-in for anjlab's PurchaseInfo: a purchase's JSON (productId, purchaseToken, autoRenewing) and signature.
package com.anjlab.android.iab.v3;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseInfo {
    public final String responseData;
    public final String signature;
    public final PurchaseData purchaseData;

    public PurchaseInfo(String responseData, String signature) {
        this.responseData = responseData;
        this.signature = signature;
        this.purchaseData = parse(responseData);
    }

    private static PurchaseData parse(String json) {
        PurchaseData data = new PurchaseData();
        try {
            JSONObject object = new JSONObject(json);
            data.productId = object.optString("productId");
            data.purchaseToken = object.optString("purchaseToken");
            data.autoRenewing = object.optBoolean("autoRenewing");
        } catch (JSONException | NullPointerException e) {
            return null;
        }
        return data;
    }
}
