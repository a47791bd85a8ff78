/*
 * Binds SearchJournalActivity's view fields and the click on its search button. The constructor
 * finds each view by id under a root view and assigns it to the matching field. It also hooks the
 * tv_ac_search_literature view to onViewClicked. unbind reverses all of it. Construction has to
 * follow the activity's layout being set, and unbind can run only once.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.view.flowlayout.TagFlowLayout;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.widget.TitleBar;

public class SearchJournalActivity_ViewBinding implements Unbinder {
  private SearchJournalActivity target;

  /**
   * Held so that unbind can detach the click listener from the same view.
   */
  private View view7f09056b;

  public SearchJournalActivity_ViewBinding(SearchJournalActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchJournalActivity_ViewBinding(final SearchJournalActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, makes findRequiredViewAsType throw with the field
    // name in the message.
    target.mSvAcSearchJournal = Utils.findRequiredViewAsType(source, R.id.sv_ac_search_journal, "field 'mSvAcSearchJournal'", SearchView.class);
    target.mTitlebarAcSearchJournal = Utils.findRequiredViewAsType(source, R.id.titlebar_ac_search_journal, "field 'mTitlebarAcSearchJournal'", TitleBar.class);
    target.mTagFlAcSearchJournalTitle = Utils.findRequiredViewAsType(source, R.id.tagFl_ac_search_journal_title, "field 'mTagFlAcSearchJournalTitle'", TagFlowLayout.class);
    target.mXrvAcSearchJournal = Utils.findRequiredViewAsType(source, R.id.xrv_ac_search_journal, "field 'mXrvAcSearchJournal'", XRecyclerView.class);
    target.mTvAcSearchJournalTitle = Utils.findRequiredViewAsType(source, R.id.tv_ac_search_journal_title, "field 'mTvAcSearchJournalTitle'", TextView.class);
    target.mTvAcSearchJournalEmpty = Utils.findRequiredViewAsType(source, R.id.tv_ac_search_journal_empty, "field 'mTvAcSearchJournalEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ac_search_literature, "method 'onViewClicked'");
    view7f09056b = view;
    // DebouncingOnClickListener ignores repeated clicks that land in quick succession, so a fast
    // double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchJournalActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSvAcSearchJournal = null;
    target.mTitlebarAcSearchJournal = null;
    target.mTagFlAcSearchJournalTitle = null;
    target.mXrvAcSearchJournal = null;
    target.mTvAcSearchJournalTitle = null;
    target.mTvAcSearchJournalEmpty = null;

    // Detaching the listener stops the view from holding a reference to the activity after
    // unbinding.
    view7f09056b.setOnClickListener(null);
    view7f09056b = null;
  }
}
