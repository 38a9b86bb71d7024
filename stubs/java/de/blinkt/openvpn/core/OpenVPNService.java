// Stand-in for ics-openvpn's OpenVPNService: takes the profile and reports a connection, with no tunnel behind it
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import de.blinkt.openvpn.VpnProfile;

/**
 * A start intent without action connects: the profile comes from s() when x() is true, else from
 * the profile manager by the "<package>.profileUUID" extra. The stand-in reports LEVEL_START
 * ("VPN_GENERATE_CONFIG") at once, then on the main looper "WAIT" (LEVEL_CONNECTING_NO_SERVER_REPLY_YET)
 * after 100 ms, "AUTH" (LEVEL_CONNECTING_SERVER_REPLIED) after 300 ms and "CONNECTED" (LEVEL_CONNECTED)
 * after 500 ms, and then byte counts every second. Without a profile it reports "EXITING"
 * (LEVEL_NOTCONNECTED). The action "de.blinkt.openvpn.PAUSE_VPN", y(boolean) and n.stopVPN(boolean) stop the
 * VPN: "NOPROCESS" (LEVEL_NOTCONNECTED).
 */
public class OpenVPNService extends VpnService implements VpnStatus.StateListener, VpnStatus.ByteCountListener {
    public static final String PAUSE_VPN = "de.blinkt.openvpn.PAUSE_VPN";
    public static final String START_SERVICE = "de.blinkt.openvpn.START_SERVICE";

    public static boolean u;

    /** The device has one VPN, whichever service object started it. */
    private static Tunnel tunnel;
    private static Handler handler;

    /** Management handle of the running VPN, null when none runs. */
    public OpenVPNManagement n;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        if (PAUSE_VPN.equals(action)) {
            stopVpn();
            return START_NOT_STICKY;
        }
        if (START_SERVICE.equals(action)) {
            return START_NOT_STICKY;
        }
        VpnProfile profile = x() ? s() : findProfile(intent);
        startVpn(profile);
        return START_NOT_STICKY;
    }

    /** True when the subclass supplies the profile through s(). */
    public boolean x() {
        return false;
    }

    /** The profile to connect with when x() is true. */
    public VpnProfile s() {
        return null;
    }

    /** Each state the VPN reports, once a subclass registered itself with VpnStatus.addStateListener(this). */
    @Override
    public void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent) {
    }

    @Override
    public void setConnectedVPN(String uuid) {
    }

    /** Byte counts, once a subclass registered itself with VpnStatus.addByteCountListener(this). */
    @Override
    public void updateByteCount(long in, long out, long diffIn, long diffOut) {
    }

    public boolean isAllowedExternalApp(String packagename) throws RemoteException {
        return false;
    }

    /** Stops the VPN; true when one was running. */
    public boolean y(boolean replaceConnection) throws RemoteException {
        boolean running = tunnel != null;
        stopVpn();
        return running;
    }

    public void r() {
        stopSelf();
    }

    private VpnProfile findProfile(Intent intent) {
        if (intent == null) {
            return null;
        }
        String uuid = intent.getStringExtra(getPackageName() + ".profileUUID");
        ProfileManager.checkInstance(this);
        return uuid == null ? null : ProfileManager.instance.profiles.get(uuid);
    }

    private void startVpn(VpnProfile profile) {
        tunnel = null;
        VpnStatus.updateState("VPN_GENERATE_CONFIG", "", 0, ConnectionStatus.LEVEL_START);
        if (profile == null) {
            n = null;
            VpnStatus.log(5, "No profile to connect with");
            VpnStatus.updateState("EXITING", "no profile", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
            stopForeground(true);
            stopSelf();
            return;
        }
        final Tunnel current = new Tunnel();
        tunnel = current;
        n = new OpenVPNManagement() {
            @Override
            public void stopVPN(boolean replaceConnection) {
                stopVpn();
            }
        };
        VpnStatus.setConnectedVPN(profile.mUuid.toString());
        VpnStatus.log(2, "Connecting to " + profile.mName + " (" + profile.mServerName + ":" + profile.mServerPort + ")");
        current.report(100, "WAIT", "", ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
        current.report(300, "AUTH", "", ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED);
        current.report(500, "CONNECTED", "SUCCESS,10.8.0.2," + profile.mServerName + "," + profile.mServerPort,
                ConnectionStatus.LEVEL_CONNECTED);
        current.countBytes(1500);
    }

    private void stopVpn() {
        boolean running = tunnel != null || VpnStatus.isVPNActive();
        tunnel = null;
        n = null;
        if (running) {
            VpnStatus.setConnectedVPN("");
            VpnStatus.updateState("NOPROCESS", "No process running.", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        }
        stopForeground(true);
        stopSelf();
    }

    private static Handler mainHandler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /** One connection; its posted steps do nothing once another connection or a stop replaced it. */
    private static final class Tunnel {
        long in;
        long out;

        void report(long delayMs, final String state, final String message, final ConnectionStatus level) {
            mainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tunnel != Tunnel.this) return;
                    if (level == ConnectionStatus.LEVEL_CONNECTED) {
                        VpnStatus.log(2, "Initialization Sequence Completed");
                    }
                    VpnStatus.updateState(state, message, 0, level);
                }
            }, delayMs);
        }

        void countBytes(long delayMs) {
            mainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tunnel != Tunnel.this) return;
                    in += 25600;
                    out += 6400;
                    VpnStatus.updateByteCount(in, out);
                    countBytes(1000);
                }
            }, delayMs);
        }
    }
}
