/*
 * Shows, as one tab of the first-issue prize screen, a paged list of prizes already taken for the
 * current magazine, and shows a tapped prize's detail in a dialog. Pull-to-refresh, load-more,
 * view creation and a tab turning visible all lead into one list request. That request appends the
 * returned page to a list shared with the adapter and then closes the loading indicators. The
 * field curPage tracks the last page asked for and is rolled back when a later page fails. Item
 * taps arrive through the activity's listener interface and start a second request for the prize
 * detail.
 */
package net.drarorel.tCloud.view.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jpush.android.api.JPushInterface;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.FirstIssueEntity;
import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SendEventUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.enums.ResponseCode;
import net.drarorel.tCloud.view.activity.FirstIssueMoneyActivity;
import net.drarorel.tCloud.view.widget.CommonItemDecoration;

 public class FirstIssueMoneyHasTakenFragment extends Fragment implements FirstIssueMoneyActivity.OnFirstIssueListInteractionListener {


     /**
      * Backing list handed to the adapter in onCreateView; every response appends to it and each
      * refresh path clears it, so it holds the pages loaded since the last reset.
      */
     private List<FirstIssueEntity> mFirstIssueList = new ArrayList<>();
    private FirstIssueArticleItemRecyclerViewAdapter mFirstIssuePrizeRecyclerViewAdapter;
     /**
      * Filled from the login helper on the first list load and reused afterwards, also by
      * getPrizeDetail, which does not fetch it itself.
      */
     private Magazine mCurrentMagazine;
    /**
     * Rows per page, kept as a String since the request passes both paging values as text.
     */
    private static final String pageRows = "15";
     private XRecyclerView mRecyclerView;
     private TextView mEmptyView;
     /**
      * Last page requested: 0 until the first refresh sets it to 1, and load-more adds 1 before
      * asking.
      */
     private int curPage;
       

 public FirstIssueMoneyHasTakenFragment() {
     }



     /**
      * Every time this tab becomes visible, the list reloads from page 1 and a statistics event is
      * sent. If the view is not built yet, onCreateView does the load instead.
      */
     @Override
     public void setUserVisibleHint(boolean isVisibleToUser) {
         super.setUserVisibleHint(isVisibleToUser);
         if (isVisibleToUser) {
             // The adapter is the test for a built view because refreshDate notifies it.
             if (mFirstIssuePrizeRecyclerViewAdapter != null) {
                 refreshDate();
             }
             // Sent on every visible transition, even before the view exists.
             sendStatisticsEvent();
         }
     }

     private void sendStatisticsEvent() {
         // The push registration ID identifies the device; each tab sends its own fixed event key.
         String registrationId = JPushInterface.getRegistrationID(getContext());
         SendEventUtil.getInstance().sendEventData("6322B276-E6B5-4DB9-9CD8-7E951771502A", registrationId);
     }

     /**
      * 刷新
      */
  private void refreshDate() {
         // Clearing and notifying before the request keeps stale rows off screen while page 1
         // loads, since onNext only appends.
         mFirstIssueList.clear();
         mFirstIssuePrizeRecyclerViewAdapter.notifyDataSetChanged();
         curPage = 1;
         getFirstIssuePrizeHasTakenList(curPage);
     }


  private void getFirstIssuePrizeHasTakenList(final int curPage) {

         // Cached after the first call, so the id fields keep coming from that magazine, while the
         // URL below is read from the helper on every call.
         if (mCurrentMagazine == null) {
             /*获取当前杂志*/
             mCurrentMagazine = LoginUserHelp.getInstance().getCurrentMagazine();
         }

         String magazineId = mCurrentMagazine.magazineId;
         String magazineSecret = magazineId;
         String magazineUserId = mCurrentMagazine.magazineUserId;
         String magazineUrl = LoginUserHelp.getInstance().getCurrentMagazine().getMagazineUrl();
         // Closed in both onComplete and onError, so each request pairs one show with one close.
         LoadingUtil.showProgressDialog(getContext(), "");
     // The request runs on an I/O thread and its callbacks run on the main thread, because they
     // touch the list, the adapter and the views.
     HttpManager.getInstance().cEditApiService
                 .getFirstIssueHasTakenPrizeList(magazineUrl, magazineId, magazineSecret, magazineUserId, curPage + "", pageRows)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
    .subscribe(new SimpleObserver<GenericResponse<List<FirstIssueEntity>>>() {
         @Override
         public void onNext(GenericResponse<List<FirstIssueEntity>> listGenericResponse) {
             super.onNext(listGenericResponse);
             // Appends rather than replaces: refresh paths clear the list first, and load-more
             // keeps the earlier pages.
             mFirstIssueList.addAll(listGenericResponse.Body);
         mFirstIssuePrizeRecyclerViewAdapter.notifyDataSetChanged();
         }

         @Override
         public void onComplete() {
        super.onComplete();

                 // Both indicators are closed whichever gesture started the request, since the
                 // callback does not know which one did.
                 mRecyclerView.refreshComplete();
                 mRecyclerView.loadMoreComplete();

            // curPage here is the captured parameter, the page this request asked for, not the
            // field. The notice shows only when a page-1 load ends with no rows; an empty later
            // page leaves the earlier rows in place.
            if(mFirstIssueList.size() == 0 && curPage <= 1) {
                mEmptyView.setText(R.string.no_first_issue_prize_has_taken_notice);
          mRecyclerView.setEmptyView(mEmptyView);
                 }

                 LoadingUtil.closeProgressDialog();
             }

         @Override
         public void onError(Throwable e) {
         super.onError(e);

                 // The indicators and loading dialog are closed. The list keeps whatever it already held.
                 mRecyclerView.refreshComplete();
                 mRecyclerView.loadMoreComplete();
                 // Rolls the field back so the next load-more asks for the failed page again: a
                 // failed page 3 sets curPage to 2, and the next load-more requests 3. A failed
                 // page 1 is left alone, since every refresh restarts at 1.
                 if (curPage > 1) {
                     FirstIssueMoneyHasTakenFragment.this.curPage = curPage - 1;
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
         // Set the adapter
         Context context = view.getContext();
         mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

         // The adapter shares mFirstIssueList and receives this fragment as its item listener.
         mFirstIssuePrizeRecyclerViewAdapter = new FirstIssueArticleItemRecyclerViewAdapter(mFirstIssueList, this);
         mRecyclerView.addItemDecoration(new CommonItemDecoration(context, 3));
         mRecyclerView.setAdapter(mFirstIssuePrizeRecyclerViewAdapter);
         mRecyclerView.setPullRefreshEnabled(true);
         mRecyclerView.setLoadingMoreEnabled(true);
         mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
             @Override
             public void onRefresh() {
                 // Same reset as refreshDate: page 1, an emptied list, then the fetch.
                 curPage = 1;

                 mFirstIssueList.clear();
        mFirstIssuePrizeRecyclerViewAdapter.notifyDataSetChanged();
                 getFirstIssuePrizeHasTakenList(curPage);
             }

             @Override
             public void onLoadMore() {
                 // Advanced before the request; onError undoes it if this page fails.
                 curPage ++;
                 getFirstIssuePrizeHasTakenList(curPage);
             }
         });

         // Covers a tab that was already visible before its view was built, when
         // setUserVisibleHint skipped the load.
         if (getUserVisibleHint()) {
             refreshDate();
         }

         return view;
     }

     @Override
     public void onDetach() {
         super.onDetach();
     }


     @Override
    public void onPrizeTakenInteractionListener(FirstIssueEntity firstIssueEntity) {
        // Falls back to the title when the entity has no Chinese title; the chosen text is the key
        // sent to the detail request.
        String cnPaperTitle =  firstIssueEntity.chineseTitle != null ? firstIssueEntity.chineseTitle : firstIssueEntity.title;
        getPrizeDetail(cnPaperTitle);
     }

     private void getPrizeDetail(String cnPaperTitle) {

         // Relies on mCurrentMagazine having been set by a list load, which is the only way items
         // reach the adapter to be tapped.
         String magazineId = mCurrentMagazine.magazineId;
         String magazineSecret = magazineId;
         String magazineUserId = mCurrentMagazine.magazineUserId;
         String magazineUrl = LoginUserHelp.getInstance().getCurrentMagazine().getMagazineUrl();
         LoadingUtil.showProgressDialog(getActivity(), "");
     HttpManager.getInstance().cEditApiService
                 .getFirstIssuePrizeDetail(magazineUrl, magazineId, magazineSecret, magazineUserId, cnPaperTitle)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SimpleObserver<GenericResponse<Map<String, String>>>() {
                     @Override
         public void onNext(GenericResponse<Map<String, String>> mapGenericResponse) {
                         super.onNext(mapGenericResponse);
                         String rspCode = mapGenericResponse.Head.RspCode;

                         // Only a success code shows the dialog; any other code shows nothing, and
                         // the loading dialog still closes in onComplete.
                         if (ResponseCode.SUCCESS.value.equals(rspCode)) {
                             Map<String, String> bodyMap = mapGenericResponse.Body;
                             // The body is a flat string map; its keys cnkiid and taketime fill
                             // the account and time fields of the inflated layout.
                             String cnki_id = bodyMap.get("cnkiid");
                             String take_time = bodyMap.get("taketime");
                             AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                             View view = View.inflate(getContext(), R.layout.first_issue_prize_detail, null);
                             ((TextView)view.findViewById(R.id.tv_prize_account)).setText(cnki_id);
                             ((TextView)view.findViewById(R.id.tv_prize_take_time)).setText(take_time);
                             builder.setView(view);
                             builder.create();
                             builder.show();
                         }
                     }

                     @Override
                     public void onComplete() {
                      super.onComplete();

                         LoadingUtil.closeProgressDialog();
                     }

                     @Override
                     public void onError(Throwable e) {
            super.onError(e);

                         LoadingUtil.closeProgressDialog();
                     }
                 });
     }

 }
