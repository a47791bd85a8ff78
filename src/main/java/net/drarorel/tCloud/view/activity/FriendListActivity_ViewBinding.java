/*
 * Connects FriendListActivity's letter index, contact list, search field and cancel text to views
 * found by id under a root view, and sets those fields back to null on unbind. The one-argument
 * constructor searches the activity window's decor view, so the content view must already be set
 * when it is called.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.widget.IndexView;

public class FriendListActivity_ViewBinding implements Unbinder {
  private FriendListActivity target;

  @UiThread
  public FriendListActivity_ViewBinding(FriendListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendListActivity_ViewBinding(FriendListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.mIndexView = Utils.findRequiredViewAsType(source, R.id.idv_first_letter, "field 'mIndexView'", IndexView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_contact, "field 'mListView'", XRecyclerView.class);
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    target.mTvSearchCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_cancel, "field 'mTvSearchCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendListActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndexView = null;
    target.mListView = null;
    target.mEdtSearch = null;
    target.mTvSearchCancel = null;
  }
}
