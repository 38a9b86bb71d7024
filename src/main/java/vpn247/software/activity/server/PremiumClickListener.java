/*
 * Reports a click on a row's premium label or button to the adapter's clickListener, with result
 * code -1 and that row's server.
 */
package vpn247.software.activity.server;

import android.view.View;

import vpn247.software.model.ServerModel;

public class PremiumClickListener implements View.OnClickListener {
    public final CountryAdapter adapter;
    public final ServerModel model;

    public PremiumClickListener(CountryAdapter adapter, ServerModel item) {
        this.adapter = adapter;
        this.model = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.clickListener != null)
            adapter.clickListener.onResult(-1, model);
    }
}
