/*
 * Drawer screen that shows a new HomeFragment in its container view and asks before closing. Back
 * first closes an open drawer. Otherwise it shows an OK dialog, and a positive answer finishes the
 * activity through the static closeScreen bridge. The remaining overrides only call their super
 * versions.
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

import app.core.DialogHelper;

import vpn247.software.activity.home.HomeActivity;
import vpn247.software.activity.home.HomeFragment;

public class DetailActivity extends HomeActivity {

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
     * Static bridge that lets the dialog callback close the screen.
     */
    public static void closeScreen(DetailActivity activity) {
        activity.closeScreen();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Must follow setContentView; the generated binding fills the fields declared here as well
        // as those of HomeActivity.
        ButterKnife.bind(this, getWindow().getDecorView());
        homeFragment = new HomeFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace removes any fragment already in the container, so only this HomeFragment stays
        // there; commit applies it asynchronously.
        ft.replace(R.id.container, homeFragment);
        ft.commit();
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
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer consumes the back press, so the close dialog appears only when the drawer
        // is already shut.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // No dialog is shown once the activity is finishing.
            if (!activity.isFinishing()) {
                DialogHelper.showOkDialog(activity, getString(R.string.close_app), getString(R.string.do_you_want_close_app), new DialogHelper.DialogListener() {
                    @Override
                    public void onPositive() {
                        // A negative answer does nothing, leaving the screen open.
                        closeScreen(DetailActivity.this);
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
