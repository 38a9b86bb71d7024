package vpn247.software.activity.welcome;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import butterknife.internal.Utils;

/**
 * Fills OnboardActivity's three annotated TextViews from the inflated view. Each is looked up by
 * its id, so the layout must define tvPositive, tvNegative and tvMsgGuide.
 */
public class OnboardActivity_ViewBinding implements Unbinder {
    @UiThread
    public OnboardActivity_ViewBinding(OnboardActivity target, View source) {
        target.tvPositive = Utils.castView(Utils.findRequiredView(source, R.id.tvPositive, "field 'tvPositive'"), R.id.tvPositive, "field 'tvPositive'", TextView.class);
        target.tvNegative = Utils.castView(Utils.findRequiredView(source, R.id.tvNegative, "field 'tvNegative'"), R.id.tvNegative, "field 'tvNegative'", TextView.class);
        target.tvMsgGuide = Utils.castView(Utils.findRequiredView(source, R.id.tvMsgGuide, "field 'tvMsgGuide'"), R.id.tvMsgGuide, "field 'tvMsgGuide'", TextView.class);
    }

    @Override
    public void unbind() {
        // This binding keeps no references of its own
    }

}
