/*
 * Tests the home screen's add-time buttons and the full-screen ad shown on a return from the
 * background, for a free user. setUp runs the plan manager's check with nothing owned, then
 * launches the app through the startup screen against a local API server and builds the home
 * screen from the intent it started. Each test taps a button, idles the main looper and reads the
 * session seconds from TimeManager and the message of the latest AppCompat AlertDialog. tearDown
 * puts back the static rewarded-video flag that one test clears, so it does not carry into later
 * tests, and stops the server.
 */
package vpn247.software.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import apistub.ApiServer;

import app.core.FullScreenAdManager;
import app.core.PrefsHelper;
import app.core.TimeManager;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;

import freevpn.lionvpn.unblock.unlimited.proxy.R;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vpn247.software.TestHost;
import vpn247.software.activity.plus.PlusManager;
import vpn247.software.activity.startup.FirstActivity;

/** The home screen's add-time buttons and the full-screen ad on a return to the app. */
@RunWith(RobolectricTestRunner.class)
public class HomeTimeTest {

    private ApiServer api;
    private ActivityController<HomeActivity> home;

    @Before
    public void setUp() throws Exception {
        TestHost.reset();
        // PlusManager's own check with nothing owned: a free user
        PrefsHelper.putBoolean("ACTIVE_SUBSCRIPTION", true);
        PlusManager.getInstance().init(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        // The check found nothing owned, so the flag set before it does not make the user premium.
        assertFalse(PlusManager.getInstance().isPremium());

        // the launcher joins the ads and the time budget, then opens the home screen
        api = TestHost.startApi();
        TestHost.signApp();
        ActivityController<FirstActivity> first = Robolectric.buildActivity(FirstActivity.class).setup();
        // The startup screen finishes once it has started the home screen, whose intent is read
        // next.
        assertTrue(TestHost.idleUntil(() -> first.get().isFinishing(), 10000));
        home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        first.pause().stop().destroy();
        // Idling after the startup screen is gone lets the home screen finish its queued startup
        // work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // A static flag, so it is restored even when a test fails after clearing it.
        IronSource.rewardedVideoFilled = true;
        api.stop();
    }

    @Test
    public void fortyMinutesAddedOnceThenPleaseWait() {
        long before = TimeManager.getSessionSeconds();
        click(R.id.lnlTime1);
        // 2400 seconds is the 40 minutes the dialog names.
        assertEquals(before + 2400, TimeManager.getSessionSeconds());
        AlertDialog added = latestAppDialog();
        assertTrue(message(added).startsWith("40 minutes"));
        added.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(added.isShowing());

        // A second tap adds nothing: the time stays, a please_wait toast shows, and the latest
        // dialog is still the first one.
        click(R.id.lnlTime1);
        assertEquals(before + 2400, TimeManager.getSessionSeconds());
        assertEquals(home.get().getString(R.string.please_wait), ShadowToast.getTextOfLatestToast());
        assertSame(added, ShadowDialog.getLatestDialog());
    }

    @Test
    public void watchedRewardedVideoAddsTwoHours() {
        long before = TimeManager.getSessionSeconds();
        click(R.id.lnlTime2);
        AlertDialog prompt = latestAppDialog();
        // Confirming the prompt plays the rewarded video; idling lets its reward add 7200 seconds,
        // the 120 minutes the next dialog names.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
        assertEquals(before + 7200, TimeManager.getSessionSeconds());
        assertTrue(message(latestAppDialog()).startsWith("120 minutes"));
    }

    @Test
    public void noRewardedVideoReadyStillAddsTwentyMinutes() {
        // With no rewarded video ready, the same confirmation still adds 1200 seconds, or 20
        // minutes.
        IronSource.rewardedVideoFilled = false;
        long before = TimeManager.getSessionSeconds();
        click(R.id.lnlTime2);
        latestAppDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1200, TimeManager.getSessionSeconds());
        assertTrue(message(latestAppDialog()).startsWith("20 minutes"));
    }

    @Test
    public void returnFromBackgroundShowsTheFullScreenAdOncePerInterval() {
        FullScreenAdManager ads = FullScreenAdManager.getInstance(home.get());
        InterstitialAd loaded = ads.interstitialAd;
        // One ad was loaded when the home screen opened.
        assertTrue(ads.adCount == 1 && loaded != null);

        // back within the interval the home screen opened: no ad
        home.pause().stop();
        home.restart().resume();
        // The same ad object shows none was shown and no new one was loaded.
        assertSame(loaded, ads.interstitialAd);

        // back after a whole interval: the loaded ad shows and the next one loads
        TimeManager.reset((int) (TimeManager.AD_INTERVAL_MS / 1000));
        home.pause().stop();
        home.restart().resume();
        // A different ad object means the loaded one was shown and the next loaded; the count
        // stays 1 and no further ad is due.
        assertNotSame(loaded, ads.interstitialAd);
        assertTrue(ads.adCount == 1 && !TimeManager.shouldShowAd());
    }

    private void click(int id) {
        // Idling after the click lets the dialog or toast appear before the test reads it.
        home.get().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog latestAppDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails here if no AppCompat AlertDialog is showing, instead of failing later on the cast.
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        return (AlertDialog) dialog;
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
