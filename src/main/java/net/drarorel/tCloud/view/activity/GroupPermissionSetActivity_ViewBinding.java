/*
 * Connects GroupPermissionSetActivity's two radio buttons, their four label texts and the two row
 * layouts to views found by id under a root view, and sets them back to null on unbind. The
 * one-argument constructor searches the activity window's decor view, so the layout must already
 * be in place.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class GroupPermissionSetActivity_ViewBinding implements Unbinder {
  private GroupPermissionSetActivity target;

  @UiThread
  public GroupPermissionSetActivity_ViewBinding(GroupPermissionSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupPermissionSetActivity_ViewBinding(GroupPermissionSetActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the named type. A layout
    // change that breaks a field therefore shows up at bind time, not as a null field later in
    // setViews.
    target.mRbOpenAll = Utils.findRequiredViewAsType(source, R.id.rb_open_all, "field 'mRbOpenAll'", RadioButton.class);
    target.mRbMemberOnly = Utils.findRequiredViewAsType(source, R.id.rb_member_only, "field 'mRbMemberOnly'", RadioButton.class);
    target.mTvOpenAll = Utils.findRequiredViewAsType(source, R.id.tv_open_all, "field 'mTvOpenAll'", TextView.class);
    target.mTvOpenDetail = Utils.findRequiredViewAsType(source, R.id.tv_open_detail, "field 'mTvOpenDetail'", TextView.class);
    target.mTvMemberOnly = Utils.findRequiredViewAsType(source, R.id.tv_member_only, "field 'mTvMemberOnly'", TextView.class);
    target.mTvMemberOnlyDetail = Utils.findRequiredViewAsType(source, R.id.tv_member_only_detail, "field 'mTvMemberOnlyDetail'", TextView.class);
    target.mLlAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
    target.mLlMemberOnly = Utils.findRequiredViewAsType(source, R.id.ll_member_only, "field 'mLlMemberOnly'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GroupPermissionSetActivity target = this.target;
    // Nulling target before the fields means a repeated unbind throws IllegalStateException
    // instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRbOpenAll = null;
    target.mRbMemberOnly = null;
    target.mTvOpenAll = null;
    target.mTvOpenDetail = null;
    target.mTvMemberOnly = null;
    target.mTvMemberOnlyDetail = null;
    target.mLlAll = null;
    target.mLlMemberOnly = null;
  }
}
