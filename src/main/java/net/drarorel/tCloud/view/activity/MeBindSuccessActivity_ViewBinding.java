/*
 * Connects btn_bind_complete's click to onBindComplete through a debouncing listener. The view is
 * kept in view7f0900b8 so that unbind can remove the listener later; unbind works once and throws
 * on a second call.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class MeBindSuccessActivity_ViewBinding implements Unbinder {
  private MeBindSuccessActivity target;

  private View view7f0900b8;

  public MeBindSuccessActivity_ViewBinding(MeBindSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeBindSuccessActivity_ViewBinding(final MeBindSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_bind_complete, "method 'onBindComplete'");
    view7f0900b8 = view;
    // The debouncing listener keeps quick repeated taps from calling onBindComplete more than
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindComplete();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0900b8.setOnClickListener(null);
    view7f0900b8 = null;
  }
}
