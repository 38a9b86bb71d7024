/*
 * Assigns the fragment's RecyclerView from the given view after checking its id and type, and
 * clears it again in unbind.
 */
package vpn247.software.activity.server;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import butterknife.internal.Utils;

public class CountryFragment_ViewBinding implements Unbinder {
    private CountryFragment target;

    @UiThread
    public CountryFragment_ViewBinding(final CountryFragment target, View source) {
        this.target = target;

        target.recyclerViewServer = Utils.castView(Utils.findRequiredView(source, R.id.recyclerViewServer, "field 'recyclerViewServer'"), R.id.recyclerViewServer, "field 'recyclerViewServer'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CountryFragment target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewServer = null;
    }
}
