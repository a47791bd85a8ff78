/*
 * Shows a magazine's detail page. The header and title come right away from the Parcelable
 * "magazine" extra. Then the magazine's id is used to fetch MagazineInfo, and renderView fills the
 * base, publish and evaluate sections, each only if the response has it. Tags for the flow layout
 * come from the collecting sources, with an optional core-journal tag put first.
 */
package net.drarorel.tCloud.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.api.response.entities.MagazineInfo;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.activity.base.ActivityController;
import net.drarorel.tCloud.view.widget.TitleBar;

public class MagazineInfoActivity extends ActivityController {

    @BindView(R.id.base_titlebar)
    TitleBar mBaseTitlebar;
    @BindView(R.id.sdv_magazine_cover)
    SimpleDraweeView mSdvMagazineCover;
    @BindView(R.id.tv_magazine_name)
    TextView mTvMagazineName;
    @BindView(R.id.tv_magazine_enname)
    TextView mTvMagazineEnName;
    @BindView(R.id.ly_tagflow)
    TagFlowLayout mTagFlowLayout;

    @BindView(R.id.ll_section_basic_info)
    LinearLayout mLlSectionBasicInfo;
    @BindView(R.id.tv_name_once)
    TextView mTvNameOnce;

    @BindView(R.id.tv_host_unit)
    TextView mTvHostUnit;
    @BindView(R.id.tv_publish_period)
    TextView mTvPublishPeriod;
    @BindView(R.id.tv_issn_code)
    TextView mTvIssnCode;
    @BindView(R.id.tv_cn_code)
    TextView mTvCnCode;

    @BindView(R.id.tv_publish_place)
    TextView mTvPublishPlace;
    @BindView(R.id.tv_press_language)
    TextView mTvPressLanguage;
    @BindView(R.id.tv_book_size)
    TextView mTvBookSize;
    @BindView(R.id.tv_post_distribue_code)
    TextView mTvPostDistribueCode;
    @BindView(R.id.tv_start_at)
    TextView mTvStartAt;

    @BindView(R.id.rl_section_overview)
    RelativeLayout mRlSectionOverview;
    @BindView(R.id.tv_album_name)
    TextView mTvAlbumName;
    @BindView(R.id.tv_subject_name)
    TextView mTvSubjectName;
    @BindView(R.id.tv_literature_amout)
    TextView mTvLiteratureAmout;
    @BindView(R.id.tv_download_amout)
    TextView mTvDownloadAmout;
    @BindView(R.id.tv_reference_amount)
    TextView mTvReferenceAmount;
    @BindView(R.id.ll_section_publish_info)
    LinearLayout mLlSectionPublishInfo;

