/*
 * Runs the screen for buying or restoring the monthly and yearly subscriptions through a
 * BillingProcessor. onCreate binds the views, then initData creates the processor. Only its
 * onBillingInitialized callback sets readyToPurchase, loads prices into the labels and the
 * SkuDetails fields, and refreshes listSubscription from owned purchases. Until then, every button
 * except back is refused. A completed purchase or a successful restore stores ACTIVE_SUBSCRIPTION,
 * activates premium through PlusManager and offers a restart at FirstActivity. tvLog collects
 * diagnostic text from each billing step.
 */
package vpn247.software.activity.plus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.SkuDetails;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import text.StringUtils;

import helper.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

import app.dialog.LoadingBaseActivity;

import app.core.DialogHelper;
import app.core.PrefsHelper;

import vpn247.software.activity.startup.FirstActivity;
import vpn247.software.common.AdUnitUltils;
import vpn247.software.model.ItemSubscription;

public class PlusActivity extends LoadingBaseActivity {
    private static final String LOG_TAG = "PlusActivity";
    /**
     * Store product ids for the two plans. Matching against the ids returned by the store ignores
     * case.
     */
    public static final String SUBSCRIPTION_1_MONTH = "sub_lion_vpn_1month";
    public static final String SUBSCRIPTION_1_YEAR = "sub_lion_vpn_1year";
    /**
     * Passed to the BillingProcessor constructor in initData. Both values are computed once, when
     * the class loads.
     */
    public static final String LICENSE_KEY = new AdUnitUltils().baseCode64License();
    public static final String MERCHANT_ID = new AdUnitUltils().merchantId();
    private BillingProcessor bp;
    /**
     * Set to true only in onBillingInitialized. It gates onClick and restore().
     */
    private boolean readyToPurchase = false;
    @BindView(R.id.tvLog)
    public TextView tvLog;
    /**
     * Active subscriptions found by the last initCheckMySubscription. The list is cleared at the
     * start of each refresh and holds only products the processor reports as subscribed.
     */
    public List<ItemSubscription> listSubscription = new ArrayList<>();
    @BindView(R.id.tvMonthly)
    public TextView tvMonthly;
    @BindView(R.id.tvYearly)
    public TextView tvYearly;
    @BindView(R.id.tvRestore)
    public TextView tvRestore;

    /**
     * These stay null until the details response includes the matching product. While either is
     * null, the choose-plan button does nothing.
     */
    public SkuDetails skuDetailsMonthly;
    public SkuDetails skuDetailsYearly;

    public static void open(Activity activity) {
        Intent intent = new Intent(activity, PlusActivity.class);
        activity.startActivity(intent);
    }

