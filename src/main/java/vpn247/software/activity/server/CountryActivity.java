/*
 * Shows the server list screen. On creation it requests up to 120 servers through a HomePresenter,
 * and the results come back through the ServerCallback methods, most of which pass straight on to
 * ServerCallbacks. onServersReceived builds the free list: it adds quick-access copies of servers
 * whose country has a recommended server, and seven renamed copies of the first free server. It
 * then hands that list to a new CountryFragment as a "FREE" page of the pager. The fragments and
 * titles lists are shared with the pager adapter, so a page appears only after it is appended and
 * the adapter is notified. A failed load offers a retry, which runs initData again, or a restart
 * at FirstActivity.
 */
package vpn247.software.activity.server;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import helper.ActivityHelper;

import presenter.HomePresenter;
import presenter.ListHolder;
import presenter.RetryRunnable;
import presenter.ServerCallback;
import presenter.ServerCallbacks;
import presenter.ServerRequestCallback;

import app.dialog.LoadingBaseActivity;

import app.core.DialogHelper;

import vpn247.software.activity.startup.FirstActivity;
import vpn247.software.model.ErrorModel;
import vpn247.software.model.IpLocalModel;
import vpn247.software.model.ServerModel;
import vpn247.software.model.UserSessionModel;
import vpn247.software.network.data.server.ItemAppSetting;
import vpn247.software.network.data.server.ItemBaseRequest;

import java.util.ArrayList;
import java.util.List;

public class CountryActivity extends LoadingBaseActivity implements ServerCallback {
    @BindView(R.id.progressLoading)
    public ProgressBar progressLoading;
    @BindView(R.id.viewPagerServer)
    public ViewPager viewPagerServer;
    @BindView(R.id.tvReloadServerList)
    public TextView tvReloadServerList;

    /**
     * Pager adapter over fragments and titles; a new one is created and set each time initData
     * runs.
     */
    public ListHolder pagerAdapter;
    /**
     * Pages and their tab titles, kept in step by index; both lists go to the pager adapter and
     * are only appended to in this class, so each onServersReceived call adds one more page.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Every server from the last delivery, premium ones included; cleared at the start of each
     * onServersReceived.
     */
    public List<ServerModel> servers = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    /**
     * Used to copy a ServerModel by writing it to JSON and reading it back as a new object.
     */
    public Gson gson = new Gson();
    public CountryFragment countryFragment;
    /**
     * Country codes of free recommended servers, each stored as " #CODE#", e.g. " #US# #DE#"; the
     * # marks stop "US" from matching inside "#AUS#". Not reset between deliveries.
     */
    public String optimalCountryCodes = "";
    /**
     * Number of free recommended servers seen so far, used as the index where quick-access copies
     * are inserted; not reset between deliveries.
     */
    public int quickAccessCount = 0;

