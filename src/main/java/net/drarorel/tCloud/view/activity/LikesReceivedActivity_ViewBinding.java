/*
 * Looks up the received-likes recycler view in the activity's window, or in a given root view, and
 * stores it in the activity field. It fails at once if the view is missing or has another type.
 * Unbind clears the field once.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.drarorel.tCloud.R;

public class LikesReceivedActivity_ViewBinding implements Unbinder {
  private LikesReceivedActivity target;

  public LikesReceivedActivity_ViewBinding(LikesReceivedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LikesReceivedActivity_ViewBinding(LikesReceivedActivity target, View source) {
    this.target = target;

    target.mXrvLikesReceived = Utils.findRequiredViewAsType(source, R.id.xrv_likes_received, "field 'mXrvLikesReceived'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    LikesReceivedActivity target = this.target;
    // Calling unbind twice throws, since the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXrvLikesReceived = null;
  }
}
