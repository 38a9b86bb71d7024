// Stand-in for anjlab's BillingProcessor: the service is available and initialises, but nothing is owned, no product is listed and no purchase completes unless a test sets the hooks below.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingProcessor {

    public interface IBillingHandler {
        void onProductPurchased(String productId, PurchaseInfo details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    public interface IPurchasesResponseListener {
        void onPurchasesSuccess();

        void onPurchasesError();
    }

    public interface ISkuDetailsResponseListener {
        void onSkuDetailsResponse(List<SkuDetails> products);

        void onSkuDetailsError(String error);
    }

    /** Play's answer when the user leaves the purchase screen without buying. */
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

    /** Test hook: the products Play lists (none unless a test adds them). */
    public static final List<SkuDetails> testProducts = new ArrayList<>();
    /** Test hook: the subscriptions Play reports as owned, by product id (none unless a test adds them). */
    public static final Map<String, PurchaseInfo> testOwnedSubscriptions = new HashMap<>();
    /** Test hook: true lets every subscribe/updateSubscription complete; otherwise the user cancels. */
    public static boolean testPurchaseCompletes = false;

    /** Puts the test hooks back to the unpaid state. */
    public static void resetTestState() {
        testProducts.clear();
        testOwnedSubscriptions.clear();
        testPurchaseCompletes = false;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, PurchaseInfo> ownedSubscriptions = new HashMap<>();
    private final IBillingHandler billingHandler;
    private boolean initialized;
    private boolean released;

    /**
     * The context, license key and merchant id are ignored here, so no purchase signature is
     * checked, unlike anjlab's library, which verifies purchases with the license key.
     */
    public BillingProcessor(Context context, String licenseKey, String merchantId, IBillingHandler billingHandler) {
        this.billingHandler = billingHandler;
        // As with Play, the service connects after the constructor has returned.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                initialized = true;
                if (BillingProcessor.this.billingHandler != null) {
                    BillingProcessor.this.billingHandler.onBillingInitialized();
                }
            }
        });
    }

    /**
     * Always true here with the context ignored, unlike the library, which checks whether the
     * device offers Play billing.
     */
    public static boolean isIabServiceAvailable(Context context) {
        return true;
    }


    public void release() {
        released = true;
        initialized = false;
    }

    public void loadOwnedPurchasesFromGoogleAsync(final IPurchasesResponseListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!initialized) {
                    if (listener != null) {
                        listener.onPurchasesError();
                    }
                    return;
                }
                ownedSubscriptions.clear();
                ownedSubscriptions.putAll(testOwnedSubscriptions);
                if (listener != null) {
                    listener.onPurchasesSuccess();
                }
            }
        });
    }

    public PurchaseInfo getSubscriptionPurchaseInfo(String productId) {
        return ownedSubscriptions.get(productId);
    }

    public boolean isSubscribed(String productId) {
        return ownedSubscriptions.containsKey(productId);
    }

    public void getSubscriptionsListingDetailsAsync(final ArrayList<String> productIds, final ISkuDetailsResponseListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!initialized) {
                    listener.onSkuDetailsError("Failed to call getSkuDetails. Service may not be connected");
                    return;
                }
                List<SkuDetails> products = new ArrayList<>();
                for (SkuDetails details : testProducts) {
                    if (productIds.contains(details.productId)) {
                        products.add(details);
                    }
                }
                listener.onSkuDetailsResponse(products);
            }
        });
    }

    /**
     * Fixed at true here; the library asks Play whether subscription updates are supported.
     */
    public boolean isSubscriptionUpdateSupported() {
        return true;
    }

    /**
     * The activity is ignored and no Play purchase screen opens, unlike the library; the outcome
     * comes later from the test hooks.
     */
    public boolean subscribe(Activity activity, String productId) {
        return purchase(null, productId);
    }

    public boolean updateSubscription(Activity activity, String oldProductId, String productId) {
        return purchase(oldProductId, productId);
    }

    private boolean purchase(final String oldProductId, final String productId) {
        if (!initialized || productId == null || productId.isEmpty()) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (billingHandler == null) {
                    return;
                }
                if (!testPurchaseCompletes) {
                    billingHandler.onBillingError(BILLING_RESPONSE_RESULT_USER_CANCELED, null);
                    return;
                }
                PurchaseInfo info = new PurchaseInfo("{\"productId\":\"" + productId
                        + "\",\"purchaseToken\":\"test-token-" + productId + "\",\"autoRenewing\":true}", "");
                if (oldProductId != null) {
                    ownedSubscriptions.remove(oldProductId);
                    testOwnedSubscriptions.remove(oldProductId);
                }
                ownedSubscriptions.put(productId, info);
                testOwnedSubscriptions.put(productId, info);
                billingHandler.onProductPurchased(productId, info);
            }
        });
        return true;
    }
}
