/*
 * Tests the encrypt and decrypt screens for text under a password, for unpaid and premium users.
 * setUp resets shared state; premium puts the monthly plan into the billing library's test-owned
 * subscriptions and reruns the plan manager's check, so isPremium holds before any screen is
 * built. tap clicks a view and idles the main looper so click handlers and their posted work
 * finish before the assertions. Unpaid users are sent to the premium screen from both screens,
 * while premium users get output, a clipboard copy, a round trip through decryption, and toasts
 * for blank fields and a wrong password.
 */
package vpn247.software.activity.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;

import app.core.PrefsHelper;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import vpn247.software.activity.plus.PlusActivity;
import vpn247.software.TestHost;
import vpn247.software.activity.plus.PlusManager;

@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {

    @Before
    public void unpaid() throws Exception {
        TestHost.reset();
    }

    static void tap(View view) {
        // Idling after the click lets toasts, started activities and output updates land first.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user bought the monthly plan: the startup recheck finds it at the billing stand-in. */
    static void premium() {
        String month = PlusActivity.SUBSCRIPTION_1_MONTH;
        // The purchase is keyed by the monthly product id, so the recheck finds it owned.
        BillingProcessor.testOwnedSubscriptions.put(month, new PurchaseInfo("{\"productId\":\"" + month + "\"}", ""));
        PrefsHelper.putBoolean("ACTIVE_SUBSCRIPTION", true);
        // The flag alone is not enough: init rechecks and idling lets that check finish.
        PlusManager.getInstance().init(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PlusManager.getInstance().isPremium());
    }

    @Test
    public void toolsOpenThePremiumScreenForAnUnpaidUser() {
        PasswordActivity encrypt = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        encrypt.tvInput.setText("secret");
        encrypt.tvPassword.setText("pw");
        // Both screens are tapped before any intent is read, so two premium-screen intents wait in
        // order.
        tap(encrypt.tvEncrypt);
        PasswordActivityDecrypt decrypt = Robolectric.buildActivity(PasswordActivityDecrypt.class).setup().get();
        tap(decrypt.tvEncrypt);

        for (int i = 0; i < 2; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(PlusActivity.class.getName(), next.getComponent().getClassName());
        }
        // The encrypt screen produced no output for the unpaid user.
        assertEquals("", encrypt.tvOutput.getText().toString());
    }

    @Test
    public void premiumUserEncryptsCopiesAndDecryptsBack() {
        premium();
        PasswordActivity encrypt = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        encrypt.tvInput.setText("My Wi-Fi key 42");
        // A password with spaces at both ends on encrypt still decrypts with "hunter2", so the
        // spaces at the ends are dropped.
        encrypt.tvPassword.setText(" hunter2 ");
        tap(encrypt.tvEncrypt);
        String cipher = encrypt.tvOutput.getText().toString();
        // The cipher is not empty and does not hold the plain text.
        assertFalse(cipher.isEmpty() || cipher.contains("Wi-Fi"));
        tap(encrypt.tvCopy);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(cipher, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        PasswordActivityDecrypt decrypt = Robolectric.buildActivity(PasswordActivityDecrypt.class).setup().get();
        // The copied cipher is pasted back from the clipboard, as a user would.
        decrypt.tvInput.setText(clipboard.getPrimaryClip().getItemAt(0).getText());
        decrypt.tvPassword.setText("hunter2");
        tap(decrypt.tvEncrypt);
        assertEquals("My Wi-Fi key 42", decrypt.tvOutput.getText().toString());
        // No premium screen was started for a premium user.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void premiumUserIsToldOfAnEmptyFieldAndAWrongPassword() {
        premium();
        PasswordActivity encrypt = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        encrypt.tvInput.setText("secret");
        // A password of spaces only counts as empty, so no output is written.
        encrypt.tvPassword.setText("   ");
        tap(encrypt.tvEncrypt);
        assertEquals("Please check your input", ShadowToast.getTextOfLatestToast());
        assertEquals("", encrypt.tvOutput.getText().toString());
        encrypt.tvPassword.setText("right");
        // A valid encryption gives decrypt a real cipher to work on.
        tap(encrypt.tvEncrypt);

        PasswordActivityDecrypt decrypt = Robolectric.buildActivity(PasswordActivityDecrypt.class).setup().get();
        // Decrypt with both fields empty gives the same toast.
        tap(decrypt.tvEncrypt);
        assertEquals("Please check your input", ShadowToast.getTextOfLatestToast());
        decrypt.tvInput.setText(encrypt.tvOutput.getText());
        decrypt.tvPassword.setText("wrong");
        tap(decrypt.tvEncrypt);
        // A wrong password shows its own toast and leaves the output empty.
        assertEquals("Invalid password", ShadowToast.getTextOfLatestToast());
        assertEquals("", decrypt.tvOutput.getText().toString());
    }
}
