/*
 * Binds ExpertDetailActivity's fields to views found under a root view. Clicks on the back layout,
 * the retry text and the more button go to gotoBack, retry and more through debounced listeners.
 * Most views are only stored in fields. The three clickable ones are also kept here so unbind can
 * detach their listeners. unbind clears every field it bound on the activity and may be called
 * once; a second call throws.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.drarorel.tCloud.R;

public class ExpertDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is nulled by unbind and also serves as that method's
   * already-cleared check.
   */
  private ExpertDetailActivity target;

  /**
   * Holds the hd_back_layout view only so unbind can remove its listener. The next two fields do
   * the same for the retry and btnMore views.
   */
  private View view2131296888;

  private View view2131297369;

  private View view2131296427;

  /**
   * Searches the decor view, so the activity's layout must be set before this runs.
   */
  public ExpertDetailActivity_ViewBinding(ExpertDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExpertDetailActivity_ViewBinding(final ExpertDetailActivity target, View source) {
    this.target = target;

    View view;
    // Any id missing from source makes findRequiredViewAsType throw an IllegalStateException
    // naming the quoted field. A layout lacking one of these views therefore fails here, not later
    // through a null field.
    target.expert_head_image = Utils.findRequiredViewAsType(source, R.id.expert_head_image, "field 'expert_head_image'", SimpleDraweeView.class);
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    // The view is looked up untyped so one instance can be cast into hd_back_layout and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.hd_back_layout, "field 'hd_back_layout' and method 'gotoBack'");
    target.hd_back_layout = Utils.castView(view, R.id.hd_back_layout, "field 'hd_back_layout'", LinearLayout.class);
    view2131296888 = view;
    // The anonymous listener captures target. unbind removes it so the view stops referring to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoBack();
      }
    });
    target.hd_right_btn = Utils.findRequiredViewAsType(source, R.id.hd_right_btn, "field 'hd_right_btn'", TextView.class);
    target.expert_name = Utils.findRequiredViewAsType(source, R.id.expert_name, "field 'expert_name'", TextView.class);
    target.expert_email = Utils.findRequiredViewAsType(source, R.id.expert_email, "field 'expert_email'", TextView.class);
    target.expert_proTitle = Utils.findRequiredViewAsType(source, R.id.expert_proTitle, "field 'expert_proTitle'", TextView.class);
    target.hearingCounts = Utils.findRequiredViewAsType(source, R.id.hearingCounts, "field 'hearingCounts'", TextView.class);
    target.heardCounts = Utils.findRequiredViewAsType(source, R.id.heardCounts, "field 'heardCounts'", TextView.class);
    target.acceptCounts = Utils.findRequiredViewAsType(source, R.id.acceptCounts, "field 'acceptCounts'", TextView.class);
    target.refuseCounts = Utils.findRequiredViewAsType(source, R.id.refuseCounts, "field 'refuseCounts'", TextView.class);
    target.research = Utils.findRequiredViewAsType(source, R.id.research, "field 'research'", TextView.class);
    target.workplace = Utils.findRequiredViewAsType(source, R.id.workplace, "field 'workplace'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    // error_layout takes any View, since no type is checked.
    target.error_layout = Utils.findRequiredView(source, R.id.error_layout, "field 'error_layout'");
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'retry'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    view2131297369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
    target.articleNum = Utils.findRequiredViewAsType(source, R.id.articleNum, "field 'articleNum'", TextView.class);
    // The quoted strings are field names, not ids: coreNum goes into hex, and firstAuthorNum goes
    // into firstAuthor.
    target.hex = Utils.findRequiredViewAsType(source, R.id.coreNum, "field 'hex'", TextView.class);
    target.firstAuthor = Utils.findRequiredViewAsType(source, R.id.firstAuthorNum, "field 'firstAuthor'", TextView.class);
    target.referNum = Utils.findRequiredViewAsType(source, R.id.referNum, "field 'referNum'", TextView.class);
    target.averageReferNum = Utils.findRequiredViewAsType(source, R.id.averageReferNum, "field 'averageReferNum'", TextView.class);
    target.downloadNum = Utils.findRequiredViewAsType(source, R.id.downloadNum, "field 'downloadNum'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // btnMore is stored in a field and also triggers more(). The activity may hide it later, which
    // has no effect on the listener set here.
    view = Utils.findRequiredView(source, R.id.btnMore, "field 'btnMore' and method 'more'");
    target.btnMore = Utils.castView(view, R.id.btnMore, "field 'btnMore'", TextView.class);
    view2131296427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
  }

  @Override
  public void unbind() {
    ExpertDetailActivity target = this.target;
    // A null target means unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines, code in the activity that touches any of these fields sees null.
    target.expert_head_image = null;
    target.head_title = null;
    target.hd_back_layout = null;
    target.hd_right_btn = null;
    target.expert_name = null;
    target.expert_email = null;
    target.expert_proTitle = null;
    target.hearingCounts = null;
    target.heardCounts = null;
    target.acceptCounts = null;
    target.refuseCounts = null;
    target.research = null;
    target.workplace = null;
    target.phone = null;
    target.error_layout = null;
    target.retry = null;
    target.articleNum = null;
    target.hex = null;
    target.firstAuthor = null;
    target.referNum = null;
    target.averageReferNum = null;
    target.downloadNum = null;
    target.listview = null;
    target.btnMore = null;

    // The listeners are removed through this object's own references, which the nulling of the
    // activity's fields above leaves intact.
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
    view2131297369.setOnClickListener(null);
    view2131297369 = null;
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
  }
}
