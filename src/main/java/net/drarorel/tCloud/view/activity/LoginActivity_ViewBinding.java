/*
 * Connects a LoginActivity's view fields to the views in its layout and routes clicks on seven of
 * them to activity methods, then undoes all of this in unbind. The constructor looks up each
 * required view by id under the given source view and casts it to the field's type. For each
 * clickable view it also keeps the view in a private field and attaches a debouncing listener that
 * calls the matching method. unbind may run only once after construction: it nulls the activity's
 * fields, removes the saved listeners and drops its own references.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, which is how a second unbind
   * is detected.
   */
  private LoginActivity target;

  /**
   * Each private View field holds one clickable view, so unbind can still remove its listener
   * after the activity's own field has been nulled.
   */
  private View view7f090613;

  private View view7f0900d8;

  private View view7f090689;

  private View view7f090612;

  private View view7f0900d9;

  private View view7f0902c5;

  private View view7f0902cf;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches under the window's decor view, so the activity's layout must already be set when
    // this runs, or the required lookups will not find their views.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error message.
    target.edtLoginAccount = Utils.findRequiredViewAsType(source, R.id.edt_login_account, "field 'edtLoginAccount'", EditText.class);
    target.edtLoginPassword = Utils.findRequiredViewAsType(source, R.id.edt_login_password, "field 'edtLoginPassword'", EditText.class);
    // For views with a click handler, lookup and cast are separate steps, so the same View can be
    // stored in the activity field and also saved here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_login_register, "field 'tvToRegister' and method 'gotoRegister'");
    target.tvToRegister = Utils.castView(view, R.id.tv_login_register, "field 'tvToRegister'", TextView.class);
    view7f090613 = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until a re-enable
    // posted to the main thread runs, so a rapid double tap calls gotoRegister once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_login, "field 'btnLogin' and method 'login'");
    target.btnLogin = Utils.castView(view, R.id.btn_login_login, "field 'btnLogin'", Button.class);
    view7f0900d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_smscode, "field 'btnSMSCode' and method 'sendSMScode'");
    target.btnSMSCode = Utils.castView(view, R.id.tv_send_smscode, "field 'btnSMSCode'", TextView.class);
    view7f090689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSMScode();
      }
    });
    // Views without a handler need only the typed lookup and are not kept for unbind.
    target.mScrollViewAtLogin = Utils.findRequiredViewAsType(source, R.id.scroll_view_at_login, "field 'mScrollViewAtLogin'", ScrollView.class);
    target.mTvAcShowLogging = Utils.findRequiredViewAsType(source, R.id.tv_ac_show_logging, "field 'mTvAcShowLogging'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_password_retrive, "field 'mPasswordRetrive' and method 'reRrivePassword'");
    target.mPasswordRetrive = Utils.castView(view, R.id.tv_login_password_retrive, "field 'mPasswordRetrive'", TextView.class);
    view7f090612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reRrivePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_mode_switcher, "field 'mBtnLoginModeSwitcher' and method 'switchLoginMode'");
    target.mBtnLoginModeSwitcher = Utils.castView(view, R.id.btn_login_mode_switcher, "field 'mBtnLoginModeSwitcher'", Button.class);
    view7f0900d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchLoginMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_text, "field 'mClearTextIv' and method 'clearText'");
    target.mClearTextIv = Utils.castView(view, R.id.iv_clear_text, "field 'mClearTextIv'", ImageView.class);
    view7f0902c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearText();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'mEyeSwitch' and method 'openEye'");
    target.mEyeSwitch = Utils.castView(view, R.id.iv_eye, "field 'mEyeSwitch'", ImageView.class);
    view7f0902cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEye();
      }
    });
    target.mLoginCheckBox = Utils.findRequiredViewAsType(source, R.id.login_check_box, "field 'mLoginCheckBox'", CheckBox.class);
    target.mTvLoginAgreement = Utils.findRequiredViewAsType(source, R.id.tv_login_agreement, "field 'mTvLoginAgreement'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Fails fast on a repeated call, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references to its views lets them be collected along with the
    // layout.
    target.edtLoginAccount = null;
    target.edtLoginPassword = null;
    target.tvToRegister = null;
    target.btnLogin = null;
    target.btnSMSCode = null;
    target.mScrollViewAtLogin = null;
    target.mTvAcShowLogging = null;
    target.mPasswordRetrive = null;
    target.mBtnLoginModeSwitcher = null;
    target.mClearTextIv = null;
    target.mEyeSwitch = null;
    target.mLoginCheckBox = null;
    target.mTvLoginAgreement = null;

    // Listeners are removed from the saved views because each anonymous listener holds the target
    // activity and would keep it reachable for as long as the view lives.
    view7f090613.setOnClickListener(null);
    view7f090613 = null;
    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;
    view7f090689.setOnClickListener(null);
    view7f090689 = null;
    view7f090612.setOnClickListener(null);
    view7f090612 = null;
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
    view7f0902c5.setOnClickListener(null);
    view7f0902c5 = null;
    view7f0902cf.setOnClickListener(null);
    view7f0902cf = null;
  }
}
