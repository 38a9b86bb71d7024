/*
 * Hosts a HomeFragment inside a drawer layout and turns activity results into fragment actions. A
 * non-OK result for request 2111 shows the VPN permission problem dialog, whose button is handled
 * by a FeedbackListener on the fragment. An OK result for request 2112 reads a ServerModel from
 * the ITEM_SERVER extra and hands it to homeFragment.loadAlternativeServers. homeFragment is set
 * in onCreate and must exist before either result arrives.
 */
package vpn247.software.activity.security;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import java.util.Objects;

import callback.FeedbackListener;

import app.core.DialogHelper;
import app.core.SessionManager;

import vpn247.software.activity.home.HomeActivity;
import vpn247.software.activity.home.HomeFragment;
import vpn247.software.activity.welcome.OnboardActivity;
import vpn247.software.model.ServerModel;

/**
 * Uses the same layout and back handling as DetailActivity. It also opens onboarding when first
 * created and handles the results of requests 2111 and 2112.
 */
public class SecurityActivity extends HomeActivity {

    public HomeFragment homeFragment;

    @BindView(R.id.tvFeedback)
    public TextView tvFeedback;
    @BindView(R.id.tvShare)
    public TextView tvShare;
    @BindView(R.id.tvPrivacy)
    public TextView tvPrivacy;
    @BindView(R.id.tvRateUs)
    public TextView tvRateUs;

    @BindView(R.id.tvEmailUs)
    public TextView tvEmailUs;

    @BindView(R.id.drawer_layout)
    public DrawerLayout drawer;
    @BindView(R.id.tvVersion)
    public TextView tvVersion;

    /**
     * Static bridge that the dialog's positive callback uses to reach the private closeScreen.
     */
    public static void closeScreen(SecurityActivity activity) {
        activity.closeScreen();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this, getWindow().getDecorView());
        // Kept in a field because onActivityResult sends results to this fragment.
        homeFragment = new HomeFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.container, homeFragment);
        ft.commit();


        // Started after the fragment commit, so this screen sits beneath onboarding. It runs on
        // the first create only, not on recreation after a configuration change.
        if (savedInstanceState == null)
            startActivity(new Intent(SecurityActivity.this, OnboardActivity.class));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result also goes to HomeActivity's handler before the codes below are checked.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2111) {
            // Any code other than RESULT_OK, such as RESULT_CANCELED, shows the dialog; an OK 2111
            // result does nothing here.
            if (resultCode != RESULT_OK) {
                // The dialog is shown on homeFragment.activity, and its button is handled by a
                // FeedbackListener built on the fragment.
                DialogHelper.showPositiveDialog(homeFragment.activity, "VPN permission problem",
                        "Please disable 'Always-on VPN' on VPN setting (Go to Settings → Connections → More connection settings → VPN), as that prevents Lion VPN from establishing a VPN connection."
                                + " Please also grant VPN permissions if a dialog requesting VPN permissions appears."
                                + " Other VPN apps may also need to be uninstalled to prevent conflicts"
                                + "\n\nPlease tick 'I trust this application' If you are unable to click OK or check the 'I trust this application' checkbox, there might be another app on top of the dialogue. Among the apps that can cause this issue are Facebook Messenger, Lux Brightness, Night Mode, and Twilight."
                                + "\n\nTo avoid this problem, close all apps running in the background and try again.",
                        true, "Go to Android VPN Settings", new FeedbackListener(homeFragment));
            }
        } else if (requestCode == 2112) {
            // A non-OK 2112 result is ignored.
            if (resultCode == RESULT_OK) {
                // Fails at once with NullPointerException if homeFragment is unset.
                Objects.requireNonNull(homeFragment);
                // data is read without a null check, so an OK result must carry an intent; a
                // missing ITEM_SERVER extra passes null to loadAlternativeServers.
                homeFragment.loadAlternativeServers((ServerModel) data.getSerializableExtra("ITEM_SERVER"));
                // Throws if the session singleton is null; its value is not otherwise used.
                Objects.requireNonNull(SessionManager.getInstance());
            }
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer consumes the back press before any close dialog is considered.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // No dialog is shown once the activity is finishing.
            if (!activity.isFinishing()) {
                DialogHelper.showOkDialog(activity, getString(R.string.close_app), getString(R.string.do_you_want_close_app), new DialogHelper.DialogListener() {
                    @Override
                    public void onPositive() {
                        closeScreen(SecurityActivity.this);
                    }

                    @Override
                    public void onNegative() {
                    }
                });
            }
        }
    }

    /**
     * Closes the screen directly, bypassing the confirmation here and the one in HomeActivity.
     */
    private void closeScreen() {
        finish();
    }
}
