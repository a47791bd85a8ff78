/*
 * Wires a FirstIssueFileHolder to its row layout: the constructor looks up six views by id, stores
 * them in the holder's fields, and attaches click handlers to the checkbox and to the row root,
 * both of which forward to the holder's onViewClicked. unbind reverses all of this and can run
 * only once per binding. The two clickable views are kept in fields only so that unbind can remove
 * their listeners.
 */
package net.drarorel.tCloud.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.drarorel.tCloud.R;

public class FirstIssueFileAdapter$FirstIssueFileHolder_ViewBinding implements Unbinder {
  private FirstIssueFileAdapter.FirstIssueFileHolder target;

  private View cbItemFileView;

  private View rootItemView;

  public FirstIssueFileAdapter$FirstIssueFileHolder_ViewBinding(FirstIssueFileAdapter.FirstIssueFileHolder target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // requested class, so the row layout must contain all six ids.
    target.mIvIconItemFile = Utils.findRequiredViewAsType(source, R.id.iv_icon_item_file, "field 'mIvIconItemFile'", SimpleDraweeView.class);
    target.mTvFilenameItemFile = Utils.findRequiredViewAsType(source, R.id.tv_filename_item_file, "field 'mTvFilenameItemFile'", TextView.class);
    target.mTvFileEditTimeItemFile = Utils.findRequiredViewAsType(source, R.id.tv_file_edit_time_item_file, "field 'mTvFileEditTimeItemFile'", TextView.class);
    target.mTvFileSizeTimeItemFile = Utils.findRequiredViewAsType(source, R.id.tv_file_size_time_item_file, "field 'mTvFileSizeTimeItemFile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_item_file, "field 'mCbItemFile' and method 'onViewClicked'");
    target.mCbItemFile = Utils.castView(view, R.id.cb_item_file, "field 'mCbItemFile'", CheckBox.class);
    cbItemFileView = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables it, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_item_first_issue_file, "field 'mRootItemFirstIssueFile' and method 'onViewClicked'");
    target.mRootItemFirstIssueFile = Utils.castView(view, R.id.root_item_first_issue_file, "field 'mRootItemFirstIssueFile'", ConstraintLayout.class);
    rootItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FirstIssueFileAdapter.FirstIssueFileHolder target = this.target;
    // A null target marks a finished unbind, so a second call fails here instead of clearing the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIconItemFile = null;
    target.mTvFilenameItemFile = null;
    target.mTvFileEditTimeItemFile = null;
    target.mTvFileSizeTimeItemFile = null;
    target.mCbItemFile = null;
    target.mRootItemFirstIssueFile = null;

    // Removing the listeners drops the anonymous classes' references to the holder.
    cbItemFileView.setOnClickListener(null);
    cbItemFileView = null;
    rootItemView.setOnClickListener(null);
    rootItemView = null;
  }
}
