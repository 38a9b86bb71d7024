/*
 * Fills each view field of a CountryAdapter row holder from an inflated item_server view, and
 * clears them again in unbind; CountryAdapter calls ButterKnife.bind on each new holder right
 * after inflating it.
 */
package vpn247.software.activity.server;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import butterknife.internal.Utils;

public class CountryAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind then throws.
     */
    private CountryAdapter.ViewHolder target;

    @UiThread
    public CountryAdapter$ViewHolder_ViewBinding(final CountryAdapter.ViewHolder target, View view) {
        this.target = target;

        // lnlServer, rootView and lnlFooter are declared as plain View, so they are only looked up
        // without a cast; the other fields are checked against their declared widget type.
        target.lnlServer = Utils.findRequiredView(view, R.id.lnlServer, "field 'lnlServer'");
        // Every lookup is required: a layout missing one of these ids fails here when the holder
        // is created, not later when a row is bound.
        target.imgImage = Utils.castView(Utils.findRequiredView(view, R.id.imgImage, "field 'imgImage'"), R.id.imgImage, "field 'imgImage'", ImageView.class);
        target.tvCountry = Utils.castView(Utils.findRequiredView(view, R.id.tvCountry, "field 'tvCountry'"), R.id.tvCountry, "field 'tvCountry'", TextView.class);
        target.tvSubTitle = Utils.castView(Utils.findRequiredView(view, R.id.tvSubTitle, "field 'tvSubTitle'"), R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
        target.imgState = Utils.castView(Utils.findRequiredView(view, R.id.imgState, "field 'imgState'"), R.id.imgState, "field 'imgState'", ImageView.class);
        target.tvPremium = Utils.castView(Utils.findRequiredView(view, R.id.tvPremium, "field 'tvPremium'"), R.id.tvPremium, "field 'tvPremium'", TextView.class);
        target.tvConnect = Utils.castView(Utils.findRequiredView(view, R.id.tvConnect, "field 'tvConnect'"), R.id.tvConnect, "field 'tvConnect'", TextView.class);
        target.tvSubCountry = Utils.castView(Utils.findRequiredView(view, R.id.tvSubCountry, "field 'tvSubCountry'"), R.id.tvSubCountry, "field 'tvSubCountry'", TextView.class);
        target.tvTitleHeader = Utils.castView(Utils.findRequiredView(view, R.id.tvTitleHeader, "field 'tvTitleHeader'"), R.id.tvTitleHeader, "field 'tvTitleHeader'", TextView.class);
        target.rootView = Utils.findRequiredView(view, R.id.rootView, "field 'rootView'");
        target.lnlFooter = Utils.findRequiredView(view, R.id.lnlFooter, "field 'lnlFooter'");
        target.premiumButton = Utils.castView(Utils.findRequiredView(view, R.id.premiumButton, "field 'premiumButton'"), R.id.premiumButton, "field 'premiumButton'", TextView.class);
    }

    @Override
    public void unbind() {
        CountryAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lnlServer = null;
        target.imgImage = null;
        target.tvCountry = null;
        target.tvSubTitle = null;
        target.imgState = null;
        target.tvPremium = null;
        target.tvConnect = null;
        target.tvSubCountry = null;
        target.tvTitleHeader = null;
        target.rootView = null;
        target.lnlFooter = null;
        target.premiumButton = null;
    }
}
