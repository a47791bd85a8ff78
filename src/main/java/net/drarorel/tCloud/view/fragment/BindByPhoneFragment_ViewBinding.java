/*
 * ButterKnife binding for BindByPhoneFragment. The constructor finds three view fields and
 * attaches debounced click listeners to four views, each of which calls onViewClicked. The
 * code-action label is both a bound field and a click target. unbind clears the fields, removes
 * the listeners and may run only once.
 */
package net.drarorel.tCloud.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class BindByPhoneFragment_ViewBinding implements Unbinder {
  private BindByPhoneFragment target;

  private View view7f0905ae;

  private View view7f0905a1;

  private View view7f0900ba;

  private View view7f0906b9;

  public BindByPhoneFragment_ViewBinding(final BindByPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.mTvPhoneNumFmBindByPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone_num_fm_bind_by_phone, "field 'mTvPhoneNumFmBindByPhone'", TextView.class);
    target.mEdtBindingCodeFmBindByPhone = Utils.findRequiredViewAsType(source, R.id.edt_binding_code_fm_bind_by_phone, "field 'mEdtBindingCodeFmBindByPhone'", EditText.class);
    // This single lookup serves both the field and the click handler, so a missing id fails at
    // bind time with a message naming both.
    view = Utils.findRequiredView(source, R.id.tv_code_action_fm_bind_by_phone, "field 'mTvCodeActionFmBindByPhone' and method 'onViewClicked'");
    // Checks that the view found is a TextView before assigning it to the field, and throws if it
    // is not.
    target.mTvCodeActionFmBindByPhone = Utils.castView(view, R.id.tv_code_action_fm_bind_by_phone, "field 'mTvCodeActionFmBindByPhone'", TextView.class);
    // Kept so unbind can detach the listener. The field holds the same view, but unbind nulls the
    // field first.
    view7f0905ae = view;
    // A click that comes while an earlier one is still being handled is dropped, so one tap cannot
    // request the code twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_help_fm_bind_by_phone, "method 'onViewClicked'");
    view7f0905a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_binding_fm_bind_by_phone, "method 'onViewClicked'");
    view7f0900ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_visitor_fm_bind_by_phone, "method 'onViewClicked'");
    view7f0906b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindByPhoneFragment target = this.target;
    // Calling unbind again finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhoneNumFmBindByPhone = null;
    target.mEdtBindingCodeFmBindByPhone = null;
    // Once this is cleared, any timer tick that still reaches updateTimerView would find the label
    // null. Only the fragment's onDestroy stops the handler loop.
    target.mTvCodeActionFmBindByPhone = null;

    // Removing each listener drops the anonymous class holding target, so the views stop keeping
    // the fragment reachable.
    view7f0905ae.setOnClickListener(null);
    view7f0905ae = null;
    view7f0905a1.setOnClickListener(null);
    view7f0905a1 = null;
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
    view7f0906b9.setOnClickListener(null);
    view7f0906b9 = null;
  }
}
