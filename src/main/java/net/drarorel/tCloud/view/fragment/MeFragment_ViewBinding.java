/*
 * Connects MeFragment to its inflated layout: the constructor looks up three views into the
 * fragment's fields and sets a click listener on eleven views. Each listener forwards to one of
 * the fragment's handler methods. Every view that gets a listener is kept in a field, so unbind
 * can remove the listener and drop the reference. unbind also clears the fragment's three view
 * fields and may be called only once. Each lookup is required, so the constructor must receive the
 * hierarchy that actually holds these ids.
 */
package net.drarorel.tCloud.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.drarorel.tCloud.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is set to null in unbind, and that null is how a second unbind is
   * detected.
   */
  private MeFragment target;

  private View headImageView;
  private View profileRlView;
  private View collectionView;
  private View compositionView;
  private View noteView;
  private View historyView;
  private View settingView;
  private View sharingView;
  private View feedbackView;
  private View aboutView;
  private View helpView;

  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // text names the field in that error.
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUsernameTv'", TextView.class);
    View view;
    // One lookup serves both the mHeadImageDv field and the onProfileHead click, so the same view
    // is cast to SimpleDraweeView and then given a listener.
    view = Utils.findRequiredView(source, R.id.sdv_head_image, "field 'mHeadImageDv' and method 'onProfileHead'");
    target.mHeadImageDv = Utils.castView(view, R.id.sdv_head_image, "field 'mHeadImageDv'", SimpleDraweeView.class);
    headImageView = view;
    // DebouncingOnClickListener drops taps that arrive before the main thread re-enables clicking,
    // so a quick double tap opens the editor once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileHead();
      }
    });
    target.mTvFmMeHelp = Utils.findRequiredViewAsType(source, R.id.tv_fm_me_help, "field 'mTvFmMeHelp'", TextView.class);
    // Views bound only for clicks have no field in the fragment; the local view is kept here
    // solely so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.rl_me_profile, "method 'onProfileRl'");
    profileRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileRl();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_collection, "method 'onMeCollection'");
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMeCollection();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_composition, "method 'onMeComposition'");
    compositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMeComposition();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_note, "method 'onMeNoting'");
    noteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMeNoting();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history, "method 'onHistoryClick'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_setting, "method 'onMeSetting'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMeSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_sharing, "method 'onMeSharing'");
    sharingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMeSharing();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_feedback, "method 'onMeFeedback'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMeFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_about, "method 'onMeAbout'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMeAbout();
      }
    });
    // The help row calls onViewClicked, which is the fragment's handler that opens HelpActivity.
    view = Utils.findRequiredView(source, R.id.ll_me_help, "method 'onViewClicked'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // A second call fails here instead of calling methods on views whose fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsernameTv = null;
    target.mHeadImageDv = null;
    target.mTvFmMeHelp = null;

    // Removing each listener drops the anonymous class's reference to the target fragment, so the
    // views no longer keep the fragment reachable.
    headImageView.setOnClickListener(null);
    headImageView = null;
    profileRlView.setOnClickListener(null);
    profileRlView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    compositionView.setOnClickListener(null);
    compositionView = null;
    noteView.setOnClickListener(null);
    noteView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    sharingView.setOnClickListener(null);
    sharingView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
