/*
 * Connects BindingConfirmActivity's annotated list and button fields to views found by id, and
 * routes button clicks to confirmBind through a debouncing listener. unbind undoes this.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class BindingConfirmActivity_ViewBinding implements Unbinder {
  private BindingConfirmActivity target;

  private View viewTvBindButton;

  public BindingConfirmActivity_ViewBinding(BindingConfirmActivity target) {
    // With no view given, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BindingConfirmActivity_ViewBinding(final BindingConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.rvJournalist = Utils.findRequiredViewAsType(source, R.id.rv_binding_journalist, "field 'rvJournalist'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_button, "field 'tvConfirmBind' and method 'confirmBind'");
    target.tvConfirmBind = Utils.castView(view, R.id.tv_bind_button, "field 'tvConfirmBind'", Button.class);
    viewTvBindButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmBind();
      }
    });
  }

  @Override
  public void unbind() {
    BindingConfirmActivity target = this.target;
    // A second unbind call throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvJournalist = null;
    target.tvConfirmBind = null;

    // Removes the click listener so the released view no longer calls into the activity.
    viewTvBindButton.setOnClickListener(null);
    viewTvBindButton = null;
  }
}
