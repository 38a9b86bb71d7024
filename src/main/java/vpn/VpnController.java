package vpn;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;
import helper.ActivityHelper;
import vpn247.software.VPN247Application;
import vpn247.software.util.MyOpenVPNWrapperService;

public class VpnController {

    /**
     * Stops a running VPN the way the home screen does: the PAUSE_VPN action to the wrapper
     * service, with its saved server cleared. With no VPN running nothing is sent.
     */
    public static void disconnect() {
        Context context = VPN247Application.instance;
        if (context == null || !VpnStatus.isVPNActive()) {
            return;
        }
        try {
            Intent intent = new Intent(context, MyOpenVPNWrapperService.class);
            intent.setAction(OpenVPNService.PAUSE_VPN);
            MyOpenVPNWrapperService.encryptedServer = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception ex) {
            ActivityHelper.logException(ex);
        }
    }
}
