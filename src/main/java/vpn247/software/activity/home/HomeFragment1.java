/*
 * Runs the home screen of a VPN client: it shows the chosen server and connection state, turns a
 * server's details into an OpenVPN profile, and starts the VPN service. HomePresenter does the
 * loading and calls back through the ServerCallback methods. onServersReceived picks the default
 * server, onServerSelected decrypts or copies its credentials and config before connecting, and
 * onAppSetting reacts to fetched settings. The view fields are filled by ButterKnife in
 * onCreateView, and helper, server and presenter are created in onViewCreated, so the callbacks
 * rely on that lifecycle order. Tap handling opens premium, password, lucky-number and reward-time
 * screens and shows service or update messages.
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
import android.util.Base64;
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

import com.devzone.fillprogresslayout.FillProgressLayout;
import com.google.gson.Gson;

import de.blinkt.openvpn.VpnProfile;

import de.blinkt.openvpn.core.ConfigParser;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import helper.ActivityHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

import fragment.BaseFragment;
import fragments.RefreshTask;
import fragments.RetryListener;
import fragments.ServerClickListener;

import presenter.HomePresenter;
import presenter.ServerCallback;

import app.dialog.RewardPromptHelper;
import app.dialog.TimeAddedDialog;

import app.core.CertificateUtils;
import app.core.DialogHelper;
import app.core.NetworkUtils;
import app.core.PrefsHelper;
import app.core.RewardAdManager;
import app.core.TimeManager;
import app.core.VoucherHelper;

import com.bumptech.glide.Glide;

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
import vpn247.software.reward.LuckyNumberActivity;
import vpn247.software.util.X509Utils;
import vpn247.software.view.AdLargeView;

/**
 * Serves as the presenter's callback target, and the lifecycle methods keep a one-second refresh
 * timer and the EventBus registration paired between onResume and onPause.
 */
public class HomeFragment1 extends BaseFragment implements ServerCallback {

    /**
     * Created in onViewCreated, so it is null until the view exists; onResume checks for that
     * before fetching settings.
     */
    public HomePresenter presenter;
    /**
     * Holds the repeating RefreshTask; onResume replaces it and onPause cancels it, so at most one
     * runs while the fragment is resumed.
     */
    public Timer timer;
    /**
     * Set in onAttach only when the context is an Activity, and used as the context for dialogs,
     * intents and the VPN service.
     */
    public Activity activity;
    /**
     * Filled in place by the two list callbacks, which clear it and add all items so the same list
     * instance is kept.
     */
    public List<ServerModel> servers = new ArrayList<>();
    @BindView(R.id.adView)
    public AdLargeView adView;
    /**
     * The current server. It starts as an empty ServerModel in onViewCreated, and
     * onServersReceived replaces it with the first entry. onServerSelected reads its certificate
     * and country name.
     */
    public ServerModel server;
    /**
     * The profile built by the last successful parse in onServerSelected; its UUID is what the
     * service intent passes along.
     */
    public VpnProfile profile;
    /**
     * Wall-clock millis, set whenever a config parses and a start is attempted, even when VPN
     * consent is still pending.
     */
    public long connectStartTime = 0;

    @BindView(R.id.fillLConnect)
    public FillProgressLayout fillLConnect;

    @BindView(R.id.fmConnectState)
    public View fmConnectState;

    @BindView(R.id.fmConnectedState)
    public View fmConnectedState;

    @BindView(R.id.imgImage)
    public ImageView imgImage;
    /**
     * Defaults to true, so onAppSetting ignores settings until onResume has stored the real online
     * state before a fetch.
     */
    public boolean wasOnline = true;
    public X509Utils x509Utils = new X509Utils();

    @BindView(R.id.lnlCenterContent)
    public View lnlCenterContent;

    @BindView(R.id.lnlServer)
    public View lnlServer;

    @BindView(R.id.tvConnectState)
    public TextView tvConnectState;

    @BindView(R.id.tvCountry)
    public TextView tvCountry;

    @BindView(R.id.tvLevelType)
    public TextView tvLevelType;

