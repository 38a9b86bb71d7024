/*
 * Builds the shared OkHttp client and Retrofit instance used for API calls. The constructor
 * computes a timestamp, a SHA-256 request token, a country code and a carrier code once, and the
 * logging interceptor adds them as fixed headers to every request. Most header names come from
 * native methods. Timeouts, base URL and several header values are read from preferences, so
 * initialize must be called again to pick up changed values or a fresh timestamp.
 */
package vpn247.software.network.data;

import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;

import okhttp3.ConnectionPool;

import app.network.gson.GsonRequestConverterFactory;

import app.core.CertificateUtils;
import app.core.PrefsHelper;
import app.core.VoucherHelper;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

import okhttp3.internal.Util;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import logging.LoggingInterceptor;

import retrofit2.Retrofit;

import vpn247.software.VPN247Application;
import vpn247.software.model.FirebaseModel;
import vpn247.software.model.IpLocalModel;
import vpn247.software.network.data.server.ItemAppSetting;
import vpn247.software.util.MacosUtils;
import vpn247.software.util.X509Utils;

public class BaseService {


    public OkHttpClient httpClient;
    public static BaseService instance = null;
    public Gson gson = new Gson();
    public Retrofit retrofit;

    public MacosUtils macosUtils = new MacosUtils();
    public BaseService() {
        FirebaseModel firebaseModel = new FirebaseModel();

        // NO_WRAP keeps the encoded JSON free of newline characters, which an HTTP header value
        // cannot contain.
        String data = Base64.encodeToString(gson.toJson(firebaseModel)
                .getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);


        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        String ipLocal = PrefsHelper.getString("PREF_IP_LOCAL", "");
        // A failure here is only printed, but the same call at the connect-key header runs outside
        // any try and would abort construction.
        try {
            String androidMsg = ItemAppSetting.getInstance().getAndroidMsg();
            ItemAppSetting.getInstance().getAndroidMsg();
        } catch (Exception e) {
            e.printStackTrace();
            // Xử lý exception, có thể in thông tin lỗi
        }

        long timeStamp = macosUtils.getTimeCurrent();
        // Fourteen digits, year through second, taken from macosUtils rather than directly from
        // the system clock.
        String dateTime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
                .format(new Date(timeStamp));
        // Accents are stripped from the country code in the stored IP-location JSON; if that
        // preference is empty or yields no code, the carrier country code is used instead.
        String country = ipLocal.isEmpty() ? ""
                : VoucherHelper.stripAccents(new Gson()
                .fromJson(ipLocal, IpLocalModel.class)
                .getCountryCode());

        if (country.isEmpty()) {
            country = VoucherHelper.stripAccents(PrefsHelper.getString("PREF_CARRIER_COUNTRY_CODE", ""));
        }
        String provider = VoucherHelper.stripAccents(PrefsHelper.getString("PREF_CARRIER_CODE", ""));


        // The hex digest covers the timestamp, a native value, literal pieces, an app string
        // resource and the "dy245" preference, so it changes each second.
        String requestToken = X509Utils
                .sha256Hex(dateTime + Ignoringaction() + "f324r"
                        + VPN247Application.instance.getString(R.string.apps)
                        + PrefsHelper.getString("dy245", "")
                        + "s".concat("concat") + "android.free.vpn.next");

        LoggingInterceptor.Builder logBuilder = new LoggingInterceptor.Builder();
        logBuilder.level = LoggingInterceptor.HEADERS;
        logBuilder.type = Log.INFO;
        logBuilder.requestTag = "Request";
        LoggingInterceptor.Builder.TAG = "OKHTTP";
        logBuilder.responseTag = "Response";
        // every request carries these headers
        logBuilder.headers.put(getHeader(), dateTime + requestToken);
        logBuilder.headers.put(getDeviceType(), "1");
        // Only the part of the native service() string before the first '#' is sent.
        logBuilder.headers.put(getAppId(), service().split("#")[0]);
        logBuilder.headers.put(getAppPackage(), "freevpn.lionvpn.unblock.unlimited.proxy");
        logBuilder.headers.put(getDeviceToken(), "");
        logBuilder.headers.put(getToken(), "");
        logBuilder.headers.put(getVersion(), "38");
        logBuilder.headers.put(getCountryCode(), country);
        logBuilder.headers.put(getDeviceId(), PrefsHelper.getString("PREF_UNIQUE_IDvpn247decen", ""));
        logBuilder.headers.put(getConnectKey(),
                ItemAppSetting.getInstance().getAndroidMsg() + CertificateUtils.getAppSignature(VPN247Application.instance));
        logBuilder.headers.put(getCarrier(), provider);
        logBuilder.headers.put("data", data);

        clientBuilder.addInterceptor(new LoggingInterceptor(logBuilder));

        // Connect timeout defaults to 5 seconds unless the preference overrides it; read and write
        // stay fixed at 60 seconds.
        long timeTimeout = PrefsHelper.getInt("PREF_CONNECTION_TIMEOUT", 5);
        clientBuilder.connectTimeout(timeTimeout, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(60, TimeUnit.SECONDS);
        clientBuilder.retryOnConnectionFailure(true);

        // Zero idle connections with a one-nanosecond keep-alive means no connection is kept for
        // reuse between calls.
        ConnectionPool connectionPool = new ConnectionPool(0, 1, TimeUnit.NANOSECONDS);
        clientBuilder.connectionPool(connectionPool);

        // For a non-https base URL the TLS connection specs are not set, so OkHttp's defaults
        // apply.
        String baseUrl = PrefsHelper.getString("PREF_DOMAIN_LAST", "https://api.service.example");
        if (baseUrl.startsWith("https")) {
            List<ConnectionSpec> connectionSpecs = Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS);

            clientBuilder.connectionSpecs(Util.immutableList(connectionSpecs));

        }
        httpClient = clientBuilder.build();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.addConverterFactory(new GsonRequestConverterFactory(new Gson()));
        builder.client(httpClient);
        retrofit = builder.build();


    }


    /**
     * Each call builds a new client and replaces the shared instance; earlier references keep
     * their old client.
     */
    public static void initialize() {
        synchronized (BaseService.class) {
            instance = new BaseService();
        }
    }

    static {
        // Runs when the class loads, so the native header-name methods are bound before the
        // constructor calls them.
        System.loadLibrary("software");
    }

    public native String getCarrier();
    public native String getAppId();
    public native String service();
    public native String getDeviceToken();
    public native String getToken();
    public native String getVersion();
    public native String getCountryCode();
    public native String getDeviceId();
    public native String getConnectKey();
    public native String getDeviceType();
    public native String getAppPackage();
    public native String getHeader();
    public native String Ignoringaction();


}
