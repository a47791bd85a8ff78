/*
 * Shows, as the other tab of the first-issue prize screen, a paged list of prizes still to be
 * taken for the current magazine, and starts the take flow for a tapped item. The list request
 * works as in the taken-prize tab: pages are appended to a list shared with the adapter, curPage
 * is rolled back when a later page fails, and an empty first page shows a notice. The first load
 * runs in onActivityCreated, and later visible transitions reload page 1 only after that has
 * happened. Tapping an item opens an account screen for a result, and a RESULT_OK return refreshes
 * the list.
 */
package net.drarorel.tCloud.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jpush.android.api.JPushInterface;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.FirstIssueEntity;
import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SendEventUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.activity.CnkiAccountActivity;
import net.drarorel.tCloud.view.activity.FirstIssueInfoActivity;
import net.drarorel.tCloud.view.activity.FirstIssueMoneyActivity;
import net.drarorel.tCloud.view.widget.CommonItemDecoration;

 public class FirstIssueMoneyToTakeFragment extends Fragment implements FirstIssueMoneyActivity.OnFirstIssueListInteractionListener{

     private List<FirstIssueEntity> mFirstIssueList = new ArrayList<>();
     private FirstIssueArticleItemRecyclerViewAdapter mFirstIssueRecyclerViewAdapter;
     private Magazine mCurrentMagazine;
     /**
      * Request code for the take flow; onActivityResult does not compare against it.
      */
     private static final int TAKE_PRIZE_REQ_CODE = 0x1e2;
     private static final String pageRows = "15";
     /**
      * Starts at 1 here, so a load-more before any refresh asks for page 2.
      */
     private int curPage = 1;

     private XRecyclerView mRecyclerView;
     private TextView mEmptyView;
  /**
   * Set once onActivityCreated has run. By then onCreateView has built the adapter that
   * refreshDate notifies, so visible transitions before that skip both the reload and the
   * statistics event.
   */
  private boolean mIsActivityCreated;

 public FirstIssueMoneyToTakeFragment() {
     }

     @Override
     public void setUserVisibleHint(boolean isVisibleToUser) {
         super.setUserVisibleHint(isVisibleToUser);
         if (isVisibleToUser && mIsActivityCreated) {
             //fetch data
             refreshDate();

             sendStatisticsEvent();
         }
     }

     private void sendStatisticsEvent() {
         String registrationId = JPushInterface.getRegistrationID(getContext());
         // Same event call as the taken-prize tab, with this tab's own fixed key.
         SendEventUtil.getInstance().sendEventData("E17A5636-4498-462E-ACEE-EED7E63A1828", registrationId);
     }

     /**
      * 刷新
      */
  private void refreshDate() {
         // Resets the page, empties the list and notifies before fetching, since responses only
         // append.
         curPage = 1;
         mFirstIssueList.clear();
  mFirstIssueRecyclerViewAdapter.notifyDataSetChanged();

         getFirstIssuePrizeToTakeList(1);
     }

     @Override
     public void onActivityCreated(@Nullable Bundle savedInstanceState) {
         super.onActivityCreated(savedInstanceState);
      // onActivityCreated follows onCreateView, so the adapter and views exist for the page-1 load
      // below, which runs whether or not the tab is visible.
      mIsActivityCreated = true;
         //fetch data
         getFirstIssuePrizeToTakeList(1);
     }

 private void getFirstIssuePrizeToTakeList(final int curPage) {

         // Cached on first use, while the URL is read from the helper on every call.
         if (mCurrentMagazine == null) {
             /*获取当前杂志*/
             mCurrentMagazine = LoginUserHelp.getInstance().getCurrentMagazine();
         }

         String magazineId = mCurrentMagazine.magazineId;
         String magazineSecret = magazineId;
         String magazineUserId = mCurrentMagazine.magazineUserId;
         String magazineUrl = LoginUserHelp.getInstance().getCurrentMagazine().getMagazineUrl();
         // Paired with closeProgressDialog in both onComplete and onError.
         LoadingUtil.showProgressDialog(getActivity(), "");

     HttpManager.getInstance().cEditApiService
                 .getFirstIssueToTakePrizeList(magazineUrl, magazineId, magazineSecret, magazineUserId, curPage + "", pageRows)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
    .subscribe(new SimpleObserver<GenericResponse<List<FirstIssueEntity>>>() {
         @Override
         public void onNext(GenericResponse<List<FirstIssueEntity>> listGenericResponse) {
             super.onNext(listGenericResponse);
             // Appends; each refresh path has cleared the list before asking for page 1.
             mFirstIssueList.addAll(listGenericResponse.Body);
         mFirstIssueRecyclerViewAdapter.notifyDataSetChanged();

         }

         @Override
         public void onComplete() {
        super.onComplete();

                 mRecyclerView.refreshComplete();
                 mRecyclerView.loadMoreComplete();

            // Uses this request's captured page, so only an empty page 1 shows the to-take notice.
            if(mFirstIssueList.size() == 0 && curPage <= 1) {
                mEmptyView.setText(R.string.no_first_issue_prize_notice);
          mRecyclerView.setEmptyView(mEmptyView);
                 }

                 LoadingUtil.closeProgressDialog();
             }

         @Override
         public void onError(Throwable e) {
         super.onError(e);

                 mRecyclerView.refreshComplete();
                 mRecyclerView.loadMoreComplete();
                 // A failed page 4 sets the field back to 3, so the next load-more retries page 4;
                 // page 1 needs no rollback.
                 if (curPage > 1) {
                     FirstIssueMoneyToTakeFragment.this.curPage = curPage - 1;
                 }

                 LoadingUtil.closeProgressDialog();
             }
     });
     }



     @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {

         View view = inflater.inflate(R.layout.fragment_firstissue_articleitem_list, container, false);

         mRecyclerView = (XRecyclerView) view.findViewById(R.id.list);
         mEmptyView = (TextView) view.findViewById(R.id.view_empty);
         // Both tabs inflate the same list layout, which carries this button; only this tab makes
         // it visible, and it opens the first-issue info screen.
         Button mBtnTakeFromWbsite = (Button) view.findViewById(R.id.btn_take_prize_from_center_website);
         mBtnTakeFromWbsite.setVisibility(View.VISIBLE);
        mBtnTakeFromWbsite.setOnClickListener((v) -> {
            Intent intent = new Intent(getActivity(), FirstIssueInfoActivity.class);
            startActivity(intent);
        });

// Set the adapter

         Context context = view.getContext();

         mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

         // Receives this fragment as its item listener, so taps reach
         // onPrizeTakenInteractionListener.
         mFirstIssueRecyclerViewAdapter = new FirstIssueArticleItemRecyclerViewAdapter(mFirstIssueList, this);
         mRecyclerView.addItemDecoration(new CommonItemDecoration(context, 3));
         mRecyclerView.setAdapter(mFirstIssueRecyclerViewAdapter);

         mRecyclerView.setPullRefreshEnabled(true);

         mRecyclerView.setLoadingMoreEnabled(true);
         mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
             @Override
             public void onRefresh() {
                 // Same reset as refreshDate.
                 curPage = 1;

                 mFirstIssueList.clear();
         mFirstIssueRecyclerViewAdapter.notifyDataSetChanged();

                 getFirstIssuePrizeToTakeList(curPage);
             }

             @Override
             public void onLoadMore() {
                 // Incremented before the request; onError undoes it on failure.
                 curPage ++;
                 getFirstIssuePrizeToTakeList(curPage);
             }
         });

         return view;
     }


     @Override
    public void onPrizeTakenInteractionListener(FirstIssueEntity firstIssueEntity) {

         Intent intent = new Intent(getActivity(), CnkiAccountActivity.class);
         // Uses the Chinese title if present, else the title. It is passed as extra paper_title
         // with the author as authors_name, and source is set to the fixed tag cb.
         String cnPaperTitle =  firstIssueEntity.chineseTitle != null ?
                 firstIssueEntity.chineseTitle : firstIssueEntity.title;
         String authorName = firstIssueEntity.author;
         intent.putExtra("source", "cb");
         intent.putExtra("paper_title", cnPaperTitle);
         intent.putExtra("authors_name", authorName);
         startActivityForResult(intent, TAKE_PRIZE_REQ_CODE);
     }

     @Override
     public void onActivityResult(int requestCode, int resultCode, Intent data) {
         super.onActivityResult(requestCode, resultCode, data);
         // Any child activity returning RESULT_OK triggers the list view's refresh, whatever the
         // request code.
         if (resultCode == Activity.RESULT_OK) {
             mRecyclerView.refresh();
         }
     }
 }
