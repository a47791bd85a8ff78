/*
 * Fills and later clears the bound views of a TopicGroupViewHolder. The constructor resolves each
 * id against the source view and assigns the result to the holder. unbind nulls the same fields
 * and detaches the holder, throwing if it is called a second time.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.drarorel.tCloud.R;

public class TopicGroupViewHolder_ViewBinding implements Unbinder {
  private TopicGroupViewHolder target;

  public TopicGroupViewHolder_ViewBinding(TopicGroupViewHolder target, View source) {
    this.target = target;

    target.topicBgSdv = Utils.findRequiredViewAsType(source, R.id.sdv_topic_bg, "field 'topicBgSdv'", SimpleDraweeView.class);
    // Uses the plain findRequiredView because the field is a View, so any view class under
    // ll_item_header is accepted.
    target.itemHeaderView = Utils.findRequiredView(source, R.id.ll_item_header, "field 'itemHeaderView'");
    target.topicTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'topicTitleTv'", TextView.class);
    target.memberCountTv = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'memberCountTv'", TextView.class);
    target.groupCategotyTv = Utils.findRequiredViewAsType(source, R.id.tv_group_category, "field 'groupCategotyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicGroupViewHolder target = this.target;
    // target is nulled right after this check, which is what makes a repeated unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicBgSdv = null;
    target.itemHeaderView = null;
    target.topicTitleTv = null;
    target.memberCountTv = null;
    target.groupCategotyTv = null;
  }
}
