/*
 * Declares the six backend calls as Retrofit Calls. Paths are relative, so each resolves against
 * the base URL of the Retrofit instance that built the interface. Callers choose whether to run
 * each Call synchronously or asynchronously.
 */
package vpn247.software.network.data;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import vpn247.software.model.IpLocalModel;
import vpn247.software.model.ServerModel;
import vpn247.software.model.SessionModel;
import vpn247.software.network.data.server.ItemAppSetting;
import vpn247.software.network.data.server.ItemAppSettingRequest;
import vpn247.software.network.data.server.ItemBaseRequest;
import vpn247.software.network.data.server.ItemResponseServer;

/**
 * The backend's API, built by BaseService's Retrofit.
 */
public interface ApiService {

    @POST("api/settings")
    Call<ItemAppSetting> getAppSetting(@Body ItemAppSettingRequest request);

    @POST("api/servers")
    Call<ItemResponseServer> getListServer(@Body ItemBaseRequest request);

    /**
     * The id fills the path segment and the certificate goes out as a query parameter.
     */
    @GET("api/servers/{id}")
    Call<ServerModel> getServerDetail(@Path("id") long id, @Query("certificate") String certificate);

    /**
     * Sessions and feedback post the same SessionModel type and take the answer as a raw body
     * rather than a parsed model.
     */
    @POST("api/sessions")
    Call<ResponseBody> addSession(@Body SessionModel session);

    @POST("api/feedback")
    Call<ResponseBody> addFeedBack(@Body SessionModel session);

    @GET("api/ip")
    Call<IpLocalModel> getIpLocal();
}
