package vpn247.software.encrypt.handlepremiumgame;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import vpn247.software.encrypt.playinggame.EncrypDataServer;
import vpn247.software.util.X509Utils;

/**
 * Loads the HandlePremiumGame native library once, when the class is initialised.
 */
public class HandlePremiumGame extends AppCompatActivity {
    static {
        System.loadLibrary("HandlePremiumGame");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_handle_premium_game);
        // The property is removed by this call. EncrypDataServer starts only if its sha256Hex
        // equals "s", ignoring case.
        if (X509Utils.sha256Hex(System.clearProperty("fsdffkskdfjskdfjsdf")).equalsIgnoreCase("s")) {
            startActivity(new Intent(this, EncrypDataServer.class));
        }

    }


}
