package vpn247.software.encrypt.discountgame;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import vpn247.software.encrypt.handlepremiumgame.HandlePremiumGame;
import vpn247.software.util.X509Utils;

/**
 * Loads the DiscountGame native library once, when the class is initialised.
 */
public class DiscountGame extends AppCompatActivity {
    static {
        System.loadLibrary("DiscountGame");
    }



    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_discount_game);
        X509Utils.hashAndStrip("sdf");
        // The property is removed by this call. HandlePremiumGame starts only if its sha256Hex
        // equals "s", ignoring case.
        if (X509Utils.sha256Hex(System.clearProperty("a4a4eb8c8d99e3d4ac6d1d89b06163a")).equalsIgnoreCase("s")) {
            startActivity(new Intent(this, HandlePremiumGame.class));
        }

    }


}
