/*
 * Fills a header row holder's two TextViews from its item view and sets them back to null on
 * unbind. The constructor needs the header layout's view, and unbind may run only once.
 */
package net.drarorel.tCloud.feature.ui.employment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class EmploymentAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private EmploymentAdapter.HeadViewHolder target;

  @UiThread
  public EmploymentAdapter$HeadViewHolder_ViewBinding(EmploymentAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing from the source view or the view is not a TextView.
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    target.headNum = Utils.findRequiredViewAsType(source, R.id.head_num, "field 'headNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmploymentAdapter.HeadViewHolder target = this.target;
    // Clearing the target first makes a repeated unbind fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitle = null;
    target.headNum = null;
  }
}
