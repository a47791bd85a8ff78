/*
 * Shows the manuscript-status groups of the current magazine and role, and runs the title bar, the
 * popups and the author option bar around that list. initData picks the current magazine, then
 * getManuscriptStatusName loads its status groups into mPaperStatusList and mPaperStatusMap. From
 * there it starts one count request per status and one red-dot request, which write their results
 * back into the shared row objects through the map. When the load completes, it posts
 * ShowExpenseCenterEvent, which this fragment also subscribes to, so the fee-center flag and the
 * employment entry refresh after each load. switchMagazine, switchRole, EventBus events,
 * pull-to-refresh and the retry button all feed into the same load.
 */
package net.drarorel.tCloud.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.EmploymentEntity;
import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.api.response.entities.ManuscriptStatusClassify;
import net.drarorel.network.api.response.entities.PaperGroupListResponseBody;
import net.drarorel.network.api.response.entities.RedDotNotice;
import net.drarorel.network.api.response.entities.Role;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.network.services.CEditApiService;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.assistant.helper.MagazineHelper;
import net.drarorel.tCloud.assistant.util.JEventUtils;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.enums.ResponseCode;
import net.drarorel.tCloud.feature.ui.email.EmailActivity;
import net.drarorel.tCloud.feature.ui.email.RefreshRedDotEvent;
import net.drarorel.tCloud.feature.ui.employment.EmploymentActivity;
import net.drarorel.tCloud.feature.ui.expense.ShowExpenseCenterEvent;
import net.drarorel.tCloud.view.activity.BindingActivity;
import net.drarorel.tCloud.view.activity.ExpenseCenterAuthorEndActivity;
import net.drarorel.tCloud.view.activity.ExpenseCenterEditorEndActivity;
import net.drarorel.tCloud.view.activity.FirstIssueMoneyActivity;
import net.drarorel.tCloud.view.activity.HomeActivity;
import net.drarorel.tCloud.view.activity.MagazineCaptureActivity;
import net.drarorel.tCloud.view.activity.ScanEntranceActivity;
import net.drarorel.tCloud.view.activity.SearchManuscriptActivity;
import net.drarorel.tCloud.view.activity.TopicInfoActivity;
import net.drarorel.tCloud.view.adapter.ManuscriptAdapter;
import net.drarorel.tCloud.view.adapter.ManuscriptStatusAdapter;
import net.drarorel.tCloud.view.fragment.base.BaseFragment;
import net.drarorel.tCloud.view.widget.LinearDividerItemDecoration;
import net.drarorel.tCloud.view.widget.NpaLinearLayoutManager;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.tCloud.view.widget.drop.CoverManager;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.SerializeUtil;
import net.drarorel.utils.SharedPfUtil;
import net.drarorel.utils.Tools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements PermissionCallbacks so EasyPermissions can hand the camera/storage result of the scan
 * request back to onPermissionsGranted or onPermissionsDenied.
 */
