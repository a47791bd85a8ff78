/*
 * Connects MomentResponseActivity's list and red-dot fields to views found by id under a root
 * view, and makes the likes row call gotoLikeList. On unbind it clears the fields and removes that
 * click listener.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.drarorel.tCloud.R;

public class MomentResponseActivity_ViewBinding implements Unbinder {
  private MomentResponseActivity target;

  /**
   * Keeps the likes row so unbind can detach the listener set on it.
   */
  private View view7f09035e;

  @UiThread
  public MomentResponseActivity_ViewBinding(MomentResponseActivity target) {
    // With no root given, the window decor view is searched, so the content layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MomentResponseActivity_ViewBinding(final MomentResponseActivity target, View source) {
    this.target = target;

    View view;
    target.mXrvCommentResponse = Utils.findRequiredViewAsType(source, R.id.xrv_comment_response, "field 'mXrvCommentResponse'", XRecyclerView.class);
    target.mRedDotView = Utils.findRequiredView(source, R.id.view_red_dot_flag, "field 'mRedDotView'");
    view = Utils.findRequiredView(source, R.id.ll_like_received, "method 'gotoLikeList'");
    view7f09035e = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so one tap opens
    // one list screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLikeList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentResponseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

		target.mXrvCommentResponse = null;
		target.mRedDotView = null;

    // Removing the listener stops the row from holding a reference to the activity after unbind.
    view7f09035e.setOnClickListener(null);
    view7f09035e = null;
  }
}
