/*
 * Extends the OpenVPN service to build a VPN profile from an encrypted server record, keep a
 * foreground notification current and record connection sessions. saveServer turns a ServerModel
 * into JSON, encrypts it twice with keys taken from the native server() string, and stores the
 * result in the static encryptedServer. s() undoes both layers and hands the ServerModel to
 * createProfile, which decrypts the credentials and parses the config. updateState creates,
 * uploads and closes the shared SessionManager session as the state changes. updateByteCount shows
 * remaining time and stops a non-premium tunnel when the session quota runs out.
 */
package vpn247.software.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;

import de.blinkt.openvpn.VpnProfile;

import de.blinkt.openvpn.core.ConfigParser;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNManagement;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import helper.ActivityHelper;

import presenter.AddSessionCallback;
import presenter.HomePresenter;

import app.core.DeviceInfoHelper;
import app.core.NotificationHelper;
import app.core.PrefsHelper;
import app.core.SessionManager;
import app.core.TimeManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashSet;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import vpn247.software.activity.home.HomeActivity;
import vpn247.software.activity.plus.PlusManager;
import vpn247.software.activity.startup.FirstActivity;
import vpn247.software.model.IpLocalModel;
import vpn247.software.model.RetryModel;
import vpn247.software.model.ServerModel;
import vpn247.software.model.ServerType;
import vpn247.software.model.SessionModel;
import vpn247.software.model.UserSessionModel;
import vpn247.software.network.data.server.ItemAppSetting;

public class MyOpenVPNWrapperService extends OpenVPNService {
    /**
     * Start of the current connected period in milliseconds, reset on each LEVEL_CONNECTED;
     * remaining time is computed everywhere as session seconds times 1000 minus the time elapsed
     * since this value.
     */
    public static long connectTime = System.currentTimeMillis();
    /**
     * Last server passed to saveServer; LEVEL_START reads it to fill the session's server IP,
     * location and group.
     */
    public static ServerModel currentServer;

    /**
     * Turns a server record into a checked VpnProfile, or returns null when decryption, parsing or
     * the profile check fails. For an online user the secrets are AES-decrypted in a chain: a
     * composite key unlocks the username, hashAndStrip of the username unlocks the password, and
     * username plus password unlocks the Base64 config. Otherwise the three fields are used as
     * plain text.
     */
    public static VpnProfile createProfile(Context context, ServerModel serverModel) {
        PromoVoucherEncrypt voucherEncrypt = new PromoVoucherEncrypt();
        String userName;
        String password;
        byte[] data;
        String codeTime = "";
        try {
            String code = ItemAppSetting.getInstance().getVoucherCode();
            // Drops as many leading characters as the current epoch-second count has digits, so
            // codeTime is what the encrypted voucher holds after that prefix; a result shorter
            // than the prefix throws and is caught.
            codeTime = voucherEncrypt.encrypt(code, 22)
                    .substring(("" + (System.currentTimeMillis() / 1000)).length());
        } catch (Exception e) {
            // a voucher code that cannot be processed leaves codeTime empty
        }
        X509Utils x509Utils  = new X509Utils();
        try{
        if (UserSessionModel.getInstance().isOnline()) {
            // The method chain binds to the resource string only: it removes the ProtonVPNAPIKEY
            // value, appends codeTime and then removes every occurrence of codeTime, so codeTime
            // adds nothing to the key. The server id, prefs key, native adsid and "U" plus the
            // certificate make up the rest.
            userName = X509Utils.aesDecrypt(
                    serverModel.getUserName(),
                    ("" + serverModel.getId()).concat(PrefsHelper.getString("key", "key")).concat("s")
                            + context.getString(R.string.ads_id).replace(voucherEncrypt.ProtonVPNAPIKEY(), "")
                            .concat(codeTime)
                            .replace(codeTime, "") + x509Utils.adsid() + "U".concat(serverModel.getCertificate()));
            // hashAndStrip returns the username minus any copy of its own hex digest, which for
            // ordinary input is the username itself.
            password = X509Utils.aesDecrypt(
                    serverModel.getPassword(),
                    X509Utils.hashAndStrip(userName)
            );

            // The config is stored as Base64 text inside the AES layer, so it is decoded after
            // decryption into the raw bytes the parser reads.
            data = Base64.decode(X509Utils.aesDecrypt(
                    serverModel.getConfigData(),
                    userName + password), Base64.DEFAULT);

        } else {
            userName = serverModel.getUserName();
            password = serverModel.getPassword();
            // Offline records carry the config as plain text, turned into bytes with the platform
            // default charset.
            data = (serverModel.getConfigData().getBytes());
        }
        } catch (Exception e) {
            e.toString();
            // Every decryption failure ends up here, is logged as one ErrorParserData event and
            // turns into a null result instead of an exception.
            ActivityHelper.logEvent(context, "ErrorParserData");
            return null;
        }

        if (data == null) {
            return null;
        }
        ConfigParser cp = new ConfigParser();
        // The reader decodes the config bytes with the default charset, the same charset that
        // produced them on the offline path.
        InputStreamReader reader = new InputStreamReader(new ByteArrayInputStream(data));
        try {
            cp.parseConfig(reader);
            VpnProfile np = cp.convertProfile();
            np.mName = serverModel.getCountryName(); // Name of the server

            // checkProfile returns a string resource id; any id other than no_error_found rejects
            // the profile. It is called a second time to get the message for the logged exception.
            if (np.checkProfile(context) != R.string.no_error_found) {
                ActivityHelper.logException(new RemoteException(context.getString(np.checkProfile(context))));
                return null;
            }
            np.mUsername = userName; // Set username & password
            np.mPassword = password;

            np.mProfileCreator = "freevpn.lionvpn.unblock.unlimited.proxy";
            // Only this app's own package goes into the set, so with the flag below every other
            // app is routed through the tunnel.
            HashSet<String> packageSets = new HashSet<>();
            packageSets.add("freevpn.lionvpn.unblock.unlimited.proxy");
            np.mAllowedAppsVpnAreDisallowed = true; // the listed apps bypass the tunnel
            np.mAllowedAppsVpn = packageSets;
            return np;
        } catch (IOException | ConfigParser.ConfigParseError e) {
            e.toString();
            ActivityHelper.logEvent(context, e.toString());
            return null;
        }
    }

