/*
 * Wires a MagazineViewHolder to its item view. The constructor resolves the cover image, title,
 * follow button, company and time views and the root layout into the holder's fields, and each
 * lookup fails if the id is missing or the view has the wrong type. The follow button and the root
 * layout each get a debouncing listener that forwards the clicked view to onViewClicked(View),
 * which tells them apart by id. unbind() may run at most once and clears every field and both
 * listeners.
 */
package net.drarorel.tCloud.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.drarorel.tCloud.R;

public class VisitorLiteratureAdapter$MagazineViewHolder_ViewBinding implements Unbinder {
  private VisitorLiteratureAdapter.MagazineViewHolder target;

  /**
   * Holds the root layout so that unbind() can remove its click listener.
   */
  private View view7f0902bf;

  /**
   * Holds the follow button so that unbind() can remove its click listener.
   */
  private View view7f0905f8;

  @UiThread
  public VisitorLiteratureAdapter$MagazineViewHolder_ViewBinding(VisitorLiteratureAdapter.MagazineViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_item_magazine_cover, "field 'mIvCover'", SimpleDraweeView.class);
    target.mTvItemMagazineTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_magazine_title, "field 'mTvItemMagazineTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_item_magazine_action_follow, "field 'mTvItemMagazineActionFollow' and method 'onViewClicked'");
    target.mTvItemMagazineActionFollow = Utils.castView(view, R.id.tv_item_magazine_action_follow, "field 'mTvItemMagazineActionFollow'", TextView.class);
    view7f0905f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the holder switch on the id of whichever view was tapped.
        target.onViewClicked(p0);
      }
    });
    target.mTvItemMagazineCompany = Utils.findRequiredViewAsType(source, R.id.tv_item_magazine_company, "field 'mTvItemMagazineCompany'", TextView.class);
    target.mTvItemMagazineTime = Utils.findRequiredViewAsType(source, R.id.tv_item_magazine_time, "field 'mTvItemMagazineTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_root_magazine, "field 'mItemRootMagazine' and method 'onViewClicked'");
    target.mItemRootMagazine = Utils.castView(view, R.id.item_root_magazine, "field 'mItemRootMagazine'", ConstraintLayout.class);
    view7f0902bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorLiteratureAdapter.MagazineViewHolder target = this.target;
    // A second unbind() throws here because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCover = null;
    target.mTvItemMagazineTitle = null;
    target.mTvItemMagazineActionFollow = null;
    target.mTvItemMagazineCompany = null;
    target.mTvItemMagazineTime = null;
    target.mItemRootMagazine = null;

    view7f0905f8.setOnClickListener(null);
    view7f0905f8 = null;
    view7f0902bf.setOnClickListener(null);
    view7f0902bf = null;
  }
}
