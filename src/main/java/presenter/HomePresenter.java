package presenter;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import app.core.PrefsHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vpn247.software.model.ErrorModel;
import vpn247.software.model.IpLocalModel;
import vpn247.software.model.ServerModel;
import vpn247.software.model.UserSessionModel;
import vpn247.software.network.data.ApiService;
import vpn247.software.network.data.BaseService;
import vpn247.software.network.data.server.ItemAppSetting;
import vpn247.software.network.data.server.ItemAppSettingRequest;
import vpn247.software.network.data.server.ItemBaseRequest;

/**
 * Sends the API requests of the startup, home and server list screens and hands each answer to
 * its view, as long as the view is still attached.
 */
public class HomePresenter {
    public ServerCallback view;
    public ApiService apiService;
    public Gson gson;
    /**
     * Page size and start of the server list request.
     */
    public int limit = 120;
    public int offset = 0;

    public HomePresenter(ServerCallback view) {
        this.view = view;
        this.gson = new Gson();
        if (BaseService.instance == null) {
            BaseService.initialize();
        }
        this.apiService = BaseService.instance.retrofit.create(ApiService.class);
    }

    public boolean isViewAttached() {
        return view != null && view.isAdded();
    }

    /**
     * Looks up the device's public IP first; the settings and session reports send it along.
     */
    public void start() {
        getIpLocal();
    }

    /**
     * Stores the answer as JSON under "PREF_IP_LOCAL" and hands it to the view. A failed lookup
     * keeps the stored one.
     */
    public void getIpLocal() {
        apiService.getIpLocal().enqueue(new Callback<IpLocalModel>() {
            @Override
            public void onResponse(Call<IpLocalModel> call, Response<IpLocalModel> response) {
                IpLocalModel ipLocal = response.body();
                if (!response.isSuccessful() || ipLocal == null) {
                    return;
                }
                PrefsHelper.putString("PREF_IP_LOCAL", gson.toJson(ipLocal));
                if (isViewAttached()) {
                    view.onIpLocal(ipLocal);
                }
            }

            @Override
            public void onFailure(Call<IpLocalModel> call, Throwable t) {
            }
        });
    }

    /**
     * On success the answer becomes ItemAppSetting.getInstance() before the view hears of it.
     */
    public void fetchSettings(ItemAppSettingRequest request) {
        apiService.getAppSetting(request).enqueue(new Callback<ItemAppSetting>() {
            @Override
            public void onResponse(Call<ItemAppSetting> call, Response<ItemAppSetting> response) {
                ItemAppSetting setting = response.body();
                if (response.isSuccessful() && setting != null) {
                    ItemAppSetting.setInstance(setting);
                    if (isViewAttached()) {
                        view.onAppSetting(setting);
                    }
                } else if (isViewAttached()) {
                    view.onError(errorOf(response));
                }
            }

            @Override
            public void onFailure(Call<ItemAppSetting> call, Throwable t) {
                if (isViewAttached()) {
                    view.onError(errorOf(t));
                }
            }
        });
    }

    /**
     * Requests one page of servers from offset; the answer reaches view.onServersReceived(alive,
     * ...). Offline, the remote config's list is delivered 50 ms later. Every caller passes false
     * as the last flag.
     */
    public void loadServers(boolean alive, int offset, boolean fromCache) {
        this.offset = offset;
        if (!UserSessionModel.getInstance().isOnline()) {
            new Handler(Looper.getMainLooper()).postDelayed(new RetryRunnable(this, alive), 50);
            return;
        }
        ItemBaseRequest request = new ItemBaseRequest();
        request.setType(0);
        request.setLimit(limit);
        request.setOffset(this.offset);
        if (isViewAttached()) {
            view.setLoading(true);
        }
        apiService.getListServer(request).enqueue(new ServerRequestCallback(this, alive, request));
    }

    /**
     * Fetches the server's credentials and config for this app's certificate. Offline, the remote
     * config's server already carries them and is handed back as it is.
     */
    public void getServerDetail(final ServerModel server, final boolean reloadFromCloud, String certificate) {
        if (!UserSessionModel.getInstance().isOnline()) {
            if (isViewAttached()) {
                view.onServerSelected(server, reloadFromCloud);
            }
            return;
        }
        apiService.getServerDetail(server.getId(), certificate).enqueue(new Callback<ServerModel>() {
            @Override
            public void onResponse(Call<ServerModel> call, Response<ServerModel> response) {
                ServerModel detail = response.body();
                if (!isViewAttached()) {
                    return;
                }
                if (response.isSuccessful() && detail != null) {
                    view.onServerSelected(detail, reloadFromCloud);
                } else {
                    view.onServerError(errorOf(response), reloadFromCloud);
                }
            }

            @Override
            public void onFailure(Call<ServerModel> call, Throwable t) {
                if (isViewAttached()) {
                    view.onServerError(errorOf(t), reloadFromCloud);
                }
            }
        });
    }

    /**
     * The API's own {"msg": ...} when its error body has one, else the HTTP status.
     */
    public ErrorModel errorOf(Response<?> response) {
        ResponseBody errorBody = response.errorBody();
        if (errorBody != null) {
            try {
                ErrorModel error = gson.fromJson(errorBody.string(), ErrorModel.class);
                if (error != null && error.getMsg() != null && !error.getMsg().isEmpty()) {
                    return error;
                }
            } catch (Exception ignored) {
            }
        }
        return new ErrorModel("Server error " + response.code());
    }

    public ErrorModel errorOf(Throwable t) {
        String msg = t.getMessage();
        return new ErrorModel(msg == null || msg.isEmpty() ? "Can not connect to server" : msg);
    }
}
