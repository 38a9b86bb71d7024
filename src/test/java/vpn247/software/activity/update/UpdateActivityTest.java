/*
 * Drives the update prompt under Robolectric against a local API stub. Each test starts from
 * TestHost's reset, signed state and its data JSON. It then edits the appSetting object inside
 * that JSON and calls useSettings, which serves the whole JSON from a temp file and installs the
 * same settings as the ItemAppSetting instance. tearDown stops the server and clears that
 * instance.
 */
package vpn247.software.activity.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import apistub.ApiServer;

import app.core.PrefsHelper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import vpn247.software.TestHost;
import vpn247.software.activity.home.HomeActivity;
import vpn247.software.activity.security.AcceptPrivacyLionVPN;
import vpn247.software.activity.testunit.TestActivity;
import vpn247.software.network.data.BaseService;
import vpn247.software.network.data.server.ItemAppSetting;

@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {

    /**
     * Stays null until useSettings runs, which is why tearDown checks it before stopping anything.
     */
    private ApiServer api;
    private JsonObject data;
    /**
     * A child of data, not a copy, so properties added to it show up in data.toString() when
     * useSettings writes the file.
     */
    private JsonObject settings;

    @Before
    public void setUp() throws Exception {
        TestHost.reset();
        TestHost.signApp();
        data = TestHost.data();
        settings = data.getAsJsonObject("appSetting");
    }

    @After
    public void tearDown() {
        if (api != null) {
            api.stop();
        }
        // The setting instance is static, so it is cleared here or the next test would start with
        // this test's settings.
        ItemAppSetting.setInstance(null);
    }

    @Test
    public void aForcedUpdateSendsEveryScreenToUpdateWhoseCloseIsHiddenAndBackBlocked() throws Exception {
        // 39 is above the installed version, which the other test reads as 38 in the drawer, so
        // the update is forced.
        settings.addProperty("androidForceUpdate", 39);
        settings.addProperty("androidMsgUpdate", "Version 39 is required.");
        useSettings();
        Robolectric.buildActivity(TestActivity.class).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), next.getComponent().getClassName());

        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, next).setup().get();
        assertEquals("Version 39 is required.", update.tvMsgGuide.getText().toString());
        assertEquals(View.GONE, update.tvNegative.getVisibility());
        update.onBackPressed();
        assertFalse(update.isFinishing());
        update.tvPositive.performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=freevpn.lionvpn.unblock.unlimited.proxy", store.getDataString());
    }

    @Test
    public void aNewerVersionOpensUpdateOnEveryFifthLaunchAndTheHomeScreenStaysWhole() throws Exception {
        settings.addProperty("androidVersion", 39);
        useSettings();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        List<Integer> updateLaunches = new ArrayList<>();
        HomeActivity home = null;
        // Ten launches in one app; every started intent is drained after each launch so it counts
        // for that launch only. With androidVersion 39 over 38, update is expected on launches 5
        // and 10.
        for (int launch = 1; launch <= 10; launch++) {
            home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            boolean privacy = false;
            for (Intent started = app.getNextStartedActivity(); started != null; started = app.getNextStartedActivity()) {
                // Intents without an explicit component get an empty name, so they match nothing
                // instead of throwing.
                String name = started.getComponent() == null ? "" : started.getComponent().getClassName();
                if (name.equals(UpdateActivity.class.getName())) {
                    updateLaunches.add(launch);
                }
                privacy |= name.equals(AcceptPrivacyLionVPN.class.getName());
            }
            // the privacy prompt is not accepted yet: it comes on every launch
            assertTrue(privacy);
            // Runs the main looper's pending work so anything posted during this launch finishes
            // before the next launch begins.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of(5, 10), updateLaunches);
        // the drawer still tells the version
        home.drawer.openDrawer(android.view.Gravity.START, false);
        assertEquals("Version: 38", home.tvVersion.getText().toString());

        // not forced: close is shown and closes, back is not blocked
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        assertEquals(View.VISIBLE, update.tvNegative.getVisibility());
        update.tvNegative.performClick();
        assertTrue(update.isFinishing());
        // A fresh instance, since the first one is already finishing.
        update = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        update.onBackPressed();
        assertTrue(update.isFinishing());
    }

    /** The API answers these settings; the startup screen has stored them and settled on the API. */
    private void useSettings() throws Exception {
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        api = new ApiServer(file.getPath(), 0);
        api.start();
        // Stores the test server's base URL under the key the app keeps its last domain in, before
        // BaseService is initialised.
        PrefsHelper.putString("PREF_DOMAIN_LAST", api.baseUrl());
        BaseService.initialize();
        ItemAppSetting.setInstance(new Gson().fromJson(settings, ItemAppSetting.class));
    }
}
