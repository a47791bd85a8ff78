/*
 * Shows the paged article list of one magazine issue, with a header (cover, name, latest issue
 * date), a year/month/section filter bar, label tags and a share action. onCreate reads the
 * magazine from the arguments, or from PathUtil when there is none, and derives the issue fields.
 * onCreateView binds the views, and initView then either inflates the bind/follow empty view or
 * sets up the XRecyclerView and calls getLiteratureList with ACTION_SWITCH. A filter-tab tap calls
 * getCompositionData, which fills mPopOutStringList and shows a popup; picking an item there
 * rewrites mYear/mMonth/mPart/mQueryType and reloads page 1. These fields, mCurPage and
 * mLiteratureList are shared by the loader, the share action and the popup adapter, and isVisible,
 * kept by the lifecycle callbacks, decides whether the loading indicator is shown.
 */
package net.drarorel.tCloud.view.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.CompositionData;
import net.drarorel.network.api.response.entities.Literature;
import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.api.response.entities.list.LiteratureList;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.network.services.TCloudApiService;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.assistant.util.DensityUtil;
import net.drarorel.tCloud.assistant.util.JEventUtils;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.PathUtil;
import net.drarorel.tCloud.assistant.util.ShareHelper;
import net.drarorel.tCloud.view.activity.BindingActivity;
import net.drarorel.tCloud.view.activity.HomeActivity;
import net.drarorel.tCloud.view.activity.MagazineInfoActivity;
import net.drarorel.tCloud.view.activity.MagazineRecommendedActivity;
import net.drarorel.tCloud.view.activity.SearchLiteratureActivity;
import net.drarorel.tCloud.view.activity.VisualizeHotscholarActivity;
import net.drarorel.tCloud.view.activity.VisualizeHotspotActivity;
import net.drarorel.tCloud.view.activity.VisualizeTrendActivity;
import net.drarorel.tCloud.view.adapter.LiteratureAdapter;
import net.drarorel.tCloud.view.fragment.base.BaseFragment;
import net.drarorel.tCloud.view.widget.GridDividerItemDecoration;
import net.drarorel.tCloud.view.widget.LinearDividerItemDecoration;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;

public class LiteratureFragment extends BaseFragment{
    /**
     * Created on the first month pick in the popup and added to the popup list once, so the
     * dividers do not stack on later picks.
     */
    private LinearDividerItemDecoration mLinearDividerItemDecoration;
    /**
     * Grid divider for the popup list; the null check in initPopWindow adds it only on the first
     * show.
     */
    private GridDividerItemDecoration mDividerItemDecoration;
    /**
     * Fetched lazily from HttpManager the first time getLiteratureList runs.
     */
    private TCloudApiService mTCloudApiService;
    private XRecyclerView xRvLiterature;
    private String selectedType = null;    //分类：年、月、分类
    /**
     * Year filter sent with list requests; besides a four-digit year it can hold
     * NET_FIRST_RELEASE, which the share action and the popup adapter test for.
     */
    private String mYear = "";
    private static final String NET_FIRST_RELEASE = "网络首发";
    private String mMonth = "";
    private String mPart = "";
    /**
     * Query type sent with the list request; the code sets it to LATEST_ISSUE_TYPE, TYPE_MONTH or
     * NET_FIRST_TYPE.
     */
    private String mQueryType = TYPE_YEAR;
    /**
     * One-based page number; onLoadMore raises it before requesting, and a failed load-more lowers
     * it again so the same page is asked for next time.
     */
    private int mCurPage = 1;
    private CoordinatorLayout mRootLiteratureList;

    private LinearLayout mLiteratureFilterView;
    private ImageView mSdvMagazineCover;
    private TextView mTvMagazineName;
    private TextView mTvMagazineDate;
    private LinearLayout mRealTabYearLayout;
    private LinearLayout mRealTabMonthLayout;
    private LinearLayout mRealTabCategoryLayout;
    private TextView mRealTvYear;
    private TextView mRealTvMonth;
    private TextView mRealTvPart;
    private ViewStub emptyLiteratureVs;
    /**
     * Entry views that open the intro and the trend, hotspot and scholar screens, each given the
     * current magazine.
     */
    private View mIntroView,mTrendView,mHotspotView,mHotscholarView;

    private Magazine mCurrentMagazine;
    //interface magazine dependencies
    private String magId;
    /**
     * Latest issue date with its dots removed, for example "2021.03" becomes "202103";
     * getDateByNewIssue splits it into mYear and mMonth.
     */
    private String newIssue;
    private LiteratureAdapter mLiteratureAdapter;
    /**
     * Set by setUserVisibleHint, onResume, onPause and onHiddenChanged; whichever fires last
     * decides it.
     */
    private boolean isVisible;
    private static final int PAGE_ROWS = 10;
    /**
     * True while the empty bind/follow view is shown, so switchMagazine knows to call
     * hideEmptyView.
     */
    private boolean hasEmptyView;
    /**
     * Backing list handed to LiteratureAdapter when it is built; getLiteratureList clears or
     * appends to this same list and then hands it to the adapter again.
     */
    private List<Literature> mLiteratureList = new ArrayList<>();

    private TitleBar.Action mSearchAction;
    private TitleBar.Action mShareAction;
    /**
     * Kept in a field so the positive-button lambda can dismiss the dialog it belongs to.
     */
    private AlertDialog mShareNoteDialog;

    /**
     * Action codes for getLiteratureList: INIT, REFRESH and SWITCH replace the list, LOADMORE
     * appends to it, and only SWITCH first fetches the magazine labels.
     */
    private static final int ACTION_INIT = 0;

    private static final int ACTION_REFRESH = 1;

