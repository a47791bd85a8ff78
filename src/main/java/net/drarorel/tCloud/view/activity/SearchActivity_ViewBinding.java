/*
 * Connects SearchActivity to its layout by finding the search box, the no-result ViewStub and the
 * result list into its fields. It also makes the cancel button call cancelSearch through a
 * debounced listener. unbind clears these, and it can run only once.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.drarorel.tCloud.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Holds the cancel button so that unbind can remove its listener.
   */
  private View view2131297925;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.mSearchEdt = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mSearchEdt'", EditText.class);
    target.mSearchNoresultVs = Utils.findRequiredViewAsType(source, R.id.vs_search_noresult, "field 'mSearchNoresultVs'", ViewStub.class);
    target.mSearchRv = Utils.findRequiredViewAsType(source, R.id.search_recyclerview, "field 'mSearchRv'", XRecyclerView.class);
    // Cancel is only a click target, so it is kept here rather than on the activity, for unbind to
    // detach.
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "method 'cancelSearch'");
    view2131297925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSearch();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Throws on a repeated unbind, because the first unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEdt = null;
    target.mSearchNoresultVs = null;
    target.mSearchRv = null;

    view2131297925.setOnClickListener(null);
    view2131297925 = null;
  }
}
