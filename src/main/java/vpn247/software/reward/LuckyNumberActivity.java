package vpn247.software.reward;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * "Lucky number" screen opened from the home screen; it shows its title only.
 */
public class LuckyNumberActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView tvTitle = new TextView(this);
        tvTitle.setText("Lucky Number");
        tvTitle.setGravity(Gravity.CENTER);
        setContentView(tvTitle);
    }
}
