/*
 * Binds FirstIssueNetProcessActivity's note label and file list from its layout, failing with a
 * message naming the field if either is missing or has the wrong type. unbind nulls both once and
 * throws if called again.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.drarorel.tCloud.R;

public class FirstIssueNetProcessActivity_ViewBinding implements Unbinder {
  private FirstIssueNetProcessActivity target;

  @UiThread
  public FirstIssueNetProcessActivity_ViewBinding(FirstIssueNetProcessActivity target) {
    // Uses the decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstIssueNetProcessActivity_ViewBinding(FirstIssueNetProcessActivity target,
      View source) {
    this.target = target;

    target.mTvNoteLable = Utils.findRequiredViewAsType(source, R.id.tv_note_lable, "field 'mTvNoteLable'", TextView.class);
    target.mXrvFirstIssueArtical = Utils.findRequiredViewAsType(source, R.id.xrv_first_issue_artical, "field 'mXrvFirstIssueArtical'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstIssueNetProcessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNoteLable = null;
    target.mXrvFirstIssueArtical = null;
  }
}
