/*
 * Update prompt driven by the server settings in ItemAppSetting. The store button opens the app's
 * listing, and the dismiss button closes the screen. When the force-update value is above the
 * built-in version 38, the dismiss button is hidden and Back is ignored, so the store is the only
 * way on.
 */
package vpn247.software.activity.update;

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

import text.StringUtils;

import vpn247.software.network.data.server.ItemAppSetting;

public class UpdateActivity extends AppCompatActivity {
    @BindView(R.id.tvPositive)
    public TextView tvPositive;
    @BindView(R.id.tvNegative)
    public TextView tvNegative;
    @BindView(R.id.tvMsgGuide)
    public TextView tvMsgGuide;
    public Activity activity;

    public UpdateActivity() {
        this.activity = this;
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the force-update value is above 38; for example 40 blocks it and
        // 38 allows it.
        if (38 < ItemAppSetting.getInstance().getAndroidForceUpdate())
            return;

        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);

        setContentView(R.layout.activity_update);
        ButterKnife.bind(this, getWindow().getDecorView());

        // The layout's own guide text stays when the server message is null or empty.
        if (ItemAppSetting.getInstance().getAndroidMsgUpdate() != null && !ItemAppSetting.getInstance().getAndroidMsgUpdate().isEmpty()) {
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
                try {
                    // Tries the market: scheme first; if no app handles it, opens the web store
                    // page for the same package id.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ItemAppSetting.getInstance().getAndroidMarket())));
                } catch (ActivityNotFoundException anfe) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StringUtils.builder("https://play.google.com/store/apps/details?id=").append(ItemAppSetting.getInstance().getAndroidMarket()).toString())));
                }
            }
        });

        // Uses the same rule as onBackPressed, so hiding the dismiss button and blocking Back
        // always go together.
        if (38 < ItemAppSetting.getInstance().getAndroidForceUpdate()) {
            tvNegative.setVisibility(View.GONE);
        } else {
            if (38 < ItemAppSetting.getInstance().getAndroidVersion()) {
            }
        }
    }
}
