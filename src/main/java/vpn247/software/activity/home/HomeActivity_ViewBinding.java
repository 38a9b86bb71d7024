/*
 * Connects HomeActivity's fields and click handler to views in the given source view, and undoes
 * all of it in unbind. Each clickable menu view is found, cast when a field needs it, remembered
 * here, and given a debouncing listener that passes the tapped view to HomeActivity.onClick. That
 * method then switches on the view id. The drawer and version label are only looked up;
 * premiumButton gets a listener but no field. unbind clears the target's fields and every listener
 * set here.
 */
package vpn247.software.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.Unbinder;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

public class HomeActivity_ViewBinding implements Unbinder {
    public HomeActivity target;

    /**
     * These keep the clickable views so unbind can remove their listeners after the target's
     * fields are cleared.
     */
    public View viewFeedback;
    public View viewShare;
    public View viewPrivacy;
    public View viewRateUs;
    public View viewEmailUs;
    public View viewPremium;

    @UiThread
    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is missing from the layout, so a
        // removed view fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.tvFeedback, "field 'tvFeedback' and method 'onClick'");
        target.tvFeedback = Utils.castView(view, R.id.tvFeedback, "field 'tvFeedback'", TextView.class);
        viewFeedback = view;
        // DebouncingOnClickListener ignores further taps that arrive before the current one is
        // finished, which keeps a double tap from opening a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvShare, "field 'tvShare' and method 'onClick'");
        target.tvShare = Utils.castView(view, R.id.tvShare, "field 'tvShare'", TextView.class);
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPrivacy, "field 'tvPrivacy' and method 'onClick'");
        target.tvPrivacy = Utils.castView(view, R.id.tvPrivacy, "field 'tvPrivacy'", TextView.class);
        viewPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRateUs, "field 'tvRateUs' and method 'onClick'");
        target.tvRateUs = Utils.castView(view, R.id.tvRateUs, "field 'tvRateUs'", TextView.class);
        viewRateUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvEmailUs, "field 'tvEmailUs' and method 'onClick'");
        target.tvEmailUs = Utils.castView(view, R.id.tvEmailUs, "field 'tvEmailUs'", TextView.class);
        viewEmailUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.drawer = Utils.castView(Utils.findRequiredView(source, R.id.drawer_layout, "field 'drawer'"), R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        target.tvVersion = Utils.castView(Utils.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'"), R.id.tvVersion, "field 'tvVersion'", TextView.class);
        // Bound only for its click; there is no field for it, so only the listener needs to be
        // removed on unbind.
        view = Utils.findRequiredView(source, R.id.premiumButton, "method 'onClick'");
        viewPremium = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // A second unbind throws because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFeedback = null;
        target.tvShare = null;
        target.tvPrivacy = null;
        target.tvRateUs = null;
        target.tvEmailUs = null;
        target.drawer = null;
        target.tvVersion = null;

        // Removing the listeners drops the anonymous classes' references to the activity, so the
        // views no longer keep it reachable.
        viewFeedback.setOnClickListener(null);
        viewFeedback = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewPrivacy.setOnClickListener(null);
        viewPrivacy = null;
        viewRateUs.setOnClickListener(null);
        viewRateUs = null;
        viewEmailUs.setOnClickListener(null);
        viewEmailUs = null;
        viewPremium.setOnClickListener(null);
        viewPremium = null;
    }
}
