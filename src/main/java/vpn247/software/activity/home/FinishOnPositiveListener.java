/*
 * Dialog callback that finishes the given HomeActivity on the positive choice and does nothing on
 * the negative one.
 */
package vpn247.software.activity.home;

import app.core.DialogHelper;

public class FinishOnPositiveListener implements DialogHelper.DialogListener {

    public final HomeActivity activity;

    public FinishOnPositiveListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {

        activity.finish();
    }

    @Override
    public void onNegative() {

    }
}
