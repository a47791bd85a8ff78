/*
 * Connects MomentCommentsActivity's five view fields to the views with matching ids under a root
 * view, and sets them back to null on unbind.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.drarorel.tCloud.R;

public class MomentCommentsActivity_ViewBinding implements Unbinder {
  private MomentCommentsActivity target;

  @UiThread
  public MomentCommentsActivity_ViewBinding(MomentCommentsActivity target) {
    // With no root given, the activity's window decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MomentCommentsActivity_ViewBinding(MomentCommentsActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has the
    // wrong type, so the layout must contain all five ids.
    target.mFlMomentContent = Utils.findRequiredViewAsType(source, R.id.fl_moment_content, "field 'mFlMomentContent'", FrameLayout.class);
    target.mXrvComments = Utils.findRequiredViewAsType(source, R.id.xrv_comments, "field 'mXrvComments'", XRecyclerView.class);
    target.mEtKeyboardInput = Utils.findRequiredViewAsType(source, R.id.et_keyboard_input, "field 'mEtKeyboardInput'", TextInputEditText.class);
    target.mBtnKeyboardInputSend = Utils.findRequiredViewAsType(source, R.id.btn_keyboard_input_send, "field 'mBtnKeyboardInputSend'", TextView.class);
    target.mLlKeyboardInputContainer = Utils.findRequiredViewAsType(source, R.id.ll_keyboard_input_container, "field 'mLlKeyboardInputContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentCommentsActivity target = this.target;
    // Unbinding works once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

		// Nulling the fields drops the activity's references to these views.
		target.mFlMomentContent = null;
		target.mXrvComments = null;
		target.mEtKeyboardInput = null;
		target.mBtnKeyboardInputSend = null;
		target.mLlKeyboardInputContainer = null;
  }
}