    private static final int ACTION_LOADMORE = 2;

    private static final int ACTION_SWITCH = 3;

    /**
     * Filter-tab codes and query-type codes share values: TYPE_YEAR and LATEST_ISSUE_TYPE are both
     * "1", TYPE_MONTH and BACK_ISSUE_TYPE are both "2", TYPE_CATEGORY and NET_FIRST_TYPE are both
     * "3".
     */
    private static final String TYPE_YEAR = "1";
    private static final String LATEST_ISSUE_TYPE = "1";
    private static final String BACK_ISSUE_TYPE = "2";
    private static final String NET_FIRST_TYPE = "3";

    private static final String TYPE_MONTH = "2";
    private static final String TYPE_CATEGORY = "3";

    private View rootView;


    /**
     * Options from the last successful composition request; PopWindowAdapter reads this list
     * directly, so it is replaced before the popup is shown.
     */
    private List<String> mPopOutStringList = new ArrayList<>();
    /**
     * The popup, its view and its RecyclerView are created on the first initPopWindow call and
     * reused after that.
     */
    private PopupWindow mPopupWindow = null;
    private RecyclerView mPopWindowRecyclerView = null;
    private PopWindowAdapter mPopWindowAdapter = new PopWindowAdapter();
    /**
     * Chosen by the filter click listener before each composition request: two columns for year
     * and section, one column for month.
     */
    private LinearLayoutManager mPopWindowLayoutManager = null;
    private View mPopView;
    /**
     * A single listener serves the three filter tabs and the four entry views.
     */
    private MSelectorBarOnClickListener mbListener = new MSelectorBarOnClickListener();
    private LinearLayoutManager mLinearLayoutManager;

    public LiteratureFragment(){

    }

    /**
     * The arguments are read in onCreate through initParams, under the keys magazine_key, year,
     * month, part, type and newIssue.
     */
    public static LiteratureFragment newInstance(Bundle args){
        LiteratureFragment literatureFragment = new LiteratureFragment();
        literatureFragment.setArguments(args);
        return literatureFragment;
    }

    /**
     * Inside HomeActivity the activity's own loading view is used; under any other host
     * LoadingUtil's progress dialog is used instead.
     */
    private void showLoadingView(boolean isShow) {
        if (isShow) {
			if (getActivity() instanceof HomeActivity) {
                ((HomeActivity) getActivity()).showLoadingView(true);
            } else
                LoadingUtil.showProgressDialog(getActivity(), "");
        } else {
			if (getActivity() instanceof HomeActivity) {
                ((HomeActivity) getActivity()).showLoadingView(false);
            } else
                LoadingUtil.closeProgressDialog();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            setVisible(true);
        } else {
            setVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setVisible(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        setVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            setVisible(false);
        } else {
            setVisible(true);
        }
    }

    /**
     * Only records the flag; nothing is reloaded when visibility changes.
     */
    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle params = getArguments();
        // Runs before onCreateView, so magId, newIssue, mYear and mMonth are ready when initView
        // makes its first request.
        initParams(params);
    }

