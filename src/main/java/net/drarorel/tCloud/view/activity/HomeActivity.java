/*
 * Runs the signed-in home screen: four fragments sit in a ViewPager that cannot be swiped, with a
 * bottom tab bar, and a side drawer lists the user's bound and visitor magazines. The LoginUser
 * and LoginUserHelp singletons hold the shared state, such as the magazine lists and the current
 * magazine ID, and every drawer rebuild and magazine switch reads from them. When no magazine is
 * bound yet, onCreate starts a two-request chain: the phone number is checked, the magazines
 * attached to it are fetched and shown in a dialog, and bindManazines sends the chosen ones and
 * then makes the first result current. A tap in the drawer only records the chosen magazine and
 * closes the drawer, and onDrawerClosed then pushes it to the manuscript and literature fragments.
 * The pager adapter stores fragment instances in activity fields, so code that reaches a fragment
 * must allow for a page that has not been created yet.
 */
package net.drarorel.tCloud.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import cn.magicwindow.mlink.annotation.MLinkDefaultRouter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.AllRegisteredMagazine;
import net.drarorel.network.api.response.entities.CheckableMagazine;
import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.assistant.helper.MagazineHelper;
import net.drarorel.tCloud.assistant.util.JEventUtils;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.LanguageUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.enums.ResponseCode;
import net.drarorel.tCloud.view.activity.base.ActivityController;
import net.drarorel.tCloud.view.adapter.NavicateAdapter;
import net.drarorel.tCloud.view.adapter.RegisteredMagazineAdapter;
import net.drarorel.tCloud.view.fragment.LiteratureFragment;
import net.drarorel.tCloud.view.fragment.ManuscriptFragment;
import net.drarorel.tCloud.view.fragment.MeFragment;
import net.drarorel.tCloud.view.fragment.ScholarGroupFragment;
import net.drarorel.tCloud.view.widget.CommonDialog;
import net.drarorel.tCloud.view.widget.NonSlideViewPager;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.SharedPfUtil;

/**
 * Implements the drawer adapter's click listener, so a tapped magazine row comes back through
 * switchMagazine.
 */
@MLinkDefaultRouter
public class HomeActivity extends ActivityController implements NavicateAdapter.NavigateOnClickListener {
    @BindView(R.id.tv_user_name)
    TextView userNameTv;
    @BindView(R.id.tv_user_phone)
    TextView userPhoneTv;
    @BindView(R.id.id_tab_draft_img)
    ImageButton tabDraftButton;
    @BindView(R.id.id_tab_literature_img)
    ImageButton tabLiteratureButton;
    @BindView(R.id.id_tab_discover_img)
    ImageButton tabDiscoverButton;
    @BindView(R.id.id_tab_me_img)
    ImageButton tabMeButton;

    @BindView(R.id.id_tab_literature_text)
    TextView tabLiteratureText;
    @BindView(R.id.id_tab_discover_text)
    TextView tabDiscoverText;
    @BindView(R.id.id_tab_me_text)
    TextView tabMeText;
    @BindView(R.id.id_tab_draft_text)
    TextView tabDraftText;

    @BindView(R.id.sdv_head_image)
    SimpleDraweeView mHeadImageSdv;

    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    /**
     * Set by the first Back press and cleared by a timer 2000 ms later; a second press while it is
     * true ends the app.
     */
    private boolean isExit; // 是否退出
    private RefreshNavicateBroadcastReceiver mRefreshNavicateBroadcastReceiver;
    private FinishReceiver mFinishReceiver;
    @BindView(R.id.lv_magazine_bound)
    ListView boundMagazineListView;
    @BindView(R.id.root_slideMenu_head)
    RelativeLayout headRoot;
    @BindView(R.id.tv_user_follow_num)
    TextView tvFollowNum;
    @BindView(R.id.tv_user_concerned_num)
    TextView tvConcernedNum;
    @BindView(R.id.tv_action_release_magazine)
    TextView tvActionRelease;
    /**
     * Built in getMagazinesAttachedOnPhoneNumber; the dialog's confirm lambda reads this field at
     * click time, by which point create() has already assigned it.
     */
    private CommonDialog bindingDlg = null;

