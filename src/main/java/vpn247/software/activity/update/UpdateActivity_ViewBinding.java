/*
 * Binds the three TextView fields of UpdateActivity by id from the given view; each lookup is
 * required, so a missing id fails at bind time.
 */
package vpn247.software.activity.update;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

public class UpdateActivity_ViewBinding implements Unbinder {
    @UiThread
    public UpdateActivity_ViewBinding(UpdateActivity target, View source) {
        // Each field is looked up by its id and cast to TextView; the field name in quotes is used
        // only in the failure message.
        target.tvPositive = Utils.castView(Utils.findRequiredView(source, R.id.tvPositive, "field 'tvPositive'"), R.id.tvPositive, "field 'tvPositive'",
                TextView.class);
        target.tvNegative = Utils.castView(Utils.findRequiredView(source, R.id.tvNegative, "field 'tvNegative'"), R.id.tvNegative, "field 'tvNegative'",
                TextView.class);
        target.tvMsgGuide = Utils.castView(Utils.findRequiredView(source, R.id.tvMsgGuide, "field 'tvMsgGuide'"), R.id.tvMsgGuide,
                "field 'tvMsgGuide'", TextView.class);
    }

    @Override
    public void unbind() {
        // Nothing is held by this binding.
    }
}
