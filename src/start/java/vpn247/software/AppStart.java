package vpn247.software;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiServer;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import vpn247.software.activity.security.AcceptPrivacyLionVPN;
import vpn247.software.activity.startup.FirstActivity;

/**
 * The app's start on this machine: Robolectric is its host. Starts the API stand-in (unless
 * -Dapi.start=false), points the remote-config setting at it, runs VPN247Application and the
 * launcher FirstActivity, follows the app's own navigation for a bounded time (-Dstart.seconds,
 * default 20, counted from the first screen) and prints each screen and dialog it reaches with its
 * visible texts. On a first start the privacy screen opens over the home screen: it is accepted as a
 * user would, and the screen the app is left on is printed again at the end, in its loaded state.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ApiServer server = null;
        if (!"false".equals(System.getProperty("api.start"))) {
            server = TestHost.startApi();
            System.out.println("[start] API stand-in at " + server.baseUrl());
        }
        TestHost.signApp();
        List<Object> shown = new ArrayList<>();
        List<Activity> open = new ArrayList<>();
        Activity current = Robolectric.buildActivity(FirstActivity.class).setup().get();
        print(current);
        open.add(current);
        long end = System.currentTimeMillis() + 1000L * Long.getLong("start.seconds", 20);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            Activity next = TestHost.startNext();
            if (next != null) {
                current = next;
                open.add(current);
                print(current);
            }
            if (current instanceof AcceptPrivacyLionVPN && !current.isFinishing()) {
                System.out.println("[tap] Accept");
                current.findViewById(R.id.tvAcceptLionVPN).performClick();
            }
            // a finished screen uncovers the one under it
            open.removeIf(Activity::isFinishing);
            if (!open.isEmpty() && current.isFinishing()) {
                current = open.get(open.size() - 1);
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && !shown.contains(dialog)) {
                shown.add(dialog);
                // the one-time notice of in.FendeNo.dlg is the app's only framework AlertDialog: its
                // strings stay encoded, so its text is not printed
                System.out.println("[dialog] " + (dialog instanceof android.app.AlertDialog
                        ? "(one-time notice, text not printed)" : texts(dialog.getWindow().getDecorView())));
            }
        }
        System.out.println("[end]");
        print(current);
        if (server != null) {
            server.stop();
        }
    }

    private static void print(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("[screen] " + activity.getClass().getName() + " " + texts(activity.getWindow().getDecorView()));
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
