/*
 * Button handlers for a dialog that sends the user to another app's store listing. The positive
 * button closes the dialog and opens the listing, the negative button only closes it, and a
 * dismissal does nothing.
 */
package vpn247.software.activity.password;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import app.dialog.BasicVersionDialog;

public class PasswordDecryptMarketDialogCallback implements BasicVersionDialog.BasicDialogCallback {

   public final Activity activity;


   public PasswordDecryptMarketDialogCallback(Activity activity) {
      this.activity = activity;
   }

   @Override
   public void onDismiss() {}

   @Override
   public void onNegative(AlertDialog dialog) {
      dialog.dismiss();
   }

   @Override
   public void onPositive(AlertDialog dialog) {
      // The dialog is dismissed first, so it is already gone when the user comes back from the
      // store.
      dialog.dismiss();

      try {
         Uri marketUri = Uri.parse("market://details?id=freevpn.lionvpn.unblock.unlimited.proxy");
         this.activity.startActivity(new Intent(Intent.ACTION_VIEW, marketUri));
      } catch (ActivityNotFoundException e) {
         Uri storeUri = Uri.parse("https://play.google.com/store/apps/details?id=freevpn.lionvpn.unblock.unlimited.proxy");
         this.activity.startActivity(new Intent(Intent.ACTION_VIEW, storeUri));
      }

   }
}
