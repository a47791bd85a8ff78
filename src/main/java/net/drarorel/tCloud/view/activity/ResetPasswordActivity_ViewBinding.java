/*
 * Binds ResetPasswordActivity's new-password field and sends taps on its confirm button to
 * confirm() through a debouncing click listener. The button is kept in a field so unbind() can
 * detach its listener later.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  private View view2131296450;

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.newPwdEdit = Utils.findRequiredViewAsType(source, R.id.edit_new_pwd, "field 'newPwdEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    view2131296450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // The first unbind() nulls target, so a second call throws instead of clearing the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPwdEdit = null;

    view2131296450.setOnClickListener(null);
    view2131296450 = null;
  }
}
