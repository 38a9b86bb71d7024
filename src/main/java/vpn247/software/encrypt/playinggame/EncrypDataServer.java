package vpn247.software.encrypt.playinggame;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import helper.ActivityHelper;

/**
 * Loads its native library on class initialisation. After setting its layout, it passes control to
 * ActivityHelper.launch.
 */
public class EncrypDataServer extends AppCompatActivity {
    static {
        System.loadLibrary("EncrypDataServer");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_encryp_data_server);
        ActivityHelper.launch(this, "asd");
    }


}
