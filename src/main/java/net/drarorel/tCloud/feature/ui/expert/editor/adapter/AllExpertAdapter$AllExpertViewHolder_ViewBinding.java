/*
 * Connects the six TextView fields of AllExpertAdapter's row holder to the views in an inflated
 * row, and later clears them. The constructor looks up each id under the source view and stores
 * the result on the holder. unbind drops its own holder reference first and then nulls every
 * field, so it can run only once.
 */
package net.drarorel.tCloud.feature.ui.expert.editor.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class AllExpertAdapter$AllExpertViewHolder_ViewBinding implements Unbinder {
  private AllExpertAdapter.AllExpertViewHolder target;

  @UiThread
  public AllExpertAdapter$AllExpertViewHolder_ViewBinding(AllExpertAdapter.AllExpertViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing or the view is not a TextView, so the item
    // layout must contain all six ids.
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvField = Utils.findRequiredViewAsType(source, R.id.tv_field, "field 'tvField'", TextView.class);
    target.tvGrayBg = Utils.findRequiredViewAsType(source, R.id.tv_gray_bg, "field 'tvGrayBg'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
  }

  @Override
  public void unbind() {
    AllExpertAdapter.AllExpertViewHolder target = this.target;
    // A second unbind finds the reference already null and throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHead = null;
    target.tvName = null;
    target.tvUnit = null;
    target.tvField = null;
    target.tvGrayBg = null;
    target.tvSelect = null;
  }
}
