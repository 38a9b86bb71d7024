package vpn247.software.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.core.TimeManager;

import vpn247.software.common.AdUnitUltils;

/**
 * Slot for a large (medium rectangle) AdMob banner. loadAd replaces any earlier banner; the slot
 * is shown once the banner has loaded and hidden when it fails, when the place's setting is
 * negative (no ad there) or when the user sees no ads.
 */
public class AdLargeView extends FrameLayout {

    public AdView adView;

    public AdLargeView(Context context) {
        super(context);
    }

    public AdLargeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(Activity activity, int position) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (adView != null) {
            removeView(adView);
            adView.destroy();
            adView = null;
        }
        if (position < 0 || !TimeManager.isAdsEnabled()) {
            setVisibility(View.GONE);
            return;
        }
        adView = new AdView(activity);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(new AdUnitUltils().admobBanner());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                setVisibility(View.GONE);
            }
        });
        addView(adView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        adView.loadAd(new AdRequest.Builder().build());
    }
}
