/*
 * Exercises the server list, both on its own and as opened from the home screen, against an API
 * server started in setUp, with VPN preparation set to require consent. The helpers chain
 * together: openHome walks the launcher to a HomeActivity whose first server is loaded, and
 * pickSecondServer opens the list for result, taps row 1 and hands the result back.
 * runStartedService feeds the app's service intents into a single MyOpenVPNWrapperService
 * controller. describe reduces each row to a line of text, so a whole list can be compared in one
 * assertion, and tearDown pauses any live VPN before stopping the server.
 */
package vpn247.software.activity.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apistub.ApiServer;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

import app.core.PrefsHelper;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import vpn247.software.TestHost;
import vpn247.software.activity.home.HomeActivity;
import vpn247.software.activity.plus.PlusActivity;
import vpn247.software.activity.startup.FirstActivity;
import vpn247.software.model.ServerModel;
import vpn247.software.model.UserSessionModel;
import vpn247.software.network.data.BaseService;
import vpn247.software.util.MyOpenVPNWrapperService;

@RunWith(RobolectricTestRunner.class)
public class CountryActivityTest {

    private ApiServer api;
    /**
     * Created lazily on the first service intent and reused afterwards, so every later intent
     * reaches the same service instance.
     */
    private ServiceController<MyOpenVPNWrapperService> vpn;
    /**
     * Grows by one for each intent delivered, giving each onStartCommand call a new start id: 1,
     * 2, 3 and so on.
     */
    private int startId;

    @Before
    public void setUp() throws Exception {
        TestHost.reset();
        // A non-null prepare result makes VpnService.prepare report that consent is needed, so
        // connecting first starts the consent activity for result.
        ShadowVpnService.setPrepareResult(new Intent("com.android.vpndialogs.ConfirmDialog"));
        api = TestHost.startApi();
        TestHost.signApp();
    }

    @After
    public void tearDown() throws Exception {
        // This runs only when a test created the service and the VPN is still up. It sends
        // PAUSE_VPN, then waits up to two seconds for the connection to drop.
        if (vpn != null && VpnStatus.isVPNActive()) {
            vpn.get().onStartCommand(new Intent(OpenVPNService.PAUSE_VPN), 0, 99);
            TestHost.idleUntil(() -> !VpnStatus.isVPNActive(), 2000);
        }
        api.stop();
        // Restores the online state that the offline test switches off.
        UserSessionModel.getInstance().setOnline(true);
        assertFalse("no VPN left connected", VpnStatus.isVPNActive());
    }

    @Test
    public void pickingTheSecondServerReturnsItToHomeWhichShowsItAndFetchesItsDetail() throws Exception {
        HomeActivity home = openHome();
        ServerModel second = pickSecondServer(home);

        assertEquals("Germany", second.getCountryName());
        // Both conditions must hold: the picked id's detail request reached the server, and the
        // home fragment's current server now has config data.
        assertTrue(TestHost.idleUntil(() -> api.detailRequests().contains(second.getId())
                && home.homeFragment.currentServer.getConfigData() != null, 10000));
        assertEquals(second.getId(), home.homeFragment.currentServer.getId());
        assertEquals("Germany", ((TextView) home.findViewById(R.id.tvCountry)).getText().toString());
    }

