/*
 * Finds ChooseArticalActivity's three views by id and stores them in its fields, then clears those
 * fields again in unbind. The one-argument constructor looks the views up from the activity
 * window's decor view.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class ChooseArticalActivity_ViewBinding implements Unbinder {
  private ChooseArticalActivity target;

  public ChooseArticalActivity_ViewBinding(ChooseArticalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseArticalActivity_ViewBinding(ChooseArticalActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing from the layout
    // or has another view type.
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    target.mTvSearchCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_cancel, "field 'mTvSearchCancel'", TextView.class);
    target.mRvRecentlyRead = Utils.findRequiredViewAsType(source, R.id.rv_recently_read, "field 'mRvRecentlyRead'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseArticalActivity target = this.target;
    // The first call nulls target, so any later call throws here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtSearch = null;
    target.mTvSearchCancel = null;
    target.mRvRecentlyRead = null;
  }
}
