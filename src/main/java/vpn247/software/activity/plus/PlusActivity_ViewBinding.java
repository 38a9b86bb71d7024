/*
 * Connects PlusActivity's fields to views in its layout, and sends clicks on five views to the
 * activity's one onClick, which switches on the view id. unbind() undoes both. tvLog is bound only
 * as a field, the back and choose-plan views only for clicks, and the other three as both. Every
 * id must exist in the layout, because a missing one raises an exception naming the field or
 * method. Each clickable view is kept so its listener can be removed in unbind().
 */
package vpn247.software.activity.plus;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlusActivity_ViewBinding implements Unbinder {
  private PlusActivity target;

  private View monthlyClickView;

  private View yearlyClickView;

  private View restoreClickView;

  private View backClickView;

  private View choosePlanClickView;

  @UiThread
  public PlusActivity_ViewBinding(PlusActivity target) {
    // The default search root is the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlusActivity_ViewBinding(final PlusActivity target, View source) {
    this.target = target;

    View view;
    // tvLog gets no listener. The activity only appends log text to it.
    target.tvLog = Utils.castView(Utils.findRequiredView(source, R.id.tvLog, "field 'tvLog'"), R.id.tvLog, "field 'tvLog'", TextView.class);
    // A single lookup supplies both the field and the click target, so both refer to the same
    // view.
    view = Utils.findRequiredView(source, R.id.tvMonthly, "field 'tvMonthly' and method 'onClick'");
    target.tvMonthly = Utils.castView(view, R.id.tvMonthly, "field 'tvMonthly'", TextView.class);
    monthlyClickView = view;
    // The debouncing listener keeps rapid repeat taps from reaching onClick more than once.
    // onClick receives the view and branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYearly, "field 'tvYearly' and method 'onClick'");
    target.tvYearly = Utils.castView(view, R.id.tvYearly, "field 'tvYearly'", TextView.class);
    yearlyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRestore, "field 'tvRestore' and method 'onClick'");
    target.tvRestore = Utils.castView(view, R.id.tvRestore, "field 'tvRestore'", TextView.class);
    restoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The back image and the choose-plan view have no fields. They are bound only so their clicks
    // reach onClick.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChoosePlan, "method 'onClick'");
    choosePlanClickView = view;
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
    PlusActivity target = this.target;
    // unbind() may run once. target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLog = null;
    target.tvMonthly = null;
    target.tvYearly = null;
    target.tvRestore = null;

    // Removing each listener frees the anonymous listeners, which capture the activity.
    monthlyClickView.setOnClickListener(null);
    monthlyClickView = null;
    yearlyClickView.setOnClickListener(null);
    yearlyClickView = null;
    restoreClickView.setOnClickListener(null);
    restoreClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    choosePlanClickView.setOnClickListener(null);
    choosePlanClickView = null;
  }
}
