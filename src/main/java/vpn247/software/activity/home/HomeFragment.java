/*
 * Runs the home screen of a VPN client. HomePresenter loads the servers, the screen shows the
 * chosen one, and a tap starts or stops MyOpenVPNWrapperService. Presenter results come back
 * through the ServerCallback methods. Tunnel state and log lines come through VpnStatus listeners,
 * which onResume adds and onPause removes. The fields currentServer, alternativeServers, connected
 * and connectPending link these paths: connectVpn sets connectPending, and updateState uses it to
 * show either the connected dialog or a failure dialog whose retry takes the next alternative
 * server. Clicks also lead to premium, password, server-list, lucky-number and time-extension
 * flows that use TimeManager and the ad managers.
 */
package vpn247.software.activity.home;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.devzone.fillprogresslayout.FillProgressLayout;
import com.google.gson.Gson;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.LogItem;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import helper.ActivityHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;

import fragment.BaseFragment;
import fragment.ConnectAfterAdCallback;
import fragment.ConnectDialogCallback;
import fragment.DisconnectDialogCallback;
import fragment.NetworkRetryListener;
import fragment.StatusTimerTask;

import presenter.HomePresenter;
import presenter.ServerCallback;

import app.dialog.AdDialogHolder;
import dialog.ConnectDialogHolder;
import app.dialog.RewardPromptHelper;
import app.dialog.TimeAddedDialog;

import app.core.CertificateUtils;
import app.core.DialogHelper;
import app.core.FullScreenAdManager;
import app.core.NetworkUtils;
import app.core.PrefsHelper;
import app.core.RewardAdManager;
import app.core.SessionManager;
import app.core.TimeManager;

import task.HomeReloadTask;

import vpn247.software.activity.password.PasswordActivity;
import vpn247.software.activity.password.PasswordActivityDecrypt;
import vpn247.software.activity.plus.PlusActivity;
import vpn247.software.activity.plus.PlusManager;
import vpn247.software.activity.server.CountryActivity;
import vpn247.software.activity.startup.FirstActivity;
import vpn247.software.model.ErrorModel;
import vpn247.software.model.FirebaseRemoteConfigModel;
import vpn247.software.model.IpLocalModel;
import vpn247.software.model.RewardModel;
import vpn247.software.model.ServerModel;
import vpn247.software.model.UserSessionModel;
import vpn247.software.network.data.server.ItemAppSetting;
import vpn247.software.network.data.server.ItemAppSettingRequest;
import vpn247.software.network.data.server.ItemResponseServer;
import vpn247.software.reward.LuckyNumberActivity;
import vpn247.software.util.MyOpenVPNWrapperService;
import vpn247.software.util.X509Utils;
import vpn247.software.view.AdLargeView;

/**
 * Home screen fragment. It takes presenter results through ServerCallback and VPN status, traffic
 * and log events through the three VpnStatus listener interfaces; it registers with VpnStatus in
 * onResume and unregisters in onPause, so events only arrive while the fragment is resumed.
 */
public class HomeFragment extends BaseFragment implements ServerCallback, VpnStatus.StateListener, VpnStatus.ByteCountListener, VpnStatus.LogListener {

    public static final int INITIAL_STATE = 0;
    @BindView(R.id.fillLConnect)
    public FillProgressLayout fillLConnect;
    @BindView(R.id.tvTime)
    public TextView tvTime;
    @BindView(R.id.adView)
    public AdLargeView adView;
    @BindView(R.id.lnlServer)
    public View lnlServer;
    @BindView(R.id.imgImage)
    public ImageView imgImage;
    @BindView(R.id.tvCountry)
    public TextView tvCountry;
    @BindView(R.id.fmConnectState)
    public View fmConnectState;
    @BindView(R.id.fmConnectedState)
    public View fmConnectedState;
    @BindView(R.id.tvConnectState)
    public TextView tvConnectState;
    @BindView(R.id.tvSystemMsg)
    public TextView tvSystemMsg;
    @BindView(R.id.tvLevelType)
    public TextView tvLevelType;
    @BindView(R.id.lnlCenterContent)
    public View lnlCenterContent;
    /**
     * onResume builds a new timer that runs StatusTimerTask every second. onPause cancels it and
     * sets it to null, so at most one timer runs at a time.
     */
    public Timer timer;
    /**
     * Set in onAttach only when the context is an Activity. Most methods use it without a null
     * check, so they depend on the fragment having been attached.
     */
    public Activity activity;
    /**
     * onViewCreated starts this as an empty ServerModel. onServersReceived, onServerSelected and
     * the retry in showConnectFailedDialog replace it. The connect tap treats an id of 0 as no
     * server loaded yet.
     */
    public ServerModel currentServer;
    /**
     * Holds non-premium servers in the same group as the current one, filled through
     * onServerListLoaded. showConnectFailedDialog takes them from the head, one per retry.
     */
    public List<ServerModel> alternativeServers = new ArrayList<>();
    /**
     * A snapshot of the session's online flag, taken in onResume when settings are refreshed.
     * onAppSetting shows its dialog only when this is false.
     */
    public boolean online = true;
    /**
     * connectVpn sets this to true as soon as the service start is requested, before the tunnel is
     * up. It goes back to false on disconnectVpn or LEVEL_NOTCONNECTED, so a tap while connecting
     * is handled like a tap while connected.
     */
    public boolean connected = false;
    /**
     * True from connectVpn until the first LEVEL_CONNECTED. It decides whether that state shows
     * the connected dialog, and whether an EXITING state shows the failure dialog.
     */
    public boolean connectPending = false;
    public int retryCount = 0;
    /**
     * updateState writes the last status here even when the view can no longer be updated.
     */
    public ConnectionStatus connectionStatus = ConnectionStatus.UNKNOWN_LEVEL;
    /**
     * Created in onViewCreated, so it is null before the view exists. onResume checks for that
     * before fetching settings.
     */
    public HomePresenter presenter;
    /**
     * A one-line status text. updateState, connectVpn and disconnectVpn each overwrite it.
     */
    @BindView(R.id.tvLogView)
    public TextView tvLog;

