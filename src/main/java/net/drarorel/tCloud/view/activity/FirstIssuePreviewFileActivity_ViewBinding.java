/*
 * Binds FirstIssuePreviewFileActivity's three views by id from a root view and wires the download
 * label's click to onViewClicked; unbind reverses this. The one-argument constructor uses the
 * window's decor view as the root, so it only works after the activity's layout is set. The
 * clicked TextView is also kept in view7f090577 so that unbind can remove its listener.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.widget.ProgressWebView;

public class FirstIssuePreviewFileActivity_ViewBinding implements Unbinder {
  private FirstIssuePreviewFileActivity target;

  private View view7f090577;

  public FirstIssuePreviewFileActivity_ViewBinding(FirstIssuePreviewFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FirstIssuePreviewFileActivity_ViewBinding(final FirstIssuePreviewFileActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the root or the view has the wrong type, and the message
    // names the field it was meant for.
    target.mWebViewFirstFilePreview = Utils.findRequiredViewAsType(source, R.id.web_view_first_file_preview, "field 'mWebViewFirstFilePreview'", ProgressWebView.class);
    view = Utils.findRequiredView(source, R.id.tv_action_download_ac_preview, "field 'mTvActionDownloadAcPreview' and method 'onViewClicked'");
    target.mTvActionDownloadAcPreview = Utils.castView(view, R.id.tv_action_download_ac_preview, "field 'mTvActionDownloadAcPreview'", TextView.class);
    view7f090577 = view;
    // The debouncing listener ignores a tap that arrives while an earlier one is still pending, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mReaderViewContainer = Utils.findRequiredViewAsType(source, R.id.readerview_container, "field 'mReaderViewContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FirstIssuePreviewFileActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebViewFirstFilePreview = null;
    target.mTvActionDownloadAcPreview = null;
    target.mReaderViewContainer = null;

    view7f090577.setOnClickListener(null);
    view7f090577 = null;
  }
}
