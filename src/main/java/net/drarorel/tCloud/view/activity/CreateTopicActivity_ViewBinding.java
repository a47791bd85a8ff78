/*
 * Binds CreateTopicActivity's eight view fields from its layout and routes clicks on four controls
 * (the image action, the add-image text, the edit text and the pin label) to onViewClicked through
 * debouncing listeners. The two-argument constructor does the lookups under a given root, and the
 * one-argument form uses the window's decor view. The four clickable views are kept so that unbind
 * can detach their listeners after nulling every field, and a second unbind throws.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.widget.TitleBar;

public class CreateTopicActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private CreateTopicActivity target;

  /**
   * These four views are held only so unbind can remove their click listeners.
   */
  private View ivTopicActionView;
  private View tvCreateTopicActionView;
  private View tvCreateTopicActionEditView;
  private View tvCreateTopicActionTopView;

  public CreateTopicActivity_ViewBinding(CreateTopicActivity target) {
    // Requires the activity's layout to be set already, since the lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CreateTopicActivity_ViewBinding(final CreateTopicActivity target, View source) {
    this.target = target;

    target.mIvTopicCover = Utils.findRequiredViewAsType(source, R.id.iv_topic_cover, "field 'mIvTopicCover'", SimpleDraweeView.class);
    // Looked up as a plain View so that the same instance fills the typed field and receives the
    // listener; a missing id throws with a message naming both.
    View view = Utils.findRequiredView(source, R.id.iv_topic_action, "field 'mIvTopicAction' and method 'onViewClicked'");
    target.mIvTopicAction = Utils.castView(view, R.id.iv_topic_action, "field 'mIvTopicAction'", SimpleDraweeView.class);
    ivTopicActionView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap does not open the permission prompt or picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_topic_action, "field 'mTvCreateTopicAction' and method 'onViewClicked'");
    target.mTvCreateTopicAction = Utils.castView(view, R.id.tv_create_topic_action, "field 'mTvCreateTopicAction'", TextView.class);
    tvCreateTopicActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditCreateTopicTitle = Utils.findRequiredViewAsType(source, R.id.edit_create_topic_title, "field 'mEditCreateTopicTitle'", EditText.class);
    target.mEditCreateTopicInfo = Utils.findRequiredViewAsType(source, R.id.edit_create_topic_info, "field 'mEditCreateTopicInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_create_topic_action_edit, "field 'mTvCreateTopicActionEdit' and method 'onViewClicked'");
    target.mTvCreateTopicActionEdit = Utils.castView(view, R.id.tv_create_topic_action_edit, "field 'mTvCreateTopicActionEdit'", TextView.class);
    tvCreateTopicActionEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_topic_action_top, "field 'mTvCreateTopicActionTop' and method 'onViewClicked'");
    target.mTvCreateTopicActionTop = Utils.castView(view, R.id.tv_create_topic_action_top, "field 'mTvCreateTopicActionTop'", TextView.class);
    tvCreateTopicActionTopView = view;
    // The pin label's clicks go through the same handler, which calls changeTopState based on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBaseTitlebar = Utils.findRequiredViewAsType(source, R.id.base_titlebar, "field 'mBaseTitlebar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    CreateTopicActivity target = this.target;
    // A repeated unbind fails here instead of dereferencing the views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTopicCover = null;
    target.mIvTopicAction = null;
    target.mTvCreateTopicAction = null;
    target.mEditCreateTopicTitle = null;
    target.mEditCreateTopicInfo = null;
    target.mTvCreateTopicActionEdit = null;
    target.mTvCreateTopicActionTop = null;
    target.mBaseTitlebar = null;

    // The listeners capture the activity, so they are removed so that the views no longer keep it
    // reachable.
    ivTopicActionView.setOnClickListener(null);
    ivTopicActionView = null;
    tvCreateTopicActionView.setOnClickListener(null);
    tvCreateTopicActionView = null;
    tvCreateTopicActionEditView.setOnClickListener(null);
    tvCreateTopicActionEditView = null;
    tvCreateTopicActionTopView.setOnClickListener(null);
    tvCreateTopicActionTopView = null;
  }
}
