package vpn247.software.activity.update;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import binding.ViewBinder;

import butterknife.Unbinder;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

/**
 * Assigns the three TextViews of UpdateActivity by id. The source view must contain all three, so
 * the activity binds its decor view after setContentView.
 */
public class UpdateActivity_ViewBinding implements Unbinder {
    @UiThread
    public UpdateActivity_ViewBinding(UpdateActivity target, View source) {
        target.tvPositive = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.tvPositive, "field 'tvPositive'"), R.id.tvPositive, "field 'tvPositive'",
                TextView.class);
        target.tvNegative = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.tvNegative, "field 'tvNegative'"), R.id.tvNegative, "field 'tvNegative'",
                TextView.class);
        target.tvMsgGuide = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.tvMsgGuide, "field 'tvMsgGuide'"), R.id.tvMsgGuide,
                "field 'tvMsgGuide'", TextView.class);
    }

    @Override
    public void unbind() {
        // Nothing is held by this binding.
    }
}
