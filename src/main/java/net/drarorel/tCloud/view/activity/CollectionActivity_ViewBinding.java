/*
 * Finds CollectionActivity's six fields by id and connects the two tab containers to its tab-click
 * methods. It keeps references to those containers so unbind can detach their listeners later.
 * unbind clears the fields, removes both click listeners and drops the references.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.widget.ItemRemoveRecyclerView;

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  /**
   * These tab containers have no field in the activity, so they are held here only so unbind can
   * remove their listeners.
   */
  private View viewCollectedManuscript;

  private View viewCollectedArticle;

  public CollectionActivity_ViewBinding(CollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
    target.manuscriptTv = Utils.findRequiredViewAsType(source, R.id.tv_manuscript, "field 'manuscriptTv'", TextView.class);
    target.articleTv = Utils.findRequiredViewAsType(source, R.id.tv_article, "field 'articleTv'", TextView.class);
    target.mCollectionRv = Utils.findRequiredViewAsType(source, R.id.rv_collection, "field 'mCollectionRv'", ItemRemoveRecyclerView.class);
    target.mNoneCollectionTextView = Utils.findRequiredViewAsType(source, R.id.tv_no_collection, "field 'mNoneCollectionTextView'", TextView.class);
    target.tabView1 = Utils.findRequiredView(source, R.id.tab_view_1, "field 'tabView1'");
    target.tabView2 = Utils.findRequiredView(source, R.id.tab_view_2, "field 'tabView2'");
    // The description string names the bound method, so a missing id fails with a message pointing
    // at onCollectedManuscriptLL.
    view = Utils.findRequiredView(source, R.id.ll_collected_manuscript, "method 'onCollectedManuscriptLL'");
    viewCollectedManuscript = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not start two
    // reloads of the list.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectedManuscriptLL();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collected_article, "method 'onCollectedArticle'");
    viewCollectedArticle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectedArticle();
      }
    });
  }

  @Override
  public void unbind() {
    CollectionActivity target = this.target;
    // The first unbind nulls target, so a second call throws rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.manuscriptTv = null;
    target.articleTv = null;
    target.mCollectionRv = null;
    target.mNoneCollectionTextView = null;
    target.tabView1 = null;
    target.tabView2 = null;

    // Detaching the listeners breaks their captured reference to the activity, so the container
    // views no longer keep it reachable after unbinding.
    viewCollectedManuscript.setOnClickListener(null);
    viewCollectedManuscript = null;
    viewCollectedArticle.setOnClickListener(null);
    viewCollectedArticle = null;
  }
}