public class ManuscriptFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.xrv_manuscript)
    XRecyclerView xRvManuscript;

    /**
     * Works as a button rather than a filter: a click counts an event and opens the search screen,
     * and nothing typed here is read.
     */
    @BindView(R.id.edt_manuscrip_search)
    EditText edtManuscriptSearch;
    /**
     * Shown by the load's onError when roleId is not "0", with a retry button that reloads
     * mCurrentMagazine; any later response hides it again.
     */
    @BindView(R.id.error_layout)
    View mErrorView;
    /**
     * Shown when the login user has no magazines, when switchMagazine gets null, 1.5 s after
     * loading a magazine whose statue is "0", or on a load error while roleId is "0"; a successful
     * status response hides it.
     */
    @BindView(R.id.manuscript_nobound_layout)
    View mNoManuscriptBoundView;
    /**
     * Toggled only through handleAuthorBarVisibility, from the role name of the magazine passed to
     * setAuthorOptionBar.
     */
    @BindView(R.id.ll_author_option_bar)
    View mAuthorOptionBarView;
    @BindView(R.id.ll_submission)
    View mManuscriptSubmitView;
    @BindView(R.id.ll_firstissue)
    View mFirstIssueMoneyView;
    /**
     * Visibility is set by getEmploymentData from the certificate response, and clicks pass the
     * stored employmentEntity to EmploymentActivity.
     */
    @BindView(R.id.ll_employment)
    View mEmployment;
    /**
     * Rebuilt by every addRightMoreRedDot call; onRefreshEmailRedDot finds its ImageView through
     * titleBar.getViewByAction, so it works only after showRedDot has added the action.
     */
    private TitleBar.ImageAction moreAction;
    private TitleBar titleBar;
    /**
     * Set by the initData callbacks and by switchMagazine; the EventBus handlers, pull-to-refresh
     * and retry reload whatever it holds, and while it is null they only end the refresh spinner.
     */
    private Magazine mCurrentMagazine;
    private ManuscriptStatusAdapter mManuscriptStatusAdapter;
    /**
     * Becomes true only when a status response supplies a role for a magazine that had none;
     * onComplete then reapplies the author bar. It is reset only when a magazine with a null
     * currentRoleID is loaded.
     */
    private boolean mIsUserRoleInitialized = false;

    /**
     * Read once in initData and passed to the status, count and red-dot requests; the token
     * returned by a successful load goes to LoginUser and shared preferences, not into this field.
     */
    private String mToken = "";
    private PopupWindow popWindow;
    /**
     * String form of the last successful showRedDot body, where "0" means no unread mail; it picks
     * both the more-button icon and the email icon in the popup, and while it is null the popup
     * shows the red-dot email icon.
     */
    private String redDot;

    /**
     * The same list instance is given to the adapter, so it is changed in place (clear/addAll) and
     * followed by notifyDataSetChanged, never replaced.
     */
    private List<ManuscriptStatusClassify> mPaperStatusList = new ArrayList<>();
    /**
     * Keyed by statusID so the count and red-dot responses, which arrive in any order, can find
     * their row; entries are added or overwritten on each load and never removed.
     */
    private SimpleArrayMap<String, ManuscriptStatusClassify> mPaperStatusMap = new SimpleArrayMap<>();
    /**
     * Both permissions are checked together by hasPermissions and requested together with request
     * code 22 from the scan item.
     */
    private static final String[] CAM_PERMS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Kept current by setUserVisibleHint, onResume, onPause and onHiddenChanged, with the last
     * call winning; it decides whether the load may show or hide the host's loading view.
     */
    private boolean isManuscriptFragmentVisible;
    /**
     * Fetched lazily from HttpManager inside getManuscriptStatusName; the red-dot, count and
     * clear-all requests use it as well, so they depend on that load having run first.
     */
    private CEditApiService mEditApiService;
    private Context context = null;
    /**
     * Set only by switchRole from LoginUser's current role; the load's onError compares it with
     * "0" to choose between the no-bound view and the error view.
     */
    private String roleId;

    public static ManuscriptFragment newInstance() {
        ManuscriptFragment manuscriptFragment = new ManuscriptFragment();
        return manuscriptFragment;
    }

    /**
     * Pager visibility feeds the same flag as the lifecycle callbacks below, so the loading view
     * follows whichever signal arrived last.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            setManuscriptFragmentVisible(true);
        } else {
            setManuscriptFragmentVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setManuscriptFragmentVisible(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        setManuscriptFragmentVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            setManuscriptFragmentVisible(false);
        } else {
            setManuscriptFragmentVisible(true);
        }
    }

    private void setManuscriptFragmentVisible(boolean isManuscriptFragmentVisible) {

        this.isManuscriptFragmentVisible = isManuscriptFragmentVisible;
    }

    /**
     * Casts the host to HomeActivity, so this fragment must be hosted by HomeActivity whenever a
     * load shows or hides the loading view.
     */
    private void showLoadingView(boolean isShow) {
        if (isShow) {
            ((HomeActivity) getActivity()).showLoadingView(true);
        } else {
            ((HomeActivity) getActivity()).showLoadingView(false);
        }
    }

    /**
     * Keeps the activity as context for later toasts, intents and persistence. It then registers
     * with EventBus once, and because every subscription here is sticky, registering can at once
     * replay the last posted event of each type before the view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        CoverManager.getInstance().init(getActivity());
        CoverManager.getInstance().setMaxDragDistance(250);
        CoverManager.getInstance().setEffectDuration(150);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Used by both red-dot requests; it is read here from preferences and not refreshed
        // afterwards.
        token = SharedPfUtil.getParam(getActivity(), "token", "");
    }

    /**
     * Any String posted on the bus reloads the status list for the current magazine; with sticky
     * delivery, a String posted before registration also triggers a reload right after onCreate.
     */
    @Subscribe(sticky = true , threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(String string) {
        getManuscriptStatusName(mCurrentMagazine);
    }

    /**
     * A message event from the manuscript adapter reloads the status groups and counts for the
     * current magazine.
     */
    @Subscribe(sticky = true , threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ManuscriptAdapter.MessageEvent event){
        if(event!=null)
            getManuscriptStatusName(mCurrentMagazine);
    }

    /**
     * Only an event whose action is true re-queries the red-dot state. It then swaps the image of
     * the existing more-button action instead of rebuilding it, and errors are dropped so the icon
     * stays as it was.
     */
    @Subscribe(sticky = true , threadMode = ThreadMode.MAIN)
    public void onRefreshEmailRedDot(RefreshRedDotEvent event){
        if(event.getAction()) {
            HttpManager.getInstance().tCloutApiService.showRedDot(token).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mesRedDot -> {
                        if ("200".equals(mesRedDot.Head.RspCode)) {
                            ImageView imageViewByAction = (ImageView) titleBar.getViewByAction(moreAction);
                            // Stores the body as a string so initMorePop can later choose the
                            // email icon from the same value.
                            redDot = mesRedDot.Body.toString();
                            if("0".equals(redDot)){
                                imageViewByAction.setImageResource(R.drawable.titlebar_more);
                            }else {
                                imageViewByAction.setImageResource(R.drawable.titlebar_more_red_dot);
                            }

                        }
                    }, throwable -> {
                    });
        }
    }

    /**
     * Starts false and becomes true only when doIhaveCostCenter answers "1"; initMorePop reads it
     * when the popup is built, so a popup opened before the answer has no fee-center entry.
     */
    private boolean showFeeCenter;

    /**
     * Runs after every completed status load. The author flag is sent as "1" for the author role
     * name and as an empty string otherwise, and the employment check runs even when no magazine
     * is set.
     */
    @Subscribe(sticky = true , threadMode = ThreadMode.MAIN)
    public void onShowExpenseCenter(
            ShowExpenseCenterEvent expenseCenterEvent) {
        if (mCurrentMagazine != null) {
            // 确定我是不是作者 查询我有没有费用中心
            String isAuthor = "作者".equals(mCurrentMagazine.currentRoleName) ? "1" : "";
            HttpManager.getInstance().sFJApiService
                    .doIhaveCostCenter(
                            mCurrentMagazine.getMagazineUrl(),
                            mCurrentMagazine.magazineId,
                            mCurrentMagazine.currentRoleID,
                            isAuthor).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        //有没有费用中心标记位
                        showFeeCenter = "1".equals(response.Body);
                    }, throwable -> {
                    });
        }

        getEmploymentData();
    }

    private EmploymentEntity employmentEntity;

    /**
     * Queries the certificate only for the author role. Codes "200" and "500" both show the entry
     * and keep the response for EmploymentActivity, while other codes or a failed request hide it
     * and drop the entity. For other roles the entry keeps its previous state.
     */
    private void getEmploymentData() {

        if (mCurrentMagazine != null && "作者".equals(mCurrentMagazine.currentRoleName)) {
            HttpManager.getInstance().cEditApiService
                    .getCertificates(
                            mCurrentMagazine.getMagazineUrl(),
                            mCurrentMagazine.magazineId,
                            mCurrentMagazine.magazineUserId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        //有没有用工证明标记位
                        if ("200".equals(response.Head.RspCode) || "500".equals(response.Head.RspCode)) {
                            mEmployment.setVisibility(View.VISIBLE);
                            employmentEntity = response;
                        } else {
                            mEmployment.setVisibility(View.GONE);
                            employmentEntity = null;
                        }
                    }, throwable -> {
                        mEmployment.setVisibility(View.GONE);
                        employmentEntity = null;
                    });
        }
    }

    /**
     * Keeps the title bar for the red-dot handlers and starts showRedDot, which adds the more
     * button only once its request finishes.
     */
    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLeftImageResource(R.mipmap.titlebar_menu);
        titleBar.setLeftClickListener(view -> ((HomeActivity) Objects.requireNonNull(getActivity())).drawerLayout.openDrawer(Gravity.LEFT, true));
        titleBar.setBackgroundColor(getResources().getColor(R.color.titlebar_backgroud_blue));
        this.titleBar = titleBar;
        showRedDot(titleBar);
    }



    /**
     * Both the response branch and the error branch end in addAction, so the more button appears
     * even when the request fails. A non-200 code or an error gives it the plain icon, and only a
     * 200 response updates the redDot field.
     */
    private void showRedDot(TitleBar titleBar) {
        HttpManager.getInstance().tCloutApiService.showRedDot(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(redDot -> {
                    if ("200".equals(redDot.Head.RspCode)) {
                        this.redDot = redDot.Body.toString();
                        addRightMoreRedDot(titleBar, this.redDot);
                    } else {
                        addRightMoreRedDot(titleBar, "0");
                    }
                    titleBar.addAction(moreAction);
                }, throwable -> {
                    addRightMoreRedDot(titleBar, "0");
                    titleBar.addAction(moreAction);
                });
    }

    /**
     * Any value other than "0" selects the red-dot icon, so a body such as "3" shows the dot. The
     * new action ignores taps while the popup is showing and otherwise builds a fresh popup with
     * the current showFeeCenter value.
     */
    private void addRightMoreRedDot(TitleBar titleBar, String isRedDot) {

        int resId = "0".equals(isRedDot) ? R.drawable.titlebar_more : R.drawable.titlebar_more_red_dot;//0代表无红点

        moreAction = new TitleBar.ImageAction(resId) {
            @Override
            public void performAction(View view) {
                if (popWindow != null)
                    popWindow.setFocusable(true);
                if (popWindow != null && popWindow.isShowing()) {
                    return;
                }
                initMorePop(titleBar, showFeeCenter);
            }
        };
    }

    /**
     * Inflates a fresh 400×362 px popup on each open. Its x offset places the popup's right edge
     * 45 px from the right of the display: on a 1080-px-wide display x = 1080 − 400 − 45 = 635,
     * measured from the title bar's left edge. If the window service is missing, x stays 0.
     */
    private void initMorePop(TitleBar titleBar, boolean showFeeCenter) {

        //获取自定义布局文件的视图
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_home_more, null, false);
        popWindow = new PopupWindow(customView,400, 362);
        popWindow.setFocusable(true);

        popWindow.setOutsideTouchable(true);
        // A background drawable is set because older platform versions dismiss a PopupWindow on
        // outside touches only when it has one.
        popWindow.setBackgroundDrawable(new BitmapDrawable());

        WindowManager wm = (WindowManager) Objects.requireNonNull(getActivity()).getSystemService(Activity.WINDOW_SERVICE);

        int x = 0;
        if(wm!=null)
            x = wm.getDefaultDisplay().getWidth() - popWindow.getWidth() - 45;

        LinearLayout fee_center = customView.findViewById(R.id.fee_center);
        View fee_center_line = customView.findViewById(R.id.fee_center_line);
        ImageView iv_email = customView.findViewById(R.id.iv_email);
        // Only an exact "0" shows the plain email icon, matching the rule used for the more
        // button.
        if("0".equals(redDot)){
            iv_email.setImageResource(R.drawable.ic_email);
        }else {
            iv_email.setImageResource(R.drawable.ic_email_red_dot);
        }


        // The entry and its divider line are shown or hidden together, so the menu never keeps a
        // stray separator.
        if (showFeeCenter) {
            fee_center.setVisibility(View.VISIBLE);
            fee_center_line.setVisibility(View.VISIBLE);
        } else {
            fee_center.setVisibility(View.GONE);
            fee_center_line.setVisibility(View.GONE);
        }

        popWindow.showAsDropDown(titleBar, x, 0);
        // The author/editor choice here uses LoginUser's current role name, not the one stored on
        // mCurrentMagazine.
        fee_center.setOnClickListener(view -> {
            popWindow.dismiss();
            String currentRoleName = LoginUser.getInstance().currentRoleName;
            if ("作者".equals(currentRoleName)) {
                startActivity(new Intent(getActivity(),
                        ExpenseCenterAuthorEndActivity.class));
            } else {
                startActivity(new Intent(getActivity(),
                        ExpenseCenterEditorEndActivity.class));
            }
        });
        // Scanning needs a magazine with an id whose role is not the second role-name literal
        // checked here. With both permissions granted it opens the capture screen with type 8 and
        // the magazine id. Otherwise it requests them with code 22, and onPermissionsGranted
        // continues the launch.
        customView.findViewById(R.id.scan).
                setOnClickListener(v -> {
                    popWindow.dismiss();
                    if (mCurrentMagazine == null || mCurrentMagazine.magazineId == null ||
                            "游客".equals(mCurrentMagazine.currentRoleName)) {
                        Tools.showToast(getActivity(), "请先关联期刊");
                        return;
                    }
                    if (EasyPermissions.hasPermissions(getActivity(), CAM_PERMS)) {
                        //有摄像头权限
                        Intent intent = new Intent(getActivity(), MagazineCaptureActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("jsonStr", "{\"type\":8}");
                        bundle.putString("paperId", mCurrentMagazine.magazineId);
                        intent.putExtra("data", bundle);
                        startActivity(intent);
                    } else {
                        //没有相机权限，申请相机权限
                        EasyPermissions.requestPermissions(this, getString(R.string.camera_permission),
                                22, CAM_PERMS);
                    }
                });
        customView.findViewById(R.id.email).
                setOnClickListener(v -> {
                    popWindow.dismiss();
                    EmailActivity.start(getActivity());
                });

    }

    /**
     * For request code 1 with RESULT_OK, takes the text after the first "topicId=" as the topic
     * id: "x?topicId=42" gives "42". A result without that marker makes index 1 throw, which the
     * catch turns into the toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                String msg = bundle.getString("result");
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                Context context = getActivity();
                try {
                    String topicId = msg.split("topicId=")[1];
                    Intent intent = new Intent(context, TopicInfoActivity.class);

                    intent.putExtra("topicId", topicId);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(context, R.string.qr_outside_cannot_read, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Shows or hides the bar from the role name and attaches click handlers only for the author
     * role; the handlers capture this magazine for the submission id.
     */
    private void setAuthorOptionBar(final Magazine magazine) {
        boolean isAuthor = "作者".equals(magazine.currentRoleName);
        handleAuthorBarVisibility(isAuthor);
        if (isAuthor) {
            // Opens the scan entrance with type 8 and the id of the magazine captured when the
            // handler was set.
            mManuscriptSubmitView.setOnClickListener(v -> {

                Intent intent = new Intent(context, ScanEntranceActivity.class);
                intent.putExtra("dic", "{\"type\":8}");
                intent.putExtra("paperId", magazine.magazineId);
                startActivity(intent);
            });

            mFirstIssueMoneyView.setOnClickListener(v ->
                    startActivity(new Intent(getActivity(), FirstIssueMoneyActivity.class)));
            // employmentEntity is read at click time, so the latest getEmploymentData result is
            // used, and it may be null if that check failed.
            mEmployment.setOnClickListener(v ->
                    EmploymentActivity.start(getActivity(), employmentEntity));
        }
    }

    /**
     * The pull-to-refresh setup lives in setXRvManuscript and runs from the base class's view
     * setup.
     */
    @Override
    protected void setViews() {
        super.setViews();
        setXRvManuscript();
    }

    /**
     * Attaches the list before any load can notify the adapter, and shows the bind prompt at once
     * when the user has no magazines, without waiting for initData.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initListView();

        if (LoginUser.getInstance() != null) {
            // 如果期刊列表为空：提示并请求用户关联期刊
            if (JudgeEmptyUtil.isNullOrEmpty(
                    LoginUser.getInstance().magazineList)) {
                mNoManuscriptBoundView.setVisibility(View.VISIBLE);
                mNoManuscriptBoundView.findViewById(R.id.tv_bind).setOnClickListener(v -> startActivity(new Intent(getActivity(), BindingActivity.class)));
            }
        }

        // The explicit cast picks the OnClickListener overload for the lambda; each click logs the
        // "searchBtn" count event before opening search.
        edtManuscriptSearch.setOnClickListener((View.OnClickListener) view1 -> {
            JEventUtils.onCountEvent(TCloudApplication.getContext(), "searchBtn", null);
            startActivity(new Intent(getActivity(), SearchManuscriptActivity.class));
        });
    }

    /**
     * Both guards let a recreated view reuse the existing layout manager, adapter and status list
     * instead of starting empty.
     */
    private void initListView() {

        if (xRvManuscript.getLayoutManager() == null) {
            xRvManuscript.setLayoutManager(new NpaLinearLayoutManager(getActivity()));
        }
        if (mManuscriptStatusAdapter == null) {
            mManuscriptStatusAdapter = new ManuscriptStatusAdapter(mPaperStatusList, getActivity());
        }
        xRvManuscript.setAdapter(mManuscriptStatusAdapter);

    }

    /**
     * The token is read before the lookup because the lookup's success path starts the status
     * request at once.
     */
    @Override
    protected void initData() {
        super.initData();
        mToken = SharedPfUtil.getParam(context, "token", "");

        /*作者 首次打开应用，默认选中的是第一个期刊*/

        MagazineHelper.findCurrentMagazineFromLoginUser(LoginUser.getInstance(), new MagazineHelper.FindMagazineCallback() {
            @Override
            public void findSuccess(Magazine magazine) {
                // Copies LoginUser's current role onto the found magazine so the request and the
                // author bar use that role.
                mCurrentMagazine = magazine;
                if (mCurrentMagazine != null) {
                    mCurrentMagazine.currentRoleName = LoginUser.getInstance().currentRoleName;
                    mCurrentMagazine.currentRoleID = LoginUser.getInstance().currentRoleID;
                }
                updateLoginUserInfo(mCurrentMagazine);
                getManuscriptStatusName(mCurrentMagazine);
            }

            @Override
            public void findNothing() {
                if (LoginUser.getInstance() != null) {
                    // 如果期刊列表不为空
                    if (!JudgeEmptyUtil.isNullOrEmpty(LoginUser.getInstance().magazineList)) {
                        // With no current magazine found, falls back to the first magazine in the
                        // list, and when the list is empty nothing is loaded.
                        mCurrentMagazine = LoginUser.getInstance().magazineList.get(0);
                        updateLoginUserInfo(mCurrentMagazine);
                        getManuscriptStatusName(mCurrentMagazine);
                    }
                }
            }
        });
    }

    /**
     * Changes visibility only when the wanted state differs from VISIBLE/not-VISIBLE, so an
     * INVISIBLE bar is left alone when no author bar is wanted.
     */
    private void handleAuthorBarVisibility(boolean showAuthorOptionBar) {
        boolean hasShowAuthorOptionBar = mAuthorOptionBarView.getVisibility() == View.VISIBLE;
        if (showAuthorOptionBar && !hasShowAuthorOptionBar) {
            mAuthorOptionBarView.setVisibility(View.VISIBLE);
        } else if (!showAuthorOptionBar && hasShowAuthorOptionBar) {
            mAuthorOptionBarView.setVisibility(View.GONE);
        }
    }


    /**
     * Empties the visible list first so the previous magazine's rows disappear at once, which
     * needs initListView to have created the adapter. A null magazine shows the bind prompt,
     * clears the title and returns without calling the callback.
     */
    public void switchMagazine(final Magazine magazine, SwitchMagazineCallback switchMagazineCallback) {
        mPaperStatusList.clear();
        mManuscriptStatusAdapter.notifyDataSetChanged();
        if (magazine == null) {
            mNoManuscriptBoundView.setVisibility(View.VISIBLE);
            // The bind button is looked up through the activity rather than inside the no-bound
            // view.
            getActivity().findViewById(R.id.tv_bind).setOnClickListener(v -> startActivity(new Intent(getActivity(), BindingActivity.class)));
            mTitleBar.setTitle("");
            return;
        }

        // 记录当前期刊
        this.mCurrentMagazine = magazine;

        getManuscriptStatusName(magazine, switchMagazineCallback);
    }

    /**
     * Clears the list and caches LoginUser's current role id for onError, then reloads; the
     * magazine passed in is expected to carry the role being switched to.
     */
    public void switchRole(final Magazine magazine, SwitchCallback switchRoleCallback) {

        mPaperStatusList.clear();
        mManuscriptStatusAdapter.notifyDataSetChanged();
        roleId = LoginUser.getInstance().currentRoleID;
        getManuscriptStatusName(magazine, switchRoleCallback);
    }

    /**
     * Overload for the reload triggers (EventBus events, pull-to-refresh, retry, clear-all), which
     * have no callback to report to.
     */
    private void getManuscriptStatusName(final Magazine magazine) {
        getManuscriptStatusName(magazine, null);
    }

    /**
     * 获取稿件状态信息
     *
     */
    private void getManuscriptStatusName(final Magazine magazine, SwitchCallback switchCallback) {

        // 期刊为空的返回
        if (magazine == null) {
            // A null magazine only ends the pull-to-refresh spinner: no loading view, no request
            // and no callback.
            if (xRvManuscript != null) {
                xRvManuscript.refreshComplete();
            }
            return;
        }
        // The loading view is shown after the null check, and it is shown only while the fragment
        // is visible.
        if (isManuscriptFragmentVisible) {
            // The loading view is raised only while visible, and the statue-"0", onComplete and
            // onError branches lower it under the same check.
            showLoadingView(true);
        }
        // 期刊未获取到角色~说明角色没有初始化完成~还是不更新底部操作条
        if (magazine.currentRoleID == null) {
            // A missing role id clears the flag; otherwise the flag keeps its value from the
            // previous load.
            mIsUserRoleInitialized = false;
        }

        // The bar is set from the role already known, then set again in onComplete if the response
        // supplies a role.
        setAuthorOptionBar(magazine);

        mTitleBar.setTitle(null == magazine.magazineName ? "" : magazine.magazineName);

        // 期刊状态为 0 时提示绑定期刊
        if ("0".equals(magazine.statue)) {

            // Statue "0" makes no request. A magazine-switch callback is saved and reported as
            // successful at once, while a role callback gets no answer in this branch. After 1500
            // ms, on the main-thread Handler, the bind prompt replaces the error view and the
            // magazine is saved again.
            if (isManuscriptFragmentVisible) {
                showLoadingView(false);
            }
            if (switchCallback instanceof SwitchMagazineCallback) {
                updateLoginUserInfo(magazine);
                ((SwitchMagazineCallback) switchCallback).switchMagazineSuccess();
            }

            // 延迟显示未绑定视图
            new Handler().postDelayed(() -> {
                // Skips the delayed work when the fragment has been detached during the 1.5 s
                // wait.
                if (getActivity() == null) {
                    return;
                }
                mNoManuscriptBoundView.setVisibility(View.VISIBLE);
                mErrorView.setVisibility(View.GONE);
                getActivity().findViewById(R.id.tv_bind)
                        .setOnClickListener(v -> startActivity(new Intent(getActivity(), BindingActivity.class)));
                updateLoginUserInfo(magazine);
            }, 1500);
        } else {
            // Adds the subtitle drop-down whose popup clears every red dot of this magazine.
            setRedDotClearKey(magazine);

            Observable<GenericResponse<PaperGroupListResponseBody>> paperStatusName = null;
            // Existing rows show the loading placeholder with an empty red-dot count, so stale
            // numbers are not shown while new ones load.
            for (ManuscriptStatusClassify manuscriptStatusClassify : mPaperStatusList) {
                manuscriptStatusClassify.paperCount = "加载中...";
                manuscriptStatusClassify.redDotNoticeCount = "";
            }

            if (mManuscriptStatusAdapter != null) {
                mManuscriptStatusAdapter.notifyDataSetChanged();
            }
            if (mEditApiService == null) {
                mEditApiService = HttpManager.getInstance().cEditApiService;
            }
            Log.e("status_name","test");
            // The status groups are requested with the magazine's URL, ids, current role and the
            // token read in initData.
            paperStatusName = mEditApiService.getPaperStatusName(magazine.getMagazineUrl(),
                    magazine.magazineId, magazine.magazineUserId, magazine.currentRoleID, mToken);
            paperStatusName.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<GenericResponse<PaperGroupListResponseBody>>() {
                        @Override
                        public void onNext(GenericResponse<PaperGroupListResponseBody> responseBodyGenericResponse) {
                            super.onNext(responseBodyGenericResponse);
                            // Any response, successful or not, hides an error view left over from
                            // an earlier failure.
                            if (mErrorView != null && mErrorView.getVisibility() == View.VISIBLE) {
                                mErrorView.setVisibility(View.GONE);
                            }
                            PaperGroupListResponseBody body = responseBodyGenericResponse.Body;
                            String resultCode = responseBodyGenericResponse.Head.RspCode;
                            // Only the SUCCESS code fills the list; any other code fails the
                            // callback and toasts the server's RspDesc.
                            if (ResponseCode.SUCCESS.value.equals(resultCode)) {
                                if (mNoManuscriptBoundView != null && mNoManuscriptBoundView.getVisibility() == View.VISIBLE) {
                                    mNoManuscriptBoundView.setVisibility(View.GONE);
                                }
                                if (body != null) {
                                    /*作者有可能角色信息为空，这个角色信息需要获取到以后更新操作栏UI*/

                                    //如果登陆者初始角色为空或者初始角色的名字为null
                                    if (TextUtils.isEmpty(magazine.currentRoleID) ||
                                            TextUtils.isEmpty(magazine.currentRoleName)) {
                                        //尝试从服务器结果解析角色
                                        String roleId, roleName;
                                        // Used only when the magazine lacks a role id or name. The
                                        // server's current role is taken if it has both parts,
                                        // otherwise the first entry of allRole, which must then
                                        // have at least one entry. For example, a magazine with
                                        // role id "5" but no name gets both id and name replaced
                                        // from that role.
                                        if (TextUtils.isEmpty(body.currentRoleID) ||
                                                TextUtils.isEmpty(body.currentRoleName)) {
                                            // 服务器未返回角色或者角色名字，使用第一个角色ID
                                            Role defaultRole = body.allRole.get(0);
                                            roleId = defaultRole.roleID;
                                            roleName = defaultRole.roleName;
                                        } else {
                                            roleId = body.currentRoleID;
                                            roleName = body.currentRoleName;
                                        }

                                        // 记录当前选中的角色
                                        magazine.allRole = body.allRole;
                                        magazine.currentRoleID = roleId;
                                        magazine.currentRoleName = roleName;

                                        // 初始化成功~允许更新底部操作条
                                        mIsUserRoleInitialized = true;
                                    }

                                    // Saves the magazine, including any role just resolved, before
                                    // the counts start.
                                    updateLoginUserInfo(magazine);

                                    // An empty or missing group list leaves the earlier rows in
                                    // place with their placeholder text. Otherwise the list is
                                    // replaced, and the red-dot request and one count request per
                                    // status run in parallel and fill rows by statusID.
                                    if (!JudgeEmptyUtil.isNullOrEmpty(body.paperGroupList)) {
                                        mPaperStatusList.clear();
                                        mPaperStatusList.addAll(body.paperGroupList);

                                        getPaperStatusInRedDot(magazine, mToken);
                                        for (ManuscriptStatusClassify classify : mPaperStatusList) {
                                            mPaperStatusMap.put(classify.statusID, classify);
                                            getManuscriptNumberInStatusX(magazine.getMagazineUrl(), magazine.magazineId, magazine.magazineUserId, magazine.currentRoleID, mToken, classify.statusID);
                                        }
                                    }

                                    // The token in the response goes to LoginUser and preferences,
                                    // and clearAllRedNotice reads it back from preferences.
                                    LoginUser.getInstance().token = body.token;
                                    SharedPfUtil.setParam(getActivity(), "token", body.token);

                                    // A role switch reports the resolved role id, name and role
                                    // list, and a magazine switch just reports success; a
                                    // successful code with a null body calls no callback.
                                    if (switchCallback != null) {
                                        if (switchCallback instanceof SwitchRoleCallback) {
                                            ((SwitchRoleCallback) switchCallback).switchRoleSuccess(magazine.currentRoleID, magazine.currentRoleName, body.allRole);
                                        } else if (switchCallback instanceof SwitchMagazineCallback) {
                                            ((SwitchMagazineCallback) switchCallback).switchMagazineSuccess();
                                        }
                                    }
                                }
                            } else {
                                if (switchCallback != null) {
                                    switchCallback.switchFailed();
                                }
                                Toast.makeText(context, responseBodyGenericResponse.Head.RspDesc, Toast.LENGTH_SHORT).show();
                            }
                        }

                        // After a successful stream it applies the author bar again if a role was
                        // resolved, ends the refresh and posts ShowExpenseCenterEvent, which
                        // reaches this fragment's own handler.
                        @Override
                        public void onComplete() {
                            super.onComplete();
                            /*选择角色以后切换UI*/
                            if (mIsUserRoleInitialized) {
                                setAuthorOptionBar(magazine);
                            }

                            xRvManuscript.refreshComplete();

                            if (isManuscriptFragmentVisible) {
                                showLoadingView(false);
                            }

                            EventBus.getDefault().post(new ShowExpenseCenterEvent());
                        }

                        // Restores the title, then shows the bind prompt when the last switched
                        // role id is "0" and otherwise the error view, whose retry reloads
                        // mCurrentMagazine rather than the magazine that failed.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (isManuscriptFragmentVisible) {
                                showLoadingView(false);
                            }
                            mTitleBar.setTitle(null == magazine.magazineName ? ""
                                    : magazine.magazineName);
                            if ("0".equals(roleId)) {
                                if (mNoManuscriptBoundView != null && mNoManuscriptBoundView.getVisibility() != View.VISIBLE) {
                                    mNoManuscriptBoundView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (mNoManuscriptBoundView != null && mNoManuscriptBoundView.getVisibility() == View.VISIBLE) {
                                    mNoManuscriptBoundView.setVisibility(View.GONE);
                                }
                                if (mErrorView != null) {
                                    mErrorView.setVisibility(View.VISIBLE);
                                    mErrorView.findViewById(R.id.retry).setOnClickListener(v -> getManuscriptStatusName(mCurrentMagazine));
                                }
                            }
                            if (switchCallback != null) {
                                switchCallback.switchFailed();
                            }

                        }
                    });

        }
    }

    /**
     * Sets the magazine as LoginUser's current one and writes the whole LoginUser to storage
     * through Gson, so each call saves the full user.
     */
    private void updateLoginUserInfo(Magazine magazine) {
        LoginUserHelp.getInstance().setCurrentMagazineInfo(magazine);
        SerializeUtil.serializeObjectInGson(context, LoginUser.getInstance());
    }

    /**
     * Read in onCreate and used by both red-dot requests.
     */
    private String token;

    /**
     * The one-element arrays let the click lambda create the TextView and the full-width, 110-px
     * popup on first tap and reuse them on later taps. Each call installs a new listener with
     * fresh arrays, so the popup is rebuilt once per load.
     */
    private void setRedDotClearKey(final Magazine magazine) {
        mTitleBar.setSubTitleColor(Color.WHITE);
        mTitleBar.setSubTitleDrawable(0, 0, 0, R.drawable.ic_arrow_down_white);

        final TextView[] layoutClearAll = new TextView[1];
        final PopupWindow[] popupWindow = new PopupWindow[1];
        mTitleBar.setOnSubTitleClickListener(view -> {
            if (layoutClearAll[0] == null) {
                layoutClearAll[0] = new TextView(getActivity());
            }
            layoutClearAll[0].setText(R.string.clear_all_red_dots);
            layoutClearAll[0].setTextColor(Color.WHITE);
            layoutClearAll[0].setGravity(Gravity.CENTER);
            layoutClearAll[0].setBackgroundColor(Color.parseColor("#0059B2"));
            if (popupWindow[0] == null) {
                popupWindow[0] = new PopupWindow(layoutClearAll[0], ViewGroup.LayoutParams.MATCH_PARENT, 110);
                popupWindow[0].setFocusable(true);
                popupWindow[0].setOutsideTouchable(true);
                popupWindow[0].setBackgroundDrawable(new ColorDrawable(0x00000000));
                popupWindow[0].setOnDismissListener(() -> mTitleBar.setSubTitleDrawable(0, 0, 0, R.drawable.ic_arrow_down_white));
            }
            // A second tap while the popup is showing dismisses it, and its dismiss listener swaps
            // the arrow back to pointing down.
            if (popupWindow[0].isShowing()) {
                popupWindow[0].dismiss();
            } else {
                mTitleBar.setSubTitleDrawable(0, 0, R.drawable.ic_arrow_up_white, 0);
                popupWindow[0].showAsDropDown(mTitleBar);
                // The click handler is set each time the popup opens and clears red dots for the
                // magazine captured when this listener was installed.
                layoutClearAll[0].setOnClickListener(view1 -> clearAllRedNotice(popupWindow[0], magazine));
            }
        });
        mTitleBar.setTitle(magazine.magazineName == null ? "" : magazine.magazineName, " ", 1);
    }

    /**
     * On success, copies each notice's list and count into the row with the same statusID, then
     * posts notifyDataSetChanged onto the list view's queue. Its onComplete lowers the loading
     * view without checking visibility.
     */
    private void getPaperStatusInRedDot(final Magazine magazine, String token) {
        mEditApiService.getPaperStatusInRedDot(magazine.getMagazineUrl(), token, magazine.currentRoleID,
                magazine.magazineId, magazine.magazineUserId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<GenericResponse<List<RedDotNotice>>>() {
            @Override
            public void onComplete() {
                super.onComplete();
                showLoadingView(false);
            }

            @Override
            public void onNext(final GenericResponse<List<RedDotNotice>> listGenericResponse) {
                super.onNext(listGenericResponse);
                String rspCode = listGenericResponse.Head.RspCode;
                if (ResponseCode.SUCCESS.value.equals(rspCode)) {
                    for (RedDotNotice innerData : listGenericResponse.Body) {
                        // Rows are matched only by the statusIDs that the status-group response
                        // put into the map.
                        ManuscriptStatusClassify classify = mPaperStatusMap.get(innerData.statusID);
                        classify.noticeModelList = innerData.noticeModelList;
                        classify.redDotNoticeCount = innerData.noticeNumber;
                    }
                    xRvManuscript.post(() -> mManuscriptStatusAdapter.notifyDataSetChanged());
                }
            }
        });
    }

    /**
     * 确定当前期刊各个状态的稿件数量
     *
     * @param url           环境url
     * @param magazineID    期刊Id
     * @param magazineUser  期刊用户id
     * @param currentRoleId 当前用户的角色id
     * @param selectId      获取指定的状态的稿件数量
     */

    private void getManuscriptNumberInStatusX(String url, String magazineID, String magazineUser,
                                              String currentRoleId, String token, final String selectId) {

        // Answers for a single status; a "200" response writes Body's "total" into that row. A
        // failed request writes the failure text into it, and each completion ends the
        // pull-to-refresh spinner, so whichever status finishes last leaves it closed.
        mEditApiService.getPaperStatusNum(url, magazineID, magazineUser, currentRoleId, token, selectId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<GenericResponse<Map<String, String>>>() {

                    @Override
                    public void onNext(GenericResponse<Map<String, String>> listGenericResponse) {
                        super.onNext(listGenericResponse);
                        if ("200".equals(listGenericResponse.Head.RspCode)) {
                            String total = listGenericResponse.Body.get("total");
                            ManuscriptStatusClassify classify = mPaperStatusMap.get(selectId);
                            classify.paperCount = total;
                            mManuscriptStatusAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ManuscriptStatusClassify classify = mPaperStatusMap.get(selectId);
                        classify.paperCount = "加载失败";
                        mManuscriptStatusAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (xRvManuscript != null) {
                            xRvManuscript.refreshComplete();
                        }
                    }
                });
    }

    /**
     * Reads the token from preferences so it uses the latest one saved by a status load. A "200"
     * answer reloads the list without the cleared dots, and the popup is dismissed in onComplete,
     * which RxJava does not call after onError, so on failure it stays open.
     */
    private void clearAllRedNotice(final PopupWindow popupWindow, final Magazine magazine) {
        String token = SharedPfUtil.getParam(getActivity(), "token", "");
        mEditApiService.clearAllRedNotice(magazine.getMagazineUrl(), token, magazine.magazineUserId,
                magazine.magazineId, magazine.currentRoleID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<GenericResponse>() {
            @Override
            public void onNext(GenericResponse listGenericResponse) {
                super.onNext(listGenericResponse);
                if ("200".equals(listGenericResponse.Head.RspCode)) {
                    getManuscriptStatusName(magazine);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Pull-to-refresh reloads the current magazine and load-more is off. The divider decoration is
     * added on each call, so this runs once per view setup.
     */
    private void setXRvManuscript() {
        xRvManuscript.setPullRefreshEnabled(true);
        xRvManuscript.setLoadingMoreEnabled(false);
        xRvManuscript.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getManuscriptStatusName(mCurrentMagazine);
            }

            @Override
            public void onLoadMore() {

            }
        });
        LinearDividerItemDecoration itemDecoration = new LinearDividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        xRvManuscript.addItemDecoration(itemDecoration);
    }

    /**
     * Forwards the result to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Reached after the camera and storage request with code 22 is granted, and repeats the direct
     * scan launch using mCurrentMagazine as it is at grant time.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //相机、存储的权限都通过了
        Intent intent = new Intent(getActivity(), MagazineCaptureActivity.class);
        Bundle bundle = new Bundle();
        // This path sends {"type":8}, as does the direct scan path.
        bundle.putString("jsonStr", "{\"type\":8}");
        bundle.putString("paperId", mCurrentMagazine.magazineId);
        intent.putExtra("data", bundle);
        startActivity(intent);
    }

    /**
     * Opens the app-settings dialog only when a permission is permanently denied; an ordinary
     * denial leaves the scan undone.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * Unregisters what onCreate registered, so no sticky event reaches a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_manuscript;
    }

    /**
     * getManuscriptStatusName picks the success method by checking the subtype with instanceof,
     * while failures of either kind go through switchFailed.
     */
    public interface SwitchCallback {
        void switchFailed();
    }

    public interface SwitchMagazineCallback extends SwitchCallback {
        void switchMagazineSuccess();
    }

    /**
     * Receives the role that the load settled on, which can come from the server when the magazine
     * had none.
     */
    public interface SwitchRoleCallback extends SwitchCallback {
        void switchRoleSuccess(String roleId, String roleName, List<Role> allRole);
    }

}