    /**
     * CLEAR_TOP together with NEW_TASK relaunches FirstActivity and removes any activities above
     * an existing instance of it, so the app starts again with premium state.
     */
    private void restartApp() {
        Intent intent = new Intent(activity, FirstActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void restore() {
        // Returns silently if billing is not yet initialized.
        if (!readyToPurchase) {
            return;
        }
        // Owned purchases are refreshed first. The verdict is read from listSubscription, which
        // checkMySubscription fills before this callback runs.
        initCheckMySubscription(new BillingProcessor.IPurchasesResponseListener() {
            @Override
            public void onPurchasesSuccess() {
                boolean isMember = false;
                // One active product is enough. For example, monthly inactive and yearly active
                // gives isMember true.
                for (ItemSubscription subscription : listSubscription) {
                    if (subscription.isSubscription())
                        isMember = true;
                }

                if (isMember) {
                    PrefsHelper.putBoolean("ACTIVE_SUBSCRIPTION", true);
                    PlusManager.getInstance().activePremium();
                    DialogHelper.showOkCancelableDialog(activity, "", "Congratulations! You're a premium member now", true, new DialogHelper.DialogListener() {
                        @Override
                        public void onPositive() {
                            restartApp();
                        }

                        @Override
                        public void onNegative() {
                        }

                        public void onNeutral() {
                        }
                    });
                } else {
                    // A refresh that succeeds but finds no active subscription shows the same
                    // message as a failed refresh.
                    DialogHelper.showOkCancelableDialog(activity, "Purchase Failed", "You don't have any purchases to restore", true, new DialogHelper.DialogListener() {
                        @Override
                        public void onPositive() {
                        }

                        @Override
                        public void onNegative() {
                        }

                        public void onNeutral() {
                        }
                    });
                }
            }

            @Override
            public void onPurchasesError() {
                DialogHelper.showOkCancelableDialog(activity, "Purchase Failed", "You don't have any purchases to restore", true, new DialogHelper.DialogListener() {
                    @Override
                    public void onPositive() {
                    }

                    @Override
                    public void onNegative() {
                    }

                    public void onNeutral() {
                    }
                });
            }
        });
    }

    /**
     * check subscription of product id
     *
     * @param subscriptionId
     */
    public void checkMySubscription(String subscriptionId) {

        // One record is built per product and added to the list only when isSubscribed is true. It
        // is logged either way, so tvLog shows every product checked.
        final ItemSubscription subscription = new ItemSubscription();
        subscription.setProductId(subscriptionId);
        // Reads the processor's cached purchase data, which initCheckMySubscription reloads from
        // the store before calling this method.
        PurchaseInfo information = bp.getSubscriptionPurchaseInfo(subscriptionId);

        if (information != null) {
            if (bp.isSubscribed(subscriptionId)) {
                subscription.setAutoRenew(information.purchaseData.autoRenewing);
                subscription.setSubscription(bp.isSubscribed(subscriptionId));
                subscription.setPurchaseInfo(information);
                listSubscription.add(subscription);
            }

            tvLog.append(StringUtils.builder("\n\n----checkMySubscription- ").append(subscription.toString()).toString());
        } else {
            tvLog.append(StringUtils.builder("\n\n----checkMySubscription- ").append(subscription.toString()).toString());
        }
    }

    /**
     * get current subscription of user
     *
     * @return current subscription, or null if there is none
     */
    public ItemSubscription getSubscription() {
        // Returns the first active entry in list order. Monthly is checked before yearly, so if
        // both are active, the monthly record is returned.
        for (ItemSubscription subscription : listSubscription) {

            if (subscription.isSubscription()) {
                return subscription;
            }
        }
        return null;
    }

    public void getSubscriptionDetail() {
        ArrayList<String> subscriptions = new ArrayList<>();
        subscriptions.add(SUBSCRIPTION_1_MONTH);
        subscriptions.add(SUBSCRIPTION_1_YEAR);
        // Requests details for both products in one call. The response fills the price labels and
        // keeps the SkuDetails that ChoosePlans needs.
        bp.getSubscriptionsListingDetailsAsync(subscriptions, new BillingProcessor.ISkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(@Nullable List<SkuDetails> products) {
                tvLog.append("\n\n" + (products != null ? products.toString() : "Failed to load subscription details"));
                // A null list ends the callback after logging, leaving the label texts and
                // SkuDetails fields unchanged.
                if (products == null) {
                    return;
                }
                for (SkuDetails item : products) {
                    if (item.productId.equalsIgnoreCase(SUBSCRIPTION_1_MONTH)) {
                        tvMonthly.setText(StringUtils.builder("Starting at ").append(item.priceText).append("/month").toString());
                        skuDetailsMonthly = item;
                    } else if (item.productId.equalsIgnoreCase(SUBSCRIPTION_1_YEAR)) {
                        // The yearly label shows only the price text, unlike the monthly label's
                        // "Starting at …/month" form.
                        tvYearly.setText(StringUtils.builder("").append(item.priceText).toString());
                        skuDetailsYearly = item;
                    }
                }
            }

            @Override
            public void onSkuDetailsError(String error) {
                tvLog.append(StringUtils.builder("\n\n").append(error).append("Failed to load subscription details").toString());
            }
        });
    }

    public void initCheckMySubscription(final BillingProcessor.IPurchasesResponseListener listener) {
        // The list is cleared before the async load so that stale entries never survive a refresh.
        // Until the callback runs, getSubscription() returns null.
        listSubscription.clear();
        bp.loadOwnedPurchasesFromGoogleAsync(new BillingProcessor.IPurchasesResponseListener() {
            @Override
            public void onPurchasesSuccess() {
                // Both products are checked only after owned purchases have loaded. The caller's
                // listener, if any, runs afterwards and so sees the new list.
                checkMySubscription(SUBSCRIPTION_1_MONTH);
                checkMySubscription(SUBSCRIPTION_1_YEAR);
                if (listener != null)
                    listener.onPurchasesSuccess();
            }

            @Override
            public void onPurchasesError() {
                if (listener != null)
                    listener.onPurchasesError();
            }
        });
    }


    public void initData() {

        // An unavailable billing service only triggers a warning. Setup continues, and readiness
        // is left to the initialization callback.
        if (!BillingProcessor.isIabServiceAvailable(this)) {
            showToast("In-app billing service is unavailable, please upgrade Google Play Service");
        }
        // The loading indicator stays up until onBillingInitialized or onBillingError hides it.
        showLoading(true);

        bp = new BillingProcessor(this, LICENSE_KEY, MERCHANT_ID, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(@NonNull String productId, @Nullable PurchaseInfo details) {
                // The success handling is posted to the UI thread because it shows a dialog.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            showToast("onProductPurchased: " + productId);
                            // Premium is saved before the dialog appears, so it is kept even if
                            // the user never picks the restart.
                            PrefsHelper.putBoolean("ACTIVE_SUBSCRIPTION", true);
                            PlusManager.getInstance().activePremium();

                            DialogHelper.showOkCancelableDialog(activity, "", "Congratulations! You're a premium member now", true, new DialogHelper.DialogListener() {
                                @Override
                                public void onPositive() {
                                    restartApp();
                                }

                                @Override
                                public void onNegative() {
                                }

                                public void onNeutral() {
                                }
                            });
                        } catch (Exception e) {
                            e.toString();
                            ActivityHelper.logException(e);
                        }
                    }
                });
            }

            @Override
            public void onPurchaseHistoryRestored() {

            }

            @Override
            public void onBillingError(int errorCode, @Nullable Throwable error) {
                // Any billing error only hides the loading indicator. readyToPurchase and the
                // stored data are left unchanged.
                showLoading(false);
                if (error != null) {
                    error.toString();
                }
            }

            @Override
            public void onBillingInitialized() {
                // The flag is set first so that clicks are accepted from now on. The price fetch
                // and the purchase refresh both finish later, asynchronously.
                readyToPurchase = true;
                getSubscriptionDetail();
                showLoading(false);
                initCheckMySubscription(null);
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plus);

        // Binding happens after setContentView, using the decor view as the root, so every bound
        // id exists.
        ButterKnife.bind(this, getWindow().getDecorView());

        initData();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Releases the processor's connection to the billing service. The null check covers the
        // case where initData never assigned bp.
        if (bp != null) {
            bp.release();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tvMonthly, R.id.tvYearly, R.id.tvRestore, R.id.imgBack, R.id.tvChoosePlan})
    public void onClick(View v) {
        // Back always works. Every other button needs billing to be initialized first.
        if (!readyToPurchase && v.getId() != R.id.imgBack) {
            showToast("Billing not initialized.");
            return;
        }
        switch (v.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.tvChoosePlan:
                // If prices have not arrived yet, the tap is ignored and no dialog appears.
                if (skuDetailsMonthly == null || skuDetailsYearly == null) {
                } else {
                    new ChoosePlans().show(activity, skuDetailsMonthly, skuDetailsYearly, new ChoosePlans.OnPlanListener() {
                        @Override
                        public void onPositive(String productId) {
                            // The chosen plan goes through performClick on the matching label, so
                            // the dialog reuses the subscribe/update logic of the tvMonthly and
                            // tvYearly cases.
                            if (productId.equalsIgnoreCase(SUBSCRIPTION_1_MONTH)) {
                                tvMonthly.performClick();
                            } else if (productId.equalsIgnoreCase(SUBSCRIPTION_1_YEAR)) {
                                tvYearly.performClick();
                            }
                        }

                        @Override
                        public void onNegative() {
                        }
                    });
                }
                break;
            case R.id.tvMonthly:
                showLoading(true);
                // If the user already has an active subscription and updates are supported, it is
                // switched to monthly. Otherwise a new subscription is started. The loading
                // indicator shown here is hidden again in onResume.
                if (getSubscription() != null && bp.isSubscriptionUpdateSupported()) {
                    bp.updateSubscription(activity, getSubscription().getProductId(), SUBSCRIPTION_1_MONTH);
                } else {
                    bp.subscribe(this, SUBSCRIPTION_1_MONTH);
                }
                break;
            case R.id.tvYearly:
                showLoading(true);
                // Same choice as monthly, but targets the yearly product.
                if (getSubscription() != null && bp.isSubscriptionUpdateSupported()) {
                    bp.updateSubscription(activity, getSubscription().getProductId(), SUBSCRIPTION_1_YEAR);
                } else {
                    bp.subscribe(this, SUBSCRIPTION_1_YEAR);
                }
                break;
            case R.id.tvRestore:
                restore();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides any loading indicator left from a purchase flow when the screen comes back to the
        // foreground.
        showLoading(false);
    }

    public void showToast(String message) {
    }
}
