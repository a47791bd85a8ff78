/*
 * ButterKnife binding for BindByEmailFragment. The constructor finds the fragment's three view
 * fields in the inflated layout and attaches debounced click listeners to three other views, each
 * of which calls onViewClicked with the tapped view. unbind undoes all of this and may run only
 * once per binding.
 */
package net.drarorel.tCloud.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class BindByEmailFragment_ViewBinding implements Unbinder {
  private BindByEmailFragment target;

  private View view7f0905a0;

  private View view7f0900b9;

  private View view7f0906b8;

  public BindByEmailFragment_ViewBinding(final BindByEmailFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not an EditText. A layout
    // mismatch fails at bind time, not on first use.
    target.mEdtBindingAccountFmBindByEmail = Utils.findRequiredViewAsType(source, R.id.edt_binding_account_fm_bind_by_email, "field 'mEdtBindingAccountFmBindByEmail'", EditText.class);
    target.mEdtBindingPwFmBindByEmail = Utils.findRequiredViewAsType(source, R.id.edt_binding_pw_fm_bind_by_email, "field 'mEdtBindingPwFmBindByEmail'", EditText.class);
    target.mTvEmpty1FmBindByEmail = Utils.findRequiredViewAsType(source, R.id.tv_empty1_fm_bind_by_email, "field 'mTvEmpty1FmBindByEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_help_fm_bind_by_email, "method 'onViewClicked'");
    // Kept in a field so that unbind can remove this listener later.
    view7f0905a0 = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled, so a double tap does not run the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_binding_fm_bind_by_email, "method 'onViewClicked'");
    view7f0900b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_visitor_fm_bind_by_email, "method 'onViewClicked'");
    view7f0906b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindByEmailFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtBindingAccountFmBindByEmail = null;
    target.mEdtBindingPwFmBindByEmail = null;
    target.mTvEmpty1FmBindByEmail = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the fragment reachable.
    view7f0905a0.setOnClickListener(null);
    view7f0905a0 = null;
    view7f0900b9.setOnClickListener(null);
    view7f0900b9 = null;
    view7f0906b8.setOnClickListener(null);
    view7f0906b8 = null;
  }
}
