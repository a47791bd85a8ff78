/*
 * Binds and releases the four views of a note list row holder. The constructor looks up each view
 * in the row by id and stores it in the holder. Lookup fails if an id is absent or the view has
 * the wrong type. unbind clears those fields and the stored holder, so it can succeed only once.
 */
package net.drarorel.tCloud.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.drarorel.tCloud.R;

public class NoteAdapter$MViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets this to null, which is how a second unbind is detected and
   * rejected.
   */
  private NoteAdapter.MViewHolder target;

  public NoteAdapter$MViewHolder_ViewBinding(NoteAdapter.MViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the row or the view is not of the given
    // class. The quoted field name is used in that error message.
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
    target.tvNoteAbstract = Utils.findRequiredViewAsType(source, R.id.tv_note_abstract, "field 'tvNoteAbstract'", TextView.class);
    target.tvNoteTime = Utils.findRequiredViewAsType(source, R.id.tv_note_time, "field 'tvNoteTime'", TextView.class);
    target.sdvNoteThumbnail = Utils.findRequiredViewAsType(source, R.id.sdv_note_thumbnail, "field 'sdvNoteThumbnail'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    NoteAdapter.MViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArticleTitle = null;
    target.tvNoteAbstract = null;
    target.tvNoteTime = null;
    target.sdvNoteThumbnail = null;
  }
}
