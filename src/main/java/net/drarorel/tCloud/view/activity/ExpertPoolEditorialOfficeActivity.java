/*
 * Shows the detail page for one expert, with the layout chosen by the launching Intent's action:
 * ExpertFromWhereEnum CNKI, BJBU or HTML. onCreate inflates the matching person-info card and
 * operation bar, links the tabs to the scroll position and reads the Intent extras into fields.
 * getData then either fills the card from the serialized bean and fetches scholar counters (CNKI),
 * or requests the editorial-office expert detail and draws three charts from it (BJBU/HTML).
 * Tapping an academic achievement probes its read link and opens it either as a web page or as a
 * PDF through CAJReaderManager, whose open callbacks return through the Handler. The selection
 * buttons pass the received extras on to AddExpertActivity or SelectExpertHelper, and a 201 result
 * from a child is relayed back to this activity's caller.
 */
package net.drarorel.tCloud.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.os.EnvironmentCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.cajreadertest.CommentActivity;
import com.cajreadertest.CommentObject;
import com.cajreadertest.ShareObject;
import com.drarorel.android.cajreader.CAJObject;
import com.drarorel.android.cajreader.CAJReaderManager;
import com.drarorel.android.cajreader.CommentListener;
import com.drarorel.android.cajreader.OpenListener;
import com.drarorel.android.cajreader.ShareListener;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.ArticleEntity;
import net.drarorel.network.api.response.entities.EditorOfficeExpertEntity;
import net.drarorel.network.api.response.entities.ScholarEntity;
import net.drarorel.network.api.response.entities.expert.CnkiExpertEntity;
import net.drarorel.network.api.response.entities.list.ExpertStatueListEntity;
import net.drarorel.network.api.response.entities.user.CompositionEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.network.manager.OkHttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.Validator;
import net.drarorel.tCloud.enums.ExpertFromWhereEnum;
import net.drarorel.tCloud.enums.ResponseCode;
import net.drarorel.tCloud.feature.ui.expert.SelectExpertHelper;
import net.drarorel.tCloud.feature.ui.expert.cnki.AddExpertActivity;
import net.drarorel.tCloud.view.dialog.SavePayInfoDialog;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @description 专家库  部分  专家详情页-编辑部用户
 */

public class ExpertPoolEditorialOfficeActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Its title shows only when the toolbar is collapsed: setViewSections sets the text per
     * source, and onCreate makes the expanded title colour fully transparent.
     */
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout mCollapsingToolbar;
    /**
     * Section tabs kept in step with the scroll position by setViewScrollLogic. Tabs are removed
     * at runtime (the CNKI branch, or a review history with no data), so a tab's position is not
     * fixed.
     */
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    /**
     * Basic-information section. setViewSections inflates the source's person-info layout into it,
     * and the mTvBasic fields are looked up inside this card afterwards.
     */
    @BindView(R.id.card_one)
    CardView mCardViewOne;
    /**
     * Review-history section. It is the scroll target for the REVIEW_HISTORY tab and, for non-CNKI
     * sources, the upper boundary used by the scroll listener. drawVBarChart hides it when all six
     * counts are empty or zero.
     */
    @BindView(R.id.card_two)
    CardView mCardViewTwo;
    /**
     * Last section. Its top edge on screen is compared with the bottom of the tab bar to decide
     * when the last tab becomes selected.
     */
    @BindView(R.id.card_three)
    CardView mCardViewThree;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView mNestedScrollView;
    /**
     * Filled by renderAcademicAchievements from either the article list (BJBU/HTML) or the scholar
     * record (CNKI).
     */
    @BindView(R.id.xrv_academy_achievement)
    ListView mXrvAcademyAchievement;
    /**
     * Six counters filled by renderPaperCount or renderPaperCountForCNKI, depending on the source;
     * each shows "0" when its value is empty.
     */
    @BindView(R.id.coreNum)
    TextView mCoreNum;
    @BindView(R.id.articleNum)
    TextView mArticleNum;
    @BindView(R.id.referNum)
    TextView mReferNum;
    @BindView(R.id.averageReferNum)
    TextView mAverageReferNum;
    @BindView(R.id.firstAuthorNum)
    TextView mFirstAuthor;
    @BindView(R.id.downloadNum)
    TextView mDownloadNum;
    /**
     * Card holding the monthly bar chart. tv_show_all_analysis changes its height to wrap content,
     * and drawHBarChart hides it when every month is empty or zero.
     */
    @BindView(R.id.card_view_analysis)
    CardView mCardViewAnalysis;
    /**
     * Set by setHBarChartData only when the largest monthly count is above zero.
     */
    @BindView(R.id.tv_most_amount_analysis)
    TextView mMostAmountAnalysisTv;
    /**
     * Parent of the sections. setViewSections removes a child by index (1 for CNKI, 3 for BJBU and
     * HTML), so the order of children in the layout matters.
     */
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    /**
     * Host for the source-specific button bar inflated in setViewSections; the buttons are found
     * inside it after inflation.
     */
    @BindView(R.id.operation_bar_layout)
    LinearLayout mOperationBarLayout;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_school)
    TextView mTvSchool;
    @BindView(R.id.tv_skill)
    TextView mTvSkill;
    /**
     * Submission pie chart card, hidden by drawPieChart when the submit count is empty or "0".
     */
    @BindView(R.id.card_view_submit)
    CardView mCardViewSubmit;

    /**
     * Message codes posted to handler from the OpenListener callbacks. onActivityResult also
     * compares START_READER_ACTIVITY with the request code.
     */
    private static final int START_READER_ACTIVITY = 1;
    private static final int OPEN_FAILED = 2;
    /**
     * Section indices into R.array.tab_of_expert and into tab positions. BASIC_INFORMATION (0) is
     * also the id of the progress dialog built in onCreateDialog and passed as showDialog(0).
     */
    private final static int BASIC_INFORMATION = 0;
    private final static int REVIEW_HISTORY = 1;
    private final static int PUBLISH_ANALYSIS = 2;
    /**
     * Set only from the BJBU/HTML detail response and handed to AcademicActivity by the more link,
     * so it stays null in the CNKI branch.
     */
    private String authorCode;

    //学术成果
    @BindView(R.id.tv_more)
    TextView moretv;

    //常用于存储基本信息内容
    private TextView mTvBasicPhone;
    private TextView mTvBasicEmail;
    private TextView mTvBasicTitle;
    private TextView mTvBasicLogin;
    private TextView mTvBasicXueli;
    private TextView mTvBasicStatus;

    /**
     * Read by onTabSelected. The scroll listener sets it to false while it selects tabs itself, so
     * those selections do not scroll the view again, and then sets it back to true.
     */
    private boolean isDrivenByTapping = true;

    //审稿历史
    private HorizontalBarChart mTrialHistoryChart;
    /**
     * X-axis labels for drawVBarChart, in the same order as that method's six values; a bar's x
     * position is its index here.
     */
    protected final String[] trialLabels = new String[]{"在审", "已审", "拒审", "延期", "接受审理", "最近一年"};

    //登记投稿
    private PieChart mPublishHistoryChart;

    //bjbu 基本信息
    @BindView(R.id.tv_text_portrait)
    TextView mTextPortrait;

    private HttpManager mHttpManager;
    /**
     * These three are set only by the BJBU/HTML detail response. chooseAsReviewer and quickContact
     * read them, so they are null until that response has arrived.
     */
    private String mExpertUnit;
    private String mExpertName;
    private String mPhoneNumber;

    @BindView(R.id.tv_submit_count)
    TextView mSubmitCountTv;

    /**
     * String resource for the next progress-dialog message; 0 means text_please_wait.
     * onPrepareDialog sets it back to 0 after each showing, so a custom message applies only once.
     */
    private int mWaitMessageResId = 0;
    private String instanceId;

    /**
     * Document opened by CAJReaderManager. It is set when the START_READER_ACTIVITY message
     * arrives and cleared in onActivityResult.
     */
    private CAJObject curHandle;        //打开的句柄
    /**
     * Created during activity construction, so it runs messages on the main thread. This lets the
     * OpenListener callbacks dismiss dialogs, show toasts and start activities there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj carries the CAJObject passed to onOpenSuccess or onOpenFailed.
            switch (msg.what) {
                case START_READER_ACTIVITY:
                    // Closes the progress dialog shown with showDialog(0) in readPDF and openFile.
                    dismissDialog(BASIC_INFORMATION);
                    curHandle = (CAJObject) msg.obj;

                    CommentObject comment = new CommentObject();
                    ShareObject share = new ShareObject();

                    // EPUB files and other documents use different reader entry points. Each
                    // derives its side-file name by appending a suffix to the file name, e.g. "x"
                    // gives "x.bookmark" or "x.note.xml".
                    if (curHandle.isEpub()) {
                        String bookMarkName = curHandle.getFileName() + ".bookmark";
                        CAJReaderManager.Instance().startEpubReaderActivity(ExpertPoolEditorialOfficeActivity.this,   //context
                                curHandle,                          //curHandle
                                "file title",                       //title
                                true,                         //book mark
                                bookMarkName,
                                true,                         //show reader ui
                                new CommentListener() {
                                    // Comments are always allowed; showComment opens
                                    // CommentActivity with the file passed as the "CommentObject"
                                    // extra.
                                    @Override
                                    public boolean canComment(java.io.Serializable file) {
                                        return true;
                                    }

                                    @Override
                                    public void showComment(Activity activity, java.io.Serializable file) {
                                        Intent intent = new Intent(activity, CommentActivity.class);
                                        intent.putExtra("CommentObject", file);
                                        activity.startActivityForResult(intent, 0);
                                    }
                                },
                                comment,
                                new ShareListener() {
                                    @Override
                                    public boolean canShareFile(java.io.Serializable file) {
                                        return true;
                                    }

                                    @Override
                                    public void shareFile(Activity activity, java.io.Serializable file) {
                                    }

                                    @Override
                                    public boolean canShare(Serializable file) {
                                        return false;
                                    }

                                    @Override
                                    public void share(Activity activity, String title, String content, Serializable file) {
                                    }
                                },
                                share);
                    } else {
                        String style = curHandle.getFileName() + ".note.xml";
                        CAJReaderManager.Instance().startReaderActivity(ExpertPoolEditorialOfficeActivity.this,   //context
                                curHandle,                          //curHandle
                                "file title",                       //title
                                true,                         //book mark
                                style,
                                0,                            //command
                                1,                            //nCurPage
                                true,                         //show reader ui
                                new CommentListener() {
                                    @Override
                                    public boolean canComment(Serializable file) {
                                        return true;
                                    }

                                    @Override
                                    public void showComment(Activity activity, Serializable file) {
                                        Intent intent = new Intent(activity, CommentActivity.class);
                                        intent.putExtra("CommentObject", file);
                                        activity.startActivityForResult(intent, 0);
                                    }
                                },
                                comment,
                                new ShareListener() {
                                    @Override
                                    public boolean canShareFile(Serializable file) {
                                        return true;
                                    }

                                    @Override
                                    public void shareFile(Activity activity, Serializable file) {
                                    }

                                    @Override
                                    public boolean canShare(Serializable file) {
                                        return false;
                                    }

                                    @Override
                                    public void share(Activity activity, String title, String content, Serializable file) {
                                    }
                                },
                                share);
                    }
                    break;
                // The failed handle is closed before the dialog is dismissed and the failure toast
                // is shown.
                case OPEN_FAILED:
                    CAJReaderManager.Instance().close((CAJObject) msg.obj);
                    dismissDialog(BASIC_INFORMATION);
                    Toast.makeText(ExpertPoolEditorialOfficeActivity.this, "open file failed.", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Values received in getIntentData and passed on unchanged to AddExpertActivity or
     * SelectExpertHelper when an expert is chosen.
     */
    private String type;
    private String guidUserID;
    private String userId;
    private String phone;
    private CnkiExpertEntity.BodyBean.ListBean bean;
    private ExpertFromWhereEnum expertFrom;
    private List<Map<String, String>> expertList;
    private List<Map<String, String>> authorList;
    /**
     * Stays -1 when the caller sent no "position" extra.
     */
    private int position;
    private List<ExpertStatueListEntity> expertStatueList;


    /**
     * Handles the buttons in the inflated operation bar. Each one is registered in setViewSections
     * or enableQuickContactButton, so tv_quick_contact responds only after the detail response has
     * been rendered.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_choose_cnki_reviewer:
                selectCnkiExpert();
                break;
            case R.id.tv_choose_bjbu_reviewer:
                chooseAsReviewer();
                break;
            case R.id.tv_quick_contact:
                quickContact();
                break;
            default:

                break;
        }
    }


    //1 接收参数
    private void getIntentData() {
        // Called after setViewSections in onCreate. The unchecked casts assume the caller put
        // exactly these types; an absent extra gives null, or -1 for position.
        Intent intent = getIntent();

        bean = (CnkiExpertEntity.BodyBean.ListBean) intent.getSerializableExtra("bean");
        expertList = (List<Map<String, String>>) intent.getSerializableExtra("expertList");
        authorList = (List<Map<String, String>>) intent.getSerializableExtra("authorList");
        position = intent.getIntExtra("position", -1);
        type = intent.getStringExtra("type");
        instanceId = intent.getStringExtra("instanceId");
        expertStatueList = (List<ExpertStatueListEntity>) intent.getSerializableExtra("expertStatue");
        guidUserID = intent.getStringExtra("guidUserID");
        userId = intent.getStringExtra("userid");
        phone = intent.getStringExtra("phone");
    }

    //跳转到添加知网专家页面
    private void selectCnkiExpert() {
        // Sends the received selection state to AddExpertActivity with the CNKI action and request
        // code 1. A 201 result from it is relayed by onActivityResult.
        Intent intent = new Intent(this, AddExpertActivity.class);
        intent.setAction(ExpertFromWhereEnum.CNKI.getValue());
        intent.putExtra("bean", bean);
        intent.putExtra("expertList", (Serializable) expertList);
        intent.putExtra("authorList", (Serializable) authorList);
        intent.putExtra("position", position);
        intent.putExtra("expertStatue", (Serializable) expertStatueList);
        intent.putExtra("instanceId", instanceId);
        intent.putExtra("type", type);
        startActivityForResult(intent, 1);
    }

    //选择该编辑部专家为审稿人
    private void chooseAsReviewer() {

        // Loads the received lists and this activity into the shared SelectExpertHelper singleton,
        // then starts selection with the expert's identity. mExpertUnit and mExpertName come from
        // the detail response.
        SelectExpertHelper selectExpertHelper = SelectExpertHelper.getInstance();
        Intent intent = getIntent();
        //是否为编辑部专家   - 是->true
        boolean isEditor = intent.getBooleanExtra("isEditor", false);
        selectExpertHelper.isEditor(isEditor);
        selectExpertHelper.updateData(authorList, expertList, expertStatueList, instanceId, type, this, position);
        selectExpertHelper.selectIntentH5(userId, mExpertUnit, mExpertName, guidUserID, phone);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. ButterKnife.bind must come before any bound view is used, and
        // setViewSections must run before getData, because it sets expertFrom and inflates the
        // views that getData fills.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_pool_editorial_office);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.titlebar_back_white);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        mCollapsingToolbar.setExpandedTitleColor(Color.parseColor("#00000000"));    //全透明
        mCollapsingToolbar.setCollapsedTitleTextColor(Color.rgb(0, 0, 0));    //纯黑

        mHttpManager = HttpManager.getInstance();

        setViewSections();
        setViewScrollLogic();
        //获取id 获取data
        getIntentData();
        getData();
    }

    /**
     * Calls finish after the default back handling; the toolbar's navigation icon is routed here
     * as well.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Optional
    @OnClick({R.id.tv_more, R.id.iv_tips_academic_index, R.id.iv_tips_academic_fruit, R.id.tv_show_all_analysis})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_more:
                Intent intent = new Intent(ExpertPoolEditorialOfficeActivity.this, AcademicActivity.class);
                intent.putExtra("authorCode", authorCode);
                startActivity(intent);
                break;
            case R.id.tv_show_all_analysis:
                mShowAllAnalysisView.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = mCardViewAnalysis.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mCardViewAnalysis.setLayoutParams(layoutParams);
                break;
            default:
                // Stays empty for any id other than the two tip icons.
                String content = "";
                if (view.getId() == R.id.iv_tips_academic_index) {
                    content = getResources().getString(R.string.statement_publish_analysis_academic_index);
                } else if (view.getId() == R.id.iv_tips_academic_fruit) {
                    content = getResources().getString(R.string.statement_publish_analysis_academic_fruit);
                }

                SavePayInfoDialog savePayInfoDialog = new SavePayInfoDialog(this);
                savePayInfoDialog.setContent(content);

                savePayInfoDialog.setSure(getResources().getString(R.string.OK_I_KNOW));
                // The confirm button only cancels the dialog; nothing else happens when it is
                // confirmed.
                savePayInfoDialog.getSureView().setOnClickListener(v -> savePayInfoDialog.cancel());
                savePayInfoDialog.show();
                break;
        }
    }

    /**
     * Overlay on the collapsed analysis card; it is hidden once the card is expanded.
     */
    @BindView(R.id.fl_show_all_analysis)
    View mShowAllAnalysisView;

    /**
     * Picks the layout from the Intent action. An unrecognised or missing action leaves expertFrom
     * null, so neither branch of getData sends a request.
     */
    private void setViewSections() {
        Intent intent = getIntent();
        String fromWhere = intent.getAction();

        if (ExpertFromWhereEnum.CNKI.getValue().equals(fromWhere)) {
            mCollapsingToolbar.setTitle("学者主页");
            expertFrom = ExpertFromWhereEnum.CNKI;
            // CNKI removes tab 1 and child 1 of mLlContent; BJBU and HTML instead remove child 3
            // and keep every tab.
            mTabLayout.removeTabAt(1);
            mLlContent.removeViewAt(1);
            // attachToRoot true adds the inflated layout directly into the card or bar.
            LayoutInflater.from(this).inflate(R.layout.export_pool_cnki_person_info, mCardViewOne, true);
            LayoutInflater.from(this).inflate(R.layout.export_pool_cnki_operation_bar, mOperationBarLayout, true);
            mOperationBarLayout.findViewById(R.id.tv_choose_cnki_reviewer).setOnClickListener(this);
        } else if (ExpertFromWhereEnum.BJBU.getValue().equals(fromWhere)) {
            mCollapsingToolbar.setTitle("专家主页");
            expertFrom = ExpertFromWhereEnum.BJBU;
            mLlContent.removeViewAt(3);
            LayoutInflater.from(this).inflate(R.layout.export_pool_bjbu_person_info, mCardViewOne, true);
            LayoutInflater.from(this).inflate(R.layout.export_pool_bjbu_operation_bar, mOperationBarLayout, true);
            mOperationBarLayout.findViewById(R.id.tv_choose_bjbu_reviewer).setOnClickListener(this);

            // An expert the caller marked as already chosen gets a grey button with the text 已选择
            // and no click listener.
            boolean isSelected = intent.getBooleanExtra("isSelected", false);
            if (isSelected) {
                TextView button = mOperationBarLayout.findViewById(R.id.tv_choose_bjbu_reviewer);
                button.setBackground(getResources().getDrawable(R.drawable.scholar_home_page_rect_btn_grey));
                button.setOnClickListener(null);
                button.setText("已选择");
            }
        } else if (ExpertFromWhereEnum.HTML.getValue().equals(fromWhere)) {
            // HTML always shows the button as already chosen and sets no collapsing-toolbar title.
            expertFrom = ExpertFromWhereEnum.HTML;
            mLlContent.removeViewAt(3);
            LayoutInflater.from(this).inflate(R.layout.export_pool_bjbu_person_info, mCardViewOne, true);
            LayoutInflater.from(this).inflate(R.layout.export_pool_bjbu_operation_bar, mOperationBarLayout, true);
            TextView button = mOperationBarLayout.findViewById(R.id.tv_choose_bjbu_reviewer);
            button.setBackground(getResources().getDrawable(R.drawable.scholar_home_page_rect_btn_grey));
            button.setOnClickListener(null);
            button.setText("已选择");
        }

        // Looked up after inflation because these views live in the inflated person-info layout.
        // getData and renderBasicInfo write to them, so every person-info layout needs these ids.
        mTvBasicEmail = mCardViewOne.findViewById(R.id.tv_basic_email);
        mTvBasicPhone = mCardViewOne.findViewById(R.id.tv_basic_phone);
        mTvBasicTitle = mCardViewOne.findViewById(R.id.tv_basic_title);
        mTvBasicLogin = mCardViewOne.findViewById(R.id.tv_basic_login);
        mTvBasicXueli = mCardViewOne.findViewById(R.id.tv_basic_xueli);
        mTvBasicStatus = mCardViewOne.findViewById(R.id.tv_basic_status);
    }

    /**
     * Shows the shared progress dialog first. Each branch closes it when its request succeeds or
     * fails.
     */
    private void getData() {
        LoadingUtil.showProgressDialog(this);
        if (expertFrom == ExpertFromWhereEnum.CNKI) {
            Intent intent = getIntent();
            // Reads the same "bean" extra that getIntentData stores in the bean field; a null bean
            // leaves the page unfilled.
            CnkiExpertEntity.BodyBean.ListBean myBean = (CnkiExpertEntity.BodyBean.ListBean) intent.getSerializableExtra("bean");
            if (myBean != null) {

                // The first character of the name becomes the avatar text. Both the avatar and the
                // name are skipped when the name is null or empty.
                if (myBean.username != null && myBean.username.length() >= 1) {
                    String firstText = myBean.username.subSequence(0, 1).toString();
                    mTextPortrait.setText(firstText);//获取第一个字符（头像）
                    mTvName.setText(myBean.username);
                }

                String source = myBean.unit == null ? "" : myBean.unit;
                mTvSchool.setText(source);

                // 暂无 is the placeholder for any empty text field.
                String displayEmail = TextUtils.isEmpty(myBean.Email) ? "暂无" : myBean.Email;
                mTvBasicEmail.setText(displayEmail);

                String displayTitle = TextUtils.isEmpty(myBean.CurrentTitle) ? "暂无" : myBean.CurrentTitle;
                mTvBasicTitle.setText(displayTitle);

                String displayMobile;
                // The mobile number wins over the telephone number. If only TelePhone is set it is
                // shown, and if both are empty the placeholder is shown.
                if (!TextUtils.isEmpty(myBean.MobilePhone) || !TextUtils.isEmpty(myBean.TelePhone)) {
                    displayMobile = TextUtils.isEmpty(myBean.MobilePhone) ? myBean.TelePhone : myBean.MobilePhone;
                } else {
                    displayMobile = "暂无";
                }
                mTvBasicPhone.setText(displayMobile);

                String interest = myBean.researchInterestAndField;
                if (!TextUtils.isEmpty(interest)) {
                    // Semicolons become " · " separators, the result is trimmed and its last
                    // character is cut off. For example, "a;b;" becomes "a · b · ", then "a · b
                    // ·", then "a · b ".
                    interest = interest.replaceAll(";", " · ").trim();
                    interest = interest.substring(0, interest.length() - 1);
                    mTvSkill.setText(interest);
                }

                // Fetches the counters and articles for this scholar by the bean's Number.
                getScholarDetails(myBean.Number);

            }
        } else if (expertFrom == ExpertFromWhereEnum.BJBU || expertFrom == ExpertFromWhereEnum.HTML) {

            Intent intent = getIntent();
            // The current magazine's URL and id, from LoginUserHelp, go with the expert's userid
            // and guidUserID to the detail request.
            String expertUrl = LoginUserHelp.getInstance().getCurrentMagazine().getMagazineUrl();
            String magid = LoginUserHelp.getInstance().getCurrentMagazine().magazineId;

            String userId = intent.getStringExtra("userid");
            String guidUserID = intent.getStringExtra("guidUserID");

            // The request runs on the io scheduler and its result is delivered on the main thread,
            // so the callbacks can update views directly.
            mHttpManager.cEditApiService.getEditorialOfficeExpertDetail(expertUrl, magid, userId, guidUserID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(expertDetailEntityGenericResponse -> {
                        // Closed right away here; getArticleList closes it again when its own
                        // request ends, so one shared dialog covers both requests.
                        LoadingUtil.closeProgressDialog();
                        // Starts the article request before the expert fields below are stored;
                        // the two requests finish independently.
                        getArticleList(expertDetailEntityGenericResponse.Body.getAuthorCode());
                        mExpertName = expertDetailEntityGenericResponse.Body.getUsername();
                        mExpertUnit = expertDetailEntityGenericResponse.Body.getUnit();
                        mPhoneNumber = expertDetailEntityGenericResponse.Body.getMobilePhone();
                        authorCode = expertDetailEntityGenericResponse.Body.getAuthorCode();
                        // drawVBarChart may hide card two and drawHBarChart may remove the
                        // REVIEW_HISTORY tab, so which sections remain depends on the data.
                        drawVBarChart(expertDetailEntityGenericResponse.Body);          //审稿周期分析

                        drawHBarChart(expertDetailEntityGenericResponse.Body.getList());             //发稿数量分析

                        drawPieChart(expertDetailEntityGenericResponse.Body);     //投稿历史分析

                        renderBasicInfo(expertDetailEntityGenericResponse.Body);
                        renderPaperCount(expertDetailEntityGenericResponse.Body);
                        // Registered only after mPhoneNumber is set, so quickContact never runs
                        // before the detail response.
                        enableQuickContactButton();
                        LoadingUtil.closeProgressDialog();
                    }, throwable -> LoadingUtil.closeProgressDialog());
        }
    }

    private void enableQuickContactButton() {
        mOperationBarLayout.findViewById(R.id.tv_quick_contact).setOnClickListener(this);
    }

    /**
     * Requests page 1 with 10 articles for the author code. Each CompositionEntity.BodyBean is
     * copied field by field into an ArticleEntity, so renderAcademicAchievements can be shared
     * with the CNKI path.
     */
    private void getArticleList(String code) {
        mHttpManager.tCloutApiService
                .getArticleList(1, 10, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(articleList -> {
                    // A non-success code turns the more link into a grey, non-clickable 暂无科研成果
                    // label. A success with an empty body leaves the list as it was.
                    if (ResponseCode.SUCCESS.value.equals(articleList.Head.RspCode)) {
                        if (!JudgeEmptyUtil.isNullOrEmpty(articleList.Body)) {
                            //数据转换类型
                            List<CompositionEntity.BodyBean> list = articleList.Body;
                            List<ArticleEntity> entityList = new ArrayList<>(10);
                            for (CompositionEntity.BodyBean bean : list) {
                                ArticleEntity entity = new ArticleEntity();
                                entity.dbcode = bean.dbcode;
                                entity.digststr = (String) bean.digststr;
                                entity.downNum = bean.downNum;
                                entity.fn = bean.fn;
                                entity.magazineName = bean.magazineName;
                                entity.pageAuthor = bean.pageAuthor;
                                entity.pageName = bean.pageName;
                                entity.readlink = bean.readlink;
                                entity.thisStage = bean.thisStage;
                                entity.thisYear = bean.thisYear;
                                entity.yNum = bean.yNum;
                                entityList.add(entity);
                            }
                            renderAcademicAchievements(entityList);
                        }
                    } else {
                        moretv.setText("暂无科研成果");
                        moretv.setTextColor(Color.GRAY);
                        moretv.setClickable(false);
                    }
                    LoadingUtil.closeProgressDialog();
                }, throwable -> {
                    LoadingUtil.closeProgressDialog();
                });
    }

    //来自学者服务的可视化的数据
    private void getScholarDetails(String id) {
        // Uses only the first scholar record. When the list is empty, a placeholder entity with
        // "N/A" counters and an empty article list is rendered instead.
        String magazineUrl = LoginUserHelp.getInstance().getCurrentMagazine().getMagazineUrl();
        mHttpManager.cEditApiService.getCNKIScholar(magazineUrl, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(scholarLitEntityGenericResponse -> {
                    ScholarEntity scholarEntity;
                    if (scholarLitEntityGenericResponse.Body.scholar.size() > 0) {
                        scholarEntity = scholarLitEntityGenericResponse.Body.scholar.get(0);
                        scholarEntity.scholarStatue = "1";
                    } else {
                        // 没有科研成果
                        scholarEntity = new ScholarEntity();
                        scholarEntity.articleNum = "N/A";
                        scholarEntity.scholarStatue = "1";
                        scholarEntity.averageReferNum = "N/A";
                        scholarEntity.downloadNum = "N/A";
                        scholarEntity.referNum = "N/A";
                        scholarEntity.firstAuthor = "N/A";
                        scholarEntity.hex = "N/A";
                        ArrayList<ArticleEntity> list = new ArrayList<>();
                        scholarEntity.list = list;
                    }
                    renderPaperCountForCNKI(scholarEntity);
                    // The list from a real record may be null, in which case the achievements list
                    // is not touched.
                    if (scholarEntity.list != null) {
                        renderAcademicAchievements(scholarEntity.list);
                    }
                    LoadingUtil.closeProgressDialog();
                }, throwable -> {
                    // On a request error an empty list is rendered, which hides the more link and
                    // empties the achievements list.
                    LoadingUtil.closeProgressDialog();

                    // 请求失败
                    ScholarEntity scholarEntity = new ScholarEntity();
                    scholarEntity.articleNum = "N/A";
                    scholarEntity.scholarStatue = "1";
                    scholarEntity.averageReferNum = "N/A";
                    scholarEntity.downloadNum = "N/A";
                    scholarEntity.referNum = "N/A";
                    scholarEntity.firstAuthor = "N/A";
                    scholarEntity.hex = "N/A";

                    ArrayList<ArticleEntity> list = new ArrayList<>();
                    renderAcademicAchievements(list);
                });
    }

    /**
     * Values are shown as received text, not parsed; only an empty or null value is replaced by
     * "0".
     */
    private void renderPaperCount(EditorOfficeExpertEntity body) {
        mCoreNum.setText(TextUtils.isEmpty(body.getCoreNum()) ? "0" : body.getCoreNum());
        mArticleNum.setText(TextUtils.isEmpty(body.getTotal()) ? "0" : body.getTotal());
        mReferNum.setText(TextUtils.isEmpty(body.getCitedNumber()) ? "0" : body.getCitedNumber());

        mAverageReferNum.setText(TextUtils.isEmpty(body.getAvgNum()) ? "0" : body.getAvgNum());
        mFirstAuthor.setText(TextUtils.isEmpty(body.getFirstAuthor()) ? "0" : body.getFirstAuthor());
        mDownloadNum.setText(TextUtils.isEmpty(body.getDownLoadNumber()) ? "0" : body.getDownLoadNumber());
    }

    /**
     * CNKI counterpart of renderPaperCount: hex fills the core count and the other fields map by
     * name, with empty values shown as "0".
     */
    private void renderPaperCountForCNKI(ScholarEntity body) {
        mCoreNum.setText(TextUtils.isEmpty(body.hex) ? "0" : body.hex);
        mArticleNum.setText(TextUtils.isEmpty(body.articleNum) ? "0" : body.articleNum);
        mReferNum.setText(TextUtils.isEmpty(body.referNum) ? "0" : body.referNum);

        mAverageReferNum.setText(TextUtils.isEmpty(body.averageReferNum) ? "0" : body.averageReferNum);
        mFirstAuthor.setText(TextUtils.isEmpty(body.firstAuthor) ? "0" : body.firstAuthor);
        mDownloadNum.setText(TextUtils.isEmpty(body.downloadNum) ? "0" : body.downloadNum);
    }

    /**
     * The name must be non-empty, because subSequence(0, 1) takes its first character for the
     * avatar. Every other text field falls back to 暂无.
     */
    private void renderBasicInfo(EditorOfficeExpertEntity body) {
        ButterKnife.bind(mCardViewOne);
        final String name = body.getUsername();
        mTextPortrait.setText(name.subSequence(0, 1));  //获取第一个字符
        mTvName.setText(name);
        mTvSchool.setText(body.getUnit());
        if (body.getResearchDirection() != null) {
            mTvSkill.setText(body.getResearchDirection());
        }
        mTvBasicEmail.setText(TextUtils.isEmpty(body.getEmail()) ? "暂无" : body.getEmail());
        mTvBasicPhone.setText(TextUtils.isEmpty(body.getMobilePhone()) ? "暂无" : body.getMobilePhone());
        mTvBasicTitle.setText(TextUtils.isEmpty(body.getProfessionalTitle()) ? "暂无" : body.getProfessionalTitle());

        mTvBasicLogin.setText(TextUtils.isEmpty(body.getLastLoginTime()) ? "暂无" : body.getLastLoginTime());
        mTvBasicStatus.setText(TextUtils.isEmpty(body.getPeerPaperStatus()) ? "暂无" : body.getPeerPaperStatus());
        mTvBasicXueli.setText(TextUtils.isEmpty(body.getEducationBackground()) ? "暂无" : body.getEducationBackground());
    }


    //展示学术成果列表
    private void renderAcademicAchievements(List<ArticleEntity> body) {
        // The more link shows only when there are more than three items, e.g. 10 articles make it
        // visible and 3 hide it. The adapter still receives every item.
        if (!JudgeEmptyUtil.isNullOrEmpty(body) && body.size() > 3) {
            moretv.setVisibility(View.VISIBLE);
        } else {
            moretv.setVisibility(View.GONE);
        }
        //筛选数据--存储到list
        List<Map<String, String>> achievementsList = new ArrayList<>(10);
        final String[] from = {"title", "date", "magazine", "referenceCount"};
        final int[] to = {R.id.tv_achievement_title, R.id.tv_achievement_date, R.id.tv_achievement_magazine, R.id.tv_achievement_reference};

        for (ArticleEntity entity : body
        ) {

            Map<String, String> itemMap = new HashMap<>();
            itemMap.put(from[0], entity.pageName);
            // thisYear and thisStage are joined with 年 and 期, e.g. year Y and issue 3 give "Y年3期".
            String date = entity.thisYear + "年" + entity.thisStage + "期";
            itemMap.put(from[1], date);
            itemMap.put(from[2], entity.magazineName);
            // A null or empty yNum shows as "被引0".
            String referenceCount = entity.yNum != null && !"".equals(entity.yNum) ? entity.yNum : "0";
            itemMap.put(from[3], "被引" + referenceCount);

            achievementsList.add(itemMap);
        }

        // A click position maps straight to an index in body, because the adapter rows were built
        // from body in the same order.
        mXrvAcademyAchievement.setOnItemClickListener((parent, view, position, id) -> {
            ArticleEntity entity = body.get(position);
            //点击事件
            getArticle(entity.readlink, entity.fn, entity.dbcode);
        });

        mXrvAcademyAchievement.setAdapter(new SimpleAdapter(this, achievementsList,
                R.layout.item_academic_achievement, from, to));
    }

    /**
     * Links tabs and scrolling both ways: tapping a tab scrolls to its section, and scrolling
     * selects the tab of the visible section. isDrivenByTapping keeps these two from triggering
     * each other.
     */
    private void setViewScrollLogic() {

        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // The scroll distance is the section's screen top minus the scroll view's screen
                // top, e.g. a section at y=1400 and the view at y=300 scroll by 1100.
                final int[] nestedScrollViewLocation = new int[2];
                mNestedScrollView.getLocationOnScreen(nestedScrollViewLocation);

                final int[] targetSectionLocation = new int[2];

                // Tabs are matched by their text against the string array rather than by position,
                // so the match still holds after tabs have been removed.
                String tabLayoutText = tab.getText().toString();
                String[] tabs = getResources().getStringArray(R.array.tab_of_expert);

                if (tabLayoutText.equals(tabs[BASIC_INFORMATION])) {
                    mCardViewOne.getLocationOnScreen(targetSectionLocation);
                } else if (tabLayoutText.equals(tabs[REVIEW_HISTORY])) {
                    mCardViewTwo.getLocationOnScreen(targetSectionLocation);
                } else if (tabLayoutText.equals(tabs[PUBLISH_ANALYSIS])) {
                    mCardViewThree.getLocationOnScreen(targetSectionLocation);
                }

                // Only selections made by a user tap scroll the view; selections made from the
                // scroll listener below have this flag set to false.
                if (isDrivenByTapping) {
                    mNestedScrollView.scrollBy(0, targetSectionLocation[1] - nestedScrollViewLocation[1]);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Only logs; unselecting and reselecting a tab do not scroll.
                Log.d("vvv", tab.getText() + "--onTabUnselected--");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.d("vvv", tab.getText() + "--onTabReselected--");
            }
        };

        mTabLayout.addOnTabSelectedListener(tabSelectedListener);

        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            final int[] scrollViewLocation = new int[2];
            final int[] pieChartLocation = new int[2];

            final int[] tabLayoutLocation = new int[2];

            mCardViewThree.getLocationOnScreen(pieChartLocation);
            mTabLayout.getLocationOnScreen(tabLayoutLocation);

            // Bottom edge of the tab bar on screen, compared with the section tops below.
            int tabLayoutLower = tabLayoutLocation[1] + mTabLayout.getHeight();
            int pieChartSectionLower = pieChartLocation[1];
            int pieChartSectionUpper = pieChartLocation[1];
            // For non-CNKI sources, the top of card two becomes the lower bound. For CNKI both
            // bounds are card three's top.
            if (expertFrom != ExpertFromWhereEnum.CNKI) {
                mCardViewTwo.getLocationOnScreen(scrollViewLocation);
                pieChartSectionLower = scrollViewLocation[1];
            }

            // A change of at most 1 px per event counts as a slow scroll and is tracked by the
            // section bounds; larger jumps only snap to a tab at the two ends. For example, 498 to
            // 500 is fast and 499 to 500 is slow.
            boolean drivenByEasyScroll = Math.abs(scrollY - oldScrollY) <= 1;
            if (!drivenByEasyScroll) {  // 快速滑动
                isDrivenByTapping = false;
                if (scrollY == 0) {
                    mTabLayout.getTabAt(BASIC_INFORMATION).select();
                }
                // offSet is the viewport height minus the content height, so scrollY + offSet is 0
                // at the bottom. For example, a 1000 px viewport over 3000 px of content reaches
                // the bottom at scrollY 2000.
                int offSet = v.getMeasuredHeight() - v.getChildAt(0).getMeasuredHeight();
                if (scrollY + offSet == 0) {
                    mTabLayout.getTabAt(mTabLayout.getTabCount() - 1).select();
                }
                isDrivenByTapping = true;

            } else {
                isDrivenByTapping = false;
                // Tab bar above card two selects the first tab, below card three's top selects the
                // last tab, and anything in between selects the REVIEW_HISTORY position.
                if (tabLayoutLower < pieChartSectionLower) {
                    mTabLayout.getTabAt(BASIC_INFORMATION).select();//基本信息
                } else if (tabLayoutLower > pieChartSectionUpper) {
                    mTabLayout.getTabAt(mTabLayout.getTabCount() - 1).select();//分析
                } else {
                    mTabLayout.getTabAt(REVIEW_HISTORY).select(); //审稿历史
                }
                isDrivenByTapping = true;
            }
        });
    }


    /**
     * Draws only when the submit count is non-empty and not "0"; otherwise it hides the card and
     * returns before any chart setup. The count text is set first, e.g. "投稿数量12篇".
     */
    private void drawPieChart(EditorOfficeExpertEntity body) {
        String submitQty = body.getSubmitQty();
        if (!TextUtils.isEmpty(submitQty) && !"0".equals(submitQty)) {
            mSubmitCountTv.setText(String.format("投稿数量%s篇",submitQty));
        } else {
            mCardViewSubmit.setVisibility(View.GONE);
            return;
        }

        mPublishHistoryChart = findViewById(R.id.pie_char);

        // With percent values on, the value formatter receives each slice's share of the total
        // rather than its raw count.
        mPublishHistoryChart.setUsePercentValues(true);
        mPublishHistoryChart.getDescription().setEnabled(false);
        mPublishHistoryChart.setExtraOffsets(5, 10, 5, 5);

        mPublishHistoryChart.setDragDecelerationFrictionCoef(0.95f);

        mPublishHistoryChart.setExtraOffsets(20.f, 0.f, 20.f, 0.f);

        mPublishHistoryChart.setDrawHoleEnabled(true);
        mPublishHistoryChart.setHoleColor(Color.WHITE);
        mPublishHistoryChart.setTransparentCircleColor(Color.WHITE);
        mPublishHistoryChart.setTransparentCircleAlpha(110);

        // Hole and transparent-circle radii are percentages of the pie radius, so 58 and 61 leave
        // a thin translucent ring around the hole.
        mPublishHistoryChart.setHoleRadius(58f);
        mPublishHistoryChart.setTransparentCircleRadius(61f);

        mPublishHistoryChart.setDrawCenterText(true);

        mPublishHistoryChart.setRotationAngle(0);
        // 触摸旋转
        mPublishHistoryChart.setRotationEnabled(true);
        mPublishHistoryChart.setHighlightPerTapEnabled(true);

        mPublishHistoryChart.animateY(1400, Easing.EaseInOutQuad);
        final Legend legend = mPublishHistoryChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setEnabled(false);

        mPublishHistoryChart.setEntryLabelColor(Color.WHITE);
        mPublishHistoryChart.setEntryLabelTextSize(12f);

        // 设置数据
        setPieData(body);

    }

    /**
     * Builds two slices, hired and not hired, and their labels truncate the float counts, e.g. 4.0
     * gives "录用4篇".
     */
    private void setPieData(EditorOfficeExpertEntity body) {
        ArrayList<PieEntry> entries = new ArrayList<>();

        // The submit count must be numeric, and an empty hire count counts as 0. The unhired slice
        // is submitted minus hired, e.g. 10 submitted and 4 hired gives slices of 4 and 6.
        float hireQty = TextUtils.isEmpty(body.getHireQty()) ? 0f : Float.parseFloat(body.getHireQty());
        float unHireQty = Float.parseFloat(body.getSubmitQty()) - hireQty;

        entries.add(new PieEntry(hireQty, String.format("录用%s篇",(int) hireQty)));
        entries.add(new PieEntry(unHireQty, String.format("未录用%s篇",(int) unHireQty)));

        PieDataSet dataSet = new PieDataSet(entries, "Election Results");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#1E90FF"));
        colors.add(Color.parseColor("#00BFFF"));
        colors.add(ColorTemplate.getHoloBlue());
        dataSet.setColors(colors);

        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);

        // value arrives as a percentage because setUsePercentValues is on, e.g. 4 hired of 10
        // shows "占40.00%".
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getPieLabel(float value, PieEntry pieEntry) {
                String s = String.format("占%.2f%s",value,"%");
                return s;
            }
        });
        mPublishHistoryChart.setData(data);

        // undo all highlights
        mPublishHistoryChart.highlightValues(null);

        mPublishHistoryChart.invalidate();
    }

    /**
     * empty stays true only if every month's num is empty or "0", and an empty list counts as
     * empty too. In that case the REVIEW_HISTORY tab is removed and the analysis card is hidden.
     */
    private void drawHBarChart(final List<EditorOfficeExpertEntity.DateNumderPair> monthCountPairs) {
        boolean empty = true;
        for (final EditorOfficeExpertEntity.DateNumderPair pair : monthCountPairs) {
            boolean condition = TextUtils.isEmpty(pair.num) || "0".equals(pair.num);
            empty &= condition;
        }
        if (empty) {
            mTabLayout.removeTabAt(REVIEW_HISTORY);
            mCardViewAnalysis.setVisibility(View.GONE);
            return;
        }
        mTrialHistoryChart = findViewById(R.id.hbar_chart);
        mTrialHistoryChart.setDrawBarShadow(false);
        mTrialHistoryChart.setDrawValueAboveBar(true);
        mTrialHistoryChart.setNoDataText("没有数据");
        mTrialHistoryChart.getDescription().setEnabled(false);

        mTrialHistoryChart.setScaleEnabled(false);

        // scaling can now only be done on x- and y-axis separately
        mTrialHistoryChart.setPinchZoom(false);

        mTrialHistoryChart.setDrawGridBackground(false);

        mTrialHistoryChart.getAxisRight().setEnabled(false);
        XAxis xAxis = mTrialHistoryChart.getXAxis();

        XAxis.XAxisPosition position = XAxis.XAxisPosition.BOTTOM;
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Axis values are the bar indices set in setHBarChartData, so (int) value indexes
                // the list directly; the label is year.month.
                EditorOfficeExpertEntity.DateNumderPair pair = monthCountPairs.get((int) value);
                return pair.year + "." + pair.month;
            }
        });
        xAxis.setPosition(position);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setCenterAxisLabels(false);
        // Granularity 1 keeps the axis at one label per bar index, never between bars.
        xAxis.setGranularity(1f);   //最小间距
        xAxis.setLabelCount(monthCountPairs.size());

        YAxis yLeft = mTrialHistoryChart.getAxisLeft();
        yLeft.setDrawAxisLine(true);
        yLeft.setDrawGridLines(true);
        yLeft.setAxisMinimum(0f); // this replaces setStartAtZero(true)

        YAxis yRight = mTrialHistoryChart.getAxisRight();
        yRight.setDrawAxisLine(true);
        yRight.setDrawGridLines(true);
        yRight.setAxisMinimum(0f); // this replaces setStartAtZero(true)

        mTrialHistoryChart.setFitBars(true);

        // setting data
        setHBarChartData(monthCountPairs);

        mTrialHistoryChart.setFitBars(true);
        mTrialHistoryChart.animateXY(2000, 2000);

        // setting legend
        Legend legend = mTrialHistoryChart.getLegend();

        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setFormSize(8f);
        legend.setXEntrySpace(4f);
    }

    /**
     * Bars sit at x = index. A parallel list of label/value pairs is sorted in descending order to
     * name the month or months with the largest count.
     */
    private void setHBarChartData(List<EditorOfficeExpertEntity.DateNumderPair> monthCountPairs) {
        ArrayList<BarEntry> values = new ArrayList<>();
        List<Pair<String, Float>> pairList = new ArrayList<>();
        for (int i = 0; i < monthCountPairs.size(); i++) {
            // An empty num counts as 0. Any other num must be numeric text, since Float.parseFloat
            // throws on anything else.
            float val = TextUtils.isEmpty(monthCountPairs.get(i).num) ? 0f : Float.parseFloat(monthCountPairs.get(i).num);
            values.add(new BarEntry(i * 1.0f, val));
            Pair<String, Float> pair = new Pair<>(monthCountPairs.get(i).year + "." + monthCountPairs.get(i).month, val);
            pairList.add(pair);
        }

        // The comparator casts the difference to int, e.g. 3 and 5 give 2, so 5 sorts first.
        // Collections.sort is stable, so tied months keep their original order.
        Collections.sort(pairList, (o1, o2) -> (int) (o2.second - o1.second));
        // The list is non-empty here because drawHBarChart returns early for an empty list.
        float firstItemValue = pairList.get(0).second;

        if (firstItemValue > 0) {

            StringBuilder sb = new StringBuilder();
            for (Pair<String, Float> pair : pairList) {
                // Every month tied with the maximum is joined with ";" and the trailing ";" is
                // dropped. For example, values 5, 3, 5 for labels A, B, C give "A;C".
                if (pair.second == firstItemValue) {
                    sb.append(pair.first).append(";");
                }
            }

            StringBuilder string = sb.toString().endsWith(";") ? new StringBuilder(sb.substring(0, sb.length() - 1)) : sb;
            mMostAmountAnalysisTv.setText("过去12月处理最多的月份是" + string);
        }

        BarDataSet set1;

        // If the chart already has a data set, its values are replaced and the chart is notified;
        // otherwise a new data set is created with a "篇" value formatter.
        if (mTrialHistoryChart.getData() != null && mTrialHistoryChart.getData()
                .getDataSetCount() > 0) {
            set1 = (BarDataSet) mTrialHistoryChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mTrialHistoryChart.getData().notifyDataChanged();
            mTrialHistoryChart.notifyDataSetChanged();

        } else {
            set1 = new BarDataSet(values, "年月-篇");
            set1.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    String s = (int) value + "篇";
                    return s;
                }
            });
            set1.setDrawIcons(false);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // With bars one x unit apart, a width of 0.6 leaves a gap of 0.4 between neighbours.
            data.setBarWidth(0.6f);

            mTrialHistoryChart.setData(data);
        }
    }

    /**
     * Plots six counts in the order of trialLabels, and hides card two when all of them are empty
     * or "0".
     */
    private void drawVBarChart(EditorOfficeExpertEntity body) {
        BarChart mPublishAnalysisChart = findViewById(R.id.vbar_chart);

        String[] values = new String[]{
                body.getProcessingQty(),
                body.getProcessedQty(),
                body.getRejectReviewTimes(),
                body.getDelayReviewTimes(),
                body.getAcceptReviewTimes(),
                body.getProcessedQtyPast12m()};
        boolean empty = true;
        for (int i = 0; i < 6; i++) {
            boolean condition = TextUtils.isEmpty(values[i]) || "0".equals(values[i]);
            empty &= condition;
        }
        if (empty) {
            mCardViewTwo.setVisibility(View.GONE);
            return;
        }
        mPublishAnalysisChart.getDescription().setEnabled(false);
        mPublishAnalysisChart.setMaxVisibleValueCount(60);
        mPublishAnalysisChart.setPinchZoom(false);   // scaling can now only be done on x- and y-axis separately

        mPublishAnalysisChart.setScaleEnabled(false);
        mPublishAnalysisChart.setDoubleTapToZoomEnabled(false);

        mPublishAnalysisChart.setDrawBarShadow(false);
        mPublishAnalysisChart.setDrawGridBackground(false);

        XAxis xAxis = mPublishAnalysisChart.getXAxis();
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // x values are the indices 0 to 5 set below, so the byte cast picks the matching
                // label.
                return trialLabels[(byte) value];
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        YAxis leftAxis = mPublishAnalysisChart.getAxisLeft();

        leftAxis.setDrawGridLines(false);

        mPublishAnalysisChart.animateY(1500);

        Legend legend = mPublishAnalysisChart.getLegend();
        legend.setEnabled(false);

        ArrayList<BarEntry> yValues = new ArrayList<>();

        for (int i = 0; i < values.length; i++) {

            // An empty value counts as 0. Any other value must parse as a number here.
            yValues.add(new BarEntry(i, TextUtils.isEmpty(values[i]) ? 0f : Float.parseFloat(values[i])));
        }

        if (mPublishAnalysisChart.getData() != null &&
                mPublishAnalysisChart.getData().getDataSetCount() > 0) {
            BarDataSet set = (BarDataSet) mPublishAnalysisChart.getData().getDataSetByIndex(0);
            set.setValues(yValues);
            mPublishAnalysisChart.getData().notifyDataChanged();
            mPublishAnalysisChart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(yValues, "Data Set");
            set1.setColors(ColorTemplate.VORDIPLOM_COLORS);
            // data.setDrawValues(true) below applies to every set in data, so values are drawn
            // after all, using the "篇" formatter.
            set1.setDrawValues(false);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setDrawValues(true);
            data.setValueTextSize(12f);
            data.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    String s = (int) value + "篇";
                    return s;
                }
            });
            mPublishAnalysisChart.setData(data);
            mPublishAnalysisChart.setFitBars(true);
        }

        mPublishAnalysisChart.invalidate();

    }


    /**
     * @Description 获取论文URL
     **/
    public void getArticle(String url, String fn, String dbcode) {
        // Fetches the read link. A body containing "<head>" is treated as a web page and opened in
        // OriginalActivity; anything else goes on to getDownloadUrl, which closes the progress
        // dialog itself.
        LoadingUtil.showProgressDialog(this);
        OkHttpManager.getInstance().request(url)
                .addCallbackListener(new OkHttpManager.CallbackListener() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LoadingUtil.closeProgressDialog();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // string() reads the whole body, so the body can be consumed only once in
                        // this callback.
                        if (response.body().string().contains("<head>")) {
                            LoadingUtil.closeProgressDialog();
                            goOriginal(url);
                        } else {
                            getDownloadUrl(fn, dbcode);
                        }
                    }
                })
                .start();

    }

    /**
     * @Description 跳转到原文
     **/
    private void goOriginal(String url) {
        Intent intent = new Intent(ExpertPoolEditorialOfficeActivity.this, OriginalActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * @param fn     文件名
     * @param dbcode 数据库代码
     * @Description 获取PDF download地址
     **/
    public void getDownloadUrl(String fn, String dbcode) {
        // fn is sent both as the file name and as the title parameter.
        String pdfUrl = "http://articles.example/web/ajax/getDownLoadUrl?fn=" + fn + "&dbcode=" + dbcode + "&title=" + fn + "&creator=123;&token=YOUR_TOKEN";
        mHttpManager.tCloutApiService.getDownloadUrl(pdfUrl)
                .map(result -> {
                    return result;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LoadingUtil.closeProgressDialog();
                    Gson gson = new Gson();
                    String objectJson = gson.toJson(result);
                    // Converts the result to JSON and back into a GenericResponse to read its
                    // Body. Body.toString() is the document address handed to readPDF.
                    GenericResponse<String> object = gson.fromJson(objectJson, GenericResponse.class);
                    String pdfUrls = object.Body.toString();
                    readPDF(pdfUrls);
                }, throwable -> {
                    LoadingUtil.closeProgressDialog();
                });

    }

    /**
     * 读PDF
     *
     * @param url 文件地址
     **/
    public void readPDF(String url) {
        // Fonts come from a mounted removable volume when getSDCard finds one, otherwise from the
        // default external storage root. The reader cache and log are always placed under the
        // default root.
        String www = getSDCard(this);
        File defaultStorageDirectory = Environment.getExternalStorageDirectory();    //获取手机的默认存储设备
        if (www == null) {
            www = defaultStorageDirectory.getAbsolutePath();    //SDCard的根目录
        }
        File cacheDirectory = new File(defaultStorageDirectory, "CAJReaderTest1");  //阅读器缓存目录
        if (!cacheDirectory.exists()) {
            // mkdir creates only this last directory level.
            cacheDirectory.mkdir();                     //创建下文件夹
        }
        File logFile = new File(cacheDirectory, "main.log");//日志文件
        CAJReaderManager.setMaxScale(0.6f);
        new CAJReaderManager();
        // A single font directory: "fonts" under the chosen storage root.
        String[] fontPath = new String[1];
        fontPath[0] = www + "/fonts";
        CAJReaderManager.setMaxScale(0.6f);
        new CAJReaderManager();

        //下面是初始化阅读器库
        CAJReaderManager.Instance().init(getApplicationContext(),
                cacheDirectory.getAbsolutePath(),
                logFile.getAbsolutePath(),
                2,
                fontPath);
        showDialog(0);
        openFile(url);
    }

    /**
     * Only open failure and success are acted on. Both post to handler, which dismisses the dialog
     * and either starts the reader or shows a toast.
     */
    protected void openFile(String filePath) {
        showDialog(0);
        CAJReaderManager.Instance().open(
                filePath, //file path
                new OpenListener() {
                    @Override
                    public void onBeforeOpen(String s) {

                    }

                    @Override
                    public void onDownload(CAJObject cajObject, int downlen, int totallen) {

                    }

                    @Override
                    public void onDownloadComplete(CAJObject cajObject) {

                    }

                    @Override
                    public void onOpenFailed(CAJObject cajhandle) {
                        handler.sendMessage(handler.obtainMessage(OPEN_FAILED, cajhandle));
                    }

                    @Override
                    public void onOpenSuccess(CAJObject cajhandle) {
                        handler.sendMessage(handler.obtainMessage(START_READER_ACTIVITY, cajhandle));
                    }
                }
        );
    }

    /**
     * Lists the storage volumes through reflection and returns the path of the first volume that
     * is removable and mounted. It returns null when none matches or when any reflective call
     * throws.
     */
    private String getSDCard(Context context) {
        try {
            StorageManager mStorageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            Class<?> storageVolumeClazz = null;
            storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
            Method getVolumeList = mStorageManager.getClass().getMethod("getVolumeList");
            Method getPath = storageVolumeClazz.getMethod("getPath");
            Method isRemovable = storageVolumeClazz.getMethod("isRemovable");
            Method getState = null;
            // getState is looked up only above API 19, and a failed lookup jumps to the catch
            // block.
            if (Build.VERSION.SDK_INT > 19) {
                getState = storageVolumeClazz.getMethod("getState");
            }
            Object result = getVolumeList.invoke(mStorageManager);
            for (int i = 0; i < Array.getLength(result); i++) {
                Object storageVolumeElement = Array.get(result, i);
                String path = (String) getPath.invoke(storageVolumeElement);
                boolean removable = (Boolean) isRemovable.invoke(storageVolumeElement);
                String state = null;
                if (getState != null) {
                    // 当SDK版本大于19时，调用getState方法
                    state = (String) getState.invoke(storageVolumeElement);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    // Reached only on API 19 itself, since above 19 getState is always set.
                    state = Environment.getStorageState(new File(path));
                } else if (removable) {
                    state = EnvironmentCompat.getStorageState(new File(path));
                } else {
                    // Non-removable volumes below API 19 are taken as mounted, but the removable
                    // check below still rejects them.
                    state = android.os.Environment.MEDIA_MOUNTED;
                }
                if (removable && Environment.MEDIA_MOUNTED.equals(state)) return path;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Needs a non-empty number that Validator.isMobile accepts; otherwise an error dialog is shown
     * and nothing is dialled.
     */
    private void quickContact() {
        if (TextUtils.isEmpty(mPhoneNumber) || !Validator.isMobile(mPhoneNumber)) {
            // 号码格式错误提示
            SavePayInfoDialog savePayInfoDialog = new SavePayInfoDialog(this);
            savePayInfoDialog.setContent("抱歉，电话号码格式不正确");
            savePayInfoDialog.setSure(getResources().getString(R.string.OK_I_KNOW));
            savePayInfoDialog.getSureView().setOnClickListener(v -> savePayInfoDialog.cancel());
            savePayInfoDialog.show();
            return;
        }

        AlertDialog isExit = new AlertDialog.Builder(this).create();
        TextView textView = new TextView(ExpertPoolEditorialOfficeActivity.this);
        textView.setTextSize(20);
        textView.setGravity(Gravity.CENTER);
        textView.setText("" + mPhoneNumber);
        textView.setPadding(10, 50, 10, 30);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // 设置对话框
        isExit.setView(textView);// 设置显示的内容
        isExit.setButton(AlertDialog.BUTTON_POSITIVE, "拨打电话", (dialog, which) -> {
            // 点击“确定”后的操作
            Intent dialIntent = new Intent();   //进入打电话列表
            // 系统默认的action，用来打开默认的电话界面
            dialIntent.setAction(Intent.ACTION_DIAL);
            // 需要拨打的电话号码
            dialIntent.setData(Uri.parse("tel:" + mPhoneNumber));
            // ACTION_DIAL only opens the dialler with the number filled in; the user still places
            // the call.
            startActivity(dialIntent);
        });
        isExit.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", (dialog, which) -> isExit
                .dismiss());
        isExit.show();// 显示对话框

        Window dialogWindow = isExit.getWindow();
        //获取屏幕长宽
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The dialog width is the screen width times 300/385 using integer arithmetic, e.g. 1080
        // gives 841.
        int width = (m.getDefaultDisplay().getWidth()) * 300 / 385;

        dialogWindow.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setBackgroundDrawableResource(R.drawable.border_dail_phone_dialog);

        // AlertDialog buttons exist only after show(), so the styling happens after the dialog is
        // displayed.
        Button positive = isExit.getButton(AlertDialog.BUTTON_POSITIVE);
        Button negative = isExit.getButton(AlertDialog.BUTTON_NEGATIVE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) positive.getLayoutParams();
        // Both buttons share this params object with the same weight, so they split the row
        // evenly.
        params.weight = Integer.MAX_VALUE;

        positive.setBackground(getResources().getDrawable(R.drawable.border_dail_phone_right_btn));
        negative.setBackground(getResources().getDrawable(R.drawable.border_dail_phone_left_btn));
        positive.setLayoutParams(params);
        negative.setLayoutParams(params);

        //设置颜色
        positive.setTextColor(Color.BLUE);
        negative.setTextColor(Color.BLUE);
    }


    /**
     * Only id 0 (BASIC_INFORMATION) yields a dialog: an indeterminate ProgressDialog that cannot
     * be cancelled. Any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {

            case BASIC_INFORMATION:
                ProgressDialog proDialog = new ProgressDialog(this);
                proDialog.setIndeterminate(true);
                proDialog.setCancelable(false);

                return proDialog;
            default:
                break;
        }
        return null;
    }

    /**
     * Runs before each showing, so the message is set from mWaitMessageResId every time.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case BASIC_INFORMATION:
                if (mWaitMessageResId == 0) {
                    mWaitMessageResId = R.string.text_please_wait;
                }
                ((ProgressDialog) dialog).setMessage(getResources().getString(mWaitMessageResId));
                mWaitMessageResId = 0;
                break;
        }
    }

    /**
     * A 201 result from any child is passed up unchanged, and this activity finishes. A result
     * code of 0 for request code START_READER_ACTIVITY is handed to the reader library and
     * curHandle is dropped; exceptions from that call are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == 201) {
            setResult(201, data);
            finish();
        } else if (resultCode == 0) {
            if (requestCode == START_READER_ACTIVITY) {
                try {
                    CAJReaderManager.Instance().onReaderActivityResult(resultCode, data);
                    if (this.curHandle != null) {
                        this.curHandle = null;
                    }
                } catch (Exception e) {
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Closes the shared progress dialog in case a request started here is still pending.
        super.onDestroy();
        LoadingUtil.closeProgressDialog();
    }
}
