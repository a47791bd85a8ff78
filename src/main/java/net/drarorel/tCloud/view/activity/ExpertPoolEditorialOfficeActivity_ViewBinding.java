/*
 * Binds ExpertPoolEditorialOfficeActivity's fields to views under a root view. Every click goes to
 * the activity's single onViewClicked method, which receives the clicked view so it can tell the
 * sources apart. Twenty-five fields are filled by required lookups that throw when an id is
 * absent. Three more views (two tips icons and tv_show_all_analysis) are optional: they are looked
 * up with findViewById, get a listener only when present, and are skipped by unbind when they were
 * never found. The required tv_more view always gets a listener.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import net.drarorel.tCloud.R;

public class ExpertPoolEditorialOfficeActivity_ViewBinding implements Unbinder {
  private ExpertPoolEditorialOfficeActivity target;

  /**
   * Holds the tv_more view so unbind can remove its listener. The constructor always sets it.
   */
  private View view2131297838;

  /**
   * Holds the optional iv_tips_academic_index view. Like the next two fields, it stays null when
   * its id is not under source, and unbind checks for that null.
   */
  private View view2131297006;

  private View view2131297005;

  private View view2131297932;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  public ExpertPoolEditorialOfficeActivity_ViewBinding(ExpertPoolEditorialOfficeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExpertPoolEditorialOfficeActivity_ViewBinding(final ExpertPoolEditorialOfficeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the quoted field when the id is
    // missing or the view has another class.
    target.mTextPortrait = Utils.findRequiredViewAsType(source, R.id.tv_text_portrait, "field 'mTextPortrait'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'mTvSchool'", TextView.class);
    target.mTvSkill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'mTvSkill'", TextView.class);
    target.mArticleNum = Utils.findRequiredViewAsType(source, R.id.articleNum, "field 'mArticleNum'", TextView.class);
    target.mCoreNum = Utils.findRequiredViewAsType(source, R.id.coreNum, "field 'mCoreNum'", TextView.class);
    target.mFirstAuthor = Utils.findRequiredViewAsType(source, R.id.firstAuthorNum, "field 'mFirstAuthor'", TextView.class);
    target.mReferNum = Utils.findRequiredViewAsType(source, R.id.referNum, "field 'mReferNum'", TextView.class);
    target.mAverageReferNum = Utils.findRequiredViewAsType(source, R.id.averageReferNum, "field 'mAverageReferNum'", TextView.class);
    target.mDownloadNum = Utils.findRequiredViewAsType(source, R.id.downloadNum, "field 'mDownloadNum'", TextView.class);
    target.mXrvAcademyAchievement = Utils.findRequiredViewAsType(source, R.id.xrv_academy_achievement, "field 'mXrvAcademyAchievement'", ListView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mMostAmountAnalysisTv = Utils.findRequiredViewAsType(source, R.id.tv_most_amount_analysis, "field 'mMostAmountAnalysisTv'", TextView.class);
    target.mSubmitCountTv = Utils.findRequiredViewAsType(source, R.id.tv_submit_count, "field 'mSubmitCountTv'", TextView.class);
    // The view is fetched untyped so one reference can fill moretv and also take the listener. A
    // missing tv_more throws here.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'moretv'");
    target.moretv = Utils.castView(view, R.id.tv_more, "field 'moretv'", TextView.class);
    view2131297838 = view;
    // The listener passes p0, the clicked view, to onViewClicked. That is the only way the shared
    // handler can tell which of the four views was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCardViewOne = Utils.findRequiredViewAsType(source, R.id.card_one, "field 'mCardViewOne'", CardView.class);
    target.mCardViewTwo = Utils.findRequiredViewAsType(source, R.id.card_two, "field 'mCardViewTwo'", CardView.class);
    target.mCardViewAnalysis = Utils.findRequiredViewAsType(source, R.id.card_view_analysis, "field 'mCardViewAnalysis'", CardView.class);
    target.mCardViewSubmit = Utils.findRequiredViewAsType(source, R.id.card_view_submit, "field 'mCardViewSubmit'", CardView.class);
    target.mCardViewThree = Utils.findRequiredViewAsType(source, R.id.card_three, "field 'mCardViewThree'", CardView.class);
    // Bound without a type check, so fl_show_all_analysis may be any View.
    target.mShowAllAnalysisView = Utils.findRequiredView(source, R.id.fl_show_all_analysis, "field 'mShowAllAnalysisView'");
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mOperationBarLayout = Utils.findRequiredViewAsType(source, R.id.operation_bar_layout, "field 'mOperationBarLayout'", LinearLayout.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    // findViewById returns null instead of throwing, so a layout without iv_tips_academic_index
    // still binds. The stored reference and the listener exist only when the view is found.
    view = source.findViewById(R.id.iv_tips_academic_index);
    if (view != null) {
      view2131297006 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    // Same optional pattern as above: clicks on iv_tips_academic_fruit reach onViewClicked only
    // when the layout contains it.
    view = source.findViewById(R.id.iv_tips_academic_fruit);
    if (view != null) {
      view2131297005 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    // tv_show_all_analysis is optional, while fl_show_all_analysis above is required. Its clicks
    // go to onViewClicked only if it is found.
    view = source.findViewById(R.id.tv_show_all_analysis);
    if (view != null) {
      view2131297932 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    ExpertPoolEditorialOfficeActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 25 required fields. The activity holds no bound views afterwards, and later reads
    // of them return null.
    target.mTextPortrait = null;
    target.mTvName = null;
    target.mTvSchool = null;
    target.mTvSkill = null;
    target.mArticleNum = null;
    target.mCoreNum = null;
    target.mFirstAuthor = null;
    target.mReferNum = null;
    target.mAverageReferNum = null;
    target.mDownloadNum = null;
    target.mXrvAcademyAchievement = null;
    target.mLlContent = null;
    target.mMostAmountAnalysisTv = null;
    target.mSubmitCountTv = null;
    target.moretv = null;
    target.mCardViewOne = null;
    target.mCardViewTwo = null;
    target.mCardViewAnalysis = null;
    target.mCardViewSubmit = null;
    target.mCardViewThree = null;
    target.mShowAllAnalysisView = null;
    target.mNestedScrollView = null;
    target.mTabLayout = null;
    target.mOperationBarLayout = null;
    target.mCollapsingToolbar = null;

    // The required tv_more reference is always set by the constructor, so it is cleared without a
    // null check.
    view2131297838.setOnClickListener(null);
    view2131297838 = null;
    // Optional references stay null when their view was absent, so each one is checked before its
    // listener is removed.
    if (view2131297006 != null) {
      view2131297006.setOnClickListener(null);
      view2131297006 = null;
    }
    if (view2131297005 != null) {
      view2131297005.setOnClickListener(null);
      view2131297005 = null;
    }
    if (view2131297932 != null) {
      view2131297932.setOnClickListener(null);
      view2131297932 = null;
    }
  }
}