    /**
     * Remaining time below which a non-premium user gets the stop warning: 20 * 60 * 1000 =
     * 1,200,000 ms.
     */
    public long warningThresholdMs = 20 * 60 * 1000;  // 20 phút
    /**
     * True while the warning may still be posted; updateByteCount clears it after posting
     * notification 1023 and sets it again when remaining time rises above the threshold.
     */
    public boolean warningShown = true;
    /**
     * Created in onCreate or onStartCommand, whichever runs first, and reused for every ongoing
     * notification.
     */
    public NotificationHelper notifier;

    @Override
    public void onCreate() {
        super.onCreate();
        if (notifier == null) notifier = new NotificationHelper(this);
        // These registrations route VPN status changes to updateState and traffic counts to
        // updateByteCount below; onDestroy removes both.
        VpnStatus.addStateListener(this);
        VpnStatus.addByteCountListener(this);
    }

    @Override
    public void onDestroy() {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(2122);
        VpnStatus.removeStateListener(this);
        VpnStatus.removeByteCountListener(this);
        // Stores remaining session seconds with a floor of 7200. With a 3600-second session and
        // 600 s connected, (3,600,000 - 600,000) / 1000 = 3000, so 7200 is stored.
        PrefsHelper.putLong("SESSION_TIME_REMAIN", Math.max(3600 * 2, (TimeManager.getSessionSeconds() * 1000L - (System.currentTimeMillis() - connectTime)) / 1000L));
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(1023);
        warningShown = true;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public boolean isAllowedExternalApp(String packagename) throws RemoteException {
        return super.isAllowedExternalApp(packagename);
    }

    @Override
    public boolean x() {
        return true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PrefsHelper.init(this);

        if (notifier == null) notifier = new NotificationHelper(this);
        // Android 8+ refuses a foreground notification whose channel does not exist yet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("lionvpn_small", "Lion VPN", NotificationManager.IMPORTANCE_NONE));
        }
        // Goes into the foreground as id 2122 once the channel exists. Later byte-count updates
        // replace this notification by posting to the same id.
        startForeground(2122, notifier.buildNotification("Lion VPN", "Waiting ...",
                new Intent(this, HomeActivity.class)));
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Called on every VPN state change. A non-null state picks the ongoing notification text, and
     * the start, connected and not-connected statuses also create, upload or close the shared
     * session. Every call then appends a log line, and a connected status resets connectTime.
     */
    @Override
    public void updateState(String state, String logmessage, int localizedResId, ConnectionStatus status, Intent intent) {
        if (state != null) {
            switch (status) {
                case LEVEL_CONNECTED: {
                    notifier.showOngoingNotification("Lion VPN ",
                            "Connected",
                            new Intent(this, HomeActivity.class));

                    // On connect it stamps the connected time, uploads the session through the
                    // presenter's API with a RetryModel of 5 and saves the session JSON as
                    // PREF_LAST_SESSION. Without a presenter nothing is sent or saved.
                    SessionManager sessionManager = SessionManager.getInstance();
                    try {
                        SessionModel session = sessionManager.session;
                        if (session != null) {
                            session.setConnectedTime(System.currentTimeMillis());
                            HomePresenter presenter = sessionManager.presenter;
                            if (presenter != null) {
                                SessionModel current = sessionManager.session;
                                RetryModel retry = new RetryModel(5);
                                presenter.apiService.addSession(current).enqueue(new AddSessionCallback(presenter, retry));
                                PrefsHelper.putString("PREF_LAST_SESSION", sessionManager.gson.toJson(sessionManager.session));
                            }
                        }
                    } catch (Exception e) {
                        ActivityHelper.logException(e);
                    }
                    break;
                }
                case LEVEL_NOTCONNECTED: {
                    notifier.showOngoingNotification("Lion VPN", "Disconnected",
                            new Intent(this, HomeActivity.class));
                    SessionManager sessionManager = SessionManager.getInstance();
                    try {
                        SessionModel session = sessionManager.session;
                        if (session != null) {
                            // The end time is set before the upload, so the record sent is the
                            // finished session.
                            session.setEndTime(System.currentTimeMillis());
                            HomePresenter presenter = sessionManager.presenter;
                            if (presenter != null) {
                                SessionModel current = sessionManager.session;
                                RetryModel retry = new RetryModel(5);
                                presenter.apiService.addSession(current).enqueue(new AddSessionCallback(presenter, retry));
                            }
                            // a session that lasted over a minute with traffic resets the rewarded ads counter
                            if (sessionManager.session.getConnectedTime() > 0L
                                    && sessionManager.session.getTotalDownload() > 100L
                                    && sessionManager.session.getEndTime() - sessionManager.session.getConnectedTime() > 60000L) {
                                PrefsHelper.putInt("REWARDED_ADS", 0);
                            }
                            // Clearing the session stops updateByteCount from writing totals into
                            // it until the next LEVEL_START creates a new one.
                            sessionManager.session = null;
                        }
                    } catch (Exception e) {
                        ActivityHelper.logException(e);
                    }
                    break;
                }
                case LEVEL_START: {
                    SessionManager sessionManager = SessionManager.getInstance();
                    ServerModel server = MyOpenVPNWrapperService.currentServer;
                    try {
                        // Every LEVEL_START builds a fresh session and replaces any earlier one.
                        sessionManager.session = new SessionModel();
                        sessionManager.session.setType(ServerType.MYSERVER.getValue());
                        String ipLocal = PrefsHelper.getString("PREF_IP_LOCAL", "");
                        if (!ipLocal.isEmpty() && server != null) {
                            IpLocalModel model = new Gson().fromJson(ipLocal, IpLocalModel.class);
                            sessionManager.session.setUserIp(model.getQuery());
                            sessionManager.session.setUserLocation(model.getCountryCode().toLowerCase());
                            sessionManager.session.setServerIp(server.getIp());
                            sessionManager.session.setDeviceInfo(DeviceInfoHelper.getDeviceInfo(model.getQuery(),
                                    model.getCountryCode().toLowerCase()));
                            sessionManager.session.setStartTime(System.currentTimeMillis());
                            // The session id is the current millis, an underscore and the user IP.
                            sessionManager.session.setSessionId(System.currentTimeMillis() + "_" + model.getQuery());
                            sessionManager.session.setServerLocation(server.getCountryCode());
                            sessionManager.session.setGroup(server.getGroup());
                            sessionManager.session.setPoint(0);
                        } else {
                            IpLocalModel model = new IpLocalModel();
                            model.setQuery("0.0.0.0");
                            model.setCountryCode(PrefsHelper.getString("PREF_CARRIER_COUNTRY_CODE", ""));
                            sessionManager.session.setUserIp(model.getQuery());
                            sessionManager.session.setUserLocation(model.getCountryCode().toLowerCase());
                            sessionManager.session.setServerIp(server.getIp());
                            sessionManager.session.setDeviceInfo(DeviceInfoHelper.getDeviceInfo(model.getQuery(),
                                    model.getCountryCode().toLowerCase()));
                            sessionManager.session.setStartTime(System.currentTimeMillis());
                            sessionManager.session.setSessionId(System.currentTimeMillis() + "_" + model.getQuery());
                            sessionManager.session.setServerLocation(server.getCountryCode());
                        }
                    } catch (Exception e) {
                        e.toString();
                    }
                    break;
                }
                case LEVEL_CONNECTING_SERVER_REPLIED:
                    // Within this status, a state of RECONNECTING in any letter case shows the
                    // reconnect text instead of the authenticating text.
                    if(state.equalsIgnoreCase("RECONNECTING")) {
                        notifier.showOngoingNotification("Lion VPN ",
                                "Reconnecting...",
                                new Intent(this, HomeActivity.class));
                    } else {
                        notifier.showOngoingNotification("Lion VPN ",
                                "Server authenticating ...",
                                new Intent(this, HomeActivity.class));
                    }
                    break;
                case LEVEL_CONNECTING_NO_SERVER_REPLY_YET:
                    notifier.showOngoingNotification("Lion VPN ",
                            "Waiting for server connection ...",
                            new Intent(this, HomeActivity.class));
                    break;
                case LEVEL_NONETWORK:
                    notifier.showOngoingNotification("Lion VPN ",
                            "Waiting for network connection ...",
                            new Intent(this, HomeActivity.class));
                    break;
                default:
                    notifier.showOngoingNotification("Lion VPN", "Waiting ....",
                            new Intent(this, HomeActivity.class));
            }
        }

        // Runs even when state is null, so every callback is logged; a null state appears as the
        // text null.
        SessionManager.getInstance().appendLog(state+" - "+logmessage+" - "+status);
        // Because connectTime is reset on each connected event, a reconnection restarts the
        // remaining-time countdown.
        if (status == ConnectionStatus.LEVEL_CONNECTED) {
            connectTime = System.currentTimeMillis();
        }
    }

    @Override
    public void updateByteCount(long inBytes, long outBytes, long diffIn, long diffOut) {
        if (VpnStatus.isVPNActive() && inBytes > 5000) {
            if (PlusManager.getInstance().isPremium()) {
            }
            String data;
            if (PlusManager.getInstance().isPremium()) {
                data = "Connected";
            } else {
                // Example: a 3600-second session connected 1000 s ago gives 3,600,000 - 1,000,000
                // = 2,600,000 ms remaining.
                long timeRemaining = TimeManager.getSessionSeconds() * 1000L - (System.currentTimeMillis() - connectTime);
                data = "Connected - Time remaining: " + ActivityHelper.formatDuration(timeRemaining);
            }

            Intent homeIntent = new Intent(this, HomeActivity.class);
            NotificationManager ongoingManager = (NotificationManager) notifier.context.getSystemService(NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ongoingManager.createNotificationChannel(new NotificationChannel("lionvpn_small", "Lion VPN Premium",
                        NotificationManager.IMPORTANCE_NONE));
            }
            // The return value of buildNotification is not used; what is posted under id 2122 is
            // notifier.lastNotification.
            notifier.buildNotification("Lion VPN Premium", data, homeIntent);
            ongoingManager.notify(2122, notifier.lastNotification);

            if (!PlusManager.getInstance().isPremium()) {
                long timeRemaining = TimeManager.getSessionSeconds() * 1000L - (System.currentTimeMillis() - connectTime);
                // The warning fires once when remaining time drops below the threshold.
                // warningShown then blocks repeats until remaining time rises above it again, for
                // example after a reconnect resets connectTime.
                if ((timeRemaining) < warningThresholdMs && warningShown) {
                    if (this.notifier == null)
                        this.notifier = new NotificationHelper(this);

                    Intent intent = new Intent(this, FirstActivity.class);
                    String message = "VPN will be stopped after " + ActivityHelper.formatDuration(
                            TimeManager.getSessionSeconds() * 1000L - (System.currentTimeMillis() - connectTime));
                    if (!TextUtils.isEmpty(message)) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // Casting the current millis to int varies the request code from one call
                        // to the next.
                        PendingIntent activity = PendingIntent.getActivity(notifier.context,
                                (int) System.currentTimeMillis(), intent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                        style.bigText(message);
                        Notification warning = new NotificationCompat.Builder(notifier.context, "lionvpn_warning")
                                .setSmallIcon(R.drawable.ic_notification_statusbar).setTicker("Warning")
                                .setWhen(System.currentTimeMillis()).setAutoCancel(true).setContentTitle("Warning")
                                .setContentIntent(activity).setSound(defaultUri).setStyle(style)
                                .setChannelId("lionvpn_warning").setContentText(message)
                                .setPriority(NotificationCompat.PRIORITY_HIGH).build();
                        NotificationManager warningManager = (NotificationManager) notifier.context
                                .getSystemService(NOTIFICATION_SERVICE);
                        // The high-importance warning channel is created before notify, so Android
                        // 8+ can post on lionvpn_warning.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            warningManager.createNotificationChannel(new NotificationChannel("lionvpn_warning", "Warning",
                                    NotificationManager.IMPORTANCE_HIGH));
                        }
                        warningManager.notify(1023, warning);
                    }
                    warningShown = false;
                } else if (!warningShown && timeRemaining > warningThresholdMs) {
                    warningShown = true;
                    NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    nm.cancel(1023);
                }
            }

