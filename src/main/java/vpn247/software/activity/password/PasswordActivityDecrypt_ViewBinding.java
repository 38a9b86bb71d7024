/*
 * Connects PasswordActivityDecrypt's five view fields to its layout and sends taps on tvEncrypt,
 * tvCopy and imgBack to its onClick(View) through debouncing listeners. All wiring happens in the
 * constructor. unbind() clears the activity fields and the three listeners, and it succeeds only
 * once.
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

public class PasswordActivityDecrypt_ViewBinding implements Unbinder {

  /**
   * Null after unbind(), which then throws on any further call.
   */
  private PasswordActivityDecrypt target;

  /**
   * Binds against the window's decor view, the same root that onCreate passes to ButterKnife.bind.
   */
  @UiThread
  public PasswordActivityDecrypt_ViewBinding(PasswordActivityDecrypt target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordActivityDecrypt_ViewBinding(PasswordActivityDecrypt target, View source) {
    this.target = target;
    View view;

    target.tvInput = Utils.castView(Utils.findRequiredView(source, R.id.tvInput, "field 'tvInput'"), R.id.tvInput, "field 'tvInput'", TextView.class);
    target.tvPassword = Utils.castView(Utils.findRequiredView(source, R.id.tvPassword, "field 'tvPassword'"), R.id.tvPassword, "field 'tvPassword'", TextView.class);
    target.tvOutput = Utils.castView(Utils.findRequiredView(source, R.id.tvOutput, "field 'tvOutput'"), R.id.tvOutput, "field 'tvOutput'", TextView.class);
    // tvEncrypt is both a field and a click target, so the found view serves both.
    view = Utils.findRequiredView(source, R.id.tvEncrypt, "field 'tvEncrypt' and method 'onClick'");
    target.tvEncrypt = Utils.castView(view, R.id.tvEncrypt, "field 'tvEncrypt'", TextView.class);
    tvEncryptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each of the three listeners forwards to the activity's one handler, which switches on
        // the view id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopy, "field 'tvCopy' and method 'onClick'");
    target.tvCopy = Utils.castView(view, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // imgBack has no field in the activity and is kept only here for unbinding.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @CallSuper
  public void unbind() {
    PasswordActivityDecrypt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInput = null;
    target.tvPassword = null;
    target.tvOutput = null;
    target.tvEncrypt = null;
    target.tvCopy = null;

    // These are non-null here because the constructor sets all three or throws.
    tvEncryptView.setOnClickListener(null);
    tvEncryptView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }

  /**
   * Clickable views kept so unbind() can detach their listeners.
   */
  private android.view.View tvEncryptView;
  private android.view.View tvCopyView;
  private android.view.View imgBackView;
}