    /**
     * Loads one page of articles and puts it in mLiteratureList. It returns at once when there is
     * no magazine id. With ACTION_SWITCH it first fetches the magazine labels, builds the tag row,
     * may switch to net-first mode and then requests the list with the field values. Every other
     * action requests it directly with the arguments given. Results are handled on the main
     * thread.
     */
    private void getLiteratureList(final String magazineId,final String issueNo,String year,String month
            ,String section,final String type,final int action){
        if(TextUtils.isEmpty(magazineId)){
            return;
        }
        // Show is gated on isVisible and hide on whether it was shown, so a request started while
        // hidden neither shows nor hides the indicator.
        final boolean shownLoading = isVisible;
        if(shownLoading){
            showLoadingView(true);
        }
        // Written inside the label callback and read later in the list callback, so it is held in
        // a final AtomicBoolean that both lambdas can reach.
        final AtomicBoolean isNetFirst = new AtomicBoolean(false);
        if(mTCloudApiService == null){
            mTCloudApiService = HttpManager.getInstance().tCloutApiService;
        }
        // Stays null unless action is ACTION_SWITCH; the ternary below then falls back to a plain
        // list request.
        Observable<GenericResponse<LiteratureList>> allDocumentObservable = null;
        if(action == ACTION_SWITCH){
            // Shared by the two subscribers below, so the labels are requested once.
            Observable<GenericResponse<Map<String,String>>> mapObservable = mTCloudApiService.getMagazineLabel(mCurrentMagazine.magazineId)
                    .subscribeOn(Schedulers.io()).publish().autoConnect(2);
            // The label response is observed on the main thread because the flatMap body updates
            // the tag layout and the filter texts.
            allDocumentObservable = mapObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Function<GenericResponse<Map<String, String>>, ObservableSource<GenericResponse<LiteratureList>>>() {
                        @Override
                        public ObservableSource<GenericResponse<LiteratureList>> apply(GenericResponse<Map<String, String>> mapGenericResponse) throws Exception {
                            if(isVisible){
                                showLoadingView(false);
                            }
                            // Each flag adds one tag: IsFirst "2" adds the net-first tag, BDHXF
                            // "1" adds the core-journal tag, Sole "1" adds the exclusive tag, and
                            // any non-empty Honor adds the award tag. With IsFirst "2" and BDHXF
                            // "1", for example, two tags are shown.
                            Map<String, String> body = mapGenericResponse.Body;
                            Object bdhxf = body.get("BDHXF");
                            Object isFirst = body.get("IsFirst");
                            Object sole = body.get("Sole");
                            Object honor = body.get("Honor");
                            List data = new ArrayList();
                            isNetFirst.set("2".equals(isFirst));
                            if(isNetFirst.get()){
                                data.add("网络首发");
                            }
                            if("1".equals(bdhxf)){
                                data.add("核心期刊");
                            }
                            if("1".equals(sole)){
                                data.add("独家");
                            }
                            if(honor != null && !TextUtils.isEmpty(honor.toString())){
                                data.add("获奖");
                            }
                            // A net-first magazine forces net-first mode: the query type becomes
                            // NET_FIRST_TYPE, the year field holds the net-first label, month and
                            // section are cleared and the tab texts follow.
                            if(isNetFirst.get()){
                                mQueryType = NET_FIRST_TYPE;
                                mYear = NET_FIRST_RELEASE;
                                mMonth = "";
                                mPart = "";
                                setQueryTextView(mRealTvYear,NET_FIRST_RELEASE);
                                setQueryTextView(mRealTvMonth,getString(R.string.select_month));
                                setQueryTextView(mRealTvPart,getString(R.string.select_topic));
                            }
                            // The tag layout is looked up through the host activity, not through
                            // rootView.
                            TagFlowLayout viewById = (TagFlowLayout)getActivity().findViewById(R.id.ly_tagflow);
                            viewById.setAdapter(new TagAdapter<String>(data) {
                                @Override
                                public View getView(FlowLayout parent, int position, String s) {
                                    TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_magazine_tag, viewById, false);
                                    tv.setText(s);
                                    return tv;
                                }
                            });
                            // Uses the fields rather than the year, month, section and type
                            // arguments, so the net-first override made just above reaches this
                            // request.
                            return mTCloudApiService.getDocumentList(
                                    magazineId,issueNo,mYear,mMonth,mPart,mQueryType, ""+PAGE_ROWS,""+mCurPage)
                                    .subscribeOn(Schedulers.io());
                        }
                    });
            // A second subscriber that only logs the label call; the list itself is driven by
            // allDocumentObservable.
            mapObservable.subscribe(new Consumer<GenericResponse<Map<String,String>>>() {
                @Override
                public void accept(GenericResponse<Map<String,String>> mapGenericResponse) throws Exception {
                    Log.e("ttt","===> success");

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    Log.e("ttt","===> "+ throwable.getMessage());

                }
            });
        }
            // Non-switch actions request the list directly with the values passed in.
            allDocumentObservable = allDocumentObservable == null?mTCloudApiService.getDocumentList(
                magazineId,issueNo,year,month,section,type, ""+PAGE_ROWS,""+mCurPage)
                .subscribeOn(Schedulers.io()):allDocumentObservable;
        allDocumentObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GenericResponse<LiteratureList>>() {
                    @Override
                    public void accept(GenericResponse<LiteratureList> literatureListGenericResponse) throws Exception {
                        // Hides the indicator only when this request showed it, judged by
                        // shownLoading captured at the start.
                        if(shownLoading){
                            showLoadingView(false);
                        }
                        // Only RspCode "200" with a body counts as success; anything else is
                        // treated like a failure for load-more and ignored for the other actions.
                        if(literatureListGenericResponse.Head.RspCode.equals("200") && literatureListGenericResponse.Body != null){
                            LiteratureList literatureList = literatureListGenericResponse.Body;
                            if(action == ACTION_INIT || action == ACTION_REFRESH || action == ACTION_SWITCH){
                                mLiteratureList.clear();
                            }
                            int size = literatureList.documentsList.size();
                            // A load-more page with fewer than PAGE_ROWS items means the end was
                            // reached: four items, for example, shows the no-more toast but are
                            // still appended below.
                            if(action == ACTION_LOADMORE){
                                if(size < PAGE_ROWS){
                                    Toast.makeText(TCloudApplication.getContext(),"已无更多文献",Toast.LENGTH_SHORT).show();
                                }
                                xRvLiterature.loadMoreComplete();
                            }
                            if(literatureList.documentsList != null && !literatureList.documentsList.isEmpty()){
                                mLiteratureList.addAll(literatureList.documentsList);
                            }
                            // The adapter switches to net-first layout when the requested type is
                            // NET_FIRST_TYPE or when the labels marked the magazine as net-first.
                            if(!type.equals(NET_FIRST_TYPE) && !isNetFirst.get()){
                                mLiteratureAdapter.setOtherTypeData(mLiteratureList);
                            }else{
                                mLiteratureAdapter.setNetFirstTypeData(mLiteratureList);
                            }
                        }else if(action == ACTION_LOADMORE){
                            // Undoes the increment made in onLoadMore, so the next load-more asks
                            // for the same page again.
                            --mCurPage;
                            xRvLiterature.loadMoreComplete();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(shownLoading){
                            showLoadingView(false);
                        }
                        if(action == ACTION_LOADMORE){
                            // Same rollback on a network error, and the footer is released either
                            // way.
                            --mCurPage;
                            xRvLiterature.loadMoreComplete();
                        }
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment inflates its own layout here; setLayoutResouceId names the same layout.
        rootView = inflater.inflate(R.layout.fragment_literature, container, false);
        mRootLiteratureList = (CoordinatorLayout) rootView.findViewById(R.id.root_literature_fm_literature_list);
        //资源初始化
        mLiteratureFilterView = (LinearLayout) rootView.findViewById(R.id.ll_fake_literature_filter);
        mSdvMagazineCover = (ImageView) rootView.findViewById(R.id.sdv_magazine_cover);
        mTvMagazineName = (TextView) rootView.findViewById(R.id.tv_magazine_name);
        mTvMagazineDate = (TextView) rootView.findViewById(R.id.tv_magazine_date);
        mRealTvYear = (TextView) rootView.findViewById(R.id.tv_year);
        mRealTvMonth = (TextView) rootView.findViewById(R.id.tv_month);
        mRealTvPart = (TextView) rootView.findViewById(R.id.tv_part);
        mRealTabYearLayout = (LinearLayout) rootView.findViewById(R.id.ll_tab_year);
        mRealTabMonthLayout = (LinearLayout) rootView.findViewById(R.id.ll_tab_month);
        mRealTabCategoryLayout = (LinearLayout) rootView.findViewById(R.id.ll_tab_category);

        mIntroView = rootView.findViewById(R.id.intro);
        mTrendView = rootView.findViewById(R.id.trend);
        mHotspotView = rootView.findViewById(R.id.hotspot);
        mHotscholarView = rootView.findViewById(R.id.hotscholar);

        //设置点击事件

        mIntroView.setOnClickListener(mbListener);
        mTrendView.setOnClickListener(mbListener);
        mHotspotView.setOnClickListener(mbListener);
        mHotscholarView.setOnClickListener(mbListener);

        mRealTabYearLayout.setOnClickListener(mbListener);
        mRealTabMonthLayout.setOnClickListener(mbListener);
        mRealTabCategoryLayout.setOnClickListener(mbListener);

        // Called after every view field is bound, because initView either hides the list or starts
        // the first request that fills these views.
        initView(rootView);
        return rootView;
    }

    /**
     * Sets up the title bar first, since showEmptyView needs mSearchAction from it. Without a
     * magazine it shows the empty view; otherwise it builds the list and loads with ACTION_SWITCH
     * so the labels are fetched too.
     */
    private void initView(View view) {
        findTitleBar(view);
        if(!checkParamsNonNull()){
            showEmptyView(view);
        }else{
            setXRvLiterature(view);
            getLiteratureList(magId,newIssue,mYear,mMonth,mPart,mQueryType,ACTION_SWITCH);
        }
    }

    /**
     * A magazine in the arguments takes precedence, and the filter fields are then taken from the
     * arguments. Otherwise PathUtil supplies the magazine and the latest-issue type is used.
     * Whenever a magazine exists, its recent date replaces newIssue, and getDateByNewIssue then
     * overwrites mYear and mMonth, including values that came from the arguments.
     */
    private void initParams(Bundle params) {
        if(params != null){
            mCurrentMagazine = params.getParcelable("magazine_key");
        }
        // True only when the magazine came from the arguments, so params is known to be non-null
        // inside this branch.
        if(checkParamsNonNull()){
            mYear = params.getString("year");
            mMonth = params.getString("month");
            mPart = params.getString("part");
            mQueryType = params.getString("type");
            newIssue = params.getString("newIssue");
        }else{
            mCurrentMagazine = PathUtil.findCurrentMagazine(LoginUser.getInstance());
            mQueryType = LATEST_ISSUE_TYPE;
        }

        if(mCurrentMagazine != null){
            newIssue = mCurrentMagazine.magazineRecentDate;
            magId = mCurrentMagazine.magazineId;
        }

        // For example, a recent date of "2021.03" becomes "202103", which gives mYear "2021" and
        // mMonth "03".
        if(newIssue != null){
            if(newIssue.contains(".")){
                newIssue = newIssue.replace(".","");
            }
            getDateByNewIssue(newIssue);
        }

    }

    private boolean checkParamsNonNull(){
        return mCurrentMagazine !=  null;
    }

    /**
     * Inflates the ViewStub only on the first call and wires its bind and follow buttons; every
     * call then shows the stub and hides both the list and the search action.
     */
    private void showEmptyView(View view){
        hasEmptyView = true;
        if(emptyLiteratureVs == null && view != null){
            emptyLiteratureVs = (ViewStub) view.findViewById(R.id.vs_no_literature);
            View inflate = emptyLiteratureVs.inflate();
            inflate.findViewById(R.id.tv_bind).setOnClickListener(view1 -> gotoBindJournal());
            inflate.findViewById(R.id.tv_visitor_bind).setOnClickListener(view1 -> gotoAttendJournal());
            mTitleBar.setTitle(R.string.text_literature);
        }
        emptyLiteratureVs.setVisibility(View.VISIBLE);
        mRootLiteratureList.setVisibility(View.GONE);
        mTitleBar.getViewByAction(mSearchAction).setVisibility(View.GONE);
    }

    /**
     * Reverses showEmptyView; the stub is hidden only if it was ever inflated.
     */
    private void hideEmptyView(){
        hasEmptyView = false;
        if(emptyLiteratureVs!= null){
            emptyLiteratureVs.setVisibility(View.GONE);
        }

        mTitleBar.getViewByAction(mSearchAction).setVisibility(View.VISIBLE);
        mRootLiteratureList.setVisibility(View.VISIBLE);
    }

    /**
     * Public entry used to show another magazine. It builds the list first when the fragment
     * started empty, clears the filters, resets to page 1, recomputes the issue fields and reloads
     * with ACTION_SWITCH. A null magazine leaves the filters cleared and loads nothing.
     */
    public void switchMagazine(Magazine magazine){
        if(mLiteratureAdapter == null){
            setXRvLiterature(rootView);
        }
        resetLiteratureFilterView();
        mCurrentMagazine = magazine;
        if(mCurrentMagazine != null){
            mLiteratureAdapter.setMagazineName(mCurrentMagazine.magazineName == null?"":mCurrentMagazine.magazineName);
            if(hasEmptyView){
                hideEmptyView();
            }
            mCurPage = 1;
            magId = mCurrentMagazine.magazineId;
            // With no recent date, newIssue becomes "" and mYear and mMonth stay "" from
            // resetLiteratureFilterView, so the request carries no year or month.
            if(TextUtils.isEmpty(mCurrentMagazine.magazineRecentDate)){
                newIssue = "";
            }else{
                newIssue = mCurrentMagazine.magazineRecentDate;
                if(newIssue != null && newIssue.contains(".")){
                    newIssue = newIssue.replace(".","");
                }
                getDateByNewIssue(newIssue);
            }

            setXrvLiteratureHeaderView(magazine);
            // Each switch starts again from the latest issue, whatever type was in use before.
            mQueryType = LATEST_ISSUE_TYPE;
            getLiteratureList(magId,newIssue,mYear,mMonth,mPart,mQueryType,ACTION_SWITCH);
        }
    }

    /**
     * The first four characters become the year and the rest become the month: "202103" gives
     * "2021" and "03", and "2021" gives "2021" and "". A string shorter than four characters
     * throws on the first substring, which is ignored, so both fields keep their earlier values.
     */
    private void getDateByNewIssue(String newIssueDate){
        try{
            mYear = newIssueDate.substring(0,4);
            mMonth = newIssueDate.substring(4,newIssueDate.length());
        }catch (Exception ignore){

        }
    }

    /**
     * Clears the filter fields and puts the placeholder texts back on the three tabs.
     */
    private void resetLiteratureFilterView() {
        mYear = "";
        mMonth = "";
        mPart = "";
        mRealTvYear.setText(R.string.select_year);
        mRealTvMonth.setText(R.string.select_month);
        mRealTvPart.setText(R.string.select_topic);

    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
		titleBar.setLeftImageResource(R.mipmap.titlebar_menu);
        // Only HomeActivity owns the drawer; in LiteraturePreviewActivity the menu button does nothing.
        titleBar.setLeftClickListener(v -> {
            if (getActivity() instanceof HomeActivity) {
                ((HomeActivity) getActivity()).drawerLayout.openDrawer(Gravity.LEFT, true);
            }
        });

        // Tells the search screen which screen it was opened from.
        mSearchAction = new TitleBar.ImageAction(R.mipmap.titlebar_search) {
            @Override
            public void performAction(View view) {
                Intent intent = new Intent(getActivity(),SearchLiteratureActivity.class);
                intent.putExtra("from",LiteratureFragment.class.getSimpleName());
                startActivity(intent);
            }
        };
        mShareAction = new TitleBar.ImageAction(R.mipmap.literature_share) {
            @Override
            public void performAction(View view) {
                // With no articles loaded, a notice is shown instead of sharing: asking the user
                // to bind or follow a magazine when none is set, or to pick a year and month
                // first.
                if(JudgeEmptyUtil.isNullOrEmpty(mLiteratureList)){
                    AlertDialog.Builder noteDialog = new AlertDialog.Builder(getActivity());
                    noteDialog.setTitle(R.string.sharing_notice);
                    String message = mCurrentMagazine == null?getString(R.string.binding_or_attending_first):getString(R.string.select_year_month_first);
                    noteDialog.setMessage(message);
                    noteDialog.setPositiveButton(R.string.action_sure,(dialog, which) -> mShareNoteDialog.dismiss());
                    mShareNoteDialog = noteDialog.create();
                    mShareNoteDialog.show();
                }else{
                    if(mCurrentMagazine == null){
                        return;
                    }
                    String magazineName = mCurrentMagazine.magazineName;
                    try{
                        String title = "";
                        String baseIssue = "";
                        // Builds the share title and the issue key. For example, mYear "2021" and
                        // mMonth "03" give the title "2021年第03期" and baseIssue "202103". With both
                        // empty and newIssue "202103", the title comes out the same and baseIssue
                        // falls back to newIssue.
                        if(NET_FIRST_RELEASE.equals(mYear)){
                            title = getString(R.string.neweast_network_publish);
                            baseIssue = getString(R.string.network_publish);
                        }else{
                            title = TextUtils.isEmpty(mYear)?"":mYear+"年";
                            baseIssue = TextUtils.isEmpty(mYear)?"":mYear;
                            if(TextUtils.isEmpty(mYear) && newIssue != null && newIssue.length() >= 6){
                                title = newIssue.substring(0,4)+"年";
                            }
                            if(!TextUtils.isEmpty(mMonth)){
                                title += "第"+mMonth+"期";
                                baseIssue += mMonth;
                            }else if(newIssue != null && newIssue.length() >= 6){
                                title += "第"+newIssue.substring(4,6)+"期";
                            }
                            if((TextUtils.isEmpty(baseIssue)) && (!TextUtils.isEmpty(newIssue))){
                                baseIssue = newIssue;
                            }
                        }
                        // Fills an empty user id and role id with "0" and an empty magazine url
                        // with "1" on the cloned object, and the share query is built from it.
                        Magazine clone = (Magazine) mCurrentMagazine.clone();
                        if(TextUtils.isEmpty(clone.magazineUserId)){
                            clone.magazineUserId = "0";
                        }
                        if(TextUtils.isEmpty(clone.currentRoleID)){
                            clone.currentRoleID = "0";
                        }
                        if(TextUtils.isEmpty(clone.getMagazineUrl())){
                            clone.setMagazineUrl("1");
                        }

                        // The share text puts the issue title into a string resource.
                        String titleText = String.format(getString(R.string.shared_artical_read_together),title);
                        String imgUrl = clone.magazineImageUrl;

                        String url = "http://share.example";
                        // The query joins the magazine fields with the current filter state;
                        // Uri.encode then keeps the listed characters, such as ":/?&=%", so the
                        // URL structure survives, while other characters like Chinese names are
                        // percent-encoded.
                        String shareUrl = String.format("/TYApp/share/DocumentList.aspx?magazineId=%s&magazineName=%s&magazineImageUrl=%s&type=%s&year=%s&month=%s&part=%s&newIssue=%s&recentDate=%s&userID=%s&roleID=%s&mobileAddr=%s&showType=new"
                                ,clone.magazineId,clone.magazineName,clone.magazineImageUrl,mQueryType,mYear,mMonth,mPart, newIssue,baseIssue,clone.magazineUserId,clone.currentRoleID,clone.getMagazineUrl());
                        shareUrl = url + shareUrl;
                        shareUrl = Uri.encode(shareUrl,"-![.:/,%?&=]");
                        ShareHelper.shareMagazine(getActivity(),magazineName,titleText,imgUrl,shareUrl);
                    }catch (Exception e){
                        // Any exception in building or sending the share, such as a failing clone,
                        // ends in a failure toast.
                        Toast.makeText(getActivity(),"分享失败",Toast.LENGTH_SHORT).show();
                    }
                }


            }
        };
        titleBar.addAction(mSearchAction);
        titleBar.addAction(mShareAction);
        titleBar.setTitle(R.string.text_literature);
    }

    /**
     * The three filter tabs set selectedType and the popup layout manager and fall through to
     * getCompositionData; the four entry views start their activity and return before it.
     */
    class MSelectorBarOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v == mRealTabYearLayout) {
                // Picking the year tab clears the month and section, since those options depend on
                // the year.
                selectedType = TYPE_YEAR;
                resetSelectBarBackground(1);
                mRealTvMonth.setText(R.string.select_month);
                mRealTvPart.setText(R.string.select_topic);
                mMonth = "";
                mPart = "";
                mPopWindowLayoutManager = new GridLayoutManager(getActivity(), 2);
            } else if (v == mRealTabMonthLayout) {
                try {
                    selectedType = TYPE_MONTH;
                    // The month tab needs a numeric year in the year tab. A placeholder or the
                    // net-first label fails parseInt, shows the select-year toast and returns
                    // without a request.
                    mYear = mRealTvYear.getText().toString().trim();
                    Integer.parseInt(mYear);
                    resetSelectBarBackground(2);
                    mRealTvPart.setText(R.string.select_topic);
                    mPart="";
                    mPopWindowLayoutManager = new GridLayoutManager(getActivity(), 1);
                } catch (Exception e) {
                    Toast.makeText(getActivity().getApplicationContext(), R.string.select_year, Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (v == mRealTabCategoryLayout) {
                selectedType = TYPE_CATEGORY;
                resetSelectBarBackground(3);
                // The section tab reads year and month from the tab texts. Non-numeric texts
                // (placeholders or the net-first label) become "", and the section placeholder is
                // dropped as well.
                mYear = mRealTvYear.getText().toString().trim();
                mMonth = mRealTvMonth.getText().toString().trim();
                mPart = mRealTvPart.getText().toString().trim();
                if (mPart.equals(getString(R.string.select_topic).trim())) {
                    mPart = "";
                }
                try {
                    Integer.parseInt(mYear);
                } catch (Exception e) {
                    mYear = "";
                }
                try {
                    Integer.parseInt(mMonth);
                } catch (Exception e) {
                    mMonth = "";
                }
                mPopWindowLayoutManager = new GridLayoutManager(getActivity(), 2);
            }else if(v == mIntroView || v == mTrendView || v == mHotspotView || v == mHotscholarView){
                Class toActivity = null;
                Intent intent = new Intent();
                // Every entry screen gets the current magazine as a Parcelable extra.
                intent.putExtra("magazine", (Parcelable) mCurrentMagazine);
                if(v == mIntroView){
                    toActivity = MagazineInfoActivity.class;
                }else if(v == mTrendView){
                    toActivity = VisualizeTrendActivity.class;
                }else if(v == mHotspotView){
                    toActivity = VisualizeHotspotActivity.class;
                }else if(v == mHotscholarView){
                    toActivity = VisualizeHotscholarActivity.class;
                }

                intent.setClass(getActivity(),toActivity);
                startActivity(intent);
                return;
            }
            // Reached only from the three filter tabs, with selectedType and the layout manager
            // already set.
            getCompositionData(selectedType,mYear,mMonth);
        }

    }
    /**
     * Requests the options for the chosen tab, limited by year and month. A non-empty result
     * replaces mPopOutStringList and shows the popup under the filter bar; an empty result shows a
     * toast; a response other than "200" changes nothing. The indicator is shown and hidden
     * according to isVisible at each moment.
     */
    private void getCompositionData(String type, String year, String month) {
        String magId = mCurrentMagazine.magazineId;
        if(isVisible){
            showLoadingView(true);
        }
        HttpManager.getInstance().tCloutApiService.getComposition(magId, type, year, month)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<GenericResponse<CompositionData>>() {
            @Override
            public void accept(GenericResponse<CompositionData> compositionDataGenericResponse) throws Exception {
                if (compositionDataGenericResponse.Head.RspCode.equals("200") && compositionDataGenericResponse.Body != null) {
                    if (!JudgeEmptyUtil.isNullOrEmpty(compositionDataGenericResponse.Body.data)) {
                        mPopOutStringList.clear();
                        mPopOutStringList.addAll(compositionDataGenericResponse.Body.data);
                        if (mLiteratureFilterView.getVisibility() == View.VISIBLE) {
                            initPopWindow(mLiteratureFilterView);
                        } else {
                            initPopWindow(mLiteratureFilterView);
                        }
                    }else{
                        Toast.makeText(getActivity().getApplicationContext(),R.string.no_data_in_this_option, Toast.LENGTH_SHORT).show();
                    }
                }
                if (isVisible) {
                    showLoadingView(false);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (isVisible) {
                    showLoadingView(false);
                }
            }
        });
    }


    /**
     * Gives the chosen tab (1 year, 2 month, 3 section) the darker grey and the other two the
     * lighter one; any other number changes nothing.
     */
    private void resetSelectBarBackground(int num) {
        if (num == 1) {
            mRealTabYearLayout.setBackgroundColor(Color.parseColor("#dcdcdc"));
            mRealTabMonthLayout.setBackgroundColor(Color.parseColor("#F4F4F4"));
            mRealTabCategoryLayout.setBackgroundColor(Color.parseColor("#F4F4F4"));
        } else if (num == 2) {
            mRealTabYearLayout.setBackgroundColor(Color.parseColor("#F4F4F4"));
            mRealTabMonthLayout.setBackgroundColor(Color.parseColor("#dcdcdc"));
            mRealTabCategoryLayout.setBackgroundColor(Color.parseColor("#F4F4F4"));
        } else if (num == 3) {
            mRealTabYearLayout.setBackgroundColor(Color.parseColor("#F4F4F4"));
            mRealTabMonthLayout.setBackgroundColor(Color.parseColor("#F4F4F4"));
            mRealTabCategoryLayout.setBackgroundColor(Color.parseColor("#dcdcdc"));
        }
    }
    /**
     * Does nothing when there are no options. Otherwise it creates the popup parts on first use,
     * shows the popup below the anchor view and attaches the adapter and the grid divider once.
     */
    private void initPopWindow(View view) {
        if (mPopOutStringList.size() > 0) {
            if(mPopView == null){
                mPopView = View.inflate(getActivity(), R.layout.layout_category_recyclerview, null);
                // The 57dp bottom padding leaves a strip of the popup's root view below the list,
                // and tapping it dismisses the popup through the listener set at the end.
                mPopView.setPadding(0,0,0, DensityUtil.dip2px(getActivity(),57));
            }
            if (mPopWindowRecyclerView == null) {
                mPopWindowRecyclerView = (RecyclerView) mPopView.findViewById(R.id.category_recyclerview);
            }
            if (mPopupWindow == null) {
                mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            mPopupWindow.setFocusable(true);// 取得焦点
            //点击外部消失
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            //显示PopupWindow
            if(Build.VERSION.SDK_INT >= 24){
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                int h = view.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                mPopupWindow.setHeight(h);
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                mPopupWindow.showAtLocation(view,0, x, y+view.getHeight());
            }else{
                mPopupWindow.showAsDropDown(view);
            }
            // Set on every show, because the click listener may have picked a different column
            // count since the last one.
            mPopWindowRecyclerView.setLayoutManager(mPopWindowLayoutManager);
            if (mPopWindowRecyclerView.getAdapter() == null) {
                mPopWindowRecyclerView.setAdapter(mPopWindowAdapter);
            }
            if (mDividerItemDecoration == null) {
                mDividerItemDecoration = new GridDividerItemDecoration(getActivity());
                mPopWindowRecyclerView.addItemDecoration(mDividerItemDecoration);
            }
            // A tap on the popup's root view, outside the list rows, closes the popup.
            mPopView.setOnClickListener(view1 -> mPopupWindow.dismiss());
        }
    }

    /**
     * Loads the cover with Glide, showing a blue placeholder and a fallback image on error, and
     * shows the name and update date. The filter texts are only overwritten by non-empty values,
     * so empty fields leave the placeholders in place.
     */
    private void setXrvLiteratureHeaderView(Magazine magazine) {
        if (magazine != null) {
            Glide.with(this.getActivity()).load(magazine.magazineImageUrl)
                    .placeholder(R.color.bg_blue_color).error(R.mipmap.side_surface)
                    .into(mSdvMagazineCover);
            mTvMagazineName.setText(magazine.magazineName);
            // A null newIssue is turned into "" on both the field and the magazine, so the date
            // line never shows "null".
            if(newIssue == null){
                newIssue = "";
                magazine.magazineRecentDate ="";
            }
            mTvMagazineDate.setText(getString(R.string.update)+newIssue);
        }
        setQueryTextView(mRealTvYear, mYear);
        setQueryTextView(mRealTvMonth, mMonth);
        setQueryTextView(mRealTvPart, mPart);
        mRealTabYearLayout.setOnClickListener(mbListener);
        mRealTabMonthLayout.setOnClickListener(mbListener);
        mRealTabCategoryLayout.setOnClickListener(mbListener);
    }

    /*
     * 设置筛选选项条的信息
     */
    private void setQueryTextView(TextView textView, String content) {
        // A null or empty value keeps the text already on the tab, which is usually its
        // placeholder.
        if (textView == null || content == null || content.equals("")) {
            return;
        }
        textView.setText(content);
    }

    /**
     * Fills the header and creates the adapter once over mLiteratureList. It turns off
     * pull-to-refresh and turns on load-more, adds a 3px gap under each row, and adds a scroll
     * listener that swaps the title.
     */
    private void setXRvLiterature(View view) {
        setXrvLiteratureHeaderView(mCurrentMagazine);
        Context context = view.getContext();
        if(mLiteratureAdapter == null){
            mLiteratureAdapter = new LiteratureAdapter(mLiteratureList);
        }
        if(mCurrentMagazine != null){
            mLiteratureAdapter.setMagazineName(mCurrentMagazine.magazineName);
        }
        xRvLiterature = (XRecyclerView) view.findViewById(R.id.xrv_literature);
        xRvLiterature.setPullRefreshEnabled(false);
        xRvLiterature.setLoadingMoreEnabled(true);
        xRvLiterature.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0,0,0,3);
            }
        });
        xRvLiterature.setLoadingMoreProgressStyle(0);
        xRvLiterature.getDefaultFootView().setLoadingHint(getString(R.string.text_loading_more_literature));
        xRvLiterature.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Starts again from page 1 and replaces the list with ACTION_REFRESH.
                mCurPage = 1;
                getLiteratureList(magId,newIssue,mYear,mMonth,mPart,mQueryType,ACTION_REFRESH);
            }

            @Override
            public void onLoadMore() {
                // Moves to the next page before requesting; getLiteratureList moves it back if the
                // request fails.
                ++mCurPage;
                getLiteratureList(magId,newIssue,mYear,mMonth,mPart,mQueryType,ACTION_LOADMORE);
            }
        });
        mLinearLayoutManager = new LinearLayoutManager(context);
        xRvLiterature.setLayoutManager(mLinearLayoutManager);
        if(xRvLiterature.getAdapter() == null){
            xRvLiterature.setAdapter(mLiteratureAdapter);
        }
        xRvLiterature.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The list counts as at the top only when the first child sits at offset 0 and
                // adapter position 0 is the first visible item.
                if (recyclerView.getChildAt(0).getTop() == 0 && (mLinearLayoutManager.findFirstVisibleItemPosition() == 0)) {
                    isScrolledToTop();
                } else {
                    // On leaving the top the title becomes the magazine name and fades in;
                    // isScrolledTop makes this happen once per change, not on every scroll-state
                    // event.
                    if (isScrolledTop) {
                        if(mCurrentMagazine != null) {
                            mTitleBar.getCenterText().setText(mCurrentMagazine.magazineName);
                        }
                        startAlphaAnimation(mTitleBar.getCenterText());
                    }
                    isScrolledTop = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * True while the list is at the top and the title shows the literature title; it starts false.
     */
    private boolean isScrolledTop = false;

    /**
     * Puts the literature title back and fades it in only when coming from the scrolled state.
     */
    private void isScrolledToTop() {
        if (!isScrolledTop) {
            mTitleBar.getCenterText().setText(R.string.text_literature);
            startAlphaAnimation(mTitleBar.getCenterText());
        }
        isScrolledTop = true;
    }

    private void startAlphaAnimation(View view) {
        // Fades the view from transparent to opaque with the animator's default duration.
        ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0f, 1.0f, 1.0f}).start();
    }



    /**
     * Targets of the two buttons in the empty view: binding a magazine and browsing recommended
     * magazines to follow.
     */
    public void gotoBindJournal(){
        Intent intent = new Intent(getActivity(),BindingActivity.class);
        startActivity(intent);
    }

    public void gotoAttendJournal(){
        Intent intent = new Intent(getActivity(), MagazineRecommendedActivity.class);
        startActivity(intent);
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_literature;
    }


    /**
     * Lists the current options. A tap resets to page 1, sets the query type to TYPE_MONTH and
     * stores the option in the field chosen by selectedType. It then reloads with ACTION_INIT,
     * which replaces the list, and closes the popup.
     */
    class PopWindowAdapter extends RecyclerView.Adapter<PopWindowAdapter.VH> {

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = View.inflate(getActivity(), R.layout.layout_item_category, null);
            return new VH(inflate);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            holder.tv.setText(mPopOutStringList.get(position));
            holder.itemView.setOnClickListener(view -> {
                mCurPage = 1;
                mQueryType = TYPE_MONTH;
                if (selectedType.equals(TYPE_YEAR)) {
                    JEventUtils.onCountEvent(TCloudApplication.getContext(), "documentMenu", null);
                    mYear = mPopOutStringList.get(position);
                    // Choosing the net-first entry disables the month tab and requests with an
                    // empty year and month and NET_FIRST_TYPE; any other year enables the tab
                    // again and requests that year with no month.
                    if(NET_FIRST_RELEASE.equals(mYear)){
                        mRealTabMonthLayout.setClickable(false);
                        mQueryType = NET_FIRST_TYPE;
                        getLiteratureList(magId,newIssue,"","",mPart,mQueryType,ACTION_INIT);
                    }else{
                        mRealTabMonthLayout.setClickable(true);
                        getLiteratureList(magId,newIssue,mYear,"",mPart,mQueryType,ACTION_INIT);
                    }
                    mRealTvYear.setText(mYear);

                } else if (selectedType.equals(TYPE_MONTH)) {
                    mMonth = mPopOutStringList.get(position);
                    mRealTvMonth.setText(mMonth);
                    // The linear divider is added on the first month pick only.
                    if(mLinearDividerItemDecoration == null){
                        mLinearDividerItemDecoration = new LinearDividerItemDecoration(getActivity(),LinearLayoutManager.VERTICAL);
                        mPopWindowRecyclerView.addItemDecoration(mLinearDividerItemDecoration);
                    }
                    getLiteratureList(magId,newIssue,mYear,mMonth,mPart,mQueryType,ACTION_INIT);
                } else if (selectedType.equals(TYPE_CATEGORY)) {
                    mPart = mPopOutStringList.get(position);
                    mRealTvPart.setText(mPart);
                    getLiteratureList(magId,newIssue,mYear,mMonth,mPart,mQueryType,ACTION_INIT);
                }
                mPopupWindow.dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return mPopOutStringList.size();
        }

        /**
         * Holds the row's text view (text1) and icon view (icon); onBindViewHolder sets only the
         * text.
         */
        class VH extends RecyclerView.ViewHolder {
            ImageView iv;
            TextView tv;
            View itemView;

            VH(View itemView) {
                super(itemView);
                this.itemView = itemView;
                tv = (TextView) itemView.findViewById(R.id.text1);
                iv = (ImageView) itemView.findViewById(R.id.icon);
            }
        }
    }


}
