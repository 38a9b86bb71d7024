/*
 * Shows a privacy notice that can only be left by tapping the accept text. The tap stores
 * PRIVACY_LIONVPN_BOOLEAN as true in preferences and finishes the screen.
 */
package vpn247.software.activity.security;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import app.dialog.LoadingBaseActivity;

import app.core.PrefsHelper;

public class AcceptPrivacyLionVPN extends LoadingBaseActivity {

    @BindView(R.id.tvAcceptLionVPN)
    public TextView tvAcceptLionVPN;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accept_privacy_lionvpn);
        // Binding must follow setContentView so the view exists before the listener is set on it.
        ButterKnife.bind(this, getWindow().getDecorView());
        tvAcceptLionVPN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before finish, so it is stored even though the screen closes
                // right after.
                PrefsHelper.putBoolean("PRIVACY_LIONVPN_BOOLEAN", true);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is ignored until the privacy notice is accepted.
    }

}
