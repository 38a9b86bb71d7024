package presenter;

import android.view.View;

import vpn247.software.activity.server.CountryAdapter;
import vpn247.software.model.ServerModel;

/**
 * A tap on a country list row (tag 1) or on its connect button (tag 0); either chooses the row's
 * server. Ignored while the adapter has no listener.
 */
public class ServerItemClickListener implements View.OnClickListener {
    public final CountryAdapter adapter;
    public final int position;
    public final ServerModel server;
    public final int tag;

    public ServerItemClickListener(CountryAdapter adapter, int position, ServerModel server, int tag) {
        this.adapter = adapter;
        this.position = position;
        this.server = server;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onResult(tag, server);
        }
    }
}
