/*
 * Connects FirstIssueLocalFileActivity's ButterKnife fields and click handler to the views in its
 * layout. The constructor finds each view by id and fails with a message naming the field if a
 * required view is missing or has the wrong type. It also sends clicks on the confirm and
 * select-path buttons to onViewClicked through debouncing listeners. unbind reverses this once: it
 * nulls the fields, detaches both listeners, and throws if called again.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class FirstIssueLocalFileActivity_ViewBinding implements Unbinder {
  private FirstIssueLocalFileActivity target;

  /**
   * Confirm button, kept so that unbind can remove its click listener.
   */
  private View view7f0905b3;

  /**
   * Select-path button; it is bound only for its click handler, so the target has no field for it.
   */
  private View view7f090688;

  @UiThread
  public FirstIssueLocalFileActivity_ViewBinding(FirstIssueLocalFileActivity target) {
    // Takes the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstIssueLocalFileActivity_ViewBinding(FirstIssueLocalFileActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_ac_first_issue_local_file, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_upload_ac_first_issue_local_file, "field 'mTvActionConfirmUpload' and method 'onViewClicked'");
    target.mTvActionConfirmUpload = Utils.castView(view, R.id.tv_confirm_upload_ac_first_issue_local_file, "field 'mTvActionConfirmUpload'", TextView.class);
    view7f0905b3 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEmptyAcFirstIssueLocalFile = Utils.findRequiredViewAsType(source, R.id.tv_empty_ac_first_issue_local_file, "field 'tvEmptyAcFirstIssueLocalFile'", TextView.class);
    target.ivEmptyAcFirstIssueLocalFile = Utils.findRequiredViewAsType(source, R.id.iv_empty_ac_first_issue_local_file, "field 'ivEmptyAcFirstIssueLocalFile'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_path_ac_first_issue_local_file, "method 'onViewClicked'");
    view7f090688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstIssueLocalFileActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of touching views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvActionConfirmUpload = null;
    target.tvEmptyAcFirstIssueLocalFile = null;
    target.ivEmptyAcFirstIssueLocalFile = null;

    view7f0905b3.setOnClickListener(null);
    view7f0905b3 = null;
    view7f090688.setOnClickListener(null);
    view7f090688 = null;
  }
}
