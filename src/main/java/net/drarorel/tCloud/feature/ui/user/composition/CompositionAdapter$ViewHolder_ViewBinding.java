/*
 * Fills the five view fields of a CompositionAdapter.ViewHolder from an item_composition row and
 * nulls them on unbind. ButterKnife.bind in the ViewHolder constructor runs this constructor, so
 * lookups happen once per created row. Each lookup needs its id present with the stated widget
 * type; a layout that drops or retypes one of these views fails as soon as a row is created.
 */
package net.drarorel.tCloud.feature.ui.user.composition;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class CompositionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CompositionAdapter.ViewHolder target;

  public CompositionAdapter$ViewHolder_ViewBinding(CompositionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvSkill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'tvSkill'", TextView.class);
    target.tvCite = Utils.findRequiredViewAsType(source, R.id.tv_cite, "field 'tvCite'", TextView.class);
  }

  @Override
  public void unbind() {
    CompositionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind throws instead of touching a
    // released holder.
    this.target = null;

    target.item = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.tvSkill = null;
    target.tvCite = null;
  }
}
