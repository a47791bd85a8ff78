/*
 * Looks up ManuscriptActivity's three view fields by id under a root view, which is the window's
 * decor view when none is given; it fails if a view is missing or has the wrong type. unbind
 * clears those fields and can run only once.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.drarorel.tCloud.R;

public class ManuscriptActivity_ViewBinding implements Unbinder {
  private ManuscriptActivity target;

  public ManuscriptActivity_ViewBinding(ManuscriptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManuscriptActivity_ViewBinding(ManuscriptActivity target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xRecyclerView'", XRecyclerView.class);
    target.emptyManuscriptVs = Utils.findRequiredViewAsType(source, R.id.vs_no_manuscript, "field 'emptyManuscriptVs'", ViewStub.class);
    target.mSortImageView = Utils.findRequiredViewAsType(source, R.id.btn_sort, "field 'mSortImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ManuscriptActivity target = this.target;
    // A second unbind call finds target already null and throws, instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.emptyManuscriptVs = null;
    target.mSortImageView = null;
  }
}
