/*
 * Watches a text field and relabels a button to the discard string once the field holds more than
 * five characters.
 */
package app.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

public class DiscardTextWatcher implements TextWatcher {

    public final EditText input;
    public final Button discardButton;
    public final Context context;

    public DiscardTextWatcher(FeedbackHolder holder, EditText detailInput, Button discardButton, Context context) {
        this.input = detailInput;
        this.discardButton = discardButton;
        this.context = context;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field itself rather than s; six characters is the first length that switches
        // the label, and shortening the text never switches it back.
        if (input.getText().toString().length() > 5) {
            discardButton.setText(context.getString(R.string.discard));
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
