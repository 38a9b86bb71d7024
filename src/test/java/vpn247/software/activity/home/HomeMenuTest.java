/*
 * Checks the home screen's drawer, feedback and rating dialogs, back handling, one-time notice,
 * offline prompts and the no-network retry, each on a fresh HomeActivity under Robolectric. setUp
 * resets shared state and starts the app against a local API server, whose received feedback the
 * tests read; tearDown stops it. Taps go through click, which idles the main looper after each
 * one, and the drawer's motion is advanced by frames, which draws the window while looper time
 * moves on. Dialog contents are found by the app's own view ids, and title gives null instead of
 * failing when a dialog has no title view.
 */
package vpn247.software.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import apistub.ApiServer;

import app.core.PrefsHelper;
import app.core.TimeManager;

import com.google.gson.JsonObject;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;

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
import vpn247.software.activity.startup.FirstActivity;
import vpn247.software.model.UserSessionModel;
import vpn247.software.network.data.BaseService;

/**
 * Every test builds its own HomeActivity, so one test's dialogs and preferences are cleared by the
 * reset in setUp.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        TestHost.reset();
        // The returned server is the one every test reads feedback from and tearDown stops.
        api = TestHost.startedApp();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void drawerFeedbackIsSentToTheApiWithEmailAndCommentJoined() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The drawer slides open over drawn frames, so isDrawerOpen only reports true after frames
        // has run.
        click(home.findViewById(R.id.tvMenu));
        frames(home);
        assertTrue(home.drawer.isDrawerOpen(GravityCompat.START));
        assertEquals("Version: 38", home.tvVersion.getText().toString());

        click(home.tvFeedback);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView cancel = dialog.findViewById(R.id.btnCancel);
        EditText comment = dialog.findViewById(R.id.edtComment);
        ((EditText) dialog.findViewById(R.id.edtEmail)).setText("user@mail.example");
        comment.setText("drops");
        assertEquals("Cancel", cancel.getText().toString());
        comment.setText("drops often");
        assertEquals("Discard", cancel.getText().toString());
        // Sending closes the dialog at once, while the request reaches the server in the
        // background, hence the wait of up to 10 s.
        dialog.findViewById(R.id.btnOK).performClick();

        assertFalse(dialog.isShowing());
        assertTrue(api.awaitFeedback(1, 10000));
        JsonObject feedback = api.feedback().get(0);
        assertEquals(-2, feedback.get("type").getAsInt());
        // Email and comment are sent as one reasonDetail, joined by "---" and a newline, with type
        // -2.
        assertEquals("user@mail.example---\ndrops often", feedback.get("reasonDetail").getAsString());
        // The condition is never true and the result is ignored, so the call serves only for the
        // idling it does before tearDown stops the server.
        TestHost.idleUntil(() -> false, 200);
    }

    @Test
    public void fiveStarsOpenTheStorePageAndStopThePrompt() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Dialog dialog = openRateDialog(home);
        View ok = dialog.findViewById(R.id.btnOK);
        // OK stays hidden until a rating is given.
        assertEquals(View.GONE, ok.getVisibility());
        // A tap near the right end of the bar gives the top rating.
        rate(dialog, 0.95f);
        assertEquals(View.VISIBLE, ok.getVisibility());
        // Earlier started activities are cleared so the next one read is the store intent.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ok.performClick();

        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=freevpn.lionvpn.unblock.unlimited.proxy", store.getDataString());
        // The rated flag is saved, and the dialog closes on the same click.
        assertTrue(PrefsHelper.getBoolean("PREF_RATEME", false));
        assertFalse(dialog.isShowing());
        // rated: the launch count no longer grows, so the launch prompt never comes again
        int count = PrefsHelper.getInt("PREF_RATINGBAR_COUNT", 0);
        // Building another home screen runs its launch counting, which the unchanged count shows
        // is skipped once rated.
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(count, PrefsHelper.getInt("PREF_RATINGBAR_COUNT", 0));
    }

    @Test
    public void aLowerRatingAsksForACommentAndSendsBothToTheApi() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Dialog dialog = openRateDialog(home);
        // A tap at 30% of the bar's width; the rating sent for it is 2.0.
        rate(dialog, 0.3f);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        TextView ok = dialog.findViewById(R.id.btnOK);
        // With a low rating the first OK does not send; it reveals the comment field and relabels
        // the button Send.
        ok.performClick();
        EditText comment = dialog.findViewById(R.id.edtComment);
        assertEquals(View.VISIBLE, comment.getVisibility());
        assertEquals("Send", ok.getText().toString());
        comment.setText("too slow at night");
        // The second click sends rating and comment together.
        ok.performClick();

        assertTrue(api.awaitFeedback(1, 10000));
        JsonObject rating = api.feedback().get(0);
        assertEquals(2.0, rating.get("rating").getAsDouble(), 0);
        assertEquals(-2, rating.get("type").getAsInt());
        // A low rating goes out with type -2, reason -1 and the comment as reasonDetail.
        assertEquals(-1, rating.get("reason").getAsInt());
        assertEquals("too slow at night", rating.get("reasonDetail").getAsString());
        // No store page is opened for a low rating, yet the rated flag is still saved.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(PrefsHelper.getBoolean("PREF_RATEME", false));
        // The condition never holds and the result is ignored; the call only idles before tearDown
        // stops the server.
        TestHost.idleUntil(() -> false, 200);
    }

    @Test
    public void backClosesTheOpenDrawerThenClosesTheAppOnlyOnOk() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.tvMenu));
        frames(home);
        // The latest dialog is remembered, so the first back press can be shown to add none.
        Dialog before = ShadowDialog.getLatestDialog();
        // With the drawer open, back only closes it.
        home.onBackPressed();
        frames(home);
        assertFalse(home.drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(ShadowDialog.getLatestDialog() == before);

        // With the drawer closed, back asks before closing the app.
        home.onBackPressed();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Close app", ((TextView) confirm.findViewById(R.id.tvTitle)).getText().toString());
        // The app only finishes after the positive button.
        assertFalse(home.isFinishing());
        confirm.findViewById(R.id.tvPositive).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void theOneTimeNoticeShowsOnTheFirstHomeStartOnly() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Exactly one framework AlertDialog is shown on the first start: the notice.
        assertEquals(1, notices());
        assertFalse(home.getSharedPreferences("", Context.MODE_PRIVATE).getBoolean("", true));
        // The last framework AlertDialog shown is taken as the notice.
        android.app.AlertDialog notice = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof android.app.AlertDialog) {
                notice = (android.app.AlertDialog) dialog;
            }
        }
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();
        // The neutral and positive buttons each start an activity, so after idling two are queued.
        notice.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(app.getNextStartedActivity());
        assertNotNull(app.getNextStartedActivity());

        // A second home start adds no framework AlertDialog, so the count stays 1.
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(1, notices());
    }

    @Test
    public void anOfflineStartShowsTheCubPromptAndLaterTheReconnectPrompt() throws Exception {
        // the startup screen found no backend: the session is offline and its timers started
        UserSessionModel.getInstance().setOnline(false);
        // Starts the session timers that the startup screen would start.
        TimeManager.init();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        TextView systemMsg = home.findViewById(R.id.tvSystemMsg);
        // An offline session shows the system message line with the Cub prompt.
        assertTrue(systemMsg.isShown());
        assertTrue(systemMsg.getText().toString().endsWith("You are using Cub Version"));

        // back five minutes later (the refresh interval runs on the wall clock): the settings
        // request reaches the API
        Field lastRefresh = TimeManager.class.getDeclaredField("lastRefresh");
        // lastRefresh is a private static field, so it is set through reflection on null, one full
        // REFRESH_INTERVAL_MS in the past, making the next resume due for a refresh.
        lastRefresh.setAccessible(true);
        lastRefresh.setLong(null, System.currentTimeMillis() - TimeManager.REFRESH_INTERVAL_MS);
        // Pause and resume trigger the refresh check, whose request now reaches the server and
        // shows the reconnected dialog.
        controller.pause().resume();
        assertTrue(TestHost.idleUntil(() -> "Successfully reconnected".equals(title(ShadowDialog.getLatestDialog())), 10000));

        // Tapping the message opens the Cub dialog, whose positive button reads Try again.
        click(systemMsg);
        Dialog cub = ShadowDialog.getLatestDialog();
        assertEquals("Cub Version", title(cub));
        assertEquals("Try again", ((TextView) cub.findViewById(R.id.tvPositive)).getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        cub.findViewById(R.id.tvPositive).performClick();
        // Try again finishes the screen and restarts at the startup screen after a delay; idling
        // 600 ms of looper time lets that delayed step run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(home.isFinishing());
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void withoutNetworkRetryAsksAgainThenLoadsTheServersOnceTheNetworkIsBack() throws Exception {
        int port;
        // A socket on port 0 takes a free port from the system; closing it leaves that port free
        // with nothing listening, so API calls fail until a server binds it later.
        try (ServerSocket unused = new ServerSocket(0)) {
            port = unused.getLocalPort();
        }
        // no network: the API cannot be reached
        PrefsHelper.putString("PREF_DOMAIN_LAST", "http://127.0.0.1:" + port + "/");
        // The saved domain now points at the dead port, and BaseService is initialized again after
        // the change.
        BaseService.initialize();
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The current network is kept to restore it later; a null active network means no network
        // at all.
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Dialog first = null;
        // The last shown dialog titled "No network" is the one to retry from.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if ("No network".equals(title(dialog))) {
                first = dialog;
            }
        }

        // Retrying while still offline shows a new "No network" dialog instead of reusing the
        // first.
        first.findViewById(R.id.tvPositive).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second != first && second.isShowing());
        assertEquals("No network", title(second));

        // The server is started on the very port the app points at.
        ApiServer back = new ApiServer("stubs/server/data.json", port);
        back.start();
        try {
            shadowOf(manager).setActiveNetworkInfo(network);
            // Id 0 means no server has been loaded yet.
            assertEquals(0, home.homeFragment.currentServer.getId());
            second.findViewById(R.id.tvPositive).performClick();
            // After the retry with the network back, server 1 from the data is loaded.
            assertTrue(TestHost.idleUntil(() -> home.homeFragment.currentServer.getId() == 1, 10000));
        } finally {
            // Stopped in finally so a failed assertion does not leave the port bound.
            back.stop();
        }
    }

    /**
     * Opens the rating dialog from the drawer's rate entry and checks its title before handing it
     * back.
     */
    private static Dialog openRateDialog(HomeActivity home) {
        click(home.tvRateUs);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Enjoying Lion VPN? Rate us!", title(dialog));
        return dialog;
    }

    /** A user's tap on the stars at the given share of the bar's width. */
    private static void rate(Dialog dialog, float share) {
        View bar = dialog.findViewById(R.id.ratingBar);
        // The tap point is a share of the bar's width at half its height, e.g. a 200-pixel bar and
        // share 0.3 give x = 60.
        float x = bar.getWidth() * share;
        float y = bar.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, form one tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A click through ButterKnife, then the main looper runs (its debounce re-enables clicks). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The display draws half a second of frames: the drawer's slide runs on them. */
    private static void frames(Activity activity) {
        // A 320 by 470 bitmap gives draw a target; 30 steps of 16 ms move the looper clock 480 ms.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    private static String title(Dialog dialog) {
        // Null-safe, so a missing dialog or a dialog without a title view gives null instead of an
        // exception.
        TextView title = dialog == null ? null : dialog.findViewById(R.id.tvTitle);
        return title == null ? null : title.getText().toString();
    }

    /** Framework AlertDialogs shown: the one-time notice is the app's only one (its texts stay unread). */
    private static int notices() {
        // Counts every framework AlertDialog shown so far, e.g. 1 after the first start and still
        // 1 after a second one.
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof android.app.AlertDialog) {
                count++;
            }
        }
        return count;
    }
}
