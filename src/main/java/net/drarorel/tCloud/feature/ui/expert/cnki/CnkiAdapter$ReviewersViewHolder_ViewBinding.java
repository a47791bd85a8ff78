/*
 * Fills the six TextView fields of CnkiAdapter.ReviewersViewHolder from an item view, and clears
 * them in unbind. Each lookup is required, so binding fails at once if the row layout lacks any of
 * these ids or one has another type.
 */
package net.drarorel.tCloud.feature.ui.expert.cnki;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class CnkiAdapter$ReviewersViewHolder_ViewBinding implements Unbinder {
  private CnkiAdapter.ReviewersViewHolder target;

  public CnkiAdapter$ReviewersViewHolder_ViewBinding(CnkiAdapter.ReviewersViewHolder target,
      View source) {
    this.target = target;

    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvField = Utils.findRequiredViewAsType(source, R.id.tv_field, "field 'tvField'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
  }

  @Override
  public void unbind() {
    CnkiAdapter.ReviewersViewHolder target = this.target;
    // target is cleared on the first call, so unbind can succeed only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHead = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvUnit = null;
    target.tvField = null;
    target.tvSelect = null;
  }
}
