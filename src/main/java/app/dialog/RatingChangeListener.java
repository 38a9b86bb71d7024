/*
 * Reveals the submit and cancel buttons when the user changes the rating; changes made in code
 * leave them as they are, and nothing here hides them again.
 */
package app.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    public final Button okButton;
    public final Button cancelButton;

    public RatingChangeListener(Button okButton, Button cancelButton) {
        this.okButton = okButton;
        this.cancelButton = cancelButton;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (fromUser) {
            okButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
        }
    }
}
