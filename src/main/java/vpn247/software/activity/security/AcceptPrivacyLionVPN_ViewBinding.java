/*
 * Butter Knife binding for AcceptPrivacyLionVPN: the constructor finds the required
 * tvAcceptLionVPN view and casts it to TextView, and unbind clears that field.
 */
package vpn247.software.activity.security;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import butterknife.internal.Utils;

public class AcceptPrivacyLionVPN_ViewBinding implements Unbinder {
    private AcceptPrivacyLionVPN target;

    @UiThread
    public AcceptPrivacyLionVPN_ViewBinding(AcceptPrivacyLionVPN acceptPrivacyLionVPN, View view) {
        this.target = acceptPrivacyLionVPN;
        // findRequiredView throws, naming the field, if the layout has no view with this id.
        acceptPrivacyLionVPN.tvAcceptLionVPN = Utils.castView(Utils.findRequiredView(view, R.id.tvAcceptLionVPN, "field 'tvAcceptLionVPN'"), R.id.tvAcceptLionVPN, "field 'tvAcceptLionVPN'", TextView.class);
    }

    @Override
    public void unbind() {
        AcceptPrivacyLionVPN target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAcceptLionVPN = null;
    }
}
