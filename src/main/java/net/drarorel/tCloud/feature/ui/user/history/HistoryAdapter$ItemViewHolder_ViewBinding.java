/*
 * Fills the five widget fields of a history entry row holder from the row's inflated view, failing
 * at once if any id is missing or has the wrong widget type. unbind nulls the same fields and
 * throws on a second call, because the target reference is cleared first.
 */
package net.drarorel.tCloud.feature.ui.user.history;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class HistoryAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.ItemViewHolder target;

  public HistoryAdapter$ItemViewHolder_ViewBinding(HistoryAdapter.ItemViewHolder target,
                                                   View source) {
    this.target = target;

    // The check box is bound in every row; when selection mode is off the adapter hides it rather
    // than leaving it unbound.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.magazineName = Utils.findRequiredViewAsType(source, R.id.magazine_name, "field 'magazineName'", TextView.class);
    target.tvItemDate = Utils.findRequiredViewAsType(source, R.id.tv_item_date, "field 'tvItemDate'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.tvItemTitle = null;
    target.magazineName = null;
    target.tvItemDate = null;
    target.tvDelete = null;
  }
}
