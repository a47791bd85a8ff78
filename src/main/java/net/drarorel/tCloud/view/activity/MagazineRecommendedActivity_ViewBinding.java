/*
 * Binds the search field, the list and the swipe layout of MagazineRecommendedActivity by id, each
 * one required, and clears them in unbind. A missing id makes the constructor throw, and unbind
 * works only once per binding object.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class MagazineRecommendedActivity_ViewBinding implements Unbinder {
  private MagazineRecommendedActivity target;

  public MagazineRecommendedActivity_ViewBinding(MagazineRecommendedActivity target) {
    // The window's decor view is the lookup root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MagazineRecommendedActivity_ViewBinding(MagazineRecommendedActivity target, View source) {
    this.target = target;

    target.mEtFmLiteratureSearch = Utils.findRequiredViewAsType(source, R.id.et_fm_literature_search, "field 'mEtFmLiteratureSearch'", EditText.class);
    target.mXrvFmLiterature = Utils.findRequiredViewAsType(source, R.id.xrv_fm_literature, "field 'mXrvFmLiterature'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.srl_fm, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MagazineRecommendedActivity target = this.target;
    // A second unbind throws IllegalStateException because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtFmLiteratureSearch = null;
    target.mXrvFmLiterature = null;
    target.mSwipe = null;
  }
}
