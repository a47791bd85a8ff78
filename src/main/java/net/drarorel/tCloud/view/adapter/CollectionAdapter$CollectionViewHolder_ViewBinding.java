/*
 * Looks up the five views of one collection row by resource id and stores them in the holder's
 * fields, then sets them back to null on unbind. The constructor has to run before unbind, and
 * unbind may run only once for each binding.
 */
package net.drarorel.tCloud.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class CollectionAdapter$CollectionViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a second unbind call is detected.
   */
  private CollectionAdapter.CollectionViewHolder target;

  public CollectionAdapter$CollectionViewHolder_ViewBinding(CollectionAdapter.CollectionViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout mismatch fails when the holder is created rather than later as a
    // null view.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.layout_invoice_info, "field 'itemLayout'", LinearLayout.class);
    target.authorAndJournalTv = Utils.findRequiredViewAsType(source, R.id.tv_author_and_journal, "field 'authorAndJournalTv'", TextView.class);
    target.manuscriptTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_collection_title, "field 'manuscriptTitleTv'", TextView.class);
    target.collectionDateTv = Utils.findRequiredViewAsType(source, R.id.tv_collection_date, "field 'collectionDateTv'", TextView.class);
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'deleteTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local before the field is cleared, so its views can still be
    // nulled after the binding is marked as released.
    CollectionAdapter.CollectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.authorAndJournalTv = null;
    target.manuscriptTitleTv = null;
    target.collectionDateTv = null;
    target.deleteTv = null;
  }
}
