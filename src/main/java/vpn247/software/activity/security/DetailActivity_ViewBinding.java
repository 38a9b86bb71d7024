package vpn247.software.activity.security;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import vpn247.software.activity.home.HomeActivity_ViewBinding;

import binding.ViewBinder;

/**
 * Runs the HomeActivity binding first, then fills this class's fields. drawer is bound to
 * R.id.drawer_layout, the same id onBackPressed looks up, so both refer to one view. Each call
 * pairs an id with the field name used in its messages and the expected view type.
 */
public class DetailActivity_ViewBinding extends HomeActivity_ViewBinding {
    @UiThread
    public DetailActivity_ViewBinding(DetailActivity detailActivity, View view) {
        super(detailActivity, view);
        detailActivity.tvFeedback = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.tvFeedback, "field 'tvFeedback'"), R.id.tvFeedback, "field 'tvFeedback'", TextView.class);
        detailActivity.tvShare = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.tvShare, "field 'tvShare'"), R.id.tvShare, "field 'tvShare'", TextView.class);
        detailActivity.tvPrivacy = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.tvPrivacy, "field 'tvPrivacy'"), R.id.tvPrivacy, "field 'tvPrivacy'", TextView.class);
        detailActivity.tvRateUs = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.tvRateUs, "field 'tvRateUs'"), R.id.tvRateUs, "field 'tvRateUs'", TextView.class);
        detailActivity.tvEmailUs = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.tvEmailUs, "field 'tvEmailUs'"), R.id.tvEmailUs, "field 'tvEmailUs'", TextView.class);
        detailActivity.drawer = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.drawer_layout, "field 'drawer'"), R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        detailActivity.tvVersion = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.tvVersion, "field 'tvVersion'"), R.id.tvVersion, "field 'tvVersion'", TextView.class);
    }
}
