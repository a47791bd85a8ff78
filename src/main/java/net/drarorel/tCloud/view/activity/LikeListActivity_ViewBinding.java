/*
 * Binds the like-list activity's recycler view to its field and clears that field on unbind. The
 * one-argument constructor searches the activity's window decor view, and unbind may run only once
 * per binding.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.drarorel.tCloud.R;

public class LikeListActivity_ViewBinding implements Unbinder {
  private LikeListActivity target;

  public LikeListActivity_ViewBinding(LikeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LikeListActivity_ViewBinding(LikeListActivity target, View source) {
    this.target = target;

    target.mXrvLikeList = Utils.findRequiredViewAsType(source, R.id.xrv_like_list, "field 'mXrvLikeList'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    LikeListActivity target = this.target;
    // A second unbind throws here, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXrvLikeList = null;
  }
}
