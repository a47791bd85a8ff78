/*
 * Finds each view field of a MagazineInfoActivity by resource id and assigns it, and unbind clears
 * those fields again. The two-argument constructor does all lookups against one root view. unbind
 * may run once per binding object, after which the activity no longer references these views.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.view.flowlayout.TagFlowLayout;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.widget.TitleBar;

public class MagazineInfoActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the same activity's fields; holding it also keeps the activity
   * reachable from this object until unbind runs.
   */
  private MagazineInfoActivity target;

  public MagazineInfoActivity_ViewBinding(MagazineInfoActivity target) {
    // The window's decor view is the lookup root, so each id is searched in the whole window,
    // title bar included. The content layout must already be set, or the required lookups below
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws with a message naming the field when the id is absent under
   * source or the view is not of the given class. The layout must therefore contain every one of
   * these ids with a matching view type.
   */
  public MagazineInfoActivity_ViewBinding(MagazineInfoActivity target, View source) {
    this.target = target;

    // The lookups do not depend on each other, so their order does not matter; the first missing
    // id stops the constructor and leaves the later fields unassigned.
    target.mBaseTitlebar = Utils.findRequiredViewAsType(source, R.id.base_titlebar, "field 'mBaseTitlebar'", TitleBar.class);
    target.mSdvMagazineCover = Utils.findRequiredViewAsType(source, R.id.sdv_magazine_cover, "field 'mSdvMagazineCover'", SimpleDraweeView.class);
    target.mTvMagazineName = Utils.findRequiredViewAsType(source, R.id.tv_magazine_name, "field 'mTvMagazineName'", TextView.class);
    target.mTvMagazineEnName = Utils.findRequiredViewAsType(source, R.id.tv_magazine_enname, "field 'mTvMagazineEnName'", TextView.class);
    target.mRlSectionOverview = Utils.findRequiredViewAsType(source, R.id.rl_section_overview, "field 'mRlSectionOverview'", RelativeLayout.class);
    target.mTvNameOnce = Utils.findRequiredViewAsType(source, R.id.tv_name_once, "field 'mTvNameOnce'", TextView.class);
    target.mTvHostUnit = Utils.findRequiredViewAsType(source, R.id.tv_host_unit, "field 'mTvHostUnit'", TextView.class);
    target.mTvPublishPeriod = Utils.findRequiredViewAsType(source, R.id.tv_publish_period, "field 'mTvPublishPeriod'", TextView.class);
    target.mTvIssnCode = Utils.findRequiredViewAsType(source, R.id.tv_issn_code, "field 'mTvIssnCode'", TextView.class);
    target.mTvCnCode = Utils.findRequiredViewAsType(source, R.id.tv_cn_code, "field 'mTvCnCode'", TextView.class);
    target.mTvPublishPlace = Utils.findRequiredViewAsType(source, R.id.tv_publish_place, "field 'mTvPublishPlace'", TextView.class);
    target.mTvPressLanguage = Utils.findRequiredViewAsType(source, R.id.tv_press_language, "field 'mTvPressLanguage'", TextView.class);
    target.mTvBookSize = Utils.findRequiredViewAsType(source, R.id.tv_book_size, "field 'mTvBookSize'", TextView.class);
    target.mTvPostDistribueCode = Utils.findRequiredViewAsType(source, R.id.tv_post_distribue_code, "field 'mTvPostDistribueCode'", TextView.class);
    target.mTvStartAt = Utils.findRequiredViewAsType(source, R.id.tv_start_at, "field 'mTvStartAt'", TextView.class);
    target.mTvAlbumName = Utils.findRequiredViewAsType(source, R.id.tv_album_name, "field 'mTvAlbumName'", TextView.class);
    target.mTvSubjectName = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'mTvSubjectName'", TextView.class);
    target.mTvLiteratureAmout = Utils.findRequiredViewAsType(source, R.id.tv_literature_amout, "field 'mTvLiteratureAmout'", TextView.class);
    target.mTvDownloadAmout = Utils.findRequiredViewAsType(source, R.id.tv_download_amout, "field 'mTvDownloadAmout'", TextView.class);
    target.mTvReferenceAmount = Utils.findRequiredViewAsType(source, R.id.tv_reference_amount, "field 'mTvReferenceAmount'", TextView.class);
    target.mLlSectionPublishInfo = Utils.findRequiredViewAsType(source, R.id.ll_section_publish_info, "field 'mLlSectionPublishInfo'", LinearLayout.class);
    target.mTvCompoundInfluenceFactor = Utils.findRequiredViewAsType(source, R.id.tv_compound_influence_factor, "field 'mTvCompoundInfluenceFactor'", TextView.class);
    target.mTvAggregateImpactFactor = Utils.findRequiredViewAsType(source, R.id.tv_aggregate_impact_factor, "field 'mTvAggregateImpactFactor'", TextView.class);
    target.mTvSourceFrom = Utils.findRequiredViewAsType(source, R.id.tv_source_from, "field 'mTvSourceFrom'", TextView.class);
    // The field and its id carry different names, so a layout change must be matched against
    // ly_tagflow, not the field name.
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.ly_tagflow, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.mLlSectionEvaluateInfo = Utils.findRequiredViewAsType(source, R.id.ll_section_evaluate_info, "field 'mLlSectionEvaluateInfo'", LinearLayout.class);
    target.mLlSectionBasicInfo = Utils.findRequiredViewAsType(source, R.id.ll_section_basic_info, "field 'mLlSectionBasicInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MagazineInfoActivity target = this.target;
    // Copying target into a local and checking it makes a second unbind throw
    // IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first; the lines below then clear each field so the
    // activity stops referencing its views.
    this.target = null;

    // Every field assigned in the constructor is cleared here in the same order; a field added to
    // one list has to be added to the other.
    target.mBaseTitlebar = null;
    target.mSdvMagazineCover = null;
    target.mTvMagazineName = null;
    target.mTvMagazineEnName = null;
    target.mRlSectionOverview = null;
    target.mTvNameOnce = null;
    target.mTvHostUnit = null;
    target.mTvPublishPeriod = null;
    target.mTvIssnCode = null;
    target.mTvCnCode = null;
    target.mTvPublishPlace = null;
    target.mTvPressLanguage = null;
    target.mTvBookSize = null;
    target.mTvPostDistribueCode = null;
    target.mTvStartAt = null;
    target.mTvAlbumName = null;
    target.mTvSubjectName = null;
    target.mTvLiteratureAmout = null;
    target.mTvDownloadAmout = null;
    target.mTvReferenceAmount = null;
    target.mLlSectionPublishInfo = null;
    target.mTvCompoundInfluenceFactor = null;
    target.mTvAggregateImpactFactor = null;
    target.mTvSourceFrom = null;
    target.mTagFlowLayout = null;
    target.mLlSectionEvaluateInfo = null;
    target.mLlSectionBasicInfo = null;
  }
}