    public HomeFragment() {
        // Touches X509Utils so that its static state is loaded
        Object key = X509Utils.aesKey;
    }

    /**
     * VpnStatus may call this off the UI thread, so all work is posted to the UI thread. For a
     * normal connect: after connectVpn, LEVEL_CONNECTING_NO_SERVER_REPLY_YET shows the connecting
     * button. LEVEL_CONNECTED then hides the fill bar and sets connected. Because connectPending
     * is still true, it is cleared and the connected dialog and banner are shown once.
     */
    @Override
    public void updateState(final String state, final String message,
                  final int localizedResId, final ConnectionStatus connStatus, Intent intent) {
        connStatus.toString();

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stored before the readiness checks, so the field stays current while the view is
                // detached or the activity is finishing.
                HomeFragment.this.connectionStatus = connStatus;

                // Views may be unbound, or the activity may be finishing, so the UI is left alone.
                if (!isActivityReady())
                    return;

                if (state == null)
                    return;


                switch (connStatus) {
                    case LEVEL_CONNECTED:
                        connected = true;
                        fmConnectedState.setVisibility(View.VISIBLE);
                        fmConnectState.setBackgroundResource(R.drawable.bg_btn_connect);
                        tvConnectState.setText(getString(R.string.disconnect));
                        fillLConnect.setProgress(0, false);
                        fillLConnect.setVisibility(View.GONE);
                        tvLog.setText("");
                        // Clearing the flag means the dialog shows once per connect attempt. A
                        // later reconnect that reaches LEVEL_CONNECTED again does not show it.
                        if (connectPending) {
                            connectPending = false;
                            // The flag is cleared even when the fragment is not visible, so the
                            // dialog is skipped, not delayed until later.
                            if (visibleToUser)
                                if (isActivityReady()) {
                                    new ConnectDialogHolder(activity).show(new ConnectDialogCallback(HomeFragment.this));

                                    loadBannerAd();
                                }
                        }
                        break;
                    case LEVEL_CONNECTING_SERVER_REPLIED:
                        // This status covers both authentication and reconnecting. Only the
                        // RECONNECTING state string sets the button back to connecting.
                        if (!state.equalsIgnoreCase("RECONNECTING")) {
                            tvLog.setText("server authenticating ...");
                        } else {
                            showConnectingState();
                            tvLog.setText("reconnecting...");
                        }
                        break;
                    case LEVEL_CONNECTING_NO_SERVER_REPLY_YET:
                        showConnectingState();
                        tvLog.setText("waiting for server connection ...");
                        break;
                    case LEVEL_NONETWORK:
                        tvLog.setText("waiting for network connection ...");
                        showConnectingState();
                        break;
                    case LEVEL_NOTCONNECTED:
                        // Puts the button, fill bar, timer text and connected flag back to idle.
                        fmConnectState.setBackgroundResource(R.drawable.bg_btn_disconnect);
                        fmConnectedState.setVisibility(View.GONE);
                        tvConnectState.setText(R.string.connect);
                        fillLConnect.setProgress(0, false);
                        fillLConnect.setVisibility(View.GONE);
                        tvTime.setText("00:00:00");
                        connected = false;
                        tvLog.setText("");

                        // The failure dialog appears only when the tunnel exits while
                        // connectPending is still set, meaning this attempt never reached
                        // LEVEL_CONNECTED. A disconnect after a successful connect has the flag
                        // cleared and shows nothing.
                        if (state.equalsIgnoreCase("EXITING")) {
                            if (connectPending) {
                                showConnectFailedDialog();
                            }
                        }
                        break;
                    default:
                        // Any other status, such as authentication steps, only shows the waiting
                        // text.
                        tvLog.setText("waiting ...");
                        break;

                }

            }

        });
    }


    /**
     * Reads the cached server list JSON stored under LIST_SERVER. It keeps entries with a
     * different id, the same group plus group extension compared ignoring case, and no premium
     * flag. Example: for a current server with id 7, group "de" and extension "a", an entry with
     * id 9, "DE" and "A" is kept; id 7 and premium entries are dropped.
     */
    public void loadAlternativeServers(ServerModel server) {
        String json = PrefsHelper.getString("LIST_SERVER", "");
        List<ServerModel> lstAvai = new ArrayList<>();
        if (!json.isEmpty()) {
            ItemResponseServer response = presenter.gson.fromJson(json, ItemResponseServer.class);
            for (ServerModel item : response.getData()) {
                if (server != null && server.getId() != item.getId()
                        && (item.getGroup() + item.getGroupExtension())
                        .equalsIgnoreCase(server.getGroup() + server.getGroupExtension())
                        && !item.isPremium()) {
                    lstAvai.add(item);
                }
            }
        }
        // The list goes back through the presenter's view, which is this fragment. A null server
        // or an empty cache still delivers an empty list, and that clears the alternatives.
        if (presenter.isViewAttached()) {
            presenter.view.onServerListLoaded(true, lstAvai);
        }
    }


    @Override
    public void onAppSetting(ItemAppSetting itemAppSetting) {
        // Reacts only when the session was offline at the last settings refresh in onResume. The
        // positive button restarts the app at FirstActivity 500 ms later.
        if (!online) {
            DialogHelper.showDialog(activity, "Successfully reconnected", "The device is successfully reconnected to server, Do you want to use full version?", "Full Version", getString(R.string.cancel), true, new DialogHelper.DialogListener() {
                @Override
                public void onPositive() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // finishAffinity closes every activity in this task. If it throws,
                                // only the current activity is finished. FirstActivity then starts
                                // with NEW_TASK and CLEAR_TOP.
                                ActivityCompat.finishAffinity(activity);
                            } catch (Exception ex) {
                                activity.finish();
                            }

                            Intent i = new Intent(activity, FirstActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                    }, 500);
                }

                @Override
                public void onNegative() {

                }

            });
        }
    }

    @Override
    public void onServerSelected(ServerModel serverModel, final boolean reconnect) {

        // An empty voucher while the session is online counts as an expired session. Either button
        // finishes the activity and opens FirstActivity, and no server is applied. getVoucherCode
        // must not return null.
        final String voucherCode = ItemAppSetting.getInstance().getVoucherCode();
        if (voucherCode.isEmpty() && UserSessionModel.getInstance().isOnline()) {
            DialogHelper.showOkDialog(activity, getString(R.string.session_expired)
                    , getString(R.string.session_expired_msg)
                    , new DialogHelper.DialogListener() {
                        @Override
                        public void onPositive() {
                            activity.finish();
                            Intent intent = new Intent(activity, FirstActivity.class);
                            activity.startActivity(intent);
                        }

                        @Override
                        public void onNegative() {
                            activity.finish();
                            Intent intent = new Intent(activity, FirstActivity.class);
                            activity.startActivity(intent);
                        }

                    });
            ActivityHelper.logMessage(activity, "VoucherCode isEmpty");
            return;
        }

        // The banner loads before the check on the country name, so it also loads for a detail
        // that is then rejected.
        loadBannerAd();
        String countryName = serverModel.getCountryName();
        // An empty country name in the detail response is treated as a failed lookup. An error
        // dialog is shown and currentServer is left as it was.
        if (countryName.isEmpty()) {
            DialogHelper.showSimpleDialog(activity, true, "Error", "Can not get server configuration", new DialogHelper.DialogListener() {
                @Override
                public void onPositive() {

                }

                @Override
                public void onNegative() {
                }
            });
            ActivityHelper.logMessage(activity, "getServerDetail isEmpty");
            return;
        }
        // Keeps the detail's connection data but takes group, country code, image and name from
        // the server already shown, and sets a new certificate. currentServer must not be null
        // here.
        serverModel.setCertificate(CertificateUtils.getCertificate(activity));
        serverModel.setGroup(currentServer.getGroup());
        serverModel.setCountryCode(currentServer.getCountryCode());
        serverModel.setImage(currentServer.getImage());
        serverModel.setCountryName(currentServer.getCountryName());
        currentServer = serverModel;
        showServer(currentServer);
        // With reconnect set, HomeReloadTask runs 500 ms after the detail is applied. Without it,
        // the server is only shown.
        if (reconnect) {
            new Handler().postDelayed(new HomeReloadTask(HomeFragment.this), 500);
        }
    }


    @Override
    public void onServerListLoaded(boolean fromRemote, List<ServerModel> serverModels) {
        // The list object is refilled in place, not replaced. A result that arrives while the
        // activity is not ready is dropped.
        if (!isActivityReady()) return;
        this.alternativeServers.clear();
        this.alternativeServers.addAll(serverModels);
    }

    @Override
    public void updateByteCount(final long in, final long out, long diffIn, long diffOut) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onError(ErrorModel errorModel) {
        // The error message is used as the dialog title with an empty body. Neither button does
        // anything.
        DialogHelper.showOkDialog(activity, errorModel.getMsg(), "", new DialogHelper.DialogListener() {
            @Override
            public void onPositive() {

            }

            @Override
            public void onNegative() {

            }
        });
    }

    @Override
    public void newLog(LogItem item) {

        // Log items whose level is not 5, 2 or 3 are not kept in the session log.
        if (item.level == 5  || item.level == 2  || item.level == 3  ) {
            // getString needs an attached activity to resolve the log text.
            SessionManager.getInstance().appendLog(item.getString(activity));
        }

    }

    @Override
    public void onServersReceived(boolean alive, List<ServerModel> servers) {
        // Results that arrive after the activity started finishing, or after the fragment was
        // removed, are ignored.
        if (activity.isFinishing())
            return;

        if (!isAdded())
            return;
        // Only the first server is used. Alternatives are cleared, rebuilt from the cache, and its
        // detail is requested with false. An empty list changes nothing, so currentServer keeps id
        // 0 and the next connect tap loads servers again.
        if (servers.size() > 0) {
            currentServer = servers.get(0);
            alternativeServers.clear();
            loadAlternativeServers(currentServer);
            presenter.getServerDetail(currentServer, false, CertificateUtils.getCertificate(activity));
        }

    }

    @Override
    public void onServerError(ErrorModel errorModel, final boolean reloadFromCloud) {
        if (activity.isFinishing())
            return;

        if (!isAdded())
            return;

        // Retry asks for the same server again with the same reloadFromCloud flag. Cancel closes
        // the task and restarts at FirstActivity, as onAppSetting does.
        DialogHelper.showOkDialog(activity, getString(R.string.do_you_want_to_retry), errorModel.getMsg(), new DialogHelper.DialogListener() {
            @Override
            public void onPositive() {
                // The certificate is stored on currentServer and also passed to getServerDetail as
                // its own argument.
                currentServer.setCertificate(CertificateUtils.getCertificate(activity));
                presenter.getServerDetail(currentServer, reloadFromCloud, CertificateUtils.getCertificate(activity));
            }

            @Override
            public void onNegative() {
                try {
                    ActivityCompat.finishAffinity(activity);
                } catch (Exception ex) {
                    activity.finish();
                }

                Intent i = new Intent(activity, FirstActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });
    }

    @Override
    public void onIpLocal(IpLocalModel ipLocalModel) {
        String city = ipLocalModel.getCity();
    }

    /**
     * requireNonNull stops early with that message when no activity is attached. Glide loads the
     * image with the launcher icon as both placeholder and error image. The country name is
     * trimmed, so it must not be null.
     */
    public void showServer(ServerModel serverModel) {
        Objects.requireNonNull(activity,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        Glide.with(activity)
                .load(serverModel.getImage()).centerCrop().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imgImage);
        tvCountry.setText(serverModel.getCountryName().trim());
    }

    /**
     * Logs the server picked in the server list.
     */
    public void logServer(ServerModel serverModel) {
        ActivityHelper.logMessage(activity, "Server selected: " + serverModel.getId() + " " + serverModel.getCountryName());
    }

    /**
     * isAdded is checked first, then whether the host activity is finishing. Callbacks use this
     * before touching views or showing dialogs.
     */
    public boolean isActivityReady() {
        return isAdded() && !activity.isFinishing();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void setConnectedVPN(String uuid) {

    }

    /**
     * One handler, bound by ButterKnife, for eleven views; each case is picked by view id. A
     * return inside a case ends the whole click.
     */
    @OnClick({R.id.premiumButton, R.id.lnlSecurePassword, R.id.lnlSecurePasswordDecrypt, R.id.tvSystemMsg, R.id.tvLevelType, R.id.tvMenu, R.id.lnlServer, R.id.fmConnectState, R.id.lnlTime1, R.id.lnlTime2, R.id.lnlLuckyNumber

    })
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tvSystemMsg:
                // For an offline session, the positive "Try again" button restarts the app at
                // FirstActivity after 500 ms, and the negative button keeps the Cub version.
                if (!UserSessionModel.getInstance().isOnline()) {
                    DialogHelper.showDialog(activity, "Cub Version", "The server unavailable at this time or problem network connection. Do you want to use Cub Version?", "Try again", "Cub Version", true, new DialogHelper.DialogListener() {
                        @Override
                        public void onPositive() {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        ActivityCompat.finishAffinity(activity);
                                    } catch (Exception ex) {
                                        activity.finish();
                                    }
                                    Intent i = new Intent(activity, FirstActivity.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(i);
                                }
                            }, 500);
                        }

                        @Override
                        public void onNegative() {
                        }
                    });
                } else {
                    // If either the app setting or the remote setting enables the warning, the
                    // remote text is shown when it is not empty, and the app-setting text
                    // otherwise. The update prompt appears only when no warning is enabled.
                    if (ItemAppSetting.getInstance().getAndroidMsgWarringEnable() == 1 || FirebaseRemoteConfigModel.getInstance().getAppSettingRemoteModel().getAndroidMsgWarringEnable() == 1) {
                        DialogHelper.showOkDialog(activity, getString(R.string.service_alert), FirebaseRemoteConfigModel.getInstance().getAppSettingRemoteModel().getAndroidMsgWarring().isEmpty() ? ItemAppSetting.getInstance().getAndroidMsgWarring() : FirebaseRemoteConfigModel.getInstance().getAppSettingRemoteModel().getAndroidMsgWarring(), new DialogHelper.DialogListener() {
                            @Override
                            public void onPositive() {
                            }

                            @Override
                            public void onNegative() {
                            }
                        });
                    } else if (38 < ItemAppSetting.getInstance().getAndroidVersion()) {
                        DialogHelper.showDialog(activity, "New Version", ItemAppSetting.getInstance().getAndroidMsgUpdate(), "Update", "Cancel", false, new DialogHelper.DialogListener() {
                            @Override
                            public void onPositive() {
                                try {
                                    // Tries the market URI first. If no app can handle it, the web
                                    // details page opens instead.
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ItemAppSetting.getInstance().getAndroidMarket())));
                                } catch (ActivityNotFoundException e) {
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + ItemAppSetting.getInstance().getAndroidMarket())));
                                }
                            }

                            @Override
                            public void onNegative() {
                            }
                        });
                    }
                }
                break;
            case R.id.tvMenu:
                // The drawer opens only when the host is a HomeActivity; otherwise the tap does
                // nothing.
                if (activity instanceof HomeActivity) {
                    HomeActivity homeActivity = (HomeActivity) activity;
                    homeActivity.drawer.openDrawer(Gravity.LEFT);
                }
                break;
            case R.id.premiumButton:
                PlusActivity.open(activity);
                break;
            case R.id.tvLevelType:
                PlusActivity.open(activity);
                break;
            case R.id.lnlTime1: {
                // TimeManager gates this. The time is added before the ad is shown, so the grant
                // does not depend on the ad. If showAd returns false, the dialog labelled "40"
                // appears at once; otherwise it appears after the ad closes.
                if (!TimeManager.canAddTime()) {
                    Toast.makeText(activity, R.string.please_wait, Toast.LENGTH_SHORT).show();
                    return;
                }
                TimeManager.addTime(2400);
                if (!FullScreenAdManager.getInstance(activity).showAd(ItemAppSetting.getInstance().getMapFullScreeAds("GetTime1", -1), new FullScreenAdManager.FullScreenAdListener() {
                    @Override
                    public void onAdClosed(int position) {
                        TimeAddedDialog dialog = new TimeAddedDialog(activity);
                        dialog.show(new TimeAddedDialog.TimeAddedDialogListener() {
                            @Override
                            public void onPositive(AlertDialog alertDialog) {
                                alertDialog.dismiss();
                            }

                            @Override
                            public void onNegative(AlertDialog alertDialog) {
                            }
                        }, "40");
                    }
                })) {
                    TimeAddedDialog dialog = new TimeAddedDialog(activity);
                    dialog.show(new TimeAddedDialog.TimeAddedDialogListener() {
                        @Override
                        public void onPositive(AlertDialog alertDialog) {
                            alertDialog.dismiss();
                        }

                        @Override
                        public void onNegative(AlertDialog alertDialog) {
                        }
                    }, "40");
                }
            }
            break;
            case R.id.lnlTime2:
                // After the prompt, canAddRewardTime gates the grant. A ready "AddTime" reward ad
                // that reports loaded adds 7200 and shows "120". A reward that is not loaded, or
                // an ad that is not ready, adds 1200 and shows "20".
                RewardPromptHelper helper = new RewardPromptHelper(activity);
                helper.show(activity, new RewardPromptHelper.RewardPromptListener() {
                    @Override
                    public void onPositive() {
                        if (!TimeManager.canAddRewardTime()) {
                            Toast.makeText(activity, R.string.please_wait, Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (RewardAdManager.getInstance(activity).isAdReady("AddTime")) {
                            RewardAdManager.getInstance(activity).showAd(activity, "AddTime", new RewardAdManager.RewardAdListener() {
                                @Override
                                public void onRewardResult(boolean loaded, RewardModel rewardModel) {
                                    if (loaded) {
                                        TimeManager.addTime(7200);
                                        TimeAddedDialog dialog = new TimeAddedDialog(activity);
                                        dialog.show(new TimeAddedDialog.TimeAddedDialogListener() {
                                            @Override
                                            public void onPositive(AlertDialog alertDialog) {
                                                alertDialog.dismiss();
                                            }

                                            @Override
                                            public void onNegative(AlertDialog alertDialog) {
                                            }
                                        }, "120");
                                    } else {
                                        TimeManager.addTime(1200);
                                        TimeAddedDialog dialog = new TimeAddedDialog(activity);
                                        dialog.show(new TimeAddedDialog.TimeAddedDialogListener() {
                                            @Override
                                            public void onPositive(AlertDialog alertDialog) {
                                                alertDialog.dismiss();
                                            }

                                            @Override
                                            public void onNegative(AlertDialog alertDialog) {
                                            }
                                        }, "20");
                                    }
                                }
                            });
                        } else {
                            TimeManager.addTime(1200);
                            TimeAddedDialog dialog = new TimeAddedDialog(activity);
                            dialog.show(new TimeAddedDialog.TimeAddedDialogListener() {
                                @Override
                                public void onPositive(AlertDialog alertDialog) {
                                    alertDialog.dismiss();
                                }

                                @Override
                                public void onNegative(AlertDialog alertDialog) {
                                }
                            }, "20");
                        }
                    }

                    @Override
                    public void onNegative() {

                    }
                });
                break;
            case R.id.lnlServer: {
                // Opens the server list; the result comes back with request code 2112
                Intent intent = new Intent(activity, CountryActivity.class);
                // SHOWADS is passed as true to the server list.
                intent.putExtra("SHOWADS", true);
                activity.startActivityForResult(intent, 2112);
                break;
            }

            case R.id.lnlSecurePassword:
                PasswordActivity.open(activity);
                break;

            case R.id.lnlSecurePasswordDecrypt:
                PasswordActivityDecrypt.open(activity);
                break;
            case R.id.lnlLuckyNumber:
                startActivity(new Intent(activity, LuckyNumberActivity.class));
                break;

            // While connected, the tap offers a disconnect dialog. Otherwise each missing
            // prerequisite is fetched in order, and the tap ends there.
            case R.id.fmConnectState:
                // Because connectVpn sets connected when the start is requested, a tap while still
                // connecting also offers the disconnect dialog.
                if (connected) {
                    new AdDialogHolder(activity).show(new DisconnectDialogCallback(HomeFragment.this));
                } else {
                    // An id of 0 means no server list has arrived yet. The servers are loaded
                    // again and the tap ends.
                    if (currentServer.getId() == 0) {
                        presenter.loadServers(true, 0, false);
                        return;
                    }
                    // Without config data the server detail is fetched from the cloud, and the tap
                    // ends there; HomeReloadTask connects once the detail arrives.
                    if (currentServer.getConfigData() == null || currentServer.getConfigData().isEmpty()) {
                        presenter.getServerDetail(currentServer, true, CertificateUtils.getCertificate(activity));
                        return;
                    }
                    if (!connected) {
                        Intent intent = VpnService.prepare(activity);
                        if (intent != null) {
                            // Asks for the VPN permission; the result comes back with request code 2111
                            activity.startActivityForResult(intent, 2111);
                        } else {
                            // The full-screen ad is requested and the VPN starts right after, in
                            // the same tap, so the connection does not wait for the ad to close.
                            // ConnectAfterAdCallback handles the ad's close event.
                            FullScreenAdManager.getInstance(activity).showAd(ItemAppSetting.getInstance().getMapFullScreeAds("HomeFragmentConnect1", 1), new ConnectAfterAdCallback(HomeFragment.this));
                            startVpnService();
                        }
                    } else {
                        disconnectVpn();
                        Toast.makeText(getContext(), "Disconnect Successfully", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding happens here, so every @BindView field is null until this method returns.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Mirrors onResume: the one-second timer is stopped and the fragment is removed from every
     * VpnStatus listener set. Removal failures are ignored so pausing cannot fail.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        try {
            VpnStatus.removeStateListener(this);
            VpnStatus.removeByteCountListener(this);
            // Locks on VpnStatus.class, as onResume does, when touching VpnStatus.logListener.
            synchronized (VpnStatus.class) {
                VpnStatus.logListener.remove(this);
            }
        } catch (Exception ex) {
        }

    }

    @Override
    public void onResume() {
        // Any existing timer is cancelled before a new one is made, so repeated resumes never
        // leave two status tasks running. The new task runs at once, then every 1000 ms.
        super.onResume();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new StatusTimerTask(this), 0, 1000);

        // Settings are refreshed only when TimeManager allows it, the presenter exists and
        // VpnStatus.isVPNActive() is false. online is captured at this point for onAppSetting.
        if (TimeManager.canRefreshSettings() && presenter != null && !VpnStatus.isVPNActive()) {
            // Captured here so onAppSetting can compare it with the settings response that
            // fetchSettings brings back.
            online = UserSessionModel.getInstance().isOnline();
            ItemAppSettingRequest itemAppSettingRequest = new ItemAppSettingRequest();
            itemAppSettingRequest.setAndroidBrand(Build.BRAND);
            itemAppSettingRequest.setAndroidVersion(Build.VERSION.SDK_INT);
            // The value 38 is sent as the app version. tvSystemMsg compares the server's android
            // version against the same number.
            itemAppSettingRequest.setAppVersion(38);
            itemAppSettingRequest.setCertificate(CertificateUtils.getCertificate(activity));

            // A cached local IP lookup in JSON, when present, supplies the country code and IP
            // query. The raw JSON is sent as the note.
            final String ip = PrefsHelper.getString("PREF_IP_LOCAL", "");
            if (!ip.isEmpty()) {
                IpLocalModel ipLocalModel = new Gson().fromJson(ip, IpLocalModel.class);
                itemAppSettingRequest.setCountryCode(ipLocalModel.getCountryCode());
                itemAppSettingRequest.setIp(ipLocalModel.getQuery());
                itemAppSettingRequest.setNote(ip);
            }

            presenter.fetchSettings(itemAppSettingRequest);
            // A remote config fetch starts alongside the server settings request.
            FirebaseRemoteConfigModel.getInstance().fetchAndActivate();
        }

        // Premium users see "Premium" and the centre content is hidden. Others see "Basic", or
        // "Cub" when the session is offline, and the centre content is shown.
        if (!PlusManager.getInstance().isPremium()) {
            tvLevelType.setText("Basic");
            lnlCenterContent.setVisibility(View.VISIBLE);
            if (!UserSessionModel.getInstance().isOnline()) {
                tvLevelType.setText("Cub");
            }
        } else {
            tvLevelType.setText("Premium");
            lnlCenterContent.setVisibility(View.GONE);
        }


        // Listeners are added last, after the timer and labels are set up. Failures while adding
        // are ignored, just as onPause ignores them while removing.
        try {
            VpnStatus.addStateListener(this);
            VpnStatus.addByteCountListener(this);
            synchronized (VpnStatus.class) {
                VpnStatus.logListener.add(this);
            }
        } catch (Exception ex) {
        }

    }

    @Override
    public void onStart() {
        super.onStart();

    }


    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A placeholder server is created before loadServers, so the connect tap and
        // onServerSelected never see a null currentServer.
        currentServer = new ServerModel();

        presenter = new HomePresenter(this);
        presenter.loadServers(true, 0, false);

        tvTime.setText("00:00:00");

        if (!NetworkUtils.isConnected(activity)) {
            // NetworkRetryListener handles the retry button of the no-network dialog.
            DialogHelper.showPositiveDialog(activity, getString(R.string.no_network), getString(R.string.no_network_body), true, getString(R.string.retry), new NetworkRetryListener(HomeFragment.this));
        }

        // Each later check overwrites the message: the offline text beats the warning, which beats
        // the update notice. Example: with an update available and a warning enabled, the warning
        // text is shown.
        if (38 < ItemAppSetting.getInstance().getAndroidVersion()) {
            tvSystemMsg.setText(ItemAppSetting.getInstance().getAndroidMsgUpdate());
            tvSystemMsg.setVisibility(View.VISIBLE);
        }
        if (ItemAppSetting.getInstance().getAndroidMsgWarringEnable() == 1 || FirebaseRemoteConfigModel.getInstance().getAppSettingRemoteModel().getAndroidMsgWarringEnable() == 1) {
            tvSystemMsg.setText(FirebaseRemoteConfigModel.getInstance().getAppSettingRemoteModel().getAndroidMsgWarring().isEmpty() ? ItemAppSetting.getInstance().getAndroidMsgWarring() : FirebaseRemoteConfigModel.getInstance().getAppSettingRemoteModel().getAndroidMsgWarring());
            tvSystemMsg.setVisibility(View.VISIBLE);
        }


        if (!UserSessionModel.getInstance().isOnline()) {
            tvSystemMsg.setText("The server unavailable at this time or problem network connection. You are using Cub Version");
            tvSystemMsg.setVisibility(View.VISIBLE);
            tvLevelType.setText("Cub");
        }

        // A TextView has to be selected to scroll as a marquee when its layout enables that.
        if (tvSystemMsg.getVisibility() == View.VISIBLE) {
            tvSystemMsg.setSelected(true);
        }


    }


    /**
     * Resets the fill bar to 0 and shows it, then animates it to 98 so it stays short of full.
     * updateState hides it on LEVEL_CONNECTED or LEVEL_NOTCONNECTED. The tunnel start follows at
     * once.
     */
    public final void startVpnService() {
        fillLConnect.setProgress(0, false);
        fillLConnect.setVisibility(View.VISIBLE);

        fillLConnect.setProgress(98, true);

        connectVpn(currentServer);
    }

    private void connectVpn(ServerModel server) {
        Context context = getContext();
        TextUtils.isEmpty(server.getConfigData());
        try {
            // The server is stored through MyOpenVPNWrapperService.saveServer before the service
            // is started. On API 26 and later the start uses startForegroundService, because
            // background service starts are restricted there.
            MyOpenVPNWrapperService.saveServer(server);
            Intent intent = new Intent(context, MyOpenVPNWrapperService.class);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }

            // The flags are set only after the service start succeeds. If an exception is thrown,
            // it is logged and connected, connectPending and retryCount stay as they were.
            tvLog.setText("Connecting...");
            connected = true;
            showConnectingState();
            connectPending = true;
            retryCount = 0;
        } catch (Exception ex) {
            ActivityHelper.logException(ex);
        }
    }

    /**
     * Shows the connecting look on the button. It does not touch the fill bar or tvLog.
     */
    public final void showConnectingState() {
        fmConnectState.setBackgroundResource(R.drawable.bg_btn_disconnect);
        fmConnectedState.setVisibility(View.GONE);
        tvConnectState.setText(getString(R.string.connecting));

    }

    /**
     * Sends the PAUSE_VPN action to the same wrapper service, using a foreground start on API 26
     * and later, and clears encryptedServer. It returns true even when an exception was caught and
     * printed.
     */
    public boolean disconnectVpn() {
        try {
            Context context = activity;
            Intent intent = new Intent(context, MyOpenVPNWrapperService.class);
            intent.setAction(OpenVPNService.PAUSE_VPN);
            MyOpenVPNWrapperService.encryptedServer ="";

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }

            tvLog.setText("disconnecting ...");
            connected = false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    public void showConnectFailedDialog() {
        if (!isActivityReady())
            return;

        // Try Again makes the first alternative the current server, requests its detail with true,
        // and removes it from the list. Each retry uses up one entry. When none remain, it opens
        // the server list by clicking lnlServer.
        DialogHelper.showPositiveDialog(activity, "", "Can not connect to server, please try again", true, "Try Again", new DialogHelper.DialogListener() {
            @Override
            public void onPositive() {
                if (alternativeServers.size() > 0) {
                    currentServer = alternativeServers.get(0);
                    presenter.getServerDetail(alternativeServers.get(0), true, CertificateUtils.getCertificate(activity));
                    alternativeServers.remove(0);
                } else {
                    lnlServer.performClick();
                }
            }


            @Override
            public void onNegative() {
            }

        });
    }

    /**
     * Returns early when the activity is finishing or the fragment is not added. The banner loads
     * only when TimeManager has ads enabled, and any exception is logged, not thrown.
     */
    public void loadBannerAd() {
        try {
            if (activity.isFinishing())
                return;

            if (!isAdded())
                return;
            if (TimeManager.isAdsEnabled()) {
                adView.loadAd(activity, ItemAppSetting.getInstance().getMapBannerAds("HomeFragment", 1));
            }

        } catch (Exception e) {
            ActivityHelper.logException(e);
        }
    }

}
