/*
 * Debug screen that loads an IP lookup page in a JavaScript-enabled WebView and keeps each
 * followed link inside that view.
 */
package vpn247.software.activity.testunit;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.dialog.LoadingBaseActivity;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

public class TestActivity extends LoadingBaseActivity {

    @BindView(R.id.testWeb)
    public WebView testWeb;

    @Override
    public void onCreate(@Nullable Bundle savedInstance) {

        super.onCreate(savedInstance);

        setContentView(R.layout.activity_test_nit);

        // Binding must follow setContentView so that testWeb exists in the decor view.
        ButterKnife.bind(this, getWindow().getDecorView());

        testWeb.getSettings().setJavaScriptEnabled(true);
        testWeb.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads the link in the same view and returns true, so no outside browser opens.
                view.loadUrl(url);
                return true;
            }

        });

        testWeb.loadUrl("http://ip-api.com");
    }

}