    @BindView(R.id.tv_compound_influence_factor)
    TextView mTvCompoundInfluenceFactor;
    @BindView(R.id.tv_aggregate_impact_factor)
    TextView mTvAggregateImpactFactor;
    @BindView(R.id.tv_source_from)
    TextView mTvSourceFrom;
    @BindView(R.id.ll_section_evaluate_info)
    LinearLayout mLlSectionEvaluateInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magazine_info);
        ButterKnife.bind(this);
        // The "magazine" extra is required; it supplies the cover, name, title and the id used for
        // the request.
        Magazine magazine = getIntent().getParcelableExtra("magazine");
        mSdvMagazineCover.setImageURI(magazine.magazineImageUrl);
        mTvMagazineName.setText(magazine.magazineName);
        mBaseTitlebar.setTitle(magazine.magazineName);
        mBaseTitlebar.setLeftImageResource(R.mipmap.titlebar_back_white);

        mBaseTitlebar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Results arrive on the main thread so renderView can touch views. Only onNext is
        // overridden, so errors are left to SimpleObserver and the sections keep their layout
        // defaults.
        HttpManager.getInstance().tCloutApiService.getMagazineInfo(magazine.magazineId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<GenericResponse<MagazineInfo>>() {
                    @Override
                    public void onNext(GenericResponse<MagazineInfo> response) {
                        renderView(response.Body);
                    }
                });

    }

    private void renderView(MagazineInfo magazineInfo) {
        MagazineInfo.BaseInfo baseInfo = magazineInfo.baseInfo;
        MagazineInfo.MagazineHead magazineHead = magazineInfo.magazineHead;
        MagazineInfo.PublishInfo publishInfo = magazineInfo.publishInfo;
        MagazineInfo.EvaluateInfo evaluateInfo = magazineInfo.evaluateInfo;
        // Each section is filled only when its object is non-null. A null field inside a section
        // shows its label followed by an empty string.
        if (magazineHead != null) {
            mTvMagazineEnName.setText(magazineHead.magazineEnName);
        }

        if (baseInfo != null) {
            // For this one exact former name, the former-name line is hidden and a fixed CN text
            // is shown instead of baseInfo.cn.
            if ((!TextUtils.isEmpty(baseInfo.magazineNameOnce)) && (baseInfo.magazineNameOnce.equals("上海社会科学"))) {
                mTvNameOnce.setVisibility(View.GONE);
                mTvCnCode.setText("CN：31-1112/C");
            } else {
                mTvNameOnce.setText(getString(R.string.used_journal_name) + ((baseInfo.magazineNameOnce != null) ? baseInfo.magazineNameOnce : ""));
                mTvCnCode.setText("CN：" + ((baseInfo.cn != null) ? baseInfo.cn : ""));
            }
            mTvHostUnit.setText(getString(R.string.host_unit) + ((baseInfo.hostUnit != null) ? baseInfo.hostUnit : ""));
            mTvPublishPeriod.setText(getString(R.string.publish_period) + ((baseInfo.publishTime != null) ? baseInfo.publishTime : ""));
            mTvIssnCode.setText("ISSN：" + ((baseInfo.issn != null) ? baseInfo.issn : ""));
            mTvPublishPlace.setText(getString(R.string.publish_place) + ((baseInfo.publishAddr != null) ? baseInfo.publishAddr : ""));
            mTvPressLanguage.setText(getString(R.string.publish_language) + ((baseInfo.languages != null) ? baseInfo.languages : ""));
            mTvBookSize.setText(getString(R.string.book_size) + ((baseInfo.folio != null) ? baseInfo.folio : ""));
            mTvPostDistribueCode.setText(getString(R.string.post_code) + ((baseInfo.postCode != null) ? baseInfo.postCode : ""));
            mTvStartAt.setText(getString(R.string.creation_time) + ((baseInfo.createTime != null) ? baseInfo.createTime : ""));
        }

        if (publishInfo != null) {
            mTvAlbumName.setText(getString(R.string.album_name) + ((publishInfo.albumName != null) ? publishInfo.albumName : ""));
            mTvSubjectName.setText(getString(R.string.thematic_name) + ((publishInfo.thematicName != null) ? publishInfo.thematicName : ""));
            mTvLiteratureAmout.setText(getString(R.string.volume_of_published_literature) + ((publishInfo.publishArticleCount != null) ? publishInfo.publishArticleCount : ""));
            mTvDownloadAmout.setText(getString(R.string.total_downloads) + ((publishInfo.downloadCount != null) ? publishInfo.downloadCount : ""));
            mTvReferenceAmount.setText(getString(R.string.total_references) + ((publishInfo.usedCount != null) ? publishInfo.usedCount : ""));
        }

        List<String> teg = new ArrayList<>();
        if (evaluateInfo != null) {
            mTvCompoundInfluenceFactor.setText(getString(R.string.compound_influence_factor) + ((evaluateInfo.CompoundInfluenceFactor != null) ? evaluateInfo.CompoundInfluenceFactor : ""));
            mTvAggregateImpactFactor.setText(getString(R.string.comprehensive_influence_factor) + ((evaluateInfo.ComprehensiveInfluenceFactor != null) ? evaluateInfo.ComprehensiveInfluenceFactor : ""));
            // The raw text is saved first, because sourceFrom is overwritten with the display form
            // and the tags must be cut from the original.
            String fr = evaluateInfo.sourceFrom;
            try {
                // For example, "A x;B y" is shown as "A x", a line break and two tabs, then "B y",
                // and gives the tags "A" and "B".
                evaluateInfo.sourceFrom =  evaluateInfo.sourceFrom.replaceAll(";", "\n\t\t");
                mTvSourceFrom.setText(getString(R.string.this_journal_is_collected_by) + "\n\t\t" + evaluateInfo.sourceFrom);
                // Each ";"-separated source contributes its first word as a tag
                if (!TextUtils.isEmpty(fr)) {
                    String[] index = fr.split(";");
                    if (index != null) {
                        for (String i : index) {
                            // Only the text before the first space is kept. A part that starts
                            // with a space, as in "A x; B y", gives an empty string, and no tag is
                            // added for it.
                            String s = i.split(" ")[0];
                            if (!TextUtils.isEmpty(s)) {
                                teg.add(s);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        // A BDHXF value of "1" puts the core-journal tag at index 0, ahead of the source tags.
        if (magazineHead != null && ("1".equals(magazineHead.BDHXF))) {
            teg.add(0, getString(R.string.core_journal));
        }

        // Each tag becomes a TextView inflated with the flow layout as its parent but not
        // attached, so the item's layout params apply; an empty list shows no tags.
        mTagFlowLayout.setAdapter(new TagAdapter<String>(teg) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tf = (TextView) LayoutInflater.from(MagazineInfoActivity.this)
                        .inflate(R.layout.item_magazine_tag, mTagFlowLayout, false);
                tf.setText(s);
                return tf;
            }
        });
    }
}
