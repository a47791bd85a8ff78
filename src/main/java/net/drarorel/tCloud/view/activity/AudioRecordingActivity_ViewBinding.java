/*
 * Connects the recording screen's view fields to the views in its layout, and clears them again.
 * Either constructor finds each view by id under the given root, which is the window's decor view
 * by default, and assigns it to the matching field. unbind sets those fields and the target back
 * to null, so it can be called once.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.widget.TitleBar;

public class AudioRecordingActivity_ViewBinding implements Unbinder {
  private AudioRecordingActivity target;

  public AudioRecordingActivity_ViewBinding(AudioRecordingActivity target) {
    // Without an explicit root, the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public AudioRecordingActivity_ViewBinding(AudioRecordingActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a view that is missing or of the wrong type
    // can be traced to that field.
    target.mTvCountdownTimer = Utils.findRequiredViewAsType(source, R.id.tv_countdown_timer, "field 'mTvCountdownTimer'", TextView.class);
    target.mIvRecordProcessIcon = Utils.findRequiredViewAsType(source, R.id.iv_record_process_icon, "field 'mIvRecordProcessIcon'", ImageView.class);
    target.mTvRecordingHint = Utils.findRequiredViewAsType(source, R.id.tv_recording_hint, "field 'mTvRecordingHint'", TextView.class);
    target.mTvRerecord = Utils.findRequiredViewAsType(source, R.id.tv_rerecord, "field 'mTvRerecord'", TextView.class);
    target.mTvConfirmsend = Utils.findRequiredViewAsType(source, R.id.tv_confirmsend, "field 'mTvConfirmsend'", TextView.class);
    target.mLlRecordChooseBtn = Utils.findRequiredViewAsType(source, R.id.ll_record_choose_btn, "field 'mLlRecordChooseBtn'", LinearLayout.class);
    target.mSdvTopicGroupHeader = Utils.findRequiredViewAsType(source, R.id.sdv_topic_group_header, "field 'mSdvTopicGroupHeader'", SimpleDraweeView.class);
    target.mTvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'mTvTopicTitle'", TextView.class);
    target.mTvTopicTime = Utils.findRequiredViewAsType(source, R.id.tv_topic_time, "field 'mTvTopicTime'", TextView.class);
    target.mTvTopicContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'mTvTopicContent'", TextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.base_titlebar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    AudioRecordingActivity target = this.target;
    // target is cleared before the fields, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCountdownTimer = null;
    target.mIvRecordProcessIcon = null;
    target.mTvRecordingHint = null;
    target.mTvRerecord = null;
    target.mTvConfirmsend = null;
    target.mLlRecordChooseBtn = null;
    target.mSdvTopicGroupHeader = null;
    target.mTvTopicTitle = null;
    target.mTvTopicTime = null;
    target.mTvTopicContent = null;
    target.mTitleBar = null;
  }
}
