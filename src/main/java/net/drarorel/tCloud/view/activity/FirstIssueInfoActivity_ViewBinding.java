/*
 * Fills the activity's two text fields and its next button with views found by id in a root view,
 * by default the window's decor view. Each lookup throws if the view is missing or has another
 * type. unbind sets those three fields back to null and rejects a second call with
 * IllegalStateException.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class FirstIssueInfoActivity_ViewBinding implements Unbinder {
  private FirstIssueInfoActivity target;

  public FirstIssueInfoActivity_ViewBinding(FirstIssueInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FirstIssueInfoActivity_ViewBinding(FirstIssueInfoActivity target, View source) {
    this.target = target;

    target.mEdtManuscriptTitle = Utils.findRequiredViewAsType(source, R.id.edt_manuscript_title, "field 'mEdtManuscriptTitle'", EditText.class);
    target.mEdtFirstAuthorName = Utils.findRequiredViewAsType(source, R.id.edt_first_author_name, "field 'mEdtFirstAuthorName'", EditText.class);
    target.mBtnFirstissueManuscriptNext = Utils.findRequiredViewAsType(source, R.id.btn_firstissue_manuscript_next, "field 'mBtnFirstissueManuscriptNext'", Button.class);
  }

  @Override
  public void unbind() {
    FirstIssueInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above instead of
    // running twice.
    this.target = null;

    target.mEdtManuscriptTitle = null;
    target.mEdtFirstAuthorName = null;
    target.mBtnFirstissueManuscriptNext = null;
  }
}
