/*
 * Checks the screens that open over the home screen. These are the privacy notice HomeActivity
 * launches until it is accepted, the close-app confirmation on two HomeActivity subclasses, and
 * the onboarding prompt SecurityActivity opens. Each test starts from TestHost.startedApp, which
 * returns a running API server that tearDown stops. Launched screens are found in Robolectric's
 * record of started activities and built from the recorded intents.
 */
package vpn247.software.activity.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import apistub.ApiServer;

import app.core.PrefsHelper;


import freevpn.lionvpn.unblock.unlimited.proxy.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import vpn247.software.TestHost;
import vpn247.software.activity.home.HomeActivity;
import vpn247.software.activity.welcome.OnboardActivity;

@RunWith(RobolectricTestRunner.class)
public class AcceptPrivacyLionVPNTest {

    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        TestHost.reset();
        api = TestHost.startedApp();
    }

    @After
    public void tearDown() {
        // Pending main-thread work is drained first, so nothing posted during the test runs after
        // the server has stopped.
        shadowOf(Looper.getMainLooper()).idle();
        api.stop();
    }

    @Test
    public void privacyOpensOverHomeUntilAcceptedAndBackCannotSkipIt() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // With privacy not yet accepted, building the home screen starts the privacy screen, which
        // is read back as the next started activity.
        Robolectric.buildActivity(HomeActivity.class).setup();
        Intent privacy = app.getNextStartedActivity();
        assertEquals(AcceptPrivacyLionVPN.class.getName(), privacy.getComponent().getClassName());

        AcceptPrivacyLionVPN screen = Robolectric.buildActivity(AcceptPrivacyLionVPN.class, privacy).setup().get();
        // Back must neither finish the screen nor store acceptance; only the accept button does
        // both.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertFalse(PrefsHelper.getBoolean("PRIVACY_LIONVPN_BOOLEAN", false));
        screen.tvAcceptLionVPN.performClick();
        assertTrue(screen.isFinishing());
        assertTrue(PrefsHelper.getBoolean("PRIVACY_LIONVPN_BOOLEAN", false));

        // The launch record is cleared so the null check sees only what the second home screen
        // starts. With PRIVACY_LIONVPN_BOOLEAN now true, it starts nothing.
        app.clearNextStartedActivities();
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void theOtherHomeScreensCloseOnTheFirstOk() {
        // Both classes extend HomeActivity. Back shows the "Close app" dialog, and its positive
        // button finishes the screen.
        for (Class<? extends HomeActivity> cls : Arrays.asList(DetailActivity.class, SecurityActivity.class)) {
            HomeActivity screen = Robolectric.buildActivity(cls).setup().get();
            screen.onBackPressed();
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertEquals("Close app", ((TextView) confirm.findViewById(R.id.tvTitle)).getText().toString());
            confirm.findViewById(R.id.tvPositive).performClick();
            assertTrue(screen.isFinishing());
            // This identity check shows the positive tap opened no further dialog, so one OK is
            // enough to close the screen.
            assertTrue(ShadowDialog.getLatestDialog() == confirm);
        }
    }

    @Test
    public void theSecurityScreenOpensOnboardingOnceAndOnboardingOpensWithNoNewerBuild() {
        ActivityController<SecurityActivity> security = Robolectric.buildActivity(SecurityActivity.class).setup();
        // SecurityActivity starts onboarding when it is first created. recreate runs its creation
        // again, and this time onboarding must not be started.
        Intent onboarding = startedOnboarding();
        assertNotNull(onboarding);
        security.recreate();
        assertNull(startedOnboarding());

        // the API's androidVersion is 38, this build: the prompt opens with its close button
        OnboardActivity screen = Robolectric.buildActivity(OnboardActivity.class, onboarding).setup().get();
        // Tapping the visible close button finishes onboarding.
        assertEquals(View.VISIBLE, screen.tvNegative.getVisibility());
        screen.tvNegative.performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * Drains every pending started-activity intent and returns the last one aimed at
     * OnboardActivity, or null. The queue is emptied either way, so a later call sees only newer
     * launches.
     */
    private static Intent startedOnboarding() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent found = null;
        for (Intent started = app.getNextStartedActivity(); started != null; started = app.getNextStartedActivity()) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(OnboardActivity.class.getName())) {
                found = started;
            }
        }
        return found;
    }
}
