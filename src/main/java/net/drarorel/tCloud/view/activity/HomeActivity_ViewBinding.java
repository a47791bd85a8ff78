/*
 * Wires up HomeActivity's views. The constructor looks up the drawer, the four tab buttons and
 * labels, the magazine list and the side-menu header views under a source view. It also attaches
 * debounced click listeners that forward to the activity's tab and magazine handlers. The
 * clickable views are kept in the view7f… fields so that unbind can detach their listeners after
 * it nulls every bound field. A binding can be cleared once; a second unbind throws.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.drarorel.tCloud.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Holds the magazine-relate view only when the layout contains it; otherwise it stays null,
   * which unbind checks before detaching.
   */
  private View view7f090579;

  private View view7f09029a;

  private View view7f09029d;

  private View view7f090297;

  private View view7f0902a0;

  /**
   * Uses the activity window's decor view as the root for the view search.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below call its handler methods.
   */
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the given type, and
    // the message names the field being bound.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.tabDraftButton = Utils.findRequiredViewAsType(source, R.id.id_tab_draft_img, "field 'tabDraftButton'", ImageButton.class);
    target.tabLiteratureButton = Utils.findRequiredViewAsType(source, R.id.id_tab_literature_img, "field 'tabLiteratureButton'", ImageButton.class);
    target.tabDiscoverButton = Utils.findRequiredViewAsType(source, R.id.id_tab_discover_img, "field 'tabDiscoverButton'", ImageButton.class);
    target.tabMeButton = Utils.findRequiredViewAsType(source, R.id.id_tab_me_img, "field 'tabMeButton'", ImageButton.class);
    target.tabDraftText = Utils.findRequiredViewAsType(source, R.id.id_tab_draft_text, "field 'tabDraftText'", TextView.class);
    target.tabLiteratureText = Utils.findRequiredViewAsType(source, R.id.id_tab_literature_text, "field 'tabLiteratureText'", TextView.class);
    target.tabDiscoverText = Utils.findRequiredViewAsType(source, R.id.id_tab_discover_text, "field 'tabDiscoverText'", TextView.class);
    target.tabMeText = Utils.findRequiredViewAsType(source, R.id.id_tab_me_text, "field 'tabMeText'", TextView.class);
    target.boundMagazineListView = Utils.findRequiredViewAsType(source, R.id.lv_magazine_bound, "field 'boundMagazineListView'", ListView.class);
    // This is an optional lookup: tvActionRelease is set to null when the layout lacks this id, so
    // code reading it can see null.
    target.tvActionRelease = Utils.findOptionalViewAsType(source, R.id.tv_action_release_magazine, "field 'tvActionRelease'", TextView.class);
    target.headRoot = Utils.findRequiredViewAsType(source, R.id.root_slideMenu_head, "field 'headRoot'", RelativeLayout.class);
    target.mHeadImageSdv = Utils.findRequiredViewAsType(source, R.id.sdv_head_image, "field 'mHeadImageSdv'", SimpleDraweeView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userNameTv'", TextView.class);
    target.userPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'userPhoneTv'", TextView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_user_follow_num, "field 'tvFollowNum'", TextView.class);
    target.tvConcernedNum = Utils.findRequiredViewAsType(source, R.id.tv_user_concerned_num, "field 'tvConcernedNum'", TextView.class);
    // Uses plain findViewById with a null check, so layouts without this view still bind, just
    // with no relate-magazine click handler.
    view = source.findViewById(R.id.tv_action_relate_magazine);
    if (view != null) {
      view7f090579 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onActionRelateMagazine();
        }
      });
    }
    // All four tab containers are required. Clicks on each are debounced and forwarded to the
    // matching handler on the activity.
    view = Utils.findRequiredView(source, R.id.id_tab_draft, "method 'onDraftTabClick'");
    view7f09029a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDraftTabClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tab_literature, "method 'onLiteratureTabClick'");
    view7f09029d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLiteratureTabClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tab_discover, "method 'onDiscoverTabClick'");
    view7f090297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDiscoverTabClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tab_me, "method 'onMeTabClick'");
    view7f0902a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMeTabClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local so the null check and the clearing use one reference, then nulls
    // the field so that a repeat call fails.
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.tabDraftButton = null;
    target.tabLiteratureButton = null;
    target.tabDiscoverButton = null;
    target.tabMeButton = null;
    target.tabDraftText = null;
    target.tabLiteratureText = null;
    target.tabDiscoverText = null;
    target.tabMeText = null;
    target.boundMagazineListView = null;
    target.tvActionRelease = null;
    target.headRoot = null;
    target.mHeadImageSdv = null;
    target.userNameTv = null;
    target.userPhoneTv = null;
    target.tvFollowNum = null;
    target.tvConcernedNum = null;

    // Only the optional view needs a null check. The four tab views were looked up as required in
    // the constructor, so they are set whenever binding succeeded.
    if (view7f090579 != null) {
      view7f090579.setOnClickListener(null);
      view7f090579 = null;
    }
    view7f09029a.setOnClickListener(null);
    view7f09029a = null;
    view7f09029d.setOnClickListener(null);
    view7f09029d = null;
    view7f090297.setOnClickListener(null);
    view7f090297 = null;
    view7f0902a0.setOnClickListener(null);
    view7f0902a0 = null;
  }
}
