/*
 * Wires a MagazineTitelViewHolder to its item view. The constructor looks up the required title
 * and action TextViews in source and stores them in the holder's fields. It also gives the action
 * view a debouncing click listener that calls the holder's onViewClicked(). unbind() reverses this
 * once, nulling the fields and the listener so the holder no longer holds the views.
 */
package net.drarorel.tCloud.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class VisitorLiteratureAdapter$MagazineTitelViewHolder_ViewBinding implements Unbinder {
  private VisitorLiteratureAdapter.MagazineTitelViewHolder target;

  /**
   * Kept so that unbind() can detach the click listener from the same action view it was set on.
   */
  private View view7f0905fa;

  @UiThread
  public VisitorLiteratureAdapter$MagazineTitelViewHolder_ViewBinding(
      VisitorLiteratureAdapter.MagazineTitelViewHolder target, View source) {
    this.target = target;

    View view;
    target.mTvItemMagazineRecoTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_magazine_reco_title, "field 'mTvItemMagazineRecoTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_item_magazine_reco_action, "field 'mTvItemMagazineRecoAction' and method 'onViewClicked'");
    target.mTvItemMagazineRecoAction = Utils.castView(view, R.id.tv_item_magazine_reco_action, "field 'mTvItemMagazineRecoAction'", TextView.class);
    view7f0905fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorLiteratureAdapter.MagazineTitelViewHolder target = this.target;
    // A null target means unbind() already ran, so a second call fails here rather than touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItemMagazineRecoTitle = null;
    target.mTvItemMagazineRecoAction = null;

    view7f0905fa.setOnClickListener(null);
    view7f0905fa = null;
  }
}
