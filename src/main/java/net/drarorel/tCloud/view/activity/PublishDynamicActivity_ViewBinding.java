/*
 * Attaches PublishDynamicActivity's text input and picture list to their layout views, throwing if
 * either id is missing or has the wrong type. unbind clears both references and may be called only
 * once.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class PublishDynamicActivity_ViewBinding implements Unbinder {
  private PublishDynamicActivity target;

  @UiThread
  public PublishDynamicActivity_ViewBinding(PublishDynamicActivity target) {
    // Defaults the search root to the window's decor view, so views anywhere in the activity
    // layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishDynamicActivity_ViewBinding(PublishDynamicActivity target, View source) {
    this.target = target;

    target.mEditCreateTopicInfo = Utils.findRequiredViewAsType(source, R.id.edit_create_topic_info, "field 'mEditCreateTopicInfo'", EditText.class);
    target.mRvCreateDynamic = Utils.findRequiredViewAsType(source, R.id.rv_create_dynamic, "field 'mRvCreateDynamic'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PublishDynamicActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mEditCreateTopicInfo = null;
    target.mRvCreateDynamic = null;
  }
}
