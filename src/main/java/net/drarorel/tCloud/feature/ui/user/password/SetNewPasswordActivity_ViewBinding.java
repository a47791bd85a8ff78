/*
 * Connects SetNewPasswordActivity's annotated fields to the views of its layout and clears them
 * again. The one-argument constructor searches from the window's decor view. Each lookup fails if
 * the id is missing or the view has another type. unbind() works once and clears every bound
 * field.
 */
package net.drarorel.tCloud.feature.ui.user.password;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class SetNewPasswordActivity_ViewBinding implements Unbinder {
  private SetNewPasswordActivity target;

  public SetNewPasswordActivity_ViewBinding(SetNewPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetNewPasswordActivity_ViewBinding(SetNewPasswordActivity target, View source) {
    this.target = target;

    target.oldPwdTitle = Utils.findRequiredViewAsType(source, R.id.old_pwd_title, "field 'oldPwdTitle'", TextView.class);
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.old_pwd, "field 'etOldPwd'", EditText.class);
    target.newPwdTitle = Utils.findRequiredViewAsType(source, R.id.new_pwd_title, "field 'newPwdTitle'", TextView.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'etNewPwd'", EditText.class);
    target.etNewPwdAgain = Utils.findRequiredViewAsType(source, R.id.new_pwd_again, "field 'etNewPwdAgain'", EditText.class);
  }

  @Override
  public void unbind() {
    SetNewPasswordActivity target = this.target;
    // target is nulled right after this check, so any second unbind() call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPwdTitle = null;
    target.etOldPwd = null;
    target.newPwdTitle = null;
    target.etNewPwd = null;
    target.etNewPwdAgain = null;
  }
}
