/*
 * Finds RetrivePwdActivity's phone field, code field and code view. Clicks on the code view go to
 * onVeryfyCode and clicks on the confirm button go to onConfirmClick, each through a debouncing
 * listener. Both clickable views are kept in fields, so unbind() can remove their listeners after
 * nulling the activity's fields.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class RetrivePwdActivity_ViewBinding implements Unbinder {
  private RetrivePwdActivity target;

  private View view2131297973;

  private View view2131296450;

  public RetrivePwdActivity_ViewBinding(RetrivePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RetrivePwdActivity_ViewBinding(final RetrivePwdActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.edit_refind_phone, "field 'mPhoneEdit'", EditText.class);
    target.mVerifyCodeEdit = Utils.findRequiredViewAsType(source, R.id.edt_refind_verifycode, "field 'mVerifyCodeEdit'", EditText.class);
    // One view serves as both a bound field and a click target, so it is looked up once and then
    // cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_verify_code, "field 'mVerifyCodeTextView' and method 'onVeryfyCode'");
    target.mVerifyCodeTextView = Utils.castView(view, R.id.tv_verify_code, "field 'mVerifyCodeTextView'", TextView.class);
    view2131297973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVeryfyCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirmClick'");
    view2131296450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    RetrivePwdActivity target = this.target;
    // Clearing target first makes any later unbind() call fail rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEdit = null;
    target.mVerifyCodeEdit = null;
    target.mVerifyCodeTextView = null;

    // Listeners are removed so the views stop calling into the activity after unbinding.
    view2131297973.setOnClickListener(null);
    view2131297973 = null;
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
  }
}
