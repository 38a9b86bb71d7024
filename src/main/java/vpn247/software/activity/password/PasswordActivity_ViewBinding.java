/*
 * Connects the views of a PasswordActivity layout to the activity's fields, and sends clicks on
 * the encrypt, copy and back views to the activity's single onClick method. unbind() undoes both.
 * Construction must happen after the layout is in place, because each required id is looked up
 * under the source view and a missing one raises an exception that names the field. Each clickable
 * view is kept in its own field so that unbind() can later detach its listener.
 */
package vpn247.software.activity.password;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PasswordActivity_ViewBinding implements Unbinder {
  private PasswordActivity target;

  private View encryptClickView;

  private View copyClickView;

  private View backClickView;

  @UiThread
  public PasswordActivity_ViewBinding(PasswordActivity target) {
    // The one-argument form searches from the window's decor view, so every id in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordActivity_ViewBinding(final PasswordActivity target, View source) {
    this.target = target;

    View view;
    target.tvInput = Utils.castView(Utils.findRequiredView(source, R.id.tvInput, "field 'tvInput'"), R.id.tvInput, "field 'tvInput'", TextView.class);
    target.tvPassword = Utils.castView(Utils.findRequiredView(source, R.id.tvPassword, "field 'tvPassword'"), R.id.tvPassword, "field 'tvPassword'", TextView.class);
    target.tvOutput = Utils.castView(Utils.findRequiredView(source, R.id.tvOutput, "field 'tvOutput'"), R.id.tvOutput, "field 'tvOutput'", TextView.class);
    // One lookup supplies both the field and the click listener, so the same view instance gets
    // both.
    view = Utils.findRequiredView(source, R.id.tvEncrypt, "field 'tvEncrypt' and method 'onClick'");
    target.tvEncrypt = Utils.castView(view, R.id.tvEncrypt, "field 'tvEncrypt'", TextView.class);
    encryptClickView = view;
    // The debouncing listener wrapper keeps rapid repeat taps from reaching onClick more than
    // once. Each click is passed on with the view itself, so the activity tells buttons apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopy, "field 'tvCopy' and method 'onClick'");
    target.tvCopy = Utils.castView(view, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    copyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The back image has no field on the activity. It is bound only for its click.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordActivity target = this.target;
    // unbind() may run only once. The first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInput = null;
    target.tvPassword = null;
    target.tvOutput = null;
    target.tvEncrypt = null;
    target.tvCopy = null;

    // Clearing the listeners stops these views from holding the anonymous listeners, which capture
    // the activity.
    encryptClickView.setOnClickListener(null);
    encryptClickView = null;
    copyClickView.setOnClickListener(null);
    copyClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
