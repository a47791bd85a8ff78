/*
 * Connects MeSettingActivity's layout to its fields and click methods. The constructor finds each
 * required view by id under the given root and stores five of them in the activity's fields. It
 * attaches debouncing click listeners that forward to the activity's methods, casting the clicked
 * view to the method's parameter type where the method takes one. Every view that gets a listener
 * is also kept in a field here, so that unbind can detach it. unbind may run only once.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class MeSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the already-cleared marker.
   */
  private MeSettingActivity target;

  /**
   * Each of these fields holds one view that received a click listener, so that unbind can remove
   * that listener.
   */
  private View view2131297708;

  private View view2131297534;

  private View view2131297536;

  private View view2131297798;

  private View view2131297701;

  private View view2131297968;

  private View view2131297900;

  private View view2131297831;

  private View view2131297367;

  private View view2131296849;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public MeSettingActivity_ViewBinding(MeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeSettingActivity_ViewBinding(final MeSettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and it is used in the error raised
    // when the id is missing. castView also checks that the view is a TextView.
    target.mClearCacheTv = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_clear_cache, "field 'mClearCacheTv' and method 'onClearCache'"), R.id.tv_clear_cache, "field 'mClearCacheTv'", TextView.class);
    view2131297708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearCache();
      }
    });
    target.mSwitchGestureTv = Utils.castView(view = Utils.findRequiredView(source, R.id.switch_gesture, "field 'mSwitchGestureTv' and method 'onGuestureSwitch'"), R.id.switch_gesture, "field 'mSwitchGestureTv'", Switch.class);
    view2131297534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Casts the clicked view to Switch so that it can be passed as the handler's parameter.
        target.onGuestureSwitch(Utils.<Switch>castParam(p0, "doClick", 0, "onGuestureSwitch", 0, Switch.class));
      }
    });
    target.mSwitchPush = Utils.castView(view = Utils.findRequiredView(source, R.id.switch_push, "field 'mSwitchPush' and method 'onPushSwitch'"), R.id.switch_push, "field 'mSwitchPush'", Switch.class);
    view2131297536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPushSwitch(Utils.<Switch>castParam(p0, "doClick", 0, "onPushSwitch", 0, Switch.class));
      }
    });
    // Bound as a field only. It gets no listener here, and its click action is added later by
    // checkAppUpgrade.
    target.mCurrentVersionTv = Utils.findRequiredViewAsType(source, R.id.tv_check_version, "field 'mCurrentVersionTv'", TextView.class);
    target.mLanguageChangeTv = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_language_change, "field 'mLanguageChangeTv' and method 'onLanguageClick'"), R.id.tv_language_change, "field 'mLanguageChangeTv'", TextView.class);
    view2131297798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLanguageClick(Utils.<TextView>castParam(p0, "doClick", 0, "onLanguageClick", 0, TextView.class));
      }
    });
    // From here on the views are needed only for their clicks, so none of them is stored in an
    // activity field.
    view = Utils.findRequiredView(source, R.id.tv_cancel_account, "method 'cancelAccount'");
    view2131297701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'userAgreement'");
    view2131297968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'privacy'");
    view2131297900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_password, "method 'modifyPassword'");
    view2131297831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_gesture, "method 'onResetGuesturePwd'");
    view2131297367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetGuesturePwd(Utils.<TextView>castParam(p0, "doClick", 0, "onResetGuesturePwd", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_exit_this_account, "method 'exitCurrentAccount'");
    view2131296849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitCurrentAccount();
      }
    });
  }

  /**
   * Clears the target first, so a second call throws. It then nulls the activity's fields and
   * removes every listener, so the views no longer point back to the activity.
   */
  @Override
  public void unbind() {
    MeSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClearCacheTv = null;
    target.mSwitchGestureTv = null;
    target.mSwitchPush = null;
    target.mCurrentVersionTv = null;
    target.mLanguageChangeTv = null;

    view2131297708.setOnClickListener(null);
    view2131297708 = null;
    view2131297534.setOnClickListener(null);
    view2131297534 = null;
    view2131297536.setOnClickListener(null);
    view2131297536 = null;
    view2131297798.setOnClickListener(null);
    view2131297798 = null;
    view2131297701.setOnClickListener(null);
    view2131297701 = null;
    view2131297968.setOnClickListener(null);
    view2131297968 = null;
    view2131297900.setOnClickListener(null);
    view2131297900 = null;
    view2131297831.setOnClickListener(null);
    view2131297831 = null;
    view2131297367.setOnClickListener(null);
    view2131297367 = null;
    view2131296849.setOnClickListener(null);
    view2131296849 = null;
  }
}
