/*
 * Connects a SelectedReferLiteratureAdapter.TextHolder to its row view. The constructor finds the
 * required tv_item_text view, stores it in the holder's mTvItemText field and sends debounced
 * clicks to the holder's onViewClicked. unbind undoes both steps.
 */
package net.drarorel.tCloud.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class SelectedReferLiteratureAdapter$TextHolder_ViewBinding implements Unbinder {
  private SelectedReferLiteratureAdapter.TextHolder target;

  private View tvItemView;

  public SelectedReferLiteratureAdapter$TextHolder_ViewBinding(final SelectedReferLiteratureAdapter.TextHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_item_text, "field 'mTvItemText' and method 'onViewClicked'");
    target.mTvItemText = Utils.castView(view, R.id.tv_item_text, "field 'mTvItemText'", TextView.class);
    // The view is kept here so that unbind can still remove the click listener after the holder's
    // own field has been cleared.
    tvItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelectedReferLiteratureAdapter.TextHolder target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItemText = null;

    tvItemView.setOnClickListener(null);
    tvItemView = null;
  }
}
