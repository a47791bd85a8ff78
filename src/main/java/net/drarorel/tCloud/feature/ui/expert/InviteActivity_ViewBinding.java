/*
 * Wires InviteActivity's two share rows to its onViewClicked handler and later removes that
 * wiring. The one-argument constructor binds against the decor view, so the content view must
 * already be set. Each listener passes on the clicked view so the handler can switch on its id.
 */
package net.drarorel.tCloud.feature.ui.expert;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  /**
   * These are kept only so unbind can remove the listeners set on them.
   */
  private View rlWxItemView;
  private View rlMsgItemView;

  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_wx_item, "method 'onViewClicked'");
    rlWxItemView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the reset it posts after each
    // handled click, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_msg_item, "method 'onViewClicked'");
    rlMsgItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rlWxItemView.setOnClickListener(null);
    rlWxItemView = null;
    rlMsgItemView.setOnClickListener(null);
    rlMsgItemView = null;
  }
}
