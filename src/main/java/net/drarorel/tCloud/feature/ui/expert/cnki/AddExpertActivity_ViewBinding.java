/*
 * Connects AddExpertActivity's views to the activity. The constructor looks up the five EditTexts
 * and stores them in the activity's fields. It also routes clicks on the info icon and on the add
 * button to onViewClicked. unbind reverses all of this and may run only once.
 */
package net.drarorel.tCloud.feature.ui.expert.cnki;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class AddExpertActivity_ViewBinding implements Unbinder {
  private AddExpertActivity target;

  /**
   * Both clickable views are kept so unbind can detach their listeners.
   */
  private View view7f0902ca;

  private View view7f0900b1;

  public AddExpertActivity_ViewBinding(AddExpertActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public AddExpertActivity_ViewBinding(final AddExpertActivity target, View source) {
    this.target = target;

    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etField = Utils.findRequiredViewAsType(source, R.id.et_field, "field 'etField'", EditText.class);
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_dialog, "method 'onViewClicked'");
    view7f0902ca = view;
    // ButterKnife's debouncing listener drops a second click that arrives within the same frame,
    // so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    view7f0900b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddExpertActivity target = this.target;
    // The first call clears target, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etPassword = null;
    target.etName = null;
    target.etField = null;
    target.etUnit = null;

    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
    view7f0900b1.setOnClickListener(null);
    view7f0900b1 = null;
  }
}
