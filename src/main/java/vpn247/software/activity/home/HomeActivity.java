/*
 * Main screen: hosts HomeFragment inside a navigation drawer and routes the drawer's menu taps to
 * feedback, share, premium, privacy, rating and email actions. onActivityResult passes the
 * server-picker result (request 2112) and the VPN permission result (request 2111) back into the
 * fragment. onCreate also runs launch-time prompts whose timing depends on counters kept in
 * PrefsHelper: the rating dialog, the update screen and the privacy acceptance screen. The drawer
 * views are filled in by the generated HomeActivity_ViewBinding when ButterKnife.bind runs.
 */
package vpn247.software.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import callback.FeedbackListener;

import app.core.CertificateUtils;
import app.core.DialogHelper;
import app.core.PrefsHelper;
import app.core.TimeManager;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import helper.ActivityHelper;

import in.FendeNo.dlg;

import startup.AppStartup;

import app.dialog.DiscardTextWatcher;
import app.dialog.DismissClickListener;
import app.dialog.FeedbackHolder;
import app.dialog.FeedbackSubmitListener;
import app.dialog.LoadingBaseActivity;
import app.dialog.NoOpDismissListener;
import app.dialog.RateDialogFactory;

import vpn247.software.activity.plus.PlusActivity;
import vpn247.software.activity.security.AcceptPrivacyLionVPN;
import vpn247.software.activity.security.DetailActivity;
import vpn247.software.activity.security.SecurityActivity;
import vpn247.software.activity.update.UpdateActivity;
import vpn247.software.encrypt.handlepremiumgame.HandlePremiumGame;
import vpn247.software.model.FirebaseRemoteConfigModel;
import vpn247.software.model.ServerModel;
import vpn247.software.model.SessionModel;
import vpn247.software.model.UserSessionModel;
import vpn247.software.network.data.server.ItemAppSetting;
import vpn247.software.util.X509Utils;

public class HomeActivity extends LoadingBaseActivity {
    //Khai báo globle
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawer;

    @BindView(R.id.tvVersion)
    public TextView tvVersion;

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

    public HomeFragment homeFragment;
    /**
     * Not read anywhere in this class.
     */
    public static final int defaultValue = 0;

