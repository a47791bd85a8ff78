/*
 * Connects NoteListActivity to its layout through ButterKnife: a constructor looks up the rv_note
 * list and stores it in mNoteListView, and unbind clears that field. unbind may run only once.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.drarorel.tCloud.R;

public class NoteListActivity_ViewBinding implements Unbinder {
  private NoteListActivity target;

  public NoteListActivity_ViewBinding(NoteListActivity target) {
    // The window's decor view is the root, so the lookup only succeeds after the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public NoteListActivity_ViewBinding(NoteListActivity target, View source) {
    this.target = target;

    target.mNoteListView = Utils.findRequiredViewAsType(source, R.id.rv_note, "field 'mNoteListView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    NoteListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoteListView = null;
  }
}