            // When connectTime is set, remaining time is at most 5 ms and the user is not premium,
            // the base field n is read as an OpenVPNManagement and, if non-null, stopVPN(false)
            // ends the tunnel.
            if (connectTime != 0
                    && TimeManager.getSessionSeconds() * 1000L - (System.currentTimeMillis() - connectTime) <= 5 && !PlusManager.getInstance().isPremium()) {
                OpenVPNManagement mManagement = n;
                if (mManagement != null) mManagement.stopVPN(false);
            }
        }

        // Totals are written even when the VPN is inactive, so the session uploaded at disconnect
        // carries the last counts that updateState's over-100-bytes check reads.
        SessionManager sessionManager = SessionManager.getInstance();
        SessionModel session = sessionManager.session;
        if (session != null) {
            session.setTotalUpload(outBytes);
            sessionManager.session.setTotalDownload(inBytes);
        }
    }


    /**
     * Rebuilds the profile from encryptedServer. It decodes the outer Base64, decrypts with the
     * key from the SHA-256 hex of madewithlove plus the native string, then decrypts with the
     * native string alone. The resulting JSON is parsed as a ServerModel for createProfile.
     * Failures leave vp null.
     */
    @Override
    public VpnProfile s() {
        String base64Data = null;
        VpnProfile vp = null;
        try {
            base64Data = new String(Base64.decode(MyOpenVPNWrapperService.encryptedServer, Base64.DEFAULT));
            MacosUtils macosUtils = new MacosUtils();
            // Only 16 bytes of this key are kept, and the hex digest alone is 64 characters, so
            // the key is the first 16 digest characters.
            String serverKeys = X509Utils.sha256Hex("madewithlove").concat(macosUtils.server());
        try {
            if (serverKeys.length() < 16) {
                serverKeys += "encryptionIntVecencryptionIntVec";
            }
            // Arrays.copyOf takes the first 16 UTF-8 bytes as an AES-128 key; the padding above
            // ensures a short key is extended with text rather than zero-filled.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(serverKeys.getBytes("UTF-8"),
                    16), "AES");
            // The IV is this fixed 16-byte text on every call, as in saveServer, so both
            // directions agree.
            IvParameterSpec iv = new IvParameterSpec("encryptionIntVec".getBytes("UTF-8"));

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, key, iv);

            byte[] encrypted = Base64.decode(base64Data, Base64.DEFAULT);

            byte[] original = cipher.doFinal(encrypted);

             base64Data = new String(original);
        } catch (Exception e) {
            // A failed layer sets base64Data to null, which makes the next layer fail as well and
            // ends with a null profile.
            e.printStackTrace();
            base64Data = null;
        }

            // The second layer uses the native string alone as the key, undoing the first
            // encryption in saveServer.
            String serverKey = macosUtils.server();
        try {
            if (serverKey.length() < 16) {
                serverKey += "encryptionIntVecencryptionIntVec";
            }
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(serverKey.getBytes("UTF-8"),
                    16), "AES");
            IvParameterSpec iv = new IvParameterSpec("encryptionIntVec".getBytes("UTF-8"));

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, key, iv);

            byte[] encrypted = Base64.decode(base64Data, Base64.DEFAULT);
            byte[] original = cipher.doFinal(encrypted);
             base64Data = new String(original);
        } catch (Exception e) {
            e.printStackTrace();
            base64Data = null;
        }
        Gson gson = new Gson();

            ServerModel sObject = gson.fromJson(base64Data, ServerModel.class);
            vp = createProfile(this, sObject);
        } catch (Exception e) {
            ActivityHelper.logException(e);
            e.toString();
        }
        return vp;
    }
    /**
     * Holds the output of saveServer: Base64 over the Base64 text of the second AES layer. It
     * stays empty until saveServer runs.
     */
    public static String encryptedServer = ""; // VPN AES

    // The server is encrypted twice: first with the native key, then with the hashed key
    public static void saveServer(ServerModel server) {
        // Each layer yields Base64 text and a final Base64 wraps the whole, so s() decodes Base64
        // three times: once for the outer wrap and once per layer.
        try {
            Gson gson = new Gson();
            String remoteJson = gson.toJson(server);
            MacosUtils macosUtils = new MacosUtils();
            String serverKey = macosUtils.server();
            String encryptedData2 = null;
            String encryptedData1;
            try {
                byte[] keyBytes;

                // A native key under 16 characters is extended with the IV text; a longer one is
                // cut to 16 bytes.
                if (serverKey.length() < 16) {
                    serverKey += "encryptionIntVecencryptionIntVec";
                }
                keyBytes = Arrays.copyOf(serverKey.getBytes("UTF-8"), 16);

                IvParameterSpec iv = new IvParameterSpec("encryptionIntVec".getBytes("UTF-8"));
                SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");

                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);

                // getBytes uses the default charset, matching new String in s() when the JSON is
                // recovered.
                byte[] encrypted = cipher.doFinal(remoteJson.getBytes());
                encryptedData1 = Base64.encodeToString(encrypted, Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
                // On failure encryptedData1 is null, so getBytes in the second layer throws and
                // encryptedData2 stays null.
                encryptedData1 = null;
            }
            String serverKeys = X509Utils.sha256Hex("madewithlove").concat(macosUtils.server());
            try {
                byte[] keyBytes;

                if (serverKeys.length() < 16) {
                    serverKeys += "encryptionIntVecencryptionIntVec";
                }
                keyBytes = Arrays.copyOf(serverKeys.getBytes("UTF-8"),
                        16);
                IvParameterSpec iv = new IvParameterSpec("encryptionIntVec".getBytes("UTF-8"));
                SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);

                byte[] encrypted = cipher.doFinal(encryptedData1.getBytes());
                encryptedData2 = Base64.encodeToString(encrypted, Base64.DEFAULT);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // If either layer failed, encryptedData2 is null here; the outer catch logs the
            // exception and encryptedServer keeps its earlier value.
            encryptedServer = Base64.encodeToString(encryptedData2.getBytes(), Base64.DEFAULT);
        }
        catch (Exception e)
        {
            ActivityHelper.logException(e);
            e.toString();
        }

        // currentServer is updated even when encryption failed, so LEVEL_START can still describe
        // the server.
        currentServer = server;
    }
}