    @Test
    public void pickingWhileConnectedDropsTheVpnAndConnectsToThePickedServer() throws Exception {
        HomeActivity home = openHome();
        // The connect tap asks for consent through startActivityForResult. The prepare result is
        // then cleared so consent counts as given when RESULT_OK is delivered.
        home.homeFragment.fmConnectState.performClick();
        ShadowActivity.IntentForResult ask = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(2111, ask.requestCode);
        ShadowVpnService.setPrepareResult(null);
        shadowOf(home).receiveResult(ask.intent, Activity.RESULT_OK, null);
        // The app connects by starting the service, and running that intent here brings the VPN
        // up.
        runStartedService();
        assertTrue(TestHost.idleUntil(() -> VpnStatus.isVPNActive() && home.homeFragment.connected, 5000));

        ServerModel second = pickSecondServer(home);
        // Picking while connected first sends a service intent that drops the current connection,
        // which the next wait observes.
        runStartedService();
        assertTrue(TestHost.idleUntil(() -> !VpnStatus.isVPNActive(), 3000));
        // the picked server's detail arrives and the app connects to it
        assertTrue(TestHost.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null, 5000));
        runStartedService();
        assertTrue(TestHost.idleUntil(() -> VpnStatus.isVPNActive(), 5000));
        // currentServer is a static field on the service class, so it holds the server of the
        // latest connect.
        assertEquals(second.getId(), MyOpenVPNWrapperService.currentServer.getId());
        assertEquals("Germany", ((TextView) home.findViewById(R.id.tvCountry)).getText().toString());
    }

    /** The launcher as a user starts it, on to the home screen with its first server loaded. */
    private HomeActivity openHome() throws Exception {
        // The launcher ends by starting HomeActivity. The lambda drains started intents until that
        // one turns up, for up to twenty seconds.
        Robolectric.buildActivity(FirstActivity.class).setup();
        List<Intent> started = new ArrayList<>();
        assertTrue(TestHost.idleUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(HomeActivity.class.getName())) {
                started.add(next);
            }
            return !started.isEmpty();
        }, 20000));
        // Home is built from the launcher's own intent and counts as ready once its first server
        // has config data.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started.get(0)).setup().get();
        assertTrue(TestHost.idleUntil(() -> home.homeFragment.currentServer.getConfigData() != null, 10000));
        // the screens the home screen opened over itself (privacy notice) are not part of this test
        while (shadowOf(home).getNextStartedActivityForResult() != null) {
        }
        return home;
    }

    /** Taps the home screen's server row, then the list's second row; the list's result goes home. */
    private static ServerModel pickSecondServer(HomeActivity home) throws Exception {
        // The server row starts the list for result, and the request is checked and reused to
        // build the list.
        home.findViewById(R.id.lnlServer).performClick();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(2112, request.requestCode);
        CountryActivity list = Robolectric.buildActivity(CountryActivity.class, request.intent).setup().get();
        RecyclerView rows = awaitRows(list);
        // The model is read from the adapter before the tap, so the method returns whatever sits
        // at position 1.
        ServerModel second = list.countryFragment.adapter.servers.get(1);
        ((CountryAdapter.ViewHolder) rows.findViewHolderForAdapterPosition(1)).rootView.performClick();

        // The row tap finishes the list with RESULT_OK. Robolectric does not route that result
        // back, so it is delivered to home by hand together with the list's result intent.
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        return second;
    }

    /** The host runs the service intent the app sent last. */
    private void runStartedService() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Fails the test if the app started no service since the last call.
        assertNotNull(intent);
        if (vpn == null) {
            vpn = Robolectric.buildService(MyOpenVPNWrapperService.class, intent).create();
        }
        vpn.get().onStartCommand(intent, 0, ++startId);
    }

    @Test
    public void sectionsPutRecommendedAndQuickAccessFirstThenAllWithSubEntriesUnderTheirGroup() throws Exception {
        CountryActivity list = openList();
        RecyclerView rows = awaitRows(list);
        List<String> shown = new ArrayList<>();
        int count = list.countryFragment.adapter.getItemCount();
        // Every row is bound once and then rebound from the top in the second pass.
        for (int i = count - 1; i >= 0; i--) {
            // bottom up, so the top rows are bound again after the list was scrolled
            rows.scrollToPosition(i);
            // The condition is already true, so this only gives the main looper a turn in which
            // the scrolled-to row is laid out.
            TestHost.idleUntil(() -> true, 50);
        }
        for (int i = 0; i < count; i++) {
            rows.scrollToPosition(i);
            TestHost.idleUntil(() -> true, 50);
            // Only the last row may show the footer; describe asserts this and appends ", footer".
            shown.add(describe((CountryAdapter.ViewHolder) rows.findViewHolderForAdapterPosition(i), i == count - 1));
        }
        // A header appears on the first row of each section: Recommend, Quick access, All. The two
        // Quick access servers appear again at the end of All, marked premium, with Germany also
        // shown as a sub-entry.
        assertEquals(List.of(
                "[Recommend] United States - New York, fastest, signal 1",
                "[Quick access] Germany - Berlin, signal 0",
                "United States - Los Angeles, signal 0",
                "[All] Bosnia - New York, premium, signal 1",
                "Chile - New York, premium, signal 1",
                "Cyprus - New York, premium, signal 1",
                "Finland - New York, premium, signal 1",
                "Moldova - New York, premium, signal 1",
                "Peru - New York, premium, signal 1",
                "Ukraine - New York, premium, signal 1",
                "United Kingdom - London, premium, signal 0",
                "Germany - Berlin, sub-entry, premium, signal 0",
                "United States - Los Angeles, premium, signal 0, footer"), shown);
    }

    @Test
    public void premiumLabelOpensPlusReloadShowsTheSpinnerTwoSecondsBackCloses() throws Exception {
        CountryActivity list = openList();
        RecyclerView rows = awaitRows(list);
        // Position 3 is the first All row, which shows the premium label. Tapping it opens
        // PlusActivity and leaves the list open.
        rows.scrollToPosition(3);
        TestHost.idleUntil(() -> true, 50);
        ((CountryAdapter.ViewHolder) rows.findViewHolderForAdapterPosition(3)).tvPremium.performClick();
        Intent plus = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlusActivity.class.getName(), plus.getComponent().getClassName());
        assertFalse(list.isFinishing());

        // After the reload is confirmed, the spinner replaces the pager for two seconds: it is
        // still shown at 1900 ms and swapped back at 2000 ms.
        list.tvReloadServerList.performClick();
        clickInLatestDialog(R.id.tvPositive);
        assertEquals(View.VISIBLE, list.progressLoading.getVisibility());
        assertEquals(View.GONE, list.viewPagerServer.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(View.VISIBLE, list.progressLoading.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, list.viewPagerServer.getVisibility());
        assertEquals(View.GONE, list.progressLoading.getVisibility());

        // The back image finishes the list.
        list.findViewById(R.id.imgBack).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void offlineTheListComesFromTheRemoteConfig() throws Exception {
        UserSessionModel.getInstance().setOnline(false);
        CountryActivity list = openList();
        RecyclerView rows = awaitRows(list);
        List<String> shown = new ArrayList<>();
        int count = list.countryFragment.adapter.getItemCount();
        // There is no scrolling here, since both offline rows are bound at once.
        for (int i = 0; i < count; i++) {
            shown.add(describe((CountryAdapter.ViewHolder) rows.findViewHolderForAdapterPosition(i), i == count - 1));
        }
        // the remote config's free servers only (its premium one and the online extras left out)
        assertEquals(List.of("[All] United States - New York, premium, selected",
                "Germany - Frankfurt, sub-entry, premium, signal 0, footer"), shown);
    }

    @Test
    public void aFailedRequestOffersRetryWhichReloadsAndCancelWhichRestartsTheApp() throws Exception {
        // With the server stopped, the list request fails and the retry dialog opens.
        api.stop();
        CountryActivity list = openList();
        assertTrue(TestHost.idleUntil(() -> latestDialogShowing(), 10000));
        Dialog first = ShadowDialog.getLatestDialog();
        assertEquals(list.getString(R.string.do_you_want_to_retry), dialogText(R.id.tvTitle));

        clickInLatestDialog(R.id.tvPositive);
        // Retry reloads, and with the server still down it fails again into a new dialog, told
        // apart from the first by identity.
        assertTrue(TestHost.idleUntil(() -> ShadowDialog.getLatestDialog() != first && latestDialogShowing(), 10000));

        // Cancel finishes the list and restarts the app at FirstActivity with
        // FLAG_ACTIVITY_CLEAR_TOP set.
        clickInLatestDialog(R.id.tvNegative);
        assertTrue(list.isFinishing());
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /** The server list as HomeFragment opens it, on the API stand-in. */
    private CountryActivity openList() {
        // The pref is written before BaseService.initialize, so initialization can see the local
        // server's domain.
        PrefsHelper.putString("PREF_DOMAIN_LAST", api.baseUrl());
        BaseService.initialize();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CountryActivity.class);
        intent.putExtra("SHOWADS", true);
        return Robolectric.buildActivity(CountryActivity.class, intent).setup().get();
    }

    private static RecyclerView awaitRows(CountryActivity list) throws InterruptedException {
        // Waits up to ten seconds, because the fragment, its RecyclerView and a bound child can
        // all be missing right after setup.
        assertTrue(TestHost.idleUntil(() -> list.countryFragment != null && list.countryFragment.recyclerViewServer != null
                && list.countryFragment.recyclerViewServer.getChildCount() > 0, 10000));
        return list.countryFragment.recyclerViewServer;
    }

    /**
     * Turns a row into one line: the header in brackets, the country text, a flag for each visible
     * extra view, and the selected check or the signal level. For example, header "All", country
     * "Bosnia - New York", the premium label shown and icon server_signal_1 give "[All] Bosnia -
     * New York, premium, signal 1".
     */
    private static String describe(CountryAdapter.ViewHolder row, boolean last) {
        assertNotNull(row);
        StringBuilder text = new StringBuilder();
        if (row.tvTitleHeader.getVisibility() == View.VISIBLE) {
            text.append('[').append(row.tvTitleHeader.getText()).append("] ");
        }
        text.append(row.tvCountry.getText());
        if (row.tvSubTitle.getVisibility() == View.VISIBLE) {
            text.append(", fastest");
        }
        if (row.tvSubCountry.getVisibility() == View.VISIBLE) {
            text.append(", sub-entry");
        }
        if (row.tvPremium.getVisibility() == View.VISIBLE) {
            text.append(", premium");
        }
        int[] signals = {R.mipmap.server_signal_0, R.mipmap.server_signal_1, R.mipmap.server_signal_2,
                R.mipmap.server_signal_3, R.mipmap.server_signal_4};
        // The icon is identified by the resource it was created from, read through the drawable's
        // shadow. The index i of server_signal_i becomes the signal number.
        int icon = shadowOf(row.imgState.getDrawable()).getCreatedFromResId();
        if (icon == R.drawable.ic_checked_server_selected) {
            text.append(", selected");
        }
        for (int i = 0; i < signals.length; i++) {
            if (signals[i] == icon) {
                text.append(", signal ").append(i);
            }
        }
        assertEquals(last, row.lnlFooter.getVisibility() == View.VISIBLE);
        return text.append(last ? ", footer" : "").toString();
    }

    private static boolean latestDialogShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // AlertDialog instances are not counted, so only other Dialog types satisfy the wait.
        return dialog != null && dialog.isShowing() && !(dialog instanceof android.app.AlertDialog);
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().getWindow().findViewById(id)).getText().toString();
    }

    private static void clickInLatestDialog(int id) throws InterruptedException {
        View button = ShadowDialog.getLatestDialog().getWindow().findViewById(id);
        // A button the user cannot see fails the test instead of being clicked, and the click is
        // followed by a short looper turn.
        assertTrue("a button the user can see", button.isShown());
        button.performClick();
        TestHost.idleUntil(() -> true, 50);
    }
}