    private NonSlideViewPager mViewPager;
    // 表示是否进入编辑绑定期刊界面
    private boolean bindManageOn = false;
    /**
     * Created once by changeListOrder; later rebuilds only swap its list, so the listener and the
     * ListView binding stay in place.
     */
    private NavicateAdapter mNavicateAdapter;

    // 表示选择了新的当前期刊
    private boolean isSwitchMagazine;
    // 用户选中的期刊
    private NavicateAdapter.WrapperedMagazine actionMagazine;
    /**
     * Kept so that initNavicate can detach the listener it added last time. initNavicate runs on
     * every onStart, so without the removal each drawer close would run the magazine switch once
     * per earlier start.
     */
    private DrawerLayout.DrawerListener mDrawerListener;

    /**
     * The {@link PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded fragment in memory.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Assigned by SectionsPagerAdapter in getItem or instantiateItem; stays null until the pager
     * creates that page.
     */
    public LiteratureFragment mLiteratureFragment;
    public ManuscriptFragment mManuscriptFragment;
    private ScholarGroupFragment discoverFragment;
    public MeFragment meFragment;

    // 获取启动本界面的Intent
    public static Intent getCallIntent(Context context){
        // Bare explicit intent with no extras, so gotoSpecifiedActivity sees start_manner 0 and
        // opens nothing extra.
        return new Intent(context, HomeActivity.class);
    }

    /**
     * 改变绑定状态.
     * true:进入可以编辑编辑绑定的界面
     * false:恢复到正常状态.
     */
    private void changeBindState(boolean start) {
        // Does nothing while the adapter is null, which is the case when the drawer was never
        // filled because LoginUser.magazineList was empty.
        if (null != mNavicateAdapter) {
            if (start) {
                tvActionRelease.setText(getString(R.string.cancel));
                mNavicateAdapter.setDeletable(true);

            } else {
                tvActionRelease.setText(getString(R.string.text_release_magazine));
                mNavicateAdapter.setDeletable(false);
            }
            // Redraws every row so the adapter's deletable flag shows or hides the per-row
            // controls at once.
            mNavicateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The current magazine is re-read from LoginUser before the new intent's start_manner
        // extra is handled, so a screen opened from it sees the fragments already switched.
        switchCurrentMagazine();
        gotoSpecifiedActivity(intent);
    }

    public void refreshNavicate() {
        initNavicate();
        // changeListOrder may hand the adapter a new list, so edit mode is applied again to keep
        // the cancel label and deletable rows while the user is editing.
        if (bindManageOn){
            changeBindState(true);
        }
    }

    public void showLoadingView(boolean showOrDimiss) {
        if (showOrDimiss) {
            // Passes an empty message, so the dialog shows no text.
            LoadingUtil.showProgressDialog(this, "");
        } else {
            LoadingUtil.closeProgressDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The language is set before super.onCreate and setContentView, so it is already in place
        // when the layout inflates.
        LanguageUtil.setLanguage(this);
        // With no user ID stored, the package's launcher intent is started with CLEAR_TOP and
        // CLEAR_TASK so the task restarts from the entry screen; the rest of onCreate still runs
        // afterwards.
        if (TextUtils.isEmpty(LoginUser.getInstance().getUserID())) {
            Context context = getBaseContext();
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        // 设置状态栏颜色
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.titlebar_backgroud_blue));
        }

        if (mSectionsPagerAdapter == null) {
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        }

        // Set up the ViewPager with the sections adapter.
        if (mViewPager == null) {
            mViewPager = (NonSlideViewPager) findViewById(R.id.container);
        }
        // A limit of 4 with only 4 pages keeps every created page alive, so the cached fragment
        // fields stay valid across tab changes.
        mViewPager.setOffscreenPageLimit(4);
        // Swiping is off, so pages change only through selectTab from the tab buttons.
        mViewPager.setAllowSlide(false);
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        selectTab(0);

        mFinishReceiver = new FinishReceiver();
        // Two in-process broadcasts: "home.shutdown" finishes every tracked activity, and
        // "refreshNavicate" re-applies the current magazine and rebuilds the drawer.
        IntentFilter filter = new IntentFilter("home.shutdown");
        mRefreshNavicateBroadcastReceiver = new RefreshNavicateBroadcastReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(mFinishReceiver, filter);
        LocalBroadcastManager.getInstance(this).registerReceiver(mRefreshNavicateBroadcastReceiver, new IntentFilter("refreshNavicate"));

        // Only a user with no bound magazines is offered the phone-number binding flow; token and
        // phone come from the "token" and "user_name" preferences, with empty strings as defaults.
        if (JudgeEmptyUtil.isNullOrEmpty(LoginUserHelp.getInstance().getBindList())) {
            String token = SharedPfUtil.getParam(this, "token", "");
            String phoneNumber = SharedPfUtil.getParam(this, "user_name", "");
            checkIfMagazineBoundOnPhoneNumber(token, phoneNumber);
        }
        // The launching intent may ask for a preview or shared-literature screen on top of home
        // through its start_manner extra.
        gotoSpecifiedActivity(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any progress dialog still open, such as the "binding" one if the user left during
        // the request.
        showLoadingView(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK gets the result first; MeFragment is then given it directly, guarded
        // because that page may not exist yet.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (null != meFragment) {
            meFragment.onActivityResult(requestCode, resultCode, data);
        }

        // Request code 211 with RESULT_OK rebuilds the whole activity through the overridden
        // recreate below.
        if (requestCode == 211 && resultCode == Activity.RESULT_OK) {
            recreate();
        }
    }

    @Override
    public void recreate() {
        //重新创建的时候把之前的fragment显式的移除，否则会出现会出现重叠现象
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // getFragments lists all four fields, including null ones for pages never created, hence
        // the null check.
        List<Fragment> fragments = mSectionsPagerAdapter.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragmentTransaction.remove(fragment);
            }
        }
        // commitAllowingStateLoss lets the removal go through even if the activity state has
        // already been saved, where a plain commit would throw.
        fragmentTransaction.commitAllowingStateLoss();

