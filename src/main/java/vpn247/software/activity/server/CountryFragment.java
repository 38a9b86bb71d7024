/*
 * Builds and shows one page of the server list. The activity sets pendingServers before the page
 * is added, and onViewCreated turns them into visibleServers, the list the CountryAdapter shows.
 * That list has one row per group and extension, extra servers of a group marked as sub entries,
 * and the rows outside the recommended and quick-access sections moved to the end and sorted by
 * ServerOrderComparator. Row clicks go to a ServerClickHandler for this fragment.
 */
package vpn247.software.activity.server;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import presenter.ServerClickHandler;
import presenter.ServerOrderComparator;

import vpn247.software.model.ServerModel;

public class CountryFragment extends Fragment {
    @BindView(R.id.recyclerViewServer)
    public RecyclerView recyclerViewServer;
    public CountryAdapter adapter;
    public CountryActivity activity;
    /**
     * Shared with the adapter by reference, so it must be changed in place and followed by
     * notifyDataSetChanged.
     */
    public List<ServerModel> visibleServers = new ArrayList();
    public List<ServerModel> allServers = new ArrayList();
    public List<ServerModel> pendingServers = new ArrayList();
    public HashMap<String, String> seenGroups = new HashMap<>();
    public ServerModel selectedServer;

    public CountryFragment() {
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host leaves activity null, and the adapter and layout manager below would then
        // get a null context.
        if (context instanceof CountryActivity) {
            this.activity = (CountryActivity) context;
        }
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_free, container, false);
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        this.adapter = new CountryAdapter(activity, visibleServers);
        this.recyclerViewServer.setLayoutManager(new LinearLayoutManager(this.activity));
        this.recyclerViewServer.setAdapter(this.adapter);
        this.recyclerViewServer.setHasFixedSize(false);

        this.adapter.clickListener = new ServerClickHandler(this);

        // The first server of each group is shown as the country, further ones as its sub entries
        List<ServerModel> servers = this.pendingServers;
        this.visibleServers.clear();
        this.seenGroups.clear();
        for (ServerModel server : servers) {
            // Later servers with an already seen key become sub entries, except extra recommended
            // ones, which are left off the page; e.g. a second "optimal" server with the same
            // extension is skipped.
            if (!this.seenGroups.containsKey(server.getGroup() + server.getGroupExtension())) {
                server.setSubCountry(0);
                this.visibleServers.add(server);
                this.seenGroups.put(server.getGroup() + server.getGroupExtension(), server.getIp());
            } else if (!server.getGroup().equals("optimal")) {
                server.setSubCountry(1);
                this.visibleServers.add(server);
            }
        }

        List<ServerModel> allSectionServers = new ArrayList<>();
        for (ServerModel sv : this.visibleServers) {
            if (!sv.getGroup().equals("optimal") && !sv.getGroupExtension().equals("quick_access")) {
                allSectionServers.add(sv);
            }
        }
        this.visibleServers.removeAll(allSectionServers);
        // Recommended and quick-access rows keep their incoming order at the front; only the
        // remaining rows are sorted.
        Collections.sort(allSectionServers, new ServerOrderComparator(this));
        this.visibleServers.addAll(allSectionServers);

        this.allServers.clear();
        // Keeps every pending server, including the recommended duplicates left off the page.
        this.allServers.addAll(servers);

        this.adapter.notifyDataSetChanged();
    }
}
