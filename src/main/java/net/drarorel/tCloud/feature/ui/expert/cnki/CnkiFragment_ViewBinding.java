/*
 * Wires a CnkiFragment to its layout through ButterKnife's helpers. The constructor finds each
 * view by id under source, checks its type and stores it in the fragment's fields, then routes
 * taps on the search text to onViewClicked. unbind reverses this and may run only once: a second
 * call finds target already null and throws.
 */
package net.drarorel.tCloud.feature.ui.expert.cnki;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.drarorel.tCloud.R;

public class CnkiFragment_ViewBinding implements Unbinder {
  private CnkiFragment target;

  /**
   * Kept only so unbind can remove the click listener from the search view.
   */
  private View view7f0903a8;

  public CnkiFragment_ViewBinding(final CnkiFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing under source or the view has another
    // type, so a layout change fails here at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.llTopItem = Utils.findRequiredViewAsType(source, R.id.ll_top_item, "field 'llTopItem'", LinearLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view7f0903a8 = view;
    // The debouncing listener lets only one of several quick taps reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    CnkiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind hits the exception above.
    this.target = null;

    target.recyclerView = null;
    target.nullView = null;
    target.progressBar = null;
    target.llTopItem = null;
    target.text = null;
    target.tvSearch = null;
    target.line = null;

    view7f0903a8.setOnClickListener(null);
    view7f0903a8 = null;
  }
}
