/*
 * Binds the root layout of a PicAddHolder and sends its clicks to the holder's no-argument
 * onViewClicked. unbind clears the field and the listener, and a second call throws.
 */
package net.drarorel.tCloud.view.adapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class DynamicPicAdapter$PicAddHolder_ViewBinding implements Unbinder {
  private DynamicPicAdapter.PicAddHolder target;

  private View view2131296958;

  public DynamicPicAdapter$PicAddHolder_ViewBinding(final DynamicPicAdapter.PicAddHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_root_dynamic_publish, "field 'mItemRootDynamicPublish' and method 'onViewClicked'");
    target.mItemRootDynamicPublish = Utils.castView(view, R.id.item_root_dynamic_publish, "field 'mItemRootDynamicPublish'", ConstraintLayout.class);
    // Stored only so unbind can later remove the listener from this same view.
    view2131296958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // No view is passed on, because this holder binds just one clickable view.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DynamicPicAdapter.PicAddHolder target = this.target;
    // Clearing the target first is what makes a repeated unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemRootDynamicPublish = null;

    view2131296958.setOnClickListener(null);
    view2131296958 = null;
  }
}
