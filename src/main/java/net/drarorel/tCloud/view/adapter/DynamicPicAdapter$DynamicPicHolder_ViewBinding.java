/*
 * Binds the two image views of a DynamicPicHolder from its item view and sends clicks on both to
 * the holder's onViewClicked(View), which tells them apart by view id. The constructor finds,
 * casts and stores each view and attaches a debouncing click listener. unbind then clears the
 * holder's fields and detaches both listeners, and it may run only once.
 */
package net.drarorel.tCloud.view.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.drarorel.tCloud.R;

public class DynamicPicAdapter$DynamicPicHolder_ViewBinding implements Unbinder {
  private DynamicPicAdapter.DynamicPicHolder target;

  /**
   * Kept so unbind can detach the content view's click listener; the holder itself keeps only the
   * cast field.
   */
  private View view2131296984;

  private View view2131296985;

  public DynamicPicAdapter$DynamicPicHolder_ViewBinding(
      final DynamicPicAdapter.DynamicPicHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message names both the field and the
    // click method that need the view.
    view = Utils.findRequiredView(source, R.id.iv_item_dynamic_publish_content, "field 'mIvItemDynamicPublishContent' and method 'onViewClicked'");
    target.mIvItemDynamicPublishContent = Utils.castView(view, R.id.iv_item_dynamic_publish_content, "field 'mIvItemDynamicPublishContent'", SimpleDraweeView.class);
    view2131296984 = view;
    // The debouncing listener drops a click that comes right after another, so a double tap does
    // not reach the holder twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_item_dynamic_publish_delete, "field 'mIvItemDynamicPublishDelete' and method 'onViewClicked'");
    target.mIvItemDynamicPublishDelete = Utils.castView(view, R.id.iv_item_dynamic_publish_delete, "field 'mIvItemDynamicPublishDelete'", SimpleDraweeView.class);
    view2131296985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicPicAdapter.DynamicPicHolder target = this.target;
    // The target is nulled before anything else, so a second unbind throws here rather than
    // detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvItemDynamicPublishContent = null;
    target.mIvItemDynamicPublishDelete = null;

    view2131296984.setOnClickListener(null);
    view2131296984 = null;
    view2131296985.setOnClickListener(null);
    view2131296985 = null;
  }
}
