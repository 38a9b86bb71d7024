/*
 * Holds the app's remotely configured settings, server list and user model, parsed with Gson from
 * two Firebase Remote Config string keys. getInstance builds the single instance and starts an
 * asynchronous fetch-and-activate, whose completion re-parses both keys into the cached fields.
 * Each getter returns the cached value if present; otherwise it parses the currently active remote
 * value, and then the same key from the bundled defaults XML. Parsing the server list also sets
 * the user model, and each server's config is filled in from a native template.
 */
package vpn247.software.model;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser;
import com.google.gson.Gson;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vpn247.software.VPN247Application;
import vpn247.software.network.data.server.ResponseRemoteServer;

public class FirebaseRemoteConfigModel {
    private static FirebaseRemoteConfigModel instance;
    public FirebaseRemoteConfig mFirebaseRemoteConfig;
    public Gson gson = new Gson();
    /**
     * The same list object is cleared and refilled on every parse, so a reference returned by
     * getListServer sees later updates.
     */
    private List<ServerModel> listServer = new ArrayList<>();
    private AppSettingRemoteModel appSettingRemoteModel;
    private UserModel userModel;

    static {
        // Runs when the class loads, so the native getDefaultConfig is bound before any parse can
        // call it.
        System.loadLibrary("software");
    }
    public FirebaseRemoteConfigModel() {
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance(firebaseApp);
    }


    /**
     * Re-parses the whole defaults XML on each call; a missing key yields an empty JSON object
     * rather than null, so the parsers still get input Gson can read.
     */
    private String getDataFromXML(String key) {
        Map<String, String> defaultXml = DefaultsXmlParser.getDefaultsFromXml(VPN247Application.instance, R.xml.remote_config_defaults);
        if (defaultXml.containsKey(key)) {
            return defaultXml.get(key);
        }
        return "{}";
    }

    /**
     * The first call returns before the remote fetch has finished, so early getter calls can be
     * served from active or XML values.
     */
    public static FirebaseRemoteConfigModel getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfigModel();
            instance.initData();
        }
        return instance;
    }


    private void initData() {
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // Fetches made within 300 seconds of the last successful one are answered from the SDK's
        // cache instead of the network.
        settingsBuilder.setMinimumFetchIntervalInSeconds(300);
        FirebaseRemoteConfigSettings configSettings = settingsBuilder.build();


        // Neither this nor setDefaultsAsync is awaited before fetchAndActivate is issued.
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // The same XML resource that getDataFromXML reads, so both fallback paths see identical
        // defaults.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        fetchAndActivate();
    }

    /**
     * Replaces userModel and listServer from json, swallowing any failure. userModel is set before
     * the list is cleared. A failure after clear() leaves the list empty. A failure before it
     * leaves the old list in place.
     */
    private void parserListServer(String json) {
        try {
            ResponseRemoteServer model = gson.fromJson(json, ResponseRemoteServer.class);

            userModel = model.getUserModel();
            listServer.clear();
            for (ServerModel serverModel :
                    model.getData()) {
                // The native template's "#subdomain#" placeholder becomes the lowercased country
                // code, so "US" gives "us".
                serverModel.setConfigData(getDefaultConfig().replace("#subdomain#", serverModel.getCountryCode().toLowerCase()));
            }
            listServer.addAll(model.getData());
        } catch (Exception ignored) {
        }
    }

    private void parserSettingModel(String json) {
        try {
            appSettingRemoteModel = gson.fromJson(json, AppSettingRemoteModel.class);
        } catch (Exception ignored) {
        }
    }

    /**
     * Only a successful task updates state; a key whose value is an empty string is skipped, so
     * the previously parsed value stays in place.
     */
    public void fetchAndActivate() {
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            boolean updated = task.getResult();
                            String setting = mFirebaseRemoteConfig.getString("ItemSetting");
                            if (!setting.isEmpty()) {
                                parserSettingModel(setting);
                            }
                            String serverList = mFirebaseRemoteConfig.getString("ListServer");
                            if (!serverList.isEmpty()) {
                                parserListServer(serverList);
                            }
                        }
                    }
                });

    }

    /**
     * The cache is filled from the active remote value first and from the XML default only if that
     * leaves it null.
     */
    public AppSettingRemoteModel getAppSettingRemoteModel() {
        if (appSettingRemoteModel == null) {
            String setting = mFirebaseRemoteConfig.getString("ItemSetting");
            if (!setting.isEmpty()) {
                parserSettingModel(setting);
            }
        }
        if (appSettingRemoteModel == null) {
            parserSettingModel(getDataFromXML("ItemSetting"));
        }

        String voucherCode = appSettingRemoteModel.getVoucherCode();
        return appSettingRemoteModel;
    }


    /**
     * An empty list, including a remote list that parsed to zero servers, triggers the fallback to
     * the XML defaults.
     */
    public List<ServerModel> getListServer() {
        if (listServer.size() == 0) {
            String serverList = mFirebaseRemoteConfig.getString("ListServer");
            if (!serverList.isEmpty()) {
                parserListServer(serverList);
            }
        }
        if (listServer.size() == 0) {
            parserListServer(getDataFromXML("ListServer"));
        }
        return listServer;

    }

    /**
     * Parsing here also replaces listServer as a side effect, since the user model and servers
     * come from the same JSON.
     */
    public UserModel getUserModel() {
        if (userModel == null) {
            String serverList = mFirebaseRemoteConfig.getString("ListServer");
            if (!serverList.isEmpty()) {
                parserListServer(serverList);
            }
        }
        if (userModel == null) {
            parserListServer(getDataFromXML("ListServer"));
        }

        return userModel;
    }

    public static void resetValues() {
    }

    /**
     * Called once per server on every parse of the server list.
     */
    public native String getDefaultConfig();
}