    @OnClick(R.id.imgBack)
    public void onClick(View view) {
        // Only the back image is routed to this handler, through the view binding.
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countrys);
        // Binding the decor view fills the @BindView fields and wires the back click; it must run
        // before initData, which uses viewPagerServer and tvReloadServerList.
        ButterKnife.bind(this, getWindow().getDecorView());
        initData();
    }

    @Override
    public void setLoading(final boolean isLoading) {
        // Shows or hides only the progress bar; the pager keeps its visibility.
        if (isLoading) {
            this.progressLoading.setVisibility(View.VISIBLE);
        } else {
            this.progressLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(final ErrorModel errorModel) {
        this.progressLoading.setVisibility(View.GONE);
        // A dialog needs a live window, so nothing is shown once either this screen or the base
        // class's activity reference is finishing.
        if (this.activity.isFinishing() || this.isFinishing()) {
            return;
        }

        // Retry reloads through initData; cancel closes the activities of this task and starts
        // FirstActivity in a new task.
        DialogHelper.showDialog(this.activity,
                getString(R.string.do_you_want_to_retry), errorModel.getMsg(),
                getString(R.string.retry), getString(R.string.cancel), false,
                new DialogHelper.DialogListener() {
                    @Override
                    public void onPositive() {
                        initData();
                    }

                    @Override
                    public void onNegative() {
                        try {
                            // If finishAffinity throws, finish still closes this screen, and
                            // FirstActivity is started in either case.
                            ActivityCompat.finishAffinity(CountryActivity.this.activity);
                        } catch (Exception e) {
                            CountryActivity.this.activity.finish();
                        }

                        Intent intent = new Intent(CountryActivity.this.activity, FirstActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        CountryActivity.this.startActivity(intent);
                    }
                });
    }

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Starts one load and sets up the pager. When online it shows the spinner and sends a type 0
     * request for 120 servers from offset 0, with the reply going to ServerRequestCallback. When
     * offline it posts a RetryRunnable after 50 ms instead. Each call builds a new presenter and a
     * new pager adapter.
     */
    public final void initData() {
        HomePresenter homePresenter = new HomePresenter(CountryActivity.this);
        if (UserSessionModel.getInstance().isOnline()) {
            // The presenter's limit and offset are set first and then copied into the request, so
            // both carry 120 and 0.
            homePresenter.limit = 120;
            ItemBaseRequest request = new ItemBaseRequest();
            request.setType(0);
            homePresenter.view.setLoading(true);
            homePresenter.offset = 0;
            request.setLimit(homePresenter.limit);
            request.setOffset(homePresenter.offset);
            // enqueue returns at once; the server list arrives later through the callback.
            homePresenter.apiService.getListServer(request).enqueue(new ServerRequestCallback(homePresenter, true, request));
        } else {
            // Handler() uses the calling thread's looper, which is the main thread when this runs
            // from onCreate or from a dialog click.
            new Handler().postDelayed(new RetryRunnable(homePresenter, true), 50);
        }

        // onServersReceived calls notifyDataSetChanged on this adapter, so it must exist before any
        // list result is delivered.
        pagerAdapter = new ListHolder(getSupportFragmentManager(), fragments, titles);
        viewPagerServer.setAdapter(pagerAdapter);

        // Reload asks for confirmation first; cancel leaves the screen as it is.
        tvReloadServerList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showDialog(activity,
                        getString(R.string.refresh),
                        getString(R.string.refresh_msg),
                        getString(R.string.ok),
                        getString(R.string.cancel),
                        true,
                        new DialogHelper.DialogListener() {
                            @Override
                            public void onPositive() {
                                viewPagerServer.setVisibility(View.GONE);
                                progressLoading.setVisibility(View.VISIBLE);

                                // Only shows the loading indicator briefly, the list is not reloaded
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressLoading.setVisibility(View.GONE);
                                        viewPagerServer.setVisibility(View.VISIBLE);
                                    }
                                }, 2000);
                            }

                            @Override
                            public void onNegative() {

                            }
                        });
            }
        });
    }

    @Override
    public void onAppSetting(ItemAppSetting itemAppSetting) {
        ServerCallbacks.onAppSetting(this, itemAppSetting);
    }

    @Override
    public void onServerSelected(ServerModel serverResponse, boolean success) {
        ServerCallbacks.onServerSelected(this, serverResponse, success);
    }

    @Override
    public void onServerListLoaded(boolean fromCache, List list) {
        ServerCallbacks.onServerListLoaded(this, fromCache, list);
    }

    @Override
    public void onServersReceived(boolean fromCache, List<ServerModel> serverModels) {
        servers.clear();
        List<ServerModel> freeServers = new ArrayList<>();
        for (ServerModel server : serverModels) {
            servers.add(server);
            if (server.isPremium()) {
                continue;
            }
            freeServers.add(server);
            if (server.getGroup().equals("optimal")) {
                optimalCountryCodes = optimalCountryCodes + " #" + server.getCountryCode() + "#";
                quickAccessCount += 1;
            } else if (optimalCountryCodes.contains("#" + server.getCountryCode() + "#")) {
                // Copy of a recommended country's server, listed again under quick access
                try {
                    // The JSON round trip yields a separate object, so setting groupExtension
                    // leaves the original row unchanged.
                    ServerModel s = gson.fromJson(gson.toJson(server), ServerModel.class);
                    s.setGroupExtension("quick_access");
                    // While quickAccessCount stays the same, every copy goes to the same index, so
                    // each new copy lands before the earlier ones.
                    freeServers.add(quickAccessCount, s);
                } catch (Exception e) {
                    ActivityHelper.logException(e);
                    e.toString();
                }
            }
        }
        // Serialized once, before any country rows are added, so all seven copies below come from
        // the same first free server; it is null when there are no free servers, and then none of
        // the blocks run.
        String firstFreeJson = freeServers.isEmpty() ? null : gson.toJson(freeServers.get(0));

        // Each of these blocks appends a copy of the first free server with a new country name,
        // image, code, group and extension; fields not set here keep that server's values. The
        // distinct group makes CountryFragment list each copy as its own country row in the sorted
        // "All" part. Nothing is added while offline.
        if (freeServers.size() > 0 && UserSessionModel.getInstance().isOnline()) {
            ServerModel s = gson.fromJson(firstFreeJson, ServerModel.class);
            s.setGroupExtension("lion_fake_chile");
            s.setImage("https://static.images.example/fake_chile.png");
            s.setCountryCode("lion_fake_chile");
            s.setCountryName("Chile");
            s.setGroup("lion_fake_chile");
            freeServers.add(s);
        }

        if (freeServers.size() > 0 && UserSessionModel.getInstance().isOnline()) {
            ServerModel s = gson.fromJson(firstFreeJson, ServerModel.class);
            s.setGroupExtension("lion_fake_bosnia");
            s.setImage("https://static.images.example/fake_bosnia.png");
            s.setCountryCode("lion_fake_bosnia");
            s.setCountryName("Bosnia");
            s.setGroup("lion_fake_bosnia");
            freeServers.add(s);
        }

        if (freeServers.size() > 0 && UserSessionModel.getInstance().isOnline()) {
            ServerModel s = gson.fromJson(firstFreeJson, ServerModel.class);
            s.setGroupExtension("lion_fake_cyprus");
            s.setImage("https://static.images.example/fake_cyprus.png");
            s.setCountryCode("lion_fake_cyprus");
            s.setCountryName("Cyprus");
            s.setGroup("lion_fake_cyprus");
            freeServers.add(s);
        }

        if (freeServers.size() > 0 && UserSessionModel.getInstance().isOnline()) {
            ServerModel s = gson.fromJson(firstFreeJson, ServerModel.class);
            s.setGroupExtension("lion_fake_moldova");
            s.setImage("https://static.images.example/fake_moldova.png");
            s.setCountryCode("lion_fake_moldova");
            s.setCountryName("Moldova");
            s.setGroup("lion_fake_moldova");
            freeServers.add(s);
        }

        if (freeServers.size() > 0 && UserSessionModel.getInstance().isOnline()) {
            ServerModel s = gson.fromJson(firstFreeJson, ServerModel.class);
            s.setGroupExtension("lion_fake_peru");
            s.setImage("https://static.images.example/fake_peru.png");
            s.setCountryCode("lion_fake_peru");
            s.setCountryName("Peru");
            s.setGroup("lion_fake_peru");
            freeServers.add(s);
        }

        if (freeServers.size() > 0 && UserSessionModel.getInstance().isOnline()) {
            ServerModel s = gson.fromJson(firstFreeJson, ServerModel.class);
            s.setGroupExtension("lion_fake_ukraine");
            s.setImage("https://static.images.example/fake_ukraine.png");
            s.setCountryCode("lion_fake_ukraine");
            s.setCountryName("Ukraine");
            s.setGroup("lion_fake_ukraine");
            freeServers.add(s);
        }

        if (freeServers.size() > 0 && UserSessionModel.getInstance().isOnline()) {
            ServerModel s = gson.fromJson(firstFreeJson, ServerModel.class);
            s.setGroupExtension("lion_fake_finland");
            s.setImage("https://static.images.example/fake_finland.png");
            s.setCountryCode("lion_fake_finland");
            s.setCountryName("Finland");
            s.setGroup("lion_fake_finland");
            freeServers.add(s);
        }

        // The fragment reads pendingServers when its view is created, so the list must be set
        // before the page is added to the pager.
        countryFragment = new CountryFragment();
        countryFragment.pendingServers = freeServers;
        // Each delivery appends another "FREE" page; earlier pages stay in fragments and titles.
        titles.add("FREE");
        fragments.add(countryFragment);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isAdded() {
        return !isFinishing();
    }

    @Override
    public void onServerError(ErrorModel errorModel, boolean fromCache) {
        ServerCallbacks.onServerError(this, errorModel, fromCache);
    }

    @Override
    public void onIpLocal(IpLocalModel ipLocalModel) {
        ServerCallbacks.onIpLocal(this, ipLocalModel);
    }
}