    @BindView(R.id.tvLogView)
    public TextView tvLog;

    @BindView(R.id.tvSystemMsg)
    public TextView tvSystemMsg;

    @BindView(R.id.tvTime)
    public TextView tvTime;
    /**
     * Provides the values mixed into the username decryption key in onServerSelected; created in
     * onViewCreated.
     */
    public VoucherHelper helper;

    public HomeFragment1() {
        new Gson();
    }

    /**
     * Offers a restart into the full version when settings arrive after an offline resume. "Full
     * Version" restarts the app and Cancel does nothing.
     */
    @Override
    public void onAppSetting(ItemAppSetting itemAppSetting) {
        if (wasOnline) {
            return;
        }
        DialogHelper.showDialog(activity, "Successfully reconnected", "The device is successfully reconnected to server, Do you want to use full version?", "Full Version", getString(R.string.cancel), true, new DialogHelper.DialogListener() {
            @Override
            public void onPositive() {
                // The restart is delayed 500 ms. finishAffinity closes the whole task, and if that
                // throws, only this activity is finished. FirstActivity is then started with
                // NEW_TASK and CLEAR_TOP as a fresh entry point.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ActivityCompat.finishAffinity(activity);
                        } catch (Exception e) {
                            activity.finish();
                        }
                        Intent intent = new Intent(activity, FirstActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }, 500);
            }

            @Override
            public void onNegative() {
            }
        });
    }

    /**
     * Connects to the given server. It first checks that the session is valid and the config
     * exists, then gets the credentials and config bytes, parses them into a registered VPN
     * profile, and finally asks for VPN consent or starts OpenVPNService. Each failure path shows
     * a message and resets the button.
     */
    @Override
    public void onServerSelected(ServerModel serverModel, boolean reconnect) {
        // An online session with no voucher code counts as expired. Both dialog buttons close this
        // activity and reopen FirstActivity, and the connect stops here.
        if (ItemAppSetting.getInstance().getVoucherCode().isEmpty() && UserSessionModel.getInstance().isOnline()) {
            DialogHelper.showOkDialog(activity, getString(R.string.session_expired), getString(R.string.session_expired_msg), new DialogHelper.DialogListener() {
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
        // The banner load is wrapped so that an ad failure is only logged and never blocks the
        // connect.
        try {
            if (!activity.isFinishing() && isAdded() && TimeManager.isAdsEnabled()) {
                adView.loadAd(activity, ItemAppSetting.getInstance().getMapBannerAds("HomeFragment", 1));
            }
        } catch (Exception e) {
            ActivityHelper.logException(e);
        }
        // An empty country name is taken as a server detail that did not load.
        if (serverModel.getCountryName().isEmpty()) {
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
        String serverModelUserName;
        String serverModelPassword;
        byte[] serverModelConfigData;
        // Any exception during decryption or Base64 decoding lands in the catch below, which shows
        // the session-expired dialog and resets the button.
        try {
            if (UserSessionModel.getInstance().isOnline()) {
                // Online servers carry encrypted credentials and config; derive the keys and decrypt them
                serverModelUserName = X509Utils.aesDecrypt(serverModel.getUserName(), ("" + serverModel.getId()).concat(PrefsHelper.getString("key", "key")).concat("s") + helper.removeApiKey(getString(R.string.ads_id)).concat(helper.buildPromoCode()).replace(helper.buildPromoCode(), "") + this.x509Utils.adsid() + "U".concat(server.getCertificate()));
                // The keys are chained: the password key is derived from the decrypted username,
                // and the config key is the username joined with the password. So a wrong username
                // key makes all three steps fail.
                serverModelPassword = X509Utils.aesDecrypt(serverModel.getPassword(), X509Utils.hashAndStrip(serverModelUserName));
                // The decrypted config is Base64 text, and it is decoded to the raw bytes that
                // ConfigParser reads.
                serverModelConfigData = Base64.decode(X509Utils.aesDecrypt(serverModel.getConfigData(), serverModelUserName.concat(serverModelPassword)), Base64.DEFAULT);
            } else {
                // Offline servers hold plain values. getBytes uses the platform default charset
                // for the config text.
                serverModelUserName = serverModel.getUserName();
                serverModelPassword = serverModel.getPassword();
                serverModelConfigData = serverModel.getConfigData().getBytes();
            }
        } catch (Exception e) {
            e.printStackTrace();
            DialogHelper.showOkDialog(activity, getString(R.string.session_expired), getString(R.string.session_expired_msg), new DialogHelper.DialogListener() {
                @Override
                public void onPositive() {
                }

                @Override
                public void onNegative() {
                }
            });
            resetConnectState();
            ActivityHelper.logMessage(activity, "ErrorParserData");
            return;
        }
        // A null config shows the not-connected toast and leaves the button reset, with no parse
        // attempted.
        if (serverModelConfigData == null) {
            Toast.makeText(activity, getString(R.string.not_connected), Toast.LENGTH_SHORT).show();
            resetConnectState();
        } else {
            ConfigParser configParser = new ConfigParser();
            // The reader uses the platform default charset, which matches the encoding used by
            // getBytes on the offline path.
            InputStreamReader inputStreamReader = new InputStreamReader(new ByteArrayInputStream(serverModelConfigData));
            try {
                configParser.parseConfig(inputStreamReader);
                this.profile = configParser.convertProfile();
                // The profile name comes from the server field rather than the serverModel
                // argument. Username and password are applied after parsing, so they override any
                // values in the config.
                this.profile.mName = this.server.getCountryName();
                this.profile.mUsername = serverModelUserName;
                this.profile.mPassword = serverModelPassword;
                // Register the parsed profile with the shared profile manager
                ProfileManager instance;
                // checkInstance sets up the shared ProfileManager under the class lock, and the
                // instance is read inside that same lock.
                synchronized (ProfileManager.class) {
                    ProfileManager.checkInstance(this.activity);
                    instance = ProfileManager.instance;
                }
                // The profile is stored under its UUID string, the same key the service intent
                // carries below.
                instance.profiles.put(this.profile.mUuid.toString(), this.profile);
            } catch (IOException | ConfigParser.ConfigParseError e) {
                // A config that does not parse starts nothing, as a missing one does above.
                e.printStackTrace();
                Toast.makeText(activity, getString(R.string.not_connected), Toast.LENGTH_SHORT).show();
                resetConnectState();
                return;
            }
            if (this.activity == null) {
                return;
            }
            // VpnService.prepare returns null when the app already has VPN permission, and
            // otherwise returns the system consent intent.
            Intent prepare = VpnService.prepare(this.activity);
            if (prepare != null) {
                try {
                    // When consent is needed, the service is not started here. The consent result
                    // goes to the hosting activity under request code 2111.
                    this.activity.startActivityForResult(prepare, 2111);
                } catch (ActivityNotFoundException unused) {
                    VpnStatus.logError(R.string.no_vpn_support_image);
                }
            } else {
                Context context = this.activity;
                Objects.requireNonNull(this.profile);
                String packageName = context.getPackageName();
                Intent intent = new Intent(context, OpenVPNService.class);
                intent.putExtra(packageName + ".profileUUID", this.profile.mUuid.toString());
                intent.putExtra(packageName + ".profileVersion", 0);
                // On Android O and later, startForegroundService is needed to start a service that
                // may run while the app is in the background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
                // The bar is set to 0 without animation before it is shown, so the animated fill
                // to 98 always starts from empty.
                this.fillLConnect.setProgress(0, false);
                this.fillLConnect.setVisibility(View.VISIBLE);
                this.fillLConnect.setProgress(98, true);
            }
            this.connectStartTime = System.currentTimeMillis();
        }
    }

    /**
     * Reports a failed server-detail load. The button is reset before the lifecycle check, so it
     * reverts even if no dialog can be shown.
     */
    @Override
    public void onServerError(ErrorModel errorModel, boolean reloadFromCloud) {
        resetConnectState();
        if (activity.isFinishing() || !isAdded()) {
            return;
        }
        DialogHelper.showOkDialog(activity, getString(R.string.do_you_want_to_retry), errorModel.getMsg(), new DialogHelper.DialogListener() {
            @Override
            public void onPositive() {
                // Retry asks again for the current server field's detail with the device
                // certificate, and the result returns through onServerSelected or here.
                presenter.getServerDetail(server, false, CertificateUtils.getCertificate(activity));
            }

            @Override
            public void onNegative() {
                // Declining closes the whole task and restarts at FirstActivity in a new task, the
                // same way as the full-version restart.
                try {
                    ActivityCompat.finishAffinity(activity);
                } catch (Exception e) {
                    activity.finish();
                }
                Intent intent = new Intent(activity, FirstActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onIpLocal(IpLocalModel ipLocalModel) {
        ipLocalModel.getCity();
    }

    @Override
    public void setLoading(boolean loading) {
    }

    /**
     * Replaces the server list without selecting one. Unlike onServersReceived, it leaves server
     * and the UI unchanged.
     */
    @Override
    public void onServerListLoaded(boolean fromRemote, List<ServerModel> list) {
        if (activity.isFinishing() || !isAdded()) {
            return;
        }
        this.servers.clear();
        this.servers.addAll(list);
    }

    /**
     * Puts the connect button into its disconnected look and hides and empties the progress bar.
     * It is used after every failed connect and on a fresh view when no VPN is active.
     */
    public void resetConnectState() {
        this.fmConnectState.setBackgroundResource(R.drawable.bg_btn_disconnect);
        this.fmConnectedState.setVisibility(View.GONE);
        this.tvConnectState.setText(R.string.connect);
        this.fillLConnect.setProgress(0, false);
        this.fillLConnect.setVisibility(View.GONE);
    }

    /**
     * Takes the first server as the default and shows its image and country. An empty list leaves
     * the previous server and UI unchanged.
     */
    @Override
    public void onServersReceived(boolean alive, List<ServerModel> list) {
        if (activity.isFinishing() || !isAdded()) {
            return;
        }
        this.servers.clear();
        this.servers.addAll(list);
        if (this.servers.size() > 0) {
            ServerModel serverModel = this.servers.get(0);
            if (activity.isFinishing() || !isAdded()) {
                return;
            }
            this.server = serverModel;
            Objects.requireNonNull(this.activity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            // Glide shows the world icon while the image loads and also if the load fails.
            Glide.with(this.activity).load(serverModel.getImage()).centerCrop().placeholder(R.mipmap.ic_world).error(R.mipmap.ic_world).into(this.imgImage);
            this.tvCountry.setText(serverModel.getCountryName());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A non-Activity context leaves the activity field as it was, which means null on a first
        // attach.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @OnClick({R.id.tvSystemMsg, R.id.fmConnectState, R.id.tvLevelType, R.id.tvMenu, R.id.lnlTime1, R.id.lnlTime2, R.id.lnlLuckyNumber, R.id.premiumButton, R.id.lnlSecurePassword, R.id.lnlSecurePasswordDecrypt})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.lnlLuckyNumber) {
            startActivity(new Intent(activity, LuckyNumberActivity.class));
            return;
        }
        if (id == R.id.premiumButton) {
            PlusActivity.open(activity);
            return;
        }
        if (id == R.id.tvLevelType) {
            PlusActivity.open(activity);
            return;
        }
        // The drawer opens only when this fragment is hosted by HomeActivity; under any other host
        // the tap is ignored.
        if (id == R.id.tvMenu) {
            if (this.activity instanceof HomeActivity) {
                ((HomeActivity) this.activity).drawer.openDrawer(Gravity.LEFT);
                return;
            }
            return;
        }
        // Chooses the message to show in order: offline sessions get a restart prompt. If no
        // warning flag is on, an update prompt appears only when the remote version is above 38.
        // Otherwise the service warning is shown.
        if (id == R.id.tvSystemMsg) {
            if (!UserSessionModel.getInstance().isOnline()) {
                // The positive button, labelled "Try again", restarts the app after 500 ms. The
                // other button only closes the dialog.
                DialogHelper.showDialog(activity, "Cub Version", "The server unavailable at this time or problem network connection. Do you want to use Cub Version?", "Try again", "Cub Version", true, new DialogHelper.DialogListener() {
                    @Override
                    public void onPositive() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ActivityCompat.finishAffinity(activity);
                                } catch (Exception e) {
                                    activity.finish();
                                }
                                Intent intent = new Intent(activity, FirstActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }, 500);
                    }

                    @Override
                    public void onNegative() {

                    }
                });
                return;
            }
            // The warning counts as enabled if either the app setting or the remote config sets
            // the flag to 1, the same rule onViewCreated uses.
            if (ItemAppSetting.getInstance().getAndroidMsgWarringEnable() != 1 && FirebaseRemoteConfigModel.getInstance().getAppSettingRemoteModel().getAndroidMsgWarringEnable() != 1) {
                // 38 is the same value that onResume sends as the app version, so the prompt
                // appears only when the settings report a higher version.
                if (38 < ItemAppSetting.getInstance().getAndroidVersion()) {
                    DialogHelper.showDialog(activity, "New Version", ItemAppSetting.getInstance().getAndroidMsgUpdate(), "Update", "Cancel", false, new DialogHelper.DialogListener() {
                        @Override
                        public void onPositive() {
                            try {
                                // The market scheme opens a store app. If no activity handles it,
                                // the web store URL is opened instead.
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ItemAppSetting.getInstance().getAndroidMarket())));
                            } catch (ActivityNotFoundException unused) {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + ItemAppSetting.getInstance().getAndroidMarket())));
                            }
                        }

                        @Override
                        public void onNegative() {
                        }
                    });
                    return;
                }
                return;
            }
            // The remote config message is used unless it is empty, in which case the app setting
            // message is shown.
            DialogHelper.showOkDialog(activity, getString(R.string.service_alert), FirebaseRemoteConfigModel.getInstance().getAppSettingRemoteModel().getAndroidMsgWarring().isEmpty() ? ItemAppSetting.getInstance().getAndroidMsgWarring() : FirebaseRemoteConfigModel.getInstance().getAppSettingRemoteModel().getAndroidMsgWarring(), new DialogHelper.DialogListener() {
                @Override
                public void onPositive() {
                }

                @Override
                public void onNegative() {
                }
            });
            return;
        }
        if (id == R.id.lnlSecurePassword) {
            PasswordActivity.open(this.activity);
            return;
        }
        if (id == R.id.lnlSecurePasswordDecrypt) {
            PasswordActivityDecrypt.open(this.activity);
            return;
        }
        // lnlServer is not in the @OnClick id list, so this branch runs only when another caller
        // passes that view in. The picker result returns to the activity under request code 2112.
        if (id == R.id.lnlServer) {
            Intent intent = new Intent(this.activity, CountryActivity.class);
            intent.putExtra("SHOWADS", true);
            this.activity.startActivityForResult(intent, 2112);
            return;
        }
        // Adds time only when TimeManager allows it, and otherwise shows a please-wait toast. The
        // label passed to the dialog is the added amount divided by 60: 2400 gives 40.
        if (id == R.id.lnlTime1) {
            if (TimeManager.canAddTime()) {
                TimeManager.addTime(2400);
                new TimeAddedDialog(activity).show(new TimeAddedDialog.TimeAddedDialogListener() {
                    @Override
                    public void onPositive(AlertDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(AlertDialog dialog) {
                    }
                }, "40");
                return;
            } else {
                Toast.makeText(activity, R.string.please_wait, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (id == R.id.lnlTime2) {
            new RewardPromptHelper(activity).show(activity, new RewardPromptHelper.RewardPromptListener() {
                @Override
                public void onPositive() {
                    // The reward gate is checked only after the prompt is accepted, so a blocked
                    // user sees the prompt and then the toast.
                    if (!TimeManager.canAddRewardTime()) {
                        Toast.makeText(activity, R.string.please_wait, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        if (RewardAdManager.getInstance(activity).isAdReady("AddTime")) {
                            RewardAdManager.getInstance(activity).showAd(activity, "AddTime", new RewardAdManager.RewardAdListener() {
                                @Override
                                public void onRewardResult(boolean success, RewardModel data) {
                                    // A completed reward adds 7200, labelled 120, and a failed or
                                    // skipped ad adds 1200, labelled 20.
                                    if (success) {
                                        TimeManager.addTime(7200);
                                        new TimeAddedDialog(activity).show(new TimeAddedDialog.TimeAddedDialogListener() {
                                            @Override
                                            public void onPositive(AlertDialog dialog) {
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onNegative(AlertDialog dialog) {
                                            }
                                        }, "120");
                                    } else {
                                        TimeManager.addTime(1200);
                                        new TimeAddedDialog(activity).show(new TimeAddedDialog.TimeAddedDialogListener() {
                                            @Override
                                            public void onPositive(AlertDialog dialog) {
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onNegative(AlertDialog dialog) {
                                            }
                                        }, "20");
                                    }
                                }
                            });
                        } else {
                            // When no reward ad is ready, the smaller 1200 grant, labelled 20, is
                            // given without showing an ad.
                            TimeManager.addTime(1200);
                            new TimeAddedDialog(activity).show(new TimeAddedDialog.TimeAddedDialogListener() {
                                @Override
                                public void onPositive(AlertDialog dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNegative(AlertDialog dialog) {
                                }
                            }, "20");
                        }
                    }
                }

                @Override
                public void onNegative() {

                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout is inflated without attaching it to the container, which the fragment
        // framework expects. Binding fills every @BindView field, and those fields are null until
        // this runs.
        View inflate = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Undoes onResume: it leaves the EventBus only if registered and stops the refresh timer. A
     * failure to unregister is swallowed.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            // Unregister from the event bus only if currently registered
            EventBus bus = EventBus.getDefault();
            boolean containsKey;
            synchronized (bus) {
                containsKey = bus.isRegistered(this);
            }
            if (containsKey) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.toString();
        }
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    /**
     * Re-arms the fragment each time it becomes visible. It registers on the EventBus, restarts
     * the one-second refresh, may fetch settings, and sets the level label and center content.
     */
    @Override
    public void onResume() {
        super.onResume();
        Intent intent = new Intent(this.activity, OpenVPNService.class);
        intent.setAction(OpenVPNService.START_SERVICE);
        try {
            // Register with the event bus unless already registered
            EventBus bus = EventBus.getDefault();
            boolean containsKey;
            synchronized (bus) {
                containsKey = bus.isRegistered(this);
            }
            if (!containsKey) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.toString();
        }
        // Any timer left from before is cancelled first, so two RefreshTasks never tick together.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        this.timer = new Timer();
        // With no initial delay, the first refresh runs at once and then every 1000 ms.
        this.timer.schedule(new RefreshTask(this), 0, 1000);
        // Settings are fetched only when TimeManager allows a refresh, a presenter exists, and
        // VpnStatus.isVPNActive() is false, which is the same check onViewCreated uses to show the
        // connected state.
        if (TimeManager.canRefreshSettings() && this.presenter != null && !VpnStatus.isVPNActive()) {
            // This is captured before the fetch. onAppSetting uses it so the prompt appears
            // only when the session was offline at resume time.
            this.wasOnline = UserSessionModel.getInstance().isOnline();
            ItemAppSettingRequest itemAppSettingRequest = new ItemAppSettingRequest();
            // The request reports the device brand, SDK level, app version 38 and the signing
            // certificate.
            itemAppSettingRequest.setAndroidBrand(Build.BRAND);
            itemAppSettingRequest.setAndroidVersion(Build.VERSION.SDK_INT);
            itemAppSettingRequest.setAppVersion(38);
            itemAppSettingRequest.setCertificate(CertificateUtils.getCertificate(activity));
            // A stored local IP record is stored JSON. When present, its country code and query
            // are sent, and the raw JSON goes in as the note; an empty string skips all three.
            String string = PrefsHelper.getString("PREF_IP_LOCAL", "");
            if (!string.isEmpty()) {
                IpLocalModel ipLocalModel = new Gson().fromJson(string, IpLocalModel.class);
                itemAppSettingRequest.setCountryCode(ipLocalModel.getCountryCode());
                itemAppSettingRequest.setIp(ipLocalModel.getQuery());
                itemAppSettingRequest.setNote(string);
            }
            this.presenter.fetchSettings(itemAppSettingRequest);
            FirebaseRemoteConfigModel.getInstance().fetchAndActivate();
        }
        // Non-premium users see the center content with a "Basic" label, which becomes "Cub" when
        // the session is offline. Premium users get a "Premium" label and the center content
        // hidden.
        if (!PlusManager.getInstance().isPremium()) {
            this.tvLevelType.setText("Basic");
            this.lnlCenterContent.setVisibility(View.VISIBLE);
            if (!UserSessionModel.getInstance().isOnline()) {
                this.tvLevelType.setText("Cub");
                return;
            }
            return;
        }
        this.tvLevelType.setText("Premium");
        this.lnlCenterContent.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Builds the state that the callbacks need, starts the server load, shows the current
     * connection state, and decides the system message. Later message steps overwrite earlier
     * ones, so offline beats warning, and warning beats update.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // helper, server and presenter must exist before any presenter callback or onResume fetch,
        // since onServerSelected and the retry path dereference them.
        this.helper = new VoucherHelper();
        this.server = new ServerModel();
        this.presenter = new HomePresenter(this);
        // The servers arrive later through onServersReceived or onServerListLoaded.
        this.presenter.loadServers(true, 0, false);
        Intent intent = new Intent(this.activity, OpenVPNService.class);
        intent.setAction(OpenVPNService.START_SERVICE);
        this.tvTime.setText("00:00:00");
        // An already active VPN shows the disconnect state with the progress bar hidden; otherwise
        // the button is reset.
        if (VpnStatus.isVPNActive()) {
            this.fmConnectedState.setVisibility(View.VISIBLE);
            this.fmConnectState.setBackgroundResource(R.drawable.bg_btn_connect);
            this.tvConnectState.setText(getString(R.string.disconnect));
            this.fillLConnect.setProgress(0, false);
            this.fillLConnect.setVisibility(View.GONE);
        } else {
            resetConnectState();
        }
        if (!NetworkUtils.isConnected(activity)) {
            // With no network, a dialog offers a retry through RetryListener bound to this
            // fragment.
            DialogHelper.showPositiveDialog(activity, getString(R.string.no_network), getString(R.string.no_network_body), true, getString(R.string.retry), new RetryListener(this));
        }
        if (38 < ItemAppSetting.getInstance().getAndroidVersion()) {
            this.tvSystemMsg.setText(ItemAppSetting.getInstance().getAndroidMsgUpdate());
            this.tvSystemMsg.setVisibility(View.VISIBLE);
        }
        if (ItemAppSetting.getInstance().getAndroidMsgWarringEnable() == 1 || FirebaseRemoteConfigModel.getInstance().getAppSettingRemoteModel().getAndroidMsgWarringEnable() == 1) {
            this.tvSystemMsg.setText(FirebaseRemoteConfigModel.getInstance().getAppSettingRemoteModel().getAndroidMsgWarring().isEmpty() ? ItemAppSetting.getInstance().getAndroidMsgWarring() : FirebaseRemoteConfigModel.getInstance().getAppSettingRemoteModel().getAndroidMsgWarring());
            this.tvSystemMsg.setVisibility(View.VISIBLE);
        }
        this.lnlServer.setOnClickListener(new ServerClickListener(this));
        // The offline text and label override any update or warning message set above.
        if (!UserSessionModel.getInstance().isOnline()) {
            this.tvSystemMsg.setText("The server unavailable at this time or problem network connection. You are using Cub Version");
            this.tvSystemMsg.setVisibility(View.VISIBLE);
            this.tvLevelType.setText("Cub");
        }
        // Selecting the TextView is what starts marquee scrolling when it is laid out with marquee
        // ellipsizing.
        if (this.tvSystemMsg.getVisibility() == View.VISIBLE) {
            this.tvSystemMsg.setSelected(true);
        }
    }
}
