/*
 * Holds an activity from the constructor, plus a dialog and a method-less listener that callers
 * assign directly.
 */
package app.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

public class DialogHolder {

    public interface DialogListener {

    }

    public Activity activity;
    public AlertDialog dialog;
    public DialogListener listener;

    public DialogHolder(Activity activity) {
        this.activity = activity;
    }
}
