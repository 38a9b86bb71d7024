/*
 * Connects CountryActivity to its layout. The constructor looks up the progress bar, pager and
 * reload text by id, assigns them to the activity's fields, and routes clicks on the back image to
 * onClick; unbind releases all of them.
 */
package vpn247.software.activity.server;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CountryActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as released.
     */
    private CountryActivity target;

    public View imgBackView;

    @UiThread
    public CountryActivity_ViewBinding(final CountryActivity target, View view) {
        this.target = target;

        // findRequiredView fails when the id is missing from the layout, and castView fails when
        // the view has another type, so layout changes surface here at bind time.
        target.progressLoading = Utils.castView(Utils.findRequiredView(view, R.id.progressLoading, "field 'progressLoading'"), R.id.progressLoading, "field 'progressLoading'", ProgressBar.class);
        target.viewPagerServer = Utils.castView(Utils.findRequiredView(view, R.id.viewPagerServer, "field 'viewPagerServer'"), R.id.viewPagerServer, "field 'viewPagerServer'", ViewPager.class);
        target.tvReloadServerList = Utils.castView(Utils.findRequiredView(view, R.id.tvReloadServerList, "field 'tvReloadServerList'"), R.id.tvReloadServerList, "field 'tvReloadServerList'", TextView.class);
        this.imgBackView = Utils.findRequiredView(view, R.id.imgBack, "method 'onClick'");
        this.imgBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CountryActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressLoading = null;
        target.viewPagerServer = null;
        target.tvReloadServerList = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
