/*
 * Fills AllExpertFragment's recycler and empty-text fields from the layout with ButterKnife's
 * required-view lookup, which throws when an id is absent or has another view type. unbind nulls
 * the fields and throws if it runs a second time.
 */
package net.drarorel.tCloud.feature.ui.expert.editor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.drarorel.tCloud.R;

public class AllExpertFragment_ViewBinding implements Unbinder {
  private AllExpertFragment target;

  public AllExpertFragment_ViewBinding(AllExpertFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", TextView.class);
  }

  @Override
  public void unbind() {
    AllExpertFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.recyclerView = null;
    target.nullView = null;
  }
}
