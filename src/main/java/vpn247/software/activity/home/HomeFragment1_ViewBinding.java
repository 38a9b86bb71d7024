/*
 * Binds the home screen's views from an inflated layout into a HomeFragment1 and sends taps on the
 * clickable ones to its single onClick(View) method. The constructor finds each required view
 * under source, casts it when the fragment field has a narrower type, and assigns it to the
 * fragment. For each clickable view it keeps a reference in a public field of this binding and
 * installs a ButterKnife debouncing listener. unbind() undoes this by nulling the fragment's
 * fields and detaching every listener, and it may succeed only once.
 */
package vpn247.software.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.devzone.fillprogresslayout.FillProgressLayout;

import freevpn.lionvpn.unblock.unlimited.proxy.R;

import vpn247.software.view.AdLargeView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeFragment1_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which nulls it and uses that to reject a second
   * call.
   */
  private HomeFragment1 target;

  /**
   * Call on the main thread after the layout is inflated. findRequiredView throws
   * IllegalStateException naming the field or method when an id is absent from source, and
   * castView throws when the view has the wrong type, so a layout change fails here rather than as
   * a later null field.
   */
  @UiThread
  public HomeFragment1_ViewBinding(final HomeFragment1 target, View source) {
    this.target = target;

    // Scratch variable reused for every view that needs both a field and a click listener.
    View view;

    target.tvConnectState = Utils.castView(Utils.findRequiredView(source, R.id.tvConnectState, "field 'tvConnectState'"), R.id.tvConnectState, "field 'tvConnectState'", TextView.class);
    target.tvTime = Utils.castView(Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'", TextView.class);
    target.imgImage = Utils.castView(Utils.findRequiredView(source, R.id.imgImage, "field 'imgImage'"), R.id.imgImage, "field 'imgImage'", ImageView.class);
    target.tvCountry = Utils.castView(Utils.findRequiredView(source, R.id.tvCountry, "field 'tvCountry'"), R.id.tvCountry, "field 'tvCountry'", TextView.class);
    target.adView = Utils.castView(Utils.findRequiredView(source, R.id.adView, "field 'adView'"), R.id.adView, "field 'adView'", AdLargeView.class);
    // The layout id tvLogView feeds the field named tvLog, so a rename on either side must keep
    // this pairing.
    target.tvLog = Utils.castView(Utils.findRequiredView(source, R.id.tvLogView, "field 'tvLog'"), R.id.tvLogView, "field 'tvLog'", TextView.class);
    // lnlServer is stored as a plain View without a cast and gets no click listener here.
    target.lnlServer = Utils.findRequiredView(source, R.id.lnlServer, "field 'lnlServer'");
    // The description names both the field and the handler, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.tvSystemMsg, "field 'tvSystemMsg' and method 'onClick'");
    target.tvSystemMsg = Utils.castView(view, R.id.tvSystemMsg, "field 'tvSystemMsg'", TextView.class);
    // Kept so unbind() can still detach the listener after the fragment's own field has been
    // nulled.
    systemMsgView = view;
    // Each listener here forwards to the same target.onClick, so the fragment must tell views
    // apart by v.getId(). The debouncing base class drops a second tap that arrives before it
    // re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the captured constructor parameter, not this binding's field, so this call
        // would still reach the fragment after unbind() if the listener stayed attached.
        target.onClick(v);
      }
    });
    // fmConnectedState is bound as a field only; the clickable view is fmConnectState just below.
    target.fmConnectedState = Utils.findRequiredView(source, R.id.fmConnectedState, "field 'fmConnectedState'");
    view = Utils.findRequiredView(source, R.id.fmConnectState, "field 'fmConnectState' and method 'onClick'");
    target.fmConnectState = view;
    connectStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fillLConnect = Utils.castView(Utils.findRequiredView(source, R.id.fillLConnect, "field 'fillLConnect'"), R.id.fillLConnect, "field 'fillLConnect'", FillProgressLayout.class);
    view = Utils.findRequiredView(source, R.id.tvLevelType, "field 'tvLevelType' and method 'onClick'");
    target.tvLevelType = Utils.castView(view, R.id.tvLevelType, "field 'tvLevelType'", TextView.class);
    levelTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lnlCenterContent = Utils.findRequiredView(source, R.id.lnlCenterContent, "field 'lnlCenterContent'");
    // Views bound only for clicks have no fragment field, and the binding field is their only
    // reference.
    view = Utils.findRequiredView(source, R.id.tvMenu, "method 'onClick'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnlTime1, "method 'onClick'");
    lnlTime1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnlTime2, "method 'onClick'");
    lnlTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnlLuckyNumber, "method 'onClick'");
    luckyNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.premiumButton, "method 'onClick'");
    premiumButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnlSecurePassword, "method 'onClick'");
    securePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnlSecurePasswordDecrypt, "method 'onClick'");
    securePasswordDecryptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clickable views held so unbind() can remove their listeners; each is null after unbind().
   */
  public android.view.View systemMsgView;
  public android.view.View connectStateView;
  public android.view.View levelTypeView;
  public android.view.View menuView;
  public android.view.View lnlTime1View;
  public android.view.View lnlTime2View;
  public android.view.View luckyNumberView;
  public android.view.View premiumButtonView;
  public android.view.View securePasswordView;
  public android.view.View securePasswordDecryptView;

  @Override
  public void unbind() {
    // Copied to a local so the rest of the method still reaches the fragment after the field is
    // cleared.
    HomeFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing before the work means any repeat call fails the check above.
    this.target = null;

    // The fragment stops holding these views, so it no longer refers to the unbound layout.
    target.tvConnectState = null;
    target.tvTime = null;
    target.imgImage = null;
    target.tvCountry = null;
    target.adView = null;
    target.tvLog = null;
    target.lnlServer = null;
    target.tvSystemMsg = null;
    target.fmConnectedState = null;
    target.fmConnectState = null;
    target.fillLConnect = null;
    target.tvLevelType = null;
    target.lnlCenterContent = null;

    // Removing each listener breaks the view-to-fragment link held by the closure. These fields
    // are non-null here because the constructor either sets all of them or throws.
    systemMsgView.setOnClickListener(null);
    systemMsgView = null;
    connectStateView.setOnClickListener(null);
    connectStateView = null;
    levelTypeView.setOnClickListener(null);
    levelTypeView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    lnlTime1View.setOnClickListener(null);
    lnlTime1View = null;
    lnlTime2View.setOnClickListener(null);
    lnlTime2View = null;
    luckyNumberView.setOnClickListener(null);
    luckyNumberView = null;
    premiumButtonView.setOnClickListener(null);
    premiumButtonView = null;
    securePasswordView.setOnClickListener(null);
    securePasswordView = null;
    securePasswordDecryptView.setOnClickListener(null);
    securePasswordDecryptView = null;
  }
}
