/*
 * Drives the subscription screen through Robolectric using the billing class's static test fields.
 * Each test seeds listed products, owned subscriptions or a completing purchase before opening the
 * screen, then taps views and checks the dialogs, the stored ACTIVE_SUBSCRIPTION flag and
 * PlusManager's premium state. Every launch and tap is followed by draining the main looper, so
 * work the app posted has run before anything is asserted.
 */
package vpn247.software.activity.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.SkuDetails;

import app.core.PrefsHelper;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import vpn247.software.activity.startup.FirstActivity;
import vpn247.software.TestHost;

@RunWith(RobolectricTestRunner.class)
public class PlusActivityTest {

    /**
     * Ids come from PlusActivity's own constants, so seeded products and owned-map keys match the
     * ids the screen lists and buys.
     */
    static final String MONTH = PlusActivity.SUBSCRIPTION_1_MONTH;
    static final String YEAR = PlusActivity.SUBSCRIPTION_1_YEAR;

    @Before
    public void unpaid() throws Exception {
        // The tests assume this leaves nothing listed, nothing owned and no premium flag, because
        // the first test checks exactly that starting state.
        TestHost.reset();
    }

    static void idle() {
        // Without this, callbacks the app posts to the main thread would still be pending when the
        // test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view and lets the app (and ButterKnife's click debouncer) settle. */
    static void tap(View view) {
        view.performClick();
        idle();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.getWindow().findViewById(id)).getText().toString();
    }

    static PurchaseInfo owned(String productId) {
        // Builds a purchase record whose JSON holds only productId and autoRenewing; for example,
        // owned(MONTH) gives {"productId":"<MONTH>","autoRenewing":true}.
        return new PurchaseInfo("{\"productId\":\"" + productId + "\",\"autoRenewing\":true}", "");
    }

    private PlusActivity open() {
        // setup() takes the activity through create, start and resume, and idle then runs whatever
        // those steps posted.
        PlusActivity plus = Robolectric.buildActivity(PlusActivity.class).setup().get();
        idle();
        return plus;
    }

    @Test
    public void unpaidUserCannotRestoreOrBuy() {
        PlusActivity plus = open();

        tap(plus.tvRestore);
        // Restoring with nothing owned shows the failure dialog. It is kept so the identity check
        // below can prove that later taps open no other dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Purchase Failed", text(dialog, R.id.tvTitle));
        assertEquals("You don't have any purchases to restore", text(dialog, R.id.tvMessage));

        // no product is listed and the purchase screen is left without buying
        assertEquals("Monthly", plus.tvMonthly.getText().toString());
        // With no products listed, choosing a plan opens no plan dialog, so the latest dialog is
        // still the restore failure.
        tap(plus.findViewById(R.id.tvChoosePlan));
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
        tap(plus.tvMonthly);
        // The monthly tap starts no purchase: there is no spinner, no premium state and no stored
        // flag.
        assertFalse(plus.loadingProgress.isShowing());
        assertFalse(PlusManager.getInstance().isPremium());
        assertFalse(PrefsHelper.getBoolean("ACTIVE_SUBSCRIPTION", false));
    }

    @Test
    public void choosingAPlanAndPayingMakesThePremiumUser() {
        // The seeded prices feed both the "Starting at" label and the plan dialog's per-period
        // labels.
        BillingProcessor.testProducts.add(new SkuDetails(MONTH, "$4.99"));
        BillingProcessor.testProducts.add(new SkuDetails(YEAR, "$29.99"));
        // Makes the next purchase succeed, so the chosen plan is added to the owned map.
        BillingProcessor.testPurchaseCompletes = true;
        PlusActivity plus = open();
        assertEquals("Starting at $4.99/month", plus.tvMonthly.getText().toString());

        tap(plus.findViewById(R.id.tvChoosePlan));
        Dialog plans = ShadowDialog.getLatestDialog();
        assertEquals("$4.99/month", text(plans, R.id.tvMonthly));
        assertEquals("$29.99/year", text(plans, R.id.tvAnnually));
        // The annual row is selected and then confirmed. Only YEAR ends up owned, even though
        // MONTH was listed too.
        tap(plans.getWindow().findViewById(R.id.lnlAnnually));
        tap(plans.getWindow().findViewById(R.id.tvPositive));

        assertFalse(plans.isShowing());
        assertEquals(Collections.singleton(YEAR), BillingProcessor.testOwnedSubscriptions.keySet());
        assertTrue(PrefsHelper.getBoolean("ACTIVE_SUBSCRIPTION", false));
        assertTrue(PlusManager.getInstance().isPremium());
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Congratulations! You're a premium member now", text(done, R.id.tvMessage));
        tap(done.getWindow().findViewById(R.id.tvPositive));
        // Confirming the congratulation dialog restarts the app at FirstActivity, which is read
        // from Robolectric's record of started activities.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void ownedSubscriptionIsRestoredAndUpdatedToTheOtherPlan() {
        // MONTH is owned before the screen opens, so restore finds it and grants premium without a
        // purchase.
        BillingProcessor.testOwnedSubscriptions.put(MONTH, owned(MONTH));
        BillingProcessor.testPurchaseCompletes = true;
        PlusActivity plus = open();

        tap(plus.tvRestore);
        assertEquals("Congratulations! You're a premium member now", text(ShadowDialog.getLatestDialog(), R.id.tvMessage));
        assertTrue(PlusManager.getInstance().isPremium());

        // the active monthly plan is replaced, not bought a second time
        tap(plus.tvYearly);
        assertEquals(Collections.singleton(YEAR), BillingProcessor.testOwnedSubscriptions.keySet());
    }

    @Test
    public void startupRecheckClearsPremiumWhenNothingIsOwned() {
        // Both the stored flag and PlusManager's in-memory state start out premium, as they would
        // after an earlier purchase.
        PrefsHelper.putBoolean("ACTIVE_SUBSCRIPTION", true);
        PlusManager.getInstance().activePremium();

        // With nothing owned, init's re-check clears premium once the looper has drained.
        PlusManager.getInstance().init(RuntimeEnvironment.getApplication());
        idle();
        assertFalse(PlusManager.getInstance().isPremium());

        // Once YEAR is owned, the same init call sets premium again, so init follows what billing
        // reports in both directions.
        BillingProcessor.testOwnedSubscriptions.put(YEAR, owned(YEAR));
        PlusManager.getInstance().init(RuntimeEnvironment.getApplication());
        idle();
        assertTrue(PlusManager.getInstance().isPremium());
    }
}
