/*
 * Binds ReviewersFragment's list and empty-view fields from the given view, throwing on a missing
 * or wrongly typed view, and clears them on unbind.
 */
package net.drarorel.tCloud.feature.ui.expert.editor;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class ReviewersFragment_ViewBinding implements Unbinder {
  private ReviewersFragment target;

  public ReviewersFragment_ViewBinding(ReviewersFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", TextView.class);
  }

  @Override
  public void unbind() {
    ReviewersFragment target = this.target;
    // Unbinding is one-shot: target is cleared, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.nullView = null;
  }
}
