/*
 * Fills InviteFriendsActivity's letter index and contact list fields from required views under a
 * source view, and nulls them again in unbind.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.widget.IndexView;

public class InviteFriendsActivity_ViewBinding implements Unbinder {
  private InviteFriendsActivity target;

  /**
   * Uses the activity window's decor view as the root for the view search.
   */
  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target, View source) {
    this.target = target;

    target.mIndexView = Utils.findRequiredViewAsType(source, R.id.index_first_letter, "field 'mIndexView'", IndexView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.xrv_my_friends, "field 'mListView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    InviteFriendsActivity target = this.target;
    // A binding can be cleared once; a later unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndexView = null;
    target.mListView = null;
  }
}
