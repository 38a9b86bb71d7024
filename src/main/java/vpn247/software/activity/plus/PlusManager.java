/*
 * Decides whether the user has paid access by checking Google Play subscriptions through the
 * anjlab billing library. init builds a BillingProcessor only when the ACTIVE_SUBSCRIPTION
 * preference is true and billing is available. Its initialized callback loads owned purchases and
 * then tests the monthly and yearly product ids. Each active one is added to listSubscription and
 * marks premium in both the isPremium field and the PREF_CARRIER_ACTIVE_S preference, so the state
 * outlives the process.
 */
package vpn247.software.activity.plus;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;

import java.util.ArrayList;
import java.util.List;

import app.core.PrefsHelper;

import vpn247.software.model.ItemSubscription;

public class PlusManager {

    private static PlusManager plusManager;
    public BillingProcessor bp;
    private boolean isPremium = false;

    public List<ItemSubscription> listSubscription = new ArrayList<ItemSubscription>();

    /**
     * Adds an entry only when purchase info exists and the product is subscribed, so an inactive
     * product leaves the list and premium state untouched.
     */
    private void checkMySubscription(String productId) {
        ItemSubscription subscription = new ItemSubscription();
        subscription.setProductId(productId);
        PurchaseInfo purchaseInfo = bp.getSubscriptionPurchaseInfo(productId);
        if (purchaseInfo != null && bp.isSubscribed(productId)) {
            subscription.setAutoRenew(purchaseInfo.purchaseData.autoRenewing);
            subscription.setSubscription(bp.isSubscribed(productId));
            subscription.setPurchaseInfo(purchaseInfo);
            listSubscription.add(subscription);
            activePremium();
        }
    }

    /**
     * Created lazily on the first call; later calls return that same object.
     */
    public static PlusManager getInstance() {
        if (plusManager == null) {
            plusManager = new PlusManager();
        }
        return plusManager;
    }

    private void initCheckMySubscription(BillingProcessor.IPurchasesResponseListener listener) {
        // Cleared first so entries from an earlier check do not carry into this one.
        listSubscription.clear();
        bp.loadOwnedPurchasesFromGoogleAsync(new BillingProcessor.IPurchasesResponseListener() {
            @Override
            public void onPurchasesError() {
                if (listener != null) {
                    listener.onPurchasesError();
                }
            }

            @Override
            public void onPurchasesSuccess() {
                checkMySubscription(PlusActivity.SUBSCRIPTION_1_MONTH);
                checkMySubscription(PlusActivity.SUBSCRIPTION_1_YEAR);
                // The caller hears of success before the empty-list reset below, so at that moment
                // premium state may still hold an earlier value.
                if (listener != null) {
                    listener.onPurchasesSuccess();
                }
                // Premium is only cleared here; when the list is non-empty, activePremium has
                // already set it.
                if (listSubscription.isEmpty()) {
                    isPremium = false;
                    PrefsHelper.putString("PREF_CARRIER_ACTIVE_S", "");
                }
                try {
                    // The processor is released once the check ends, so a later check needs init
                    // to build a new one.
                    if (bp != null) {
                        bp.release();
                    }
                }catch (Exception exception){
                    exception.toString();
                }
            }
        });
    }

    public void activePremium(){
        isPremium = true;
        PrefsHelper.putString("PREF_CARRIER_ACTIVE_S", "US");
    }

    /**
     * Returns early, leaving bp null, unless the preference is true and billing is available;
     * isPremium then rests on the stored preference alone.
     */
    public void init(Context context) {
        if (!PrefsHelper.getBoolean("ACTIVE_SUBSCRIPTION", false)) {
            return;
        }
        if (!BillingProcessor.isIabServiceAvailable(context)) {
            return;
        }
        bp = new BillingProcessor(context, PlusActivity.LICENSE_KEY, PlusActivity.MERCHANT_ID, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(@NonNull String s, @Nullable PurchaseInfo purchaseInfo) {

            }

            @Override
            public void onPurchaseHistoryRestored() {

            }

            @Override
            public void onBillingError(int i, @Nullable Throwable throwable) {


            }

            @Override
            public void onBillingInitialized() {
                initCheckMySubscription(null);
            }
        });
    }

    /**
     * After a restart the field starts false, but a stored "us" or "US" still returns true because
     * the match ignores case.
     */
    public boolean isPremium(){
       if (isPremium || PrefsHelper.getString("PREF_CARRIER_ACTIVE_S", "").equalsIgnoreCase("US")){
           return true;
       }
       return false;
    }
}
