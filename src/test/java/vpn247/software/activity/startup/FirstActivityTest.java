package vpn247.software.activity.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.devzone.fillprogresslayout.FillProgressLayout;

import app.core.PrefsHelper;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vpn247.software.VPN247Application;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    @Test
    public void launcherStartsThroughTheApplicationAndKeepsItsDeviceId() {
        VPN247Application app = (VPN247Application) RuntimeEnvironment.getApplication();
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();

        assertTrue(first.getApplication() == app && VPN247Application.instance == app);
        View fill = first.findViewById(R.id.fillLConnect);
        assertTrue(fill instanceof FillProgressLayout && fill.isShown());
        assertEquals(95, ((FillProgressLayout) fill).getProgress());

        String id = PrefsHelper.getString("PREF_UNIQUE_IDvpn247decen", "");
        assertFalse(id.isEmpty());
        // a second launch of the app keeps the stored id
        app.onCreate();
        Robolectric.buildActivity(FirstActivity.class).setup();
        assertEquals(id, PrefsHelper.getString("PREF_UNIQUE_IDvpn247decen", ""));
    }
}