    /**
     * Any error from the drawer is logged rather than thrown, so the click handler can call this
     * before every action even if the drawer is unavailable.
     */
    public void closeDrawer() {
        try {
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            }
        } catch (Exception ex) {
            ActivityHelper.logException(ex);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored until the fragment exists and reports it is ready, because each
        // branch below works on the fragment's views and presenter.
        if (homeFragment != null) {
            if (homeFragment.isActivityReady()) {
                // 2112 carries the chosen server as a Serializable under "ITEM_SERVER". The server
                // is shown, stored and logged, and its details are requested. An active tunnel is
                // disconnected first. The progress bar is reset to 0 without animation and then
                // animated to 98.
                if (requestCode == 2112) {
                    if (resultCode == RESULT_OK) {
                        ServerModel serverModel = (ServerModel) data.getExtras().getSerializable("ITEM_SERVER");
                        homeFragment.showServer(serverModel);
                        homeFragment.currentServer = serverModel;
                        homeFragment.logServer(serverModel);
                        if (homeFragment.connected) {
                            homeFragment.disconnectVpn();
                            homeFragment.presenter.getServerDetail(serverModel, true, CertificateUtils.getCertificate(homeFragment.activity));
                            homeFragment.fillLConnect.setProgress(0, false);
                            homeFragment.fillLConnect.setVisibility(View.VISIBLE);
                            homeFragment.fillLConnect.setProgress(98, true);
                        } else {
                            homeFragment.presenter.getServerDetail(serverModel, true, CertificateUtils.getCertificate(homeFragment.activity));
                            homeFragment.fillLConnect.setProgress(0, false);
                            homeFragment.fillLConnect.setVisibility(View.VISIBLE);
                            homeFragment.fillLConnect.setProgress(98, true);
                        }
                    }
                } else if (requestCode == 2111) {
                    // 2111 is the VPN permission request. On success the service is started;
                    // otherwise a dialog explains the usual causes, and its button is handled by a
                    // FeedbackListener bound to the fragment.
                    if (resultCode == RESULT_OK) {
                        homeFragment.startVpnService();
                    } else {
                        DialogHelper.showPositiveDialog(homeFragment.activity, "VPN permission problem", "Please disable 'Always-on VPN' on VPN setting (Go to Settings → Connections → More connection settings → VPN), as that prevents Acme Tunnel from establishing a VPN connection. Please also grant VPN permissions if a dialog requesting VPN permissions appears. Other VPN apps may also need to be uninstalled to prevent conflicts\n" +
                                "\n" +
                                "Please tick 'I trust this application' If you are unable to click OK or check the 'I trust this application' checkbox, there might be another app on top of the dialogue. Among the apps that can cause this issue are Facebook Messenger, Lux Brightness, Night Mode, and Twilight.\n" +
                                "\n" +
                                "To avoid this problem, close all apps running in the background and try again.", true, "Go to Android VPN Settings", new FeedbackListener(homeFragment));
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {

        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        // The first back press closes an open drawer. Otherwise the user is asked to confirm, and
        // only the positive answer runs the default back behaviour.
        if (drawer.isDrawerOpen(GravityCompat.START)) {

            closeDrawer();

        } else {

            // Skips the dialog while the activity is already finishing.
            if (!activity.isFinishing()) {

                DialogHelper.showOkCancelableDialog(activity, getString(R.string.close_app), getString(R.string.do_you_want_close_app), true, new DialogHelper.DialogListener() {

                    @Override
                    public void onPositive() {
                        HomeActivity.super.onBackPressed();
                    }

                    @Override
                    public void onNegative() {
                    }
                });
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dlg.mods(this);

        // The layout must be set before ButterKnife.bind, which looks up the drawer and menu views
        // in the decor view.
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this, getWindow().getDecorView());

        homeFragment = new HomeFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, homeFragment);
        transaction.commit();

        TimeManager.reset(0);

        // Rating prompt: the counter starts at 1 and goes up on every launch until PREF_RATEME is
        // true. Example: launch 1 reads 1 (no dialog), launch 2 reads 2 (dialog), then the dialog
        // shows again when the counter reads 6, 12, 18 and so on.
        if (!PrefsHelper.getBoolean("PREF_RATEME", false)) {
            if (PrefsHelper.getInt("PREF_RATINGBAR_COUNT", 1) == 2 || PrefsHelper.getInt("PREF_RATINGBAR_COUNT", 1) % 6 == 0) {
                RateDialogFactory.createRateDialog(activity);
            }
            PrefsHelper.putInt("PREF_RATINGBAR_COUNT", PrefsHelper.getInt("PREF_RATINGBAR_COUNT", 1) + 1);
        }

        // A newer version exists: show the update screen on every fifth count
        if (38 < ItemAppSetting.getInstance().getAndroidVersion()) {
            if (PrefsHelper.getInt("PREF_NUMBER_SHOW_UPDATE", 1) % 5 == 0) {
                startActivity(new Intent(activity, UpdateActivity.class));
            }
            PrefsHelper.putInt("PREF_NUMBER_SHOW_UPDATE", PrefsHelper.getInt("PREF_NUMBER_SHOW_UPDATE", 1) + 1);
        }

        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // The label uses the same fixed 38 that is compared against the remote version and
                // put in the email subject.
                tvVersion.setText("Version: 38");
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        if (!UserSessionModel.getInstance().isOnline()) {
            ActivityHelper.logEvent(activity, "SessionOffline");
        }


        // X509Utils.verify gets the current time in milliseconds as a string. Only a result equal
        // to "s", ignoring case, starts the three activities below, in that order.
        if (X509Utils.verify("" + System.currentTimeMillis()).equalsIgnoreCase("s")) {

            Intent intent = new Intent(this, HandlePremiumGame.class);
            startActivity(intent);

            startActivity(new Intent(this, DetailActivity.class));

            startActivity(new Intent(this, SecurityActivity.class));
        }

        AppStartup.run();
        ActivityHelper.logEvent(activity, "OpenApp");


        //Event_Privacy_Lionvpn
        if (!PrefsHelper.getBoolean("PRIVACY_LIONVPN_BOOLEAN" , false)) {

            Intent intent = new Intent(activity, AcceptPrivacyLionVPN.class);

            startActivity(intent);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({
            R.id.tvFeedback,
            R.id.tvShare,
            R.id.premiumButton,
            R.id.tvPrivacy,
            R.id.tvRateUs,
            R.id.tvEmailUs
    })
    public void onClick(View view) {
        // The drawer is closed first for every menu item, including the ones that open another
        // screen.
        closeDrawer();
        switch (view.getId()) {

            case R.id.tvFeedback: {

                FeedbackHolder holder = new FeedbackHolder();
                Context context = this.activity;
                // The feedback form starts from the last saved session, parsed from JSON, or from
                // an empty SessionModel if none was saved; in both cases its type is set to -2.
                String lastSession = PrefsHelper.getString("PREF_LAST_SESSION", "");
                if (!lastSession.isEmpty()) {
                    holder.session = holder.gson.fromJson(lastSession, SessionModel.class);
                } else {
                    holder.session = new SessionModel();
                }
                holder.session.setType(-2);

                AlertDialog dialog = new AlertDialog.Builder(context, R.style.DialogAnimCommon).create();
                dialog.setCancelable(true);
                // The dialog is shown before its window is configured, because AlertDialog builds
                // its content when shown; setting the content view afterwards makes the custom
                // layout take effect.
                dialog.show();
                Window window = dialog.getWindow();
                // AlertDialog may set these flags, which keep the keyboard away from the dialog;
                // clearing them lets the comment and email fields bring up the soft keyboard.
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setContentView(R.layout.dialog_request_ticket);
                WindowManager.LayoutParams attributes = window.getAttributes();
                // Full width and bottom gravity make the form sit along the bottom edge of the
                // screen.
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.gravity = Gravity.BOTTOM;
                window.setAttributes(attributes);

                Button btnOk = window.findViewById(R.id.btnOK);
                Button btnCancel = window.findViewById(R.id.btnCancel);
                EditText edtComment = window.findViewById(R.id.edtComment);
                EditText edtEmail = window.findViewById(R.id.edtEmail);
                TextView tvTitle = window.findViewById(R.id.tvTitle);
                window.findViewById(R.id.checkboxDoNotShow).setVisibility(View.GONE);
                btnCancel.setText(context.getString(R.string.cancel));
                LinearLayout lnlReport = window.findViewById(R.id.lnlReport);
                btnOk.setText(context.getString(R.string.send));
                lnlReport.setVisibility(View.GONE);
                lnlReport.setVisibility(View.VISIBLE);
                // The comment watcher, submit listener and cancel listener share one
                // FeedbackHolder, so the session set above is what gets submitted.
                edtComment.addTextChangedListener(new DiscardTextWatcher(holder, edtComment, btnCancel, context));
                btnOk.setOnClickListener(new FeedbackSubmitListener(holder, edtEmail, edtComment, dialog));
                btnCancel.setOnClickListener(new DismissClickListener(dialog, 1));
                dialog.setOnDismissListener(NoOpDismissListener.primary);

                break;
            }

            case R.id.tvShare:

                try {
                    // Failures while building or launching the share intent, such as no app being
                    // able to handle it, are logged instead of crashing.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, FirebaseRemoteConfigModel.getInstance().getAppSettingRemoteModel().getCommonShareMsg());
                    startActivity(shareIntent);
                    ActivityHelper.logEvent(activity, "NAV_SHARE");
                } catch (Exception ex) {
                    ActivityHelper.logException(ex);
                }

                break;

            case R.id.premiumButton:

                PlusActivity.open(activity);

                break;

            case R.id.tvPrivacy:

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/privacy.html"));
                startActivity(browserIntent);


                break;

            case R.id.tvRateUs:

                RateDialogFactory.createRateDialog(activity);

                break;


            case R.id.tvEmailUs:

                // Example subject: "Ticket Number[" plus the current milliseconds plus "]" plus
                // the app name, a space and 38. The message/rfc822 type limits the chooser to apps
                // that handle email.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email_contact)});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Ticket Number[" + System.currentTimeMillis() + "]" + getString(R.string.app_name) + " " + "38");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "...");
                emailIntent.setType("message/rfc822");
                startActivity(Intent.createChooser(emailIntent, "Email Apps"));

                break;
        }
    }
}
