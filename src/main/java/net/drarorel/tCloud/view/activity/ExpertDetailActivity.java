/*
 * Shows one expert's profile, academic statistics and articles, loading the data through an
 * ExpertDetailActivityPresenter in two steps. onCreate asks for the expert detail.
 * updateDate(ExpertDetailEntity) fills the profile views and then asks for scholar data by the
 * expert's name and workplace. updateDate(ScholarEntity) fills the statistics and hands the
 * article list to the adapter. Tapping an article passes that entry's fields to the presenter, and
 * the more button opens AcademicActivity with the stored author code. Public methods toggle the
 * error and progress views, and retry starts again from the detail request.
 */
package net.drarorel.tCloud.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.entities.ArticleEntity;
import net.drarorel.network.api.response.entities.ExpertDetailEntity;
import net.drarorel.network.api.response.entities.ScholarEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.presenter.ExpertDetailActivityPresenter;
import net.drarorel.tCloud.view.adapter.ArticleListAdapter;

public class ExpertDetailActivity extends Activity {
   @BindView(R.id.expert_head_image) SimpleDraweeView expert_head_image;
   @BindView(R.id.head_title) TextView head_title;
   @BindView(R.id.hd_back_layout) LinearLayout hd_back_layout;
   @BindView(R.id.hd_right_btn) TextView hd_right_btn;
   @BindView(R.id.expert_name) TextView expert_name;
   @BindView(R.id.expert_email) TextView expert_email;
   @BindView(R.id.expert_proTitle) TextView expert_proTitle;
   @BindView(R.id.hearingCounts) TextView hearingCounts;
   @BindView(R.id.heardCounts) TextView heardCounts;
   @BindView(R.id.acceptCounts) TextView acceptCounts;
   @BindView(R.id.refuseCounts) TextView refuseCounts;
   @BindView(R.id.research) TextView research;
   @BindView(R.id.workplace) TextView workplace;
   @BindView(R.id.phone) TextView phone;
   @BindView(R.id.error_layout) View error_layout;
   @BindView(R.id.retry) TextView retry;
   @BindView(R.id.articleNum) TextView articleNum;
   /**
    * The coreNum view is bound to the field named hex, which updateDate fills from the scholar
    * entity's hex value.
    */
   @BindView(R.id.coreNum) TextView hex;
   @BindView(R.id.firstAuthorNum) TextView firstAuthor;
   @BindView(R.id.referNum) TextView referNum;
   @BindView(R.id.averageReferNum) TextView averageReferNum;
   @BindView(R.id.downloadNum) TextView downloadNum;
   @BindView(R.id.listview) ListView listview;
   @BindView(R.id.btnMore) TextView btnMore;

   ArticleListAdapter articleListAdapter;
   private ExpertDetailActivityPresenter expertDetailActivityPresenter;
   /**
    * The backing list handed to the adapter at creation. Later data reaches the adapter through
    * updateList, and nothing here adds to this list.
    */
   List<ArticleEntity> list;
   /**
    * The latest scholar data. Row clicks index into its list, and it stays null until
    * updateDate(ScholarEntity) runs.
    */
   ScholarEntity scholarEntity;
   /**
    * The author code from the latest scholar data, which more() passes to AcademicActivity.
    */
   String authorCode;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_expert_detail);
      // Binding must come after setContentView, because ButterKnife looks the views up in the
      // window's decor view.
      ButterKnife.bind(this);

      list = new ArrayList<>();

      articleListAdapter = new ArticleListAdapter(this,list);

      hd_right_btn.setVisibility(View.GONE);
      head_title.setText("专家详细");

      listview.setAdapter(articleListAdapter);
      listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Position i is used as an index into scholarEntity.list, the same list last passed to
            // updateList. The adapter must therefore keep that order for a tap to fetch the
            // matching article.
            expertDetailActivityPresenter.getArticle(scholarEntity.list.get(i).readlink,
                    scholarEntity.list.get(i).fn,scholarEntity.list.get(i).dbcode);
         }
      });


      // The presenter is created after the listener is set. The listener reads it only when a row
      // is tapped, and that cannot happen while onCreate is still running.
      expertDetailActivityPresenter = new ExpertDetailActivityPresenter(this);
      expertDetailActivityPresenter.getExpertDetail();
   }


   public void updateDate(ExpertDetailEntity expertDetailEntity){
      expert_name.setText(expertDetailEntity.expertName);
      expert_email.setText(expertDetailEntity.email);
      expert_proTitle.setText(expertDetailEntity.proTitle);
      hearingCounts.setText(expertDetailEntity.hearingCounts);
      heardCounts.setText(expertDetailEntity.heardCounts);
      acceptCounts.setText(expertDetailEntity.acceptCounts);
      refuseCounts.setText(expertDetailEntity.refuseCounts);
      research.setText(expertDetailEntity.research);
      workplace.setText(expertDetailEntity.workplace);
      phone.setText(expertDetailEntity.phone);

      // Second step of the load: scholar data is requested only once the detail entity has
      // arrived, keyed by expert name and workplace.
      expertDetailActivityPresenter.getScholar(expertDetailEntity.expertName,expertDetailEntity.workplace);
   }

   public void updateDate(ScholarEntity scholarEntity){
      this.scholarEntity = scholarEntity;
      authorCode = scholarEntity.authorCode;
      // With fewer than 3 articles, for example 2, the more button is hidden. Nothing here makes
      // it visible again if a later result has 3 or more.
      if(scholarEntity.list.size() < 3){
         btnMore.setVisibility(View.GONE);
      }
      articleNum.setText(scholarEntity.articleNum);
      hex.setText(scholarEntity.hex);
      firstAuthor.setText(scholarEntity.firstAuthor);
      referNum.setText(scholarEntity.referNum);
      averageReferNum.setText(scholarEntity.averageReferNum);
      downloadNum.setText(scholarEntity.downloadNum);
      articleListAdapter.updateList(scholarEntity.list);
   }

   @OnClick(R.id.hd_back_layout) public void gotoBack(){
      finish();
   }

   public void showErrorView(){
      error_layout.setVisibility(View.VISIBLE);
   }

   public void hideErrorView(){
      error_layout.setVisibility(View.GONE);
   }

   /**
    * Starts over from the detail request, which leads to the scholar request again through
    * updateDate.
    */
   @OnClick(R.id.retry) public void retry(){
      expertDetailActivityPresenter.getExpertDetail();
   }

   public void showProgress(){
      LoadingUtil.showProgressDialog(this,"正在加载...");
   }

   public void hideProgress(){
      LoadingUtil.closeProgressDialog();
   }


   @OnClick(R.id.btnMore) public void more(){
      Intent intent = new Intent(this,AcademicActivity.class);
      // The extra is sent under the key "authorCode". It holds null if no scholar data has arrived
      // yet.
      intent.putExtra("authorCode",authorCode);
      startActivity(intent);
   }
}
