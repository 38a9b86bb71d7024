package vpn247.software.activity.welcome;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import java.util.ArrayList;

import presenter.ListHolder;

import vpn247.software.network.data.server.ItemAppSetting;

/**
 * Update prompt screen: its text, buttons and store id all come from the shared ItemAppSetting
 * values. It uses the activity_update layout.
 */
public class OnboardActivity extends AppCompatActivity {

    @BindView(R.id.tvPositive)
    public TextView tvPositive;
    @BindView(R.id.tvNegative)
    public TextView tvNegative;
    @BindView(R.id.tvMsgGuide)
    public TextView tvMsgGuide;
    /**
     * Held so the anonymous click listeners below can start activities from this screen.
     */
    public Activity activity = this;

    @Override
    public void onBackPressed() {
        // Uses the same threshold as onCreate. When the forced-update value is above 38, back does
        // nothing, so the store button is the only way forward.
        if (ItemAppSetting.getInstance().getAndroidForceUpdate() > 38) {
            // A forced update cannot be dismissed with the back key
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        ButterKnife.bind(this);


        // A null or empty remote message leaves the layout's own text in place.
        if (!(ItemAppSetting.getInstance().getAndroidMsgUpdate() == null) && !ItemAppSetting.getInstance().getAndroidMsgUpdate().isEmpty()) {
            tvMsgGuide.setText(ItemAppSetting.getInstance().getAndroidMsgUpdate());
        }
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tries the market scheme first and falls back to the web store page for the same
                // androidMarket id.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ItemAppSetting.getInstance().getAndroidMarket())));
                } catch (ActivityNotFoundException anfe) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + ItemAppSetting.getInstance().getAndroidMarket())));
                }
            }
        });

        // A forced update hides the dismiss button and returns here. The version check below runs
        // only when the update is not forced.
        if (ItemAppSetting.getInstance().getAndroidForceUpdate() > 38) {
            tvNegative.setVisibility(View.GONE);
            return;
        }

        // When androidVersion is 38 or lower, no newer build exists and the screen stays as it is.
        if (38 >= ItemAppSetting.getInstance().getAndroidVersion()) {
            new ListHolder(null, new ArrayList<>(), new ArrayList<String>());
        }
    }
}
