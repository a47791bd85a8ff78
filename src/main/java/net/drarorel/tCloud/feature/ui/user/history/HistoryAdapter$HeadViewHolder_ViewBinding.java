/*
 * Fills the date text field of a date header row holder from the row's inflated view; unbind
 * clears it and throws if called a second time.
 */
package net.drarorel.tCloud.feature.ui.user.history;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class HistoryAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.HeadViewHolder target;

  public HistoryAdapter$HeadViewHolder_ViewBinding(HistoryAdapter.HeadViewHolder target,
                                                   View source) {
    this.target = target;

    // Throws if the header layout has no view with this id or if that view is not a TextView.
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryAdapter.HeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
  }
}
