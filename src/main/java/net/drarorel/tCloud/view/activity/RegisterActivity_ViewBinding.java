/*
 * Connects RegisterActivity's annotated fields and click methods to the views in its layout. The
 * constructor looks up each id under a root view, casts it, and assigns the activity field. For
 * the four clickable views it also installs a listener that calls the matching method, and it
 * keeps those views so unbind can detach the listeners later. unbind sets every field and listener
 * to null and may be called only once.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view2131296490;

  private View view2131296489;

  private View view2131296965;

  private View view2131296975;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The window's decor view is used as the root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The "Required" lookups throw if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_register_phone, "field 'edtPhoneNumber'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_register_password, "field 'edtPassword'", EditText.class);
    target.edtVerifyCode = Utils.findRequiredViewAsType(source, R.id.edt_register_verify_code, "field 'edtVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register_fetch_code, "field 'btnFetchVerifyCode' and method 'fetchVerifyCode'");
    target.btnFetchVerifyCode = Utils.castView(view, R.id.btn_register_fetch_code, "field 'btnFetchVerifyCode'", Button.class);
    view2131296490 = view;
    // DebouncingOnClickListener drops a rapid second click, so a double tap runs fetchVerifyCode
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fetchVerifyCode();
      }
    });
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", CheckBox.class);
    target.mTvRegisterAgreement = Utils.findRequiredViewAsType(source, R.id.tv_register_agreement, "field 'mTvRegisterAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_register_confirm, "field 'btnConfirm' and method 'confirmRegister'");
    target.btnConfirm = Utils.castView(view, R.id.btn_register_confirm, "field 'btnConfirm'", Button.class);
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_text, "field 'mClearTextIv' and method 'clearText'");
    target.mClearTextIv = Utils.castView(view, R.id.iv_clear_text, "field 'mClearTextIv'", ImageView.class);
    view2131296965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearText();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'mEyeSwitch' and method 'openEye'");
    target.mEyeSwitch = Utils.castView(view, R.id.iv_eye, "field 'mEyeSwitch'", ImageView.class);
    view2131296975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEye();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhoneNumber = null;
    target.edtPassword = null;
    target.edtVerifyCode = null;
    target.btnFetchVerifyCode = null;
    target.mCheckBox = null;
    target.mTvRegisterAgreement = null;
    target.btnConfirm = null;
    target.mClearTextIv = null;
    target.mEyeSwitch = null;

    // The listeners are detached so the views no longer reach the activity through them.
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296965.setOnClickListener(null);
    view2131296965 = null;
    view2131296975.setOnClickListener(null);
    view2131296975 = null;
  }
}
