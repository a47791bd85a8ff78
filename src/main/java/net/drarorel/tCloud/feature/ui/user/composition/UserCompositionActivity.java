/*
 * Shows the signed-in author's profile and a paged list of their works, and opens a chosen work
 * either as a web page or in the reader run by CAJReaderManager. setViews starts two independent
 * requests. The author-detail request fills the header and the author field. The author-code
 * request stores authorCode and then drives getArticleList, which appends each page into dataList,
 * the same list the adapter renders. A list click runs getArticle, which leads either to
 * goOriginal or to getDownloadUrl, then readPDF and openFile. Reader open callbacks are posted to
 * handler, which launches the reader activity or reports failure. Network waits use LoadingUtil's
 * dialog; file opening uses the managed WAIT_DIALOG_ID dialog.
 */
package net.drarorel.tCloud.feature.ui.user.composition;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.os.EnvironmentCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cajreadertest.CommentActivity;
import com.cajreadertest.CommentObject;
import com.cajreadertest.ShareObject;
import com.drarorel.android.cajreader.CAJObject;
import com.drarorel.android.cajreader.CAJReaderManager;
import com.drarorel.android.cajreader.CommentListener;
import com.drarorel.android.cajreader.OpenListener;
import com.drarorel.android.cajreader.ShareListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.AuthorEntity;
import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.api.response.entities.user.CompositionEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.network.manager.OkHttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.activity.OriginalActivity;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.dialog.SavePayInfoDialog;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.SharedPfUtil;
import net.drarorel.utils.Tools;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UserCompositionActivity extends BaseActivity {

    @BindView(R.id.sdv_head_image)
    SimpleDraweeView mHeadImageDv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_skill)
    TextView tvSkill;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv_dialog)
    ImageView ivDialog;
    @BindView(R.id.tv_list_num)
    TextView tvListNum;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.ll_list_null)
    LinearLayout llListNull;
    @BindView(R.id.ll_null)
    LinearLayout llNull;
    /**
     * Author record from the first entry of the author-detail response; stays null until that
     * request succeeds, and is passed as-is to CorrectionActivity.
     */
    private AuthorEntity author;
    @BindView(R.id.btn_error_correction)
    Button btnErrorCorrection;
    @BindView(R.id.tv_correction)
    TextView tvCorrection;
    /**
     * Backing list for adapter; the same instance is handed to CompositionAdapter, so addAll
     * followed by notifyDataSetChanged is how new pages appear.
     */
    private List<CompositionEntity.BodyBean> dataList;
    /**
     * 1-based page number sent to getArticleList; onLoadMore increments it before each request, so
     * the second page is requested with 2.
     */
    private int curPage = 1;
    private CompositionAdapter adapter;
    /**
     * Set once the first load-more happens; only used to decide whether an empty page means "no
     * works at all" or just "no more pages".
     */
    private boolean isLoadMore;
    //作者编码
    private String authorCode;
    /**
     * Reader object from the last successful open; cleared when the reader result comes back in
     * onActivityResult.
     */
    private CAJObject curHandle;
    /**
     * Used both as a Handler message code and as the request code checked in onActivityResult; the
     * two uses live in separate number spaces.
     */
    private static final int START_READER_ACTIVITY = 1;
    /**
     * Handler message code; sharing the value 2 with SELECTFILE_RESULT_CODE causes no clash
     * because one is a message code and the other a request code.
     */
    private static final int OPEN_FAILED = 2;
    private static final int SELECTFILE_RESULT_CODE = 2;

    /**
     * Created during activity construction, so it is bound to the main looper; openFile's listener
     * posts here so the reader activity is launched and the dialog dismissed on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_READER_ACTIVITY:
                    // The wait dialog was shown by readPDF and openFile; it must be dismissed
                    // before the reader activity covers this screen.
                    dismissDialog(WAIT_DIALOG_ID);
                    CAJObject cajObject = (CAJObject) msg.obj;
                    curHandle = cajObject;
                    CommentObject co = new CommentObject();
                    ShareObject so = new ShareObject();
                    // EPUB and other formats go through different reader entry points and keep
                    // their notes in differently named files beside the opened file name, e.g. a
                    // file name x gives x.bookmark for EPUB and x.note.xml otherwise.
                    if (cajObject.isEpub()) {
                        String bookmark = cajObject.getFileName() + ".bookmark";
                        CAJReaderManager.Instance()
                                .startEpubReaderActivity(UserCompositionActivity.this, cajObject,
                                        "file title", true,
                                        bookmark, true,
                                        new CommentListener() {
                                            @Override
                                            public void showComment(Activity activity, Serializable eo) {
                                                // Comment requests from the reader open
                                                // CommentActivity with the reader's Serializable
                                                // under the "CommentObject" key, started for result
                                                // with request code 0 on the reader's own activity.
                                                Intent intent = new Intent(activity,
                                                        CommentActivity.class);
                                                intent.putExtra("CommentObject", eo);

                                                activity.startActivityForResult(
                                                        intent, 0);
                                            }

                                            @Override
                                            public boolean canComment(Serializable appObject) {
                                                return true;
                                            }
                                        }, co,
                                        new ShareListener() {
                                            @Override
                                            public void share(Activity activity, String url,
                                                              String title, Serializable appObject) {
                                                //添加分享按钮处理，包括签名参数
                                            }

                                            @Override
                                            public boolean canShare(Serializable appObject) {
                                                // Reporting false here keeps URL sharing unavailable
                                                // in the reader, while canShareFile reports true.
                                                return false;
                                            }

                                            @Override
                                            public void shareFile(Activity activity, Serializable appObject) {
                                            }

                                            @Override
                                            public boolean canShareFile(Serializable appObject) {
                                                return true;
                                            }
                                        }, so);
                    } else {
                        // Non-EPUB path: the extra numeric arguments 0 and 1 are passed straight
                        // to startReaderActivity.
                        String bookmark = cajObject.getFileName() + ".note.xml";
                        CAJReaderManager.Instance()
                                .startReaderActivity(UserCompositionActivity.this, cajObject,
                                        "file title", true,
                                        bookmark, 0,
                                        1,
                                        true,
                                        new CommentListener() {
                                            @Override
                                            public void showComment(Activity activity, Serializable eo) {
                                                Intent intent = new Intent(activity,
                                                        CommentActivity.class);
                                                intent.putExtra("CommentObject", eo);
                                                activity.startActivityForResult(
                                                        intent, 0);
                                            }

                                            @Override
                                            public boolean canComment(Serializable appObject) {
                                                return true;
                                            }
                                        }, co,
                                        new ShareListener() {
                                            @Override
                                            public void share(Activity activity, String url,
                                                              String title, Serializable appObject) {
                                                //添加分享按钮处理，包括签名参数
                                            }

                                            @Override
                                            public boolean canShare(Serializable appObject) {
                                                return false;
                                            }

                                            @Override
                                            public void shareFile(Activity activity, Serializable appObject) {

                                            }

                                            @Override
                                            public boolean canShareFile(Serializable appObject) {
                                                return true;
                                            }
                                        }, so);
                    }
                    break;
                case OPEN_FAILED:
                    // The failed object is closed through the manager before telling the user, so
                    // the reader does not keep it open.
                    CAJObject obj = (CAJObject) msg.obj;
                    CAJReaderManager.Instance()
                            .close(obj);
                    dismissDialog(WAIT_DIALOG_ID);
                    Toast.makeText(appContext, "open file failed.", Toast.LENGTH_SHORT)
                            .show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        // Back arrow finishes the activity; the help action opens HelpInfoActivity.
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_help) {
            @Override
            public void performAction(View view) {
                Intent intent = new Intent(UserCompositionActivity.this, HelpInfoActivity.class);
                startActivity(intent);
            }
        });
        titleBar.setLeftClickListener(view -> finish());
    }

    @Override
    protected void setViews() {
        // With no logged-in user, no role name, or the role name 游客, only the empty placeholder is
        // shown and no request is made.
        if (LoginUser.getInstance() != null && LoginUser.getInstance().currentRoleName != null) {
            if (LoginUser.getInstance().currentRoleName.equals("游客")) {
                llContent.setVisibility(View.GONE);
                llNull.setVisibility(View.VISIBLE);
            } else {
                mHeadImageDv.setImageURI(LoginUser.getInstance().headImageUrl);
                dataList = new ArrayList<>();
                adapter = new CompositionAdapter(dataList);
                // Pull-to-refresh is off and its callback is empty; only load-more paging is
                // active.
                recyclerView.setPullRefreshEnabled(false);
                recyclerView.setLoadingMoreEnabled(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(appContext));
                recyclerView.setAdapter(adapter);
                recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                    @Override
                    public void onRefresh() {

                    }

                    @Override
                    public void onLoadMore() {
                        // The page counter is bumped before the request, so getArticleList always
                        // reads the page to fetch from curPage.
                        isLoadMore = true;
                        curPage++;
                        getArticleList();
                    }
                });
                // The two requests run independently: the profile header may fill in before or
                // after the list.
                queryUserAcademicField();
                getAuthorCode();
                // Each adapter click passes the item's url, file name and dbcode to getArticle.
                adapter.setOnClickListener(this::getArticle);
            }
        } else {
            llContent.setVisibility(View.GONE);
            llNull.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_user_composition;
    }

    @OnClick({R.id.iv_dialog, R.id.btn_error_correction, R.id.tv_correction})
    public void onViewClicked(View view) {
        // Both correction views lead to the same CorrectionActivity with the current author, which
        // is still null if the detail request has not answered.
        switch (view.getId()) {
            case R.id.iv_dialog:
                SavePayInfoDialog savePayInfoDialog = new SavePayInfoDialog(this);
                savePayInfoDialog.setContent(getResources().getString(R.string.text_composition_dialog));
                savePayInfoDialog.setSure("知道了");
                // The dialog's confirm button only dismisses it.
                savePayInfoDialog.getSureView().setOnClickListener(v -> savePayInfoDialog.cancel());
                savePayInfoDialog.show();
                break;
            case R.id.btn_error_correction:
                CorrectionActivity.start(this, author);
                break;
            case R.id.tv_correction:
                CorrectionActivity.start(this, author);
                break;
        }
    }

    private void getAuthorCode() {
        // This progress dialog stays up across both requests; getArticleList closes it on success
        // or failure, and this method closes it only if fetching the code fails.
        LoadingUtil.showProgressDialog(UserCompositionActivity.this, "loading");
        String baseUrl = LoginUser.getInstance().getMagazineUrlPath();
        String magazineID = LoginUser.getInstance().getCurrentMagazineID();
        String magazineUserId = LoginUser.getInstance().getMagazineUserId();
        // No observeOn here, so the success callback runs on the io scheduler; that is acceptable
        // because getArticleList switches its own results back to the main thread.
        HttpManager.getInstance().cEditApiService.getAuthorCode(baseUrl, magazineID, magazineUserId)
                .subscribeOn(Schedulers.io())
                .subscribe(authorCodeEntity -> {
                    // authorCode must be set before getArticleList runs, since it is the filter
                    // sent with every page request, including later load-more pages.
                    authorCode = authorCodeEntity.Body;
                    //获取文章列表
                    getArticleList();
                }, throwable -> {
                    LoadingUtil.closeProgressDialog();
                });
    }

    private void getArticleList() {
        // Fetches one page of 10 works for curPage and authorCode; results arrive on the main
        // thread so views and dataList can be touched directly.
        HttpManager.getInstance().tCloutApiService.getArticleList(curPage, 10, authorCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(compositionEntity -> {
                    // A non-empty page is appended; the header count uses BodyCount from the
                    // response, the server's total rather than the size of this page.
                    if (compositionEntity.Body != null && compositionEntity.Body.size() > 0) {
                        List<CompositionEntity.BodyBean> list = compositionEntity.Body;
                        String size = "科研成果 (" + compositionEntity.BodyCount + "条)";
                        Tools.setTextSafe(tvListNum, size);
                        dataList.addAll(list);
                        adapter.notifyDataSetChanged();
                        recyclerView.loadMoreComplete();
                    } else {
                        // An empty first page hides the list, the info icon and the correction
                        // link and shows the empty-list panel; an empty later page only ends the
                        // loading footer.
                        if (!isLoadMore) {
                            tvCorrection.setVisibility(View.GONE);
                            ivDialog.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.INVISIBLE);
                            llListNull.setVisibility(View.VISIBLE);
                        }
                        // loadMoreComplete is called on every path, including errors, so
                        // XRecyclerView can trigger the next load-more.
                        recyclerView.loadMoreComplete();
                    }
                    LoadingUtil.closeProgressDialog();
                }, throwable -> {
                    Log.e(TAG, String.valueOf(throwable.getMessage()));
                    LoadingUtil.closeProgressDialog();
                    recyclerView.loadMoreComplete();
                });
    }

    //获取作者投稿信息
    private void queryUserAcademicField() {
        if (LoginUser.getInstance() != null) {
            // The stored "token" preference is the SSO token sent with the detail request; the
            // detail request is skipped when there is no current magazine.
            String ssoToken = SharedPfUtil.getParam(this, "token", "");
            Magazine currentMagaziine = LoginUserHelp.getInstance().getCurrentMagazine();
            if (currentMagaziine != null) {
                getAuthorDetail(currentMagaziine.getMagazineUrl(), ssoToken, currentMagaziine.magazineUserId);
            }
        }
    }

    private void getAuthorDetail(String baseUrl, String ssoToken, String authorID) {
        HttpManager.getInstance().cEditApiService.getAuthorDetail(baseUrl, ssoToken, authorID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The header is filled only when RspCode equals "200" and Body exists; only
                    // the first entry of authorList is used.
                    if (response.Head.RspCode.equals("200")) {
                        if (response.Body != null) {
                            AuthorEntity authorEntity = response.Body.authorList.get(0);
                            author = authorEntity;
                            //姓名
                            String authorName = authorEntity.getAuthorName();
                            // Each profile field that is empty has its TextView hidden instead of
                            // showing blank text.
                            if (!TextUtils.isEmpty(authorName)) {
                                tvName.setText(authorName);
                            } else {
                                tvName.setVisibility(View.GONE);
                            }
                            String unit = authorEntity.getUnit();
                            if (!TextUtils.isEmpty(unit)) {
                                tvSchool.setText(unit);
                            } else {
                                tvSchool.setVisibility(View.GONE);
                            }
                            String researchDirection = authorEntity.getResearchDirection();
                            if (!TextUtils.isEmpty(researchDirection)) {
                                tvSkill.setText(researchDirection);
                            } else {
                                tvSkill.setVisibility(View.GONE);
                            }
                        }
                    }

                }, throwable -> {

                });
    }

    /**
     * Probes the item url first: an HTML page is shown in OriginalActivity, anything else is
     * treated as a document to download and open in the reader.
     */
    public void getArticle(final String url, String fn, String dbcode) {
        showProgress("");
        OkHttpManager.getInstance().request(url).addCallbackListener(new OkHttpManager.CallbackListener() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // The body is read into a String once; ResponseBody can only be consumed a single
                // time.
                String res = null;
                if (body != null) {
                    res = body.string();
                }
                if (res != null) {
                    // Detection is a plain substring test for "<head>" anywhere in the response
                    // text.
                    if (res.contains("<head>")) {
                        hideProgress();
                        goOriginal(url);
                    } else {
                        // The progress dialog stays open on this path; getDownloadUrl hides it
                        // when its own request finishes.
                        getDownloadUrl(fn, dbcode);
                    }
                }
            }
        }).start();

    }

    /**
     * Hands the original url to OriginalActivity under the "url" extra.
     */
    public void goOriginal(String url) {
        Intent intent = new Intent(this, OriginalActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    public void getDownloadUrl(String fn, String dbcode) {
        // fn goes into both the fn and title query parameters, and dbcode is appended as given
        // without URL encoding.
        String url = "http://downloads.example/web/ajax/getDownLoadUrl?fn=" + fn + "&dbcode=" + dbcode + "&title=" + fn + "&creator=123;&token=YOUR_TOKEN";
        HttpManager.getInstance().tCloutApiService.getDownloadUrl(url)
                .map(body -> body)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgress();
                    }

                    @Override
                    public void onNext(Object body) {
                        super.onNext(body);
                        // Progress is hidden as soon as a response arrives, before parsing, so it
                        // closes even when Body is null and nothing opens.
                        hideProgress();
                        Gson gson = new Gson();
                        // The untyped body is serialized back to JSON and parsed as
                        // GenericResponse so its Body field can be read without knowing the
                        // runtime type; Body's toString result is used as the reader's file
                        // location.
                        String s = gson.toJson(body);
                        GenericResponse genericResponse = gson.fromJson(s, GenericResponse.class);
                        if (genericResponse.Body != null) {
                            readPDF(genericResponse.Body.toString());
                        }

                    }
                });

    }
    //阅读pdf

    public void readPDF(String url) {
        //设置阅读器信息

        String sdcard = getSDCard(this);
        // Prefers a mounted removable volume for the font path; falls back to the primary external
        // storage root when getSDCard finds none.
        if (sdcard == null) sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = Environment.getExternalStorageDirectory();  // 获取SDCard目录
        // Reader working directory and its main.log live under the primary external storage root,
        // created on first use; mkdir makes only this one level.
        File dir = new File(file, "CAJReaderTest1");
        if (!dir.exists()) {    // 如果目录并不存在
            dir.mkdir();    // 创建目录
        }
        final File log = new File(dir, "main.log");
        Log.d(TAG, "dir " + dir.getAbsolutePath());
        CAJReaderManager.setMaxScale(0.6f);
        CAJReaderManager readerManager = new CAJReaderManager();
        // Fonts are looked up in a fonts folder on the chosen volume, e.g. a volume path P gives
        // P/fonts.
        String[] libPath = {sdcard + "/fonts"};
        CAJReaderManager.setMaxScale(0.6f);
        readerManager = new CAJReaderManager();
        // Instance() is static, so calling it through readerManager reaches the same shared
        // manager that openFile and the handler use.
        readerManager.Instance().init(getApplicationContext(), dir.getAbsolutePath(), log.getAbsolutePath(), 2, libPath);
        // Both this call and openFile show the same managed dialog id, so only one wait dialog
        // exists; onPrepareDialog runs before each show.
        showDialog(WAIT_DIALOG_ID);
        //阅读pdf
        openFile(url);
    }

    //获取sd路径

    String getSDCard(Context mContext) {
        StorageManager mStorageManager;
        Class<?> volumeClass;
        Method getVolumeList, getVolumeState, getPath, isRemovable;
        try {
            mStorageManager = (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);
            getVolumeList = mStorageManager.getClass().getMethod("getVolumeList");
            volumeClass = Class.forName("android.os.storage.StorageVolume");
            getPath = volumeClass.getMethod("getPath");
            isRemovable = volumeClass.getMethod("isRemovable");
            // getState is looked up only above API 19; at or below 19 the state is computed per
            // volume instead.
            if (Build.VERSION.SDK_INT > 19)
                getVolumeState = volumeClass.getMethod("getState");
            else getVolumeState = null;
            Object result = getVolumeList.invoke(mStorageManager);
            for (int i = 0; i < Array.getLength(result); i++) {
                Object storageVolumeElement = Array.get(result, i);
                String path = (String) getPath.invoke(storageVolumeElement);
                boolean removable = (Boolean) isRemovable.invoke(storageVolumeElement);
                String state;
                if (getVolumeState != null)
                    state = (String) getVolumeState.invoke(storageVolumeElement);
                else if (Build.VERSION.SDK_INT >= 19) {
                    state = Environment.getStorageState(new File(path));
                } else {
                    // Below 19, non-removable volumes are assumed mounted; they can never be
                    // returned anyway because removable is required.
                    if (removable)
                        state = EnvironmentCompat.getStorageState(new File(path));
                    else state = Environment.MEDIA_MOUNTED;
                    File file = Environment.getExternalStorageDirectory();
                    Log.e(TAG, "externalStorageDirectory==" + file);
                }
                if (removable && Environment.MEDIA_MOUNTED.equals(state)) {
                    return path;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //正式打开文件
    protected void openFile(String fileName) {
        showDialog(WAIT_DIALOG_ID);
        CAJReaderManager.Instance().open(fileName, new OpenListener() {
            @Override
            public void onBeforeOpen(String filename) {
                Log.d(TAG, "before open " + filename);
            }

            @Override
            public void onOpenFailed(CAJObject cajobject) {
                if (cajobject != null)
                    Log.d(TAG, "onOpenFailed " + cajobject.getFileName() + " with " + cajobject.getErrorCode());
                // cajobject may be null here, which is why the log line is guarded; it is posted
                // anyway so the handler can dismiss the dialog.
                handler.sendMessage(handler.obtainMessage(OPEN_FAILED, cajobject));
            }

            @Override
            public void onOpenSuccess(CAJObject cajobject) {
                Log.d(TAG, "onOpenSuccess " + cajobject.getFileName());
                handler.sendMessage(handler.obtainMessage(START_READER_ACTIVITY, cajobject));
            }

            @Override
            public void onDownloadComplete(CAJObject cajobject) {
                Log.d(TAG, "onDownloadComplete " + cajobject.getFileName());
            }

            @Override
            public void onDownload(CAJObject cajObject, int count, int perLength) {
                Log.d(TAG, "onDownload " + perLength + "/" + count + " " + cajObject.getFileName());
            }
        });
    }

    /**
     * Thin wrappers over LoadingUtil's single shared progress dialog, used by the article-opening
     * steps.
     */
    public void showProgress(String msg) {
        LoadingUtil.showProgressDialog(UserCompositionActivity.this, msg);
    }

    public void hideProgress() {
        LoadingUtil.closeProgressDialog();
    }

    /**
     * One-shot string resource for the next wait dialog message; 0 means use the default.
     */
    int mWaitMessageResId = 0;
    /**
     * 标志对话框的 ID
     */
    public static final int WAIT_DIALOG_ID = 0;

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            // 等待对话框
            case WAIT_DIALOG_ID:
                // Indeterminate and not cancelable, so the user cannot dismiss it while a file is
                // opening; only handleMessage dismisses it.
                ProgressDialog dlg = new ProgressDialog(this);
                dlg.setIndeterminate(true);
                dlg.setCancelable(false);
                return dlg;
        }

        // Any id other than WAIT_DIALOG_ID creates no dialog.
        return null;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            // 等待对话框
            case WAIT_DIALOG_ID:
                ProgressDialog dlg = (ProgressDialog) dialog;
                // Falls back to the please-wait text, then resets to 0 so a custom message applies
                // to only one showing.
                if (mWaitMessageResId == 0)
                    mWaitMessageResId = R.string.text_please_wait;

                dlg.setMessage(getResources().getString(mWaitMessageResId));
                mWaitMessageResId = 0;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Reader results are forwarded to the manager and the stored reader handle is dropped.
        if (requestCode == START_READER_ACTIVITY) {
            CAJReaderManager.Instance()
                    .onReaderActivityResult(resultCode, intent);
            if (curHandle != null) {
                curHandle = null;
            }
        } else if (requestCode == SELECTFILE_RESULT_CODE && resultCode == Activity.RESULT_OK) {
            String fileName = intent.getStringExtra("PathName");
            if (fileName != null && fileName.length() > 0) {
                openFile(fileName);
            }
        }
        // Called last so BaseActivity and any fragments still see every result after the reader
        // handling here.
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