        super.recreate();
    }

    /**
     * 根据启动方式打开指定界面
     *
     * @param intent
     */
    private void gotoSpecifiedActivity(Intent intent) {
        if (intent != null) {
            // A missing extra reads as 0 and opens nothing. A value of 1 opens
            // LiteraturePreviewActivity and 2 opens SharedLiteratureActivity; the same intent is
            // reused with only its component replaced, so all its extras reach the new screen.
            int startWay = intent.getIntExtra("start_manner", 0);
            if (startWay == 1) {
                intent.setComponent(new ComponentName(this, LiteraturePreviewActivity.class));
                startActivity(intent);
            } else if (startWay == 2) {
                intent.setComponent(new ComponentName(this, SharedLiteratureActivity.class));
                startActivity(intent);
            }
        }
    }

    private void checkIfMagazineBoundOnPhoneNumber(String token, String phoneNumber) {
        // The request runs on the IO scheduler and delivers on the main thread. Only a SUCCESS
        // head code continues to the magazine lookup; errors are printed and nothing else happens.
        HttpManager.getInstance().tCloutApiService
                .messageCheck(token, phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<GenericResponse<Object>>() {
                    @Override
                    public void onNext(GenericResponse<Object> response) {
                        super.onNext(response);

                        if (ResponseCode.SUCCESS.value.equals(response.Head.RspCode)) {
                            getMagazinesAttachedOnPhoneNumber(token, phoneNumber);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getMagazinesAttachedOnPhoneNumber(String token, String phoneNumber) {
        // First step of the binding offer: an empty or null magazine list shows no dialog.
        // Otherwise the list is shown with checkable rows, the phone number as subtitle and a
        // close button.
        HttpManager.getInstance().cEditApiService
                .getMagazinesAttachedOnPhoneNumber(token, phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<GenericResponse<AllRegisteredMagazine>>() {
                    @Override
                    public void onNext(GenericResponse<AllRegisteredMagazine> response) {
                        super.onNext(response);

                        if (!JudgeEmptyUtil.isNullOrEmpty(response.Body.magazineList)) {
                            CommonDialog.Builder builder = new CommonDialog.Builder(HomeActivity.this);
                            RegisteredMagazineAdapter registeredMagazineAdapter = new RegisteredMagazineAdapter(HomeActivity.this, response.Body.magazineList);
                            builder.setTitle(R.string.text_magazine_on_this_phone);
                            builder.setSubTitle(phoneNumber);
                            builder.setPositiveButton(R.string.confirm_binding, (dialog, which) -> bindManazines(registeredMagazineAdapter, bindingDlg));
                            builder.setCloseButtonEnable(true);
                            builder.setAdapter(registeredMagazineAdapter);
                            bindingDlg = builder.create();
                            bindingDlg.show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Collects the checked rows in adapter order, and the contains check keeps a magazine from
     * being added twice. For example, with three rows where rows 0 and 2 are checked, two
     * magazines are serialised by Gson into a JSON array and sent with the "user_id" preference.
     * With nothing checked, only a toast appears and no request is made.
     */
    public void bindManazines(RegisteredMagazineAdapter mAdapter, Dialog bindingDlg) {
        List<Magazine> bindList = new LinkedList<>();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            CheckableMagazine item = mAdapter.getItem(i);
            if (!item.isChecked)  {
                bindList.remove(item.magazine);
            } else if (!bindList.contains(item.magazine)) {
                bindList.add((item.magazine));
            }
        }

        if (JudgeEmptyUtil.isNullOrEmpty(bindList)) {
            Toast.makeText(getApplicationContext(), "请至少选中一个期刊", Toast.LENGTH_SHORT).show();
        } else {
            String bindings = new Gson().toJson(bindList);
            LoadingUtil.showProgressDialog(this, "正在绑定...");
            String identity =  SharedPfUtil.getParam(this, "user_id", "");
            HttpManager.getInstance().tCloutApiService
                    .bindingMagazine(identity, bindings, "1")
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<GenericResponse<AllRegisteredMagazine>>() {
                        @Override
                        public void onNext(GenericResponse<AllRegisteredMagazine> bindMagazineResult) {
                            super.onNext(bindMagazineResult);
                            // A non-empty result means the bind succeeded: the dialog closes,
                            // "is_bind" is saved, the returned magazines are added to the bind
                            // list, and the first one becomes current. If the server returns [A,
                            // B], A is made current and switchCurrentMagazine pushes it to the
                            // fragments and redraws the drawer.
                            List<Magazine> resultList = bindMagazineResult.Body.magazineList;
                            if (!JudgeEmptyUtil.isNullOrEmpty(resultList)) {
                                if(bindingDlg.isShowing()){
                                     bindingDlg.dismiss();
                                }
                                SharedPfUtil.setParam(HomeActivity.this, "is_bind", true);
                                LoginUserHelp.getInstance().addBindMagazineData(resultList);
                                Magazine currentMagazine = resultList.get(0);
                                LoginUserHelp.getInstance().setCurrentMagazineInfo(currentMagazine);
                                switchCurrentMagazine();
                            } else {
                                // An empty result is treated as failure and shows the server's
                                // RspDesc text.
                                Toast.makeText(HomeActivity.this, bindMagazineResult.Head.RspDesc, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // The progress dialog is closed in both onComplete and onError,
                            // because an Rx stream ends with exactly one of them.
                            LoadingUtil.closeProgressDialog();
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            LoadingUtil.closeProgressDialog();
                            // Only the exception's class name is shown to the user.
                            Toast.makeText(getApplicationContext(), t.getClass().getSimpleName(), Toast.LENGTH_SHORT).show();
                        }
                    });

        }
    }

    private void initNavicate() {
        TextView msgFromHttp = (TextView) findViewById(R.id.tv_empty_view_ac_home);
        // The text view is shown in place of the list whenever the adapter has no rows.
        boundMagazineListView.setEmptyView(msgFromHttp);

        // Detaches the listener added by the previous call before adding a new one, so only one
        // listener is ever attached.
        drawerLayout.removeDrawerListener(mDrawerListener);
        drawerLayout.addDrawerListener(mDrawerListener = new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                JEventUtils.onCountEvent(TCloudApplication.getContext(), "selectLeftMagazine", null);
                // The release/edit button is enabled only when LoginUser.magazineList has entries;
                // otherwise it is disabled and drawn semi-transparent.
                if (JudgeEmptyUtil.isNullOrEmpty(LoginUser.getInstance().magazineList)) {
                    tvActionRelease.setEnabled(false);
                    tvActionRelease.setTextColor(ContextCompat.getColor(HomeActivity.this, R.color.white_transparent));
                } else {
                    tvActionRelease.setEnabled(true);
                    tvActionRelease.setTextColor(ContextCompat.getColor(HomeActivity.this, R.color.white));
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // Closing the drawer always leaves edit mode. The magazine switch runs only if
                // switchMagazine set isSwitchMagazine, and the flag is cleared afterwards so the
                // next close does not repeat it.
                bindManageOn = false;
                changeBindState(false);
                if (actionMagazine != null && actionMagazine.getMagazine() != null) {
                    if (isSwitchMagazine) {
                        mManuscriptFragment.switchMagazine(actionMagazine.getMagazine(), new ManuscriptFragment.SwitchMagazineCallback() {
                            @Override
                            public void switchMagazineSuccess() {
                                // After the manuscript side succeeds, the drawer selection is
                                // rebuilt from LoginUser.currentMagazineID rather than from the
                                // tapped wrapper, so it shows the magazine that actually became
                                // current.
                                Magazine magazine = MagazineHelper.findCurrentMagazineById(LoginUser.getInstance().currentMagazineID);
                                actionMagazine.setMagazine(magazine);
                                mNavicateAdapter.setSelectedItem(actionMagazine);
                            }

                            @Override
                            public void switchFailed() {

                            }
                        });
                        mLiteratureFragment.switchMagazine(actionMagazine.getMagazine());
                        isSwitchMagazine = false;
                    }
                }
            }
        });

        if (LoginUser.getInstance() != null) {
            if (!JudgeEmptyUtil.isNullOrEmpty(LoginUser.getInstance().magazineList)) {
                // The bound/visitor list is rebuilt only when the user has magazines; otherwise
                // the adapter keeps its previous contents, or stays null.
                changeListOrder();
            }
        }

        headRoot.setOnClickListener((v) -> {
            Intent intent = new Intent(this, MeEditActivity.class);
            // Request code 1 comes back through onActivityResult, which forwards it to MeFragment.
            startActivityForResult(intent, 1);
        });

        // A null follow or followed count is shown as "0".
        tvFollowNum.setText(formatStr(R.string.text_format_follow, LoginUser.getInstance() != null && LoginUser.getInstance().followNum != null ? LoginUser.getInstance().followNum : "0"));
        tvConcernedNum.setText(formatStr(R.string.text_format_concerned, LoginUser.getInstance() != null && LoginUser.getInstance().followedNum != null ? LoginUser.getInstance().followedNum : "0"));
        if (LoginUser.getInstance() != null) {
            if (!JudgeEmptyUtil.isNullOrEmpty(LoginUser.getInstance().magazineList)) {
                tvActionRelease.setTextColor(ContextCompat.getColor(TCloudApplication.getContext(), R.color.white));
                // A view holds one click listener, so this replaces the one ButterKnife bound for
                // onActionRelateMagazine. With magazines present, the button toggles edit mode
                // instead of opening BindingActivity. The ^= flips the flag and passes the new
                // value, so false becomes true and enters edit mode.
                tvActionRelease.setOnClickListener((v) -> changeBindState(bindManageOn ^= true));
            }
        }

        if (LoginUser.getInstance() != null) {
            mHeadImageSdv.setImageURI(LoginUser.getInstance().headImageUrl);
        }
        if (LoginUser.getInstance() != null) {
            userNameTv.setText(LoginUser.getInstance().personName);
        }
        // The phone line shows the "user_name" preference, the same value used as the phone number
        // in the binding check.
        userPhoneTv.setText(SharedPfUtil.getParam(this, "user_name", ""));
    }

    @Optional
    @OnClick(R.id.tv_action_release_magazine)
    public void onActionRelateMagazine() {
        // Runs only while ButterKnife's listener is still the one on the button, that is, before
        // initNavicate has found any magazines.
        bindNewMagazine();
    }

    /*
     *
     * 没有绑定期刊的时候的View
     * */
    public void showEmptyNavigateMenu() {
        // The button is reset to its release label and disabled, so neither the bind screen nor
        // edit mode can be reached from it.
        tvActionRelease.setText(getString(R.string.text_release_magazine));
        tvActionRelease.setEnabled(false);
        tvActionRelease.setTextColor(ContextCompat.getColor(HomeActivity.this, R.color.white_transparent));
    }

    /**
     * 正常显示的期刊列表，顺序是 绑定期刊，访客期刊
     */
    private void changeListOrder() {
        // Builds one flat list: bound magazines first, then a marker entry, then visitor
        // magazines. For example, 2 bound and 1 visitor magazine give [B1, B2, marker, V1], plus
        // the "login mode" ListView header above B1.
        List<Magazine> wrapperedMagazineList = new ArrayList<>();

        boolean isBindList = false;
        if (!LoginUserHelp.getInstance().getBindList().isEmpty()) {
            wrapperedMagazineList.addAll(LoginUserHelp.getInstance().getBindList());
            isBindList = true;
        }
        if (isBindList) {
            // The header is added only once, so repeated rebuilds on each onStart do not stack
            // headers.
            if (boundMagazineListView.getHeaderViewsCount() == 0) {
                TextView headerView = (TextView) (LayoutInflater.from(this)).inflate(R.layout.item_slid_menu_title, boundMagazineListView, false);
                headerView.setText(getString(R.string.text_login_mode));
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                headerView.setLayoutParams(lp);
                boundMagazineListView.addHeaderView(headerView, headerView, true);
            }
        } else {
            if (boundMagazineListView.getHeaderViewsCount() != 0) {
                // Position 0 is the header while one exists, and its data object is the view
                // itself, so the cast holds.
                View headerView = (View) boundMagazineListView.getItemAtPosition(0);
                boundMagazineListView.removeHeaderView(headerView);
            }
        }

        if (!LoginUserHelp.getInstance().getVisitorList().isEmpty()) {
            // This entry carries no magazine data; its two fixed strings mark where the visitor
            // section begins.
            Magazine magazine = new Magazine(Parcel.obtain());
            magazine.currentRoleName = "VisitorTitle";
            magazine.magazineId = "VisitorTitleRoleID";
            wrapperedMagazineList.add(magazine);
            wrapperedMagazineList.addAll(LoginUserHelp.getInstance().getVisitorList());
        }
        if (mNavicateAdapter == null) {
            mNavicateAdapter = new NavicateAdapter(wrapperedMagazineList, this);
            mNavicateAdapter.setListener(this);
            boundMagazineListView.setAdapter(mNavicateAdapter);
        } else {
            mNavicateAdapter.setWrapperedMagazineList(wrapperedMagazineList);
            mNavicateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rebuilds the drawer every time the activity becomes visible, so magazines bound in
        // BindingActivity appear when the user returns.
        refreshNavicate();
    }

    private String formatStr(int res, String value) {
        // The resource string is used as a String.format pattern with value as its only argument.
        return String.format(getString(res), value);
    }

    /**
     * 处理创建new Magazine
     */
    private void bindNewMagazine() {
        // The drawer is closed first so it is not left open behind the binding screen.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
        }
        startActivity(new Intent(this, BindingActivity.class));
    }

    // 草稿 -----------------------------
    @OnClick(R.id.id_tab_draft_img)
    void onDraftTabClick() {
        selectTab(0);
    }

    // 文献 -----------------------------
    @OnClick(R.id.id_tab_literature_img)
    void onLiteratureTabClick() {
        selectTab(1);
    }

    // 发现--------------------------------
    @OnClick(R.id.id_tab_discover_img)
    void onDiscoverTabClick() {
        selectTab(2);
    }

    // 我的 ------------------------------
    @OnClick(R.id.id_tab_me_img)
    void onMeTabClick() {
        selectTab(3);
    }

    // 选中某一个tab
    private void selectTab(int index) {
        // Every tab is first reset to grey, and then only the chosen one is highlighted. An index
        // outside 0–3 highlights the draft tab, but setCurrentItem still receives the original
        // index.
        resetImgs();
        switch (index) {
            case 0:
                tabDraftButton.setImageResource(R.mipmap.tab_1_selected);
                tabDraftText.setTextColor(getResources().getColor(R.color.tab_text_color));
                break;
            case 1:
                tabLiteratureButton.setImageResource(R.mipmap.tab_2_selected);
                tabLiteratureText.setTextColor(getResources().getColor(R.color.tab_text_color));
                break;
            case 2:
                tabDiscoverButton.setImageResource(R.mipmap.tab_3_selected);
                tabDiscoverText.setTextColor(getResources().getColor(R.color.tab_text_color));
                break;
            case 3:
                tabMeButton.setImageResource(R.mipmap.tab_4_selected);
                tabMeText.setTextColor(getResources().getColor(R.color.tab_text_color));
                break;
            default:
                tabDraftButton.setImageResource(R.mipmap.tab_1_selected);
                tabDraftText.setTextColor(getResources().getColor(R.color.tab_text_color));
                break;
        }
        // onPageSelected calls back into selectTab, but ViewPager ignores setCurrentItem for the
        // page it already shows, so this does not loop.
        mViewPager.setCurrentItem(index, true);
    }

    // 复位所有tab图标的状态
    private void resetImgs() {
        tabDraftButton.setImageResource(R.mipmap.tab_1_default);
        tabLiteratureButton.setImageResource(R.mipmap.tab_2_default);
        tabDiscoverButton.setImageResource(R.mipmap.tab_3_default);
        tabMeButton.setImageResource(R.mipmap.tab_4_default);
        tabDraftText.setTextColor(Color.GRAY);
        tabLiteratureText.setTextColor(Color.GRAY);
        tabDiscoverText.setTextColor(Color.GRAY);
        tabMeText.setTextColor(Color.GRAY);

    }

    // 滑动的监听器
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the tab icons in step with the pager; with swiping disabled, this follows
            // selectTab's own setCurrentItem calls.
            selectTab(position);

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    // 按两次退出程序的按钮监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is sent to exitBy2Click; super.onKeyDown is never called, and every key reports
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    /**
     * 双击退出方法.
     */
    private void exitBy2Click() {
        // First press: a toast is placed a third of the screen height above the bottom (1920 px
        // gives 640 px), and a Timer thread clears isExit after 2000 ms. Second press within that
        // window: after 300 ms every activity in the task is finished and the process exits.
        if (!isExit) {
            isExit = true;
            Point outSize = new Point();
            getWindowManager().getDefaultDisplay().getSize(outSize);
            Toast toast = Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM, 0, outSize.y / 3);
            toast.show();
            Timer tExit;
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000); // 2秒后恢复为未退出状态
        } else {
            new Handler().postDelayed(() -> {
                finishAffinity();
                System.exit(0);
            }, 300);
        }
    }

    /**
     * 根据当前期刊id更新期刊信息并切换期刊
     */
    private void switchCurrentMagazine() {
        // Looks up the magazine for LoginUser.currentMagazineID and stamps the user's current role
        // name and ID onto it. If no magazine matches, nothing happens, not even a drawer refresh.
        // The fragments are updated only when both exist, and the drawer is rebuilt either way.
        Magazine magazineInfo = LoginUserHelp.getInstance().getMagazineById(LoginUser.getInstance().currentMagazineID);
        if (magazineInfo != null) {
            magazineInfo.currentRoleName = LoginUser.getInstance().currentRoleName;
            magazineInfo.currentRoleID = LoginUser.getInstance().currentRoleID;
            if (mLiteratureFragment != null && mManuscriptFragment != null) {
                mLiteratureFragment.switchMagazine(magazineInfo);
                mManuscriptFragment.switchMagazine(magazineInfo, null);


            }
            refreshNavicate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mFinishReceiver != null) {
            // An IllegalArgumentException whose message contains "Receiver not registered" is
            // swallowed; any other message is rethrown.
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(mFinishReceiver);
            } catch (IllegalArgumentException e) {
                String message = e.getMessage();
                Objects.requireNonNull(message);
                if (message.contains("Receiver not registered")) {
                    // Ignore this exception. This is exactly what is desired
                } else {
                    // unexpected, re-throw
                    throw e;
                }
            }
        }
        if (null != mRefreshNavicateBroadcastReceiver) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mRefreshNavicateBroadcastReceiver);
        }
    }

    @Override
    public void switchMagazine(NavicateAdapter.WrapperedMagazine action) {
        // Only records the tapped item and closes the drawer; onDrawerClosed performs the actual
        // switch once the drawer has shut.
        isSwitchMagazine = true;
        actionMagazine = action;
        drawerLayout.closeDrawers();
    }

    /**
     * 关闭所有界面的接收器,BroadcastReceiver
     */
    private static class FinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Finishes every activity in the application's list, including this one.
            for (Activity activity : TCloudApplication.getActivityList()) {
                activity.finish();
            }
        }
    }

    /**
     * Not static, because it calls the activity's switchCurrentMagazine.
     */
    private class RefreshNavicateBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switchCurrentMagazine();
        }
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The order matches pager positions 0–3; entries are null for pages not yet created, and
         * the list is fixed-size.
         */
        private List<Fragment> getFragments() {
            // 草稿, 文献, 发现, 我的
            return Arrays.asList(mManuscriptFragment, mLiteratureFragment, discoverFragment, meFragment);
        }

        /**
         * Each fragment is created once and cached in an activity field so the drawer,
         * onActivityResult and switchCurrentMagazine can reach it. A field stays null until
         * getItem or instantiateItem runs for its position, hence the null checks where the
         * fields are used.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {// 草稿
                if (mManuscriptFragment == null) {
                    mManuscriptFragment = ManuscriptFragment.newInstance();
                }
                return mManuscriptFragment;
            } else if (position == 1) {
                if (mLiteratureFragment == null) {
                    mLiteratureFragment = new LiteratureFragment();
                }
                return mLiteratureFragment;
            } else if (position == 2) {//发现
                if (discoverFragment == null) {
                    discoverFragment = ScholarGroupFragment.newInstance();
                }
                return discoverFragment;
            } else if (position == 3) {
                if (meFragment == null) {
                    meFragment = MeFragment.newInstance();
                }
                return meFragment;
            } else {
                // Never reached through the pager, since getCount limits positions to 0–3.
                return null;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // When restoring state, the FragmentManager can return an existing fragment found by
            // tag without calling getItem, so the cached fields are reassigned from whatever
            // instance is actually shown.
            Object item = super.instantiateItem(container, position);
            if (position == 0 && item instanceof ManuscriptFragment) {
                mManuscriptFragment = (ManuscriptFragment) item;
            } else if (position == 1 && item instanceof LiteratureFragment) {
                mLiteratureFragment = (LiteratureFragment) item;
            } else if (position == 2 && item instanceof ScholarGroupFragment) {
                discoverFragment = (ScholarGroupFragment) item;
            } else if (position == 3 && item instanceof MeFragment) {
                meFragment = (MeFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            // Show 4 total pages.
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "SECTION 1";
                case 1:
                    return "SECTION 2";
                case 2:
                    return "SECTION 3";
                case 3:
                    return "SECTION 4";
            }
            return null;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged treat all pages as removed, so the
            // pager instantiates them again.
            return PagerAdapter.POSITION_NONE;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
