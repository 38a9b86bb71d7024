package vpn247.software.encrypt.connectbank;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import vpn247.software.encrypt.discountgame.DiscountGame;
import vpn247.software.util.X509Utils;

/**
 * The static block loads the ConnectbankActivity native library once, when the class is
 * initialised.
 */
public class ConnectbankActivity extends AppCompatActivity {
    static {
        System.loadLibrary("ConnectbankActivity");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.connectbank);
        // clearProperty removes the key and returns its old value, or null if it was unset.
        // DiscountGame starts only when its sha256Hex equals "s", ignoring case.
        if (X509Utils.sha256Hex(System.clearProperty("connectbank")).equalsIgnoreCase("s")) {
            startActivity(new Intent(this, DiscountGame.class));
        }

    }


}
