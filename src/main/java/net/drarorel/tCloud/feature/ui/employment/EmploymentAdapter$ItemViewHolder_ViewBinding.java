/*
 * Fills an item row holder's title, paper-number and PDF views from its item view and sets them
 * back to null on unbind. The PDF view must be a LinearLayout in the item layout, and unbind may
 * run only once per binding.
 */
package net.drarorel.tCloud.feature.ui.employment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class EmploymentAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private EmploymentAdapter.ItemViewHolder target;

  @UiThread
  public EmploymentAdapter$ItemViewHolder_ViewBinding(EmploymentAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the type differs, and names the field in
    // the message.
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemPaperNum = Utils.findRequiredViewAsType(source, R.id.item_paperNum, "field 'itemPaperNum'", TextView.class);
    target.pdf = Utils.findRequiredViewAsType(source, R.id.pdf, "field 'pdf'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmploymentAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields turns a repeated unbind into this exception.
    this.target = null;

    target.itemTitle = null;
    target.itemPaperNum = null;
    target.pdf = null;
  }
}
