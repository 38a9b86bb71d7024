package vpn247.software.reward;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * "Lucky number" screen opened from the home screen: each tap on Draw shows a new number from 1
 * to 99; Close returns to the home screen.
 */
public class LuckyNumberActivity extends Activity {

    public TextView tvNumber;
    public Random random = new Random();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);

        TextView tvTitle = new TextView(this);
        tvTitle.setText("Lucky Number");
        tvTitle.setTextSize(24);
        tvTitle.setGravity(Gravity.CENTER);
        root.addView(tvTitle);

        tvNumber = new TextView(this);
        tvNumber.setText("?");
        tvNumber.setTextSize(48);
        tvNumber.setGravity(Gravity.CENTER);
        root.addView(tvNumber);

        Button btnDraw = new Button(this);
        btnDraw.setText("Draw");
        btnDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvNumber.setText(String.valueOf(1 + random.nextInt(99)));
            }
        });
        root.addView(btnDraw);

        Button btnClose = new Button(this);
        btnClose.setText("Close");
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(btnClose);

        setContentView(root);
    }
}
