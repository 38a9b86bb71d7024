/*
 * Butter Knife binding for SecurityActivity, whose parameter is named detailActivity. After the
 * superclass binds the HomeActivity fields, each line finds a required view in the given view and
 * casts it to TextView or DrawerLayout.
 */
package vpn247.software.activity.security;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import vpn247.software.activity.home.HomeActivity_ViewBinding;

import butterknife.internal.Utils;

public class SecurityActivity_ViewBinding extends HomeActivity_ViewBinding {
    @UiThread
    public SecurityActivity_ViewBinding(SecurityActivity detailActivity, View view) {
        // Runs first so inherited fields are bound before those SecurityActivity declares.
        super(detailActivity, view);
        // findRequiredView throws, naming the field, when an id is absent, so the shared
        // activity_detail layout must keep all seven ids bound here.
        detailActivity.tvFeedback = Utils.castView(Utils.findRequiredView(view, R.id.tvFeedback, "field 'tvFeedback'"), R.id.tvFeedback, "field 'tvFeedback'", TextView.class);
        detailActivity.tvShare = Utils.castView(Utils.findRequiredView(view, R.id.tvShare, "field 'tvShare'"), R.id.tvShare, "field 'tvShare'", TextView.class);
        detailActivity.tvPrivacy = Utils.castView(Utils.findRequiredView(view, R.id.tvPrivacy, "field 'tvPrivacy'"), R.id.tvPrivacy, "field 'tvPrivacy'", TextView.class);
        detailActivity.tvRateUs = Utils.castView(Utils.findRequiredView(view, R.id.tvRateUs, "field 'tvRateUs'"), R.id.tvRateUs, "field 'tvRateUs'", TextView.class);
        detailActivity.tvEmailUs = Utils.castView(Utils.findRequiredView(view, R.id.tvEmailUs, "field 'tvEmailUs'"), R.id.tvEmailUs, "field 'tvEmailUs'", TextView.class);
        // The drawer field takes the drawer_layout view, the same one onBackPressed looks up by
        // id.
        detailActivity.drawer = Utils.castView(Utils.findRequiredView(view, R.id.drawer_layout, "field 'drawer'"), R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        detailActivity.tvVersion = Utils.castView(Utils.findRequiredView(view, R.id.tvVersion, "field 'tvVersion'"), R.id.tvVersion, "field 'tvVersion'", TextView.class);
    }
}
