/*
 * Looks up each view the activity declares with @BindView under a root view and assigns it to the
 * matching field, then clears those fields and the target reference in unbind. The one-argument
 * constructor uses the activity window's decor view as that root.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.drarorel.tCloud.R;

/**
 * Holds the bound activity between binding and unbind. The reference is set to null on unbind so a
 * second call can be detected.
 */
public class TopicGroupDetailActivity_ViewBinding implements Unbinder {
  private TopicGroupDetailActivity target;

  public TopicGroupDetailActivity_ViewBinding(TopicGroupDetailActivity target) {
    // The decor view is the root of the window, so ids anywhere in the inflated layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public TopicGroupDetailActivity_ViewBinding(TopicGroupDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has a different type, and
    // the quoted field name appears in that error.
    target.mTopicBgSdv = Utils.findRequiredViewAsType(source, R.id.sdv_topic_bg, "field 'mTopicBgSdv'", SimpleDraweeView.class);
    target.mGroupPersonCountTv = Utils.findRequiredViewAsType(source, R.id.tv_person_count, "field 'mGroupPersonCountTv'", TextView.class);
    target.mGroupAuthorityTv = Utils.findRequiredViewAsType(source, R.id.tv_group_authority, "field 'mGroupAuthorityTv'", TextView.class);
    target.mDiscussAuthorityTv = Utils.findRequiredViewAsType(source, R.id.tv_discuss_authority, "field 'mDiscussAuthorityTv'", TextView.class);
    target.mAddGroupPermissionIv = Utils.findRequiredViewAsType(source, R.id.iv_add_group_permission, "field 'mAddGroupPermissionIv'", Switch.class);
    target.mMessageNotifyPermissionIv = Utils.findRequiredViewAsType(source, R.id.iv_message_notify_permission, "field 'mMessageNotifyPermissionIv'", Switch.class);
    target.mGotoGroupQrTv = Utils.findRequiredViewAsType(source, R.id.tv_goto_group_qr, "field 'mGotoGroupQrTv'", TextView.class);
    target.mQuitDiscussTv = Utils.findRequiredViewAsType(source, R.id.tv_quit_discuss, "field 'mQuitDiscussTv'", TextView.class);
    target.mLlCreatorVisible = Utils.findRequiredViewAsType(source, R.id.ll_creator_visible, "field 'mLlCreatorVisible'", LinearLayout.class);
    target.mLayoutTopicBgSpot = Utils.findRequiredViewAsType(source, R.id.layout_topic_bg_spot, "field 'mLayoutTopicBgSpot'", LinearLayout.class);
    target.mActivityGroupDetail = Utils.findRequiredViewAsType(source, R.id.activity_group_detail, "field 'mActivityGroupDetail'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TopicGroupDetailActivity target = this.target;
    // Calling unbind a second time throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the activity's references to its views.
    target.mTopicBgSdv = null;
    target.mGroupPersonCountTv = null;
    target.mGroupAuthorityTv = null;
    target.mDiscussAuthorityTv = null;
    target.mAddGroupPermissionIv = null;
    target.mMessageNotifyPermissionIv = null;
    target.mGotoGroupQrTv = null;
    target.mQuitDiscussTv = null;
    target.mLlCreatorVisible = null;
    target.mLayoutTopicBgSpot = null;
    target.mActivityGroupDetail = null;
  }
}
