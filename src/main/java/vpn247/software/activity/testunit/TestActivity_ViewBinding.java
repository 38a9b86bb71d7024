/*
 * Binds testWeb for TestActivity by finding its id in the given view and casting it to WebView.
 */
package vpn247.software.activity.testunit;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

public class TestActivity_ViewBinding implements Unbinder {

    @UiThread
    public TestActivity_ViewBinding(TestActivity target, View source) {
        // findRequiredView fails if the layout has no testWeb id, so a layout mismatch shows up at
        // bind time.
        target.testWeb = Utils.castView(Utils.findRequiredView(source, R.id.testWeb, "field 'testWeb'"), R.id.testWeb, "field 'testWeb'",
                WebView.class);

    }

    @Override
    public void unbind() {
        // Nothing is held by this binding.
    }

}
