/*
 * Shows one journal article in a WebView and connects the page's JavaScript to native comment,
 * reply and full-text actions. onCreate builds a bottom comment dialog, records a server-side
 * read-history entry, sets the favourite icon and the title, loads the page, and asks the
 * presenter for notes; the presenter reports back through updateFavoriteStatue and the
 * JavaScriptInterfaceComment object. Full text goes straight to OriginalActivity for HTML
 * articles. For other articles, once storage permission is granted, the code fetches a download
 * URL, probes it, and opens it with CAJReaderManager. PdfHandler carries the reader's open result
 * to the main thread, and every failure falls back to OriginalActivity. On destroy, a local
 * LitePal record of the article is saved on a background thread.
 */
package net.drarorel.tCloud.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.storage.StorageManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.os.EnvironmentCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.cajreadertest.CommentActivity;
import com.cajreadertest.CommentObject;
import com.cajreadertest.ShareObject;
import com.drarorel.android.cajreader.CAJObject;
import com.drarorel.android.cajreader.CAJReaderManager;
import com.drarorel.android.cajreader.CommentListener;
import com.drarorel.android.cajreader.OpenListener;
import com.drarorel.android.cajreader.ShareListener;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shaohui.bottomdialog.BottomDialog;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.ArticalRecentlyRead;
import net.drarorel.network.api.response.entities.Literature;
import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.network.manager.OkHttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SendEventUtil;
import net.drarorel.tCloud.assistant.util.ShareHelper;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.assistant.util.ToastUtil;
import net.drarorel.tCloud.feature.other.PermissionInterceptor;
import net.drarorel.tCloud.feature.ui.expense.citypicker.ToastUtils;
import net.drarorel.tCloud.presenter.LiteratureActivityPresenter;
import net.drarorel.tCloud.view.activity.base.ActivityController;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.ScreenUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.litepal.LitePal;
import org.reactivestreams.Subscription;

public class LiteratureActivity extends ActivityController {
    /**
     * Message codes for PdfHandler: success launches the reader, failure falls back to
     * OriginalActivity.
     */
    private static final int START_READER_ACTIVITY = 1;
    private static final int OPEN_FAILED = 2;

    @BindView(R.id.literature_favorites)
    ImageView literature_favorites;
    @BindView(R.id.web_content)
    WebView web_content;
    @BindView(R.id.literature_comment)
    TextView literature_comment;
    @BindView(R.id.literature_read_all)
    TextView literature_read_all;
    @BindView(R.id.head_title)
    TextView head_title;

    private Literature literature;
    private BottomDialog dialog;
    /**
     * Single shared object holding the reply state: the comment dialog writes the text into it,
     * the page's reply() writes the target ids, and the presenter receives it for addComment or
     * addReply.
     */
    private JavaScriptInterfaceComment javaScriptInterfaceComment;
    private Context mContext;
    private String favorityID; // 收藏ID，如果是空的，用户收藏，非空删除收藏
    private LiteratureActivityPresenter literatureActivity;
    private String share_targetUrl; //分享的url
    private String share_title; //分享的标题
    private String share_text; //分享的描述
    private boolean isHtml;     //是否有原文
    /**
     * Full-text URL set in readAll and kept in a field, so the permission-result callback can
     * reuse it after the dialog returns.
     */
    private String url; //原文地址
    /**
     * Document URL with magazine, user and role parameters (host omitted), sent as documentUrl
     * when the article is collected.
     */
    private String collectionUrl; //收藏的url
    private String magazineName;
    private Subscription addReadHistorySubscribe;
    private String TAG = LiteratureActivity.class.getSimpleName();
    /**
     * Created in readPDF just before the reader opens a file; the open listener posts its results
     * here.
     */
    private PdfHandler mPdfHandler;
    /**
     * Request code matched in onRequestPermissionsResult. Its value equals OPEN_FAILED, but the
     * two are used on separate channels and never meet.
     */
    public static final int REQUEST_EXTERNAL_STORAGE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_literature);
        ButterKnife.bind(this);

        mContext = LiteratureActivity.this;
        // Must run after ButterKnife.bind, because initData reads and configures the bound views.
        initData();
        initView();
    }

    private void initView() {
        // setImage draws the icon in place of the text "icon", and the label is then appended
        // after two spaces, so the view reads icon, gap, label.
        setImage(mContext, literature_comment, "icon", R.drawable.icon_comment, 18);
        literature_comment.append("  " + getString(R.string.text_comments));
    }

    /**
     * The span covers every character of str, so the placeholder text is never shown; the drawable
     * is drawn in its place at a square size of imgSize dp, converted through ScreenUtil.dip2px,
     * and aligned to the text bottom.
     */
    private void setImage(Context context, TextView textView, String str, int imgIdRed, int imgSize) {
        SpannableString spannableString = new SpannableString(str);
        Drawable drawable = context.getResources().getDrawable(imgIdRed);
        drawable.setBounds(0, 0, ScreenUtil.dip2px(mContext, imgSize), ScreenUtil.dip2px(mContext, imgSize));
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        spannableString.setSpan(imageSpan, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(spannableString);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initData() {
        javaScriptInterfaceComment = new JavaScriptInterfaceComment(this);

        /*评论悬浮框*/
        {
            // Built once and reused: comment() and the page's reply() only set replyType and call
            // show(); bindView wires the inflated layout each time it is shown.
            dialog = BottomDialog.create(getSupportFragmentManager());
            dialog.setViewListener(new BottomDialog.ViewListener() {
                @Override
                public void bindView(View v) {
                    EditText comment_edittext = (EditText) v.findViewById(R.id.comment_edittext);
                    TextView comment_title_bar_leftBt = (TextView) v.findViewById(R.id.comment_title_bar_leftBt);
                    TextView comment_title_bar_rightBt = (TextView) v.findViewById(R.id.comment_title_bar_rightBt);
                    comment_edittext.requestFocus();
                    comment_title_bar_leftBt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    comment_title_bar_rightBt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Blank input closes the dialog with a toast and sends nothing to the
                            // presenter.
                            if (TextUtils.isEmpty(comment_edittext.getText().toString())) {
                                dialog.dismiss();
                                Toast.makeText(mContext.getApplicationContext(), "评论不能为空", Toast.LENGTH_SHORT).show();
                            } else {
                                // The text is stored on the shared interface object, because the
                                // presenter reads the comment, the paper id and the reply ids from
                                // that one object.
                                javaScriptInterfaceComment.comment_text = comment_edittext.getText().toString();
                                /*评论是添加评论，回复是添加回复*/
                                if (1 == javaScriptInterfaceComment.replyType) {
                                    literatureActivity.addComment(javaScriptInterfaceComment);
                                    dialog.dismiss();
                                } else {
                                    literatureActivity.addReply(javaScriptInterfaceComment);
                                    dialog.dismiss();
                                }
                            }
                        }
                    });
                }
            })
                    .setLayoutRes(R.layout.comment_layout)
                    .setDimAmount(0.3f)
                    .setTag("BottomDialog");
        }

        Intent intent = getIntent();
        String collectionID = intent.getStringExtra("collection_id");
        // Without the extra, the article is treated as non-HTML, so readAll takes the
        // download-and-reader path.
        isHtml = intent.getBooleanExtra("is_html",false);
        // Any value of "from" counts as coming from a note; only the presence of the extra
        // matters.
        boolean isFromNote = intent.getStringExtra("from") != null;
        int isFromDoc = 0;
        // Missing extra gives 0, which selects the collection-details title below.
        int now_or_past = intent.getIntExtra("now_or_past", isFromDoc);
        magazineName = intent.getStringExtra("magazineName");
        favorityID = collectionID; // 收藏ID，非空，当前用户收藏状态
        if (TextUtils.isEmpty(favorityID)) {
            // 用户没有收藏
            literature_favorites.setImageResource(R.mipmap.literature_collect);
        } else {
            // 用户已经收藏
            literature_favorites.setImageResource(R.mipmap.literature_collected);

        }

        // 设置标题
        if (now_or_past == 1) {
            head_title.setText("当期目次");
        } else if (now_or_past == 2) {
            head_title.setText("过刊目次");
        } else {
            head_title.setText("收藏详情");
        }

        literatureActivity = new LiteratureActivityPresenter(this);
        // Every field used below is read from this parcelled article; the share title becomes
        // "title|authors".
        literature = intent.getParcelableExtra("document");

        String targetUrl;
        String loadUrl;
        if (literature != null) {
            share_title = literature.documentTitle + "|" + literature.documentAuthors;
            javaScriptInterfaceComment.paperID = literature.documentID;
        }
        Magazine magazine = LoginUserHelp.getInstance().getCurrentMagazine();
        // With no current magazine, setup stops here: no page is loaded, no history is sent and no
        // notes are requested.
        if (magazine == null){
            return;
        }
        if (TextUtils.isEmpty(magazine.getMagazineUrl())){
            // An empty magazine URL is replaced by "1", so the mobileAddr parameter always carries
            // a value.
            magazine.setMagazineUrl("1");
        }
        if (!isFromNote) {
            // Missing user id sets both user id and role id to "0" on the shared magazine object,
            // so later screens see these values too.
            if (TextUtils.isEmpty(magazine.magazineUserId)){
                magazine.magazineUserId = "0";
                magazine.currentRoleID = "0";
            }
            // Extra parameters are joined with "&", so documentUrl is expected to already contain
            // its own query string.
            loadUrl = "http://articles.example" + literature.documentUrl + "&mobileAddr=" + magazine.getMagazineUrl()
                    + "&userID=" + magazine.magazineUserId + "&roleID=" + magazine.currentRoleID;
            collectionUrl = literature.documentUrl + "&mobileAddr=" + magazine.getMagazineUrl()+ "&userID=" + magazine.magazineUserId + "&roleID=" + magazine.currentRoleID;
        } else {
            // Articles opened from a note load the bare document URL, without magazine, user or
            // role parameters.
            loadUrl = "http://articles.example" + literature.documentUrl;
            collectionUrl = literature.documentUrl;
        }
        // The share link adds a share flag, the magazine name, the html flag and dbcode; share()
        // later appends showType and keyword.
        share_targetUrl = loadUrl + "&shareZSTY=1" + "&magazinename=" + magazine.magazineName + "&is_html=" + literature.html + "&dbcode=" + literature.dbcode;
        // The in-app page is loaded with showType=hide, while the shared link uses showType=new.
        targetUrl = loadUrl + "&showType=hide";

        // Every null article field is sent as "" so the map holds no null values; the magazine
        // name from the Intent takes precedence over the current magazine's name.
        Map<String, String> map = new HashMap<>();
        map.put("appId", LoginUser.getInstance().userID);
        map.put("paperId", literature.documentID == null ? "" : literature.documentID);
        map.put("documentTitle", literature.documentTitle == null ? "" : literature.documentTitle);
        map.put("documentAuthors", literature.documentAuthors == null ? "" : literature.documentAuthors);
        map.put("documentDate", literature.documentDate == null ? "" : literature.documentDate);
        map.put("magazineId", literature.magazineID == null ? "" : literature.magazineID);
        map.put("magazinename", TextUtils.isEmpty(magazineName) ? magazine.magazineName : magazineName);
        map.put("url", literature.documentUrl == null ? "" : literature.documentUrl);
        map.put("previewCount", literature.previewCount == null ? "" : literature.previewCount);
        map.put("usedCount", literature.usedCount == null ? "" : literature.usedCount);
        map.put("html", literature.html == null ? "" : literature.html);
        map.put("dbcode", literature.dbcode == null ? "" : literature.dbcode);
        map.put("sys_vsm", literature.sys_vsm == null ? "" : literature.sys_vsm);



        // Fire-and-forget: the request runs on the io scheduler, and both its result and its error
        // are ignored.
        HttpManager.getInstance().tCloutApiService.addReadHistory(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(objectResponse -> {
        }, throwable -> {
        });

        if (null != web_content) {
            web_content.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            WebSettings settings = web_content.getSettings();
            settings.setJavaScriptEnabled(true);
            // Runs after every page load in this WebView, including in-page navigations, so the
            // bridge functions are defined again on each new page.
            web_content.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Defines global JS functions reply(...) and readAll(...) that forward to the
                    // object registered as "native", so the page can call them by plain name.
                    web_content.loadUrl("javascript:" + "function reply(comment_id,from_uid)" + "{native.reply(comment_id,from_uid);}");
                    web_content.loadUrl("javascript:" + "function readAll(url)" + "{native.readAll(url);}");
                }

                @SuppressLint("ShowToast")
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // The request-based onReceivedError can fire for any failed resource, not only
                    // the main page, so a single broken sub-resource also shows this toast.
                    Toast.makeText(mContext.getApplicationContext(), "加载失败!", Toast.LENGTH_SHORT).show();
                }
            });
            String option = "&keyword=" + literature.sys_vsm;
            // 使用addJavascriptInterface()方法向JavaScript暴露本地接口
            web_content.addJavascriptInterface(javaScriptInterfaceComment, "native");
            web_content.loadUrl(targetUrl + option);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
        }
        /** 设置分享描述*/
        String temStr = TextUtils.isEmpty(magazineName) ? magazine.magazineName : magazineName ;
        // Example: name "Foo" with documentDate "5" gives "《Foo》5期"; an empty date leaves just
        // "《Foo》".
        share_text = "《" +temStr + "》" +
                (TextUtils.isEmpty(literature.documentDate) ? "" :(literature.documentDate + "期"));
        // Note results come back through the presenter, not through this method.
        literatureActivity.getNote(literature.documentID, "1", "10");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Opens or creates the LitePal database on the main thread before the background save
        // below uses it.
        LitePal.getDatabase();
        // The save runs after the activity is destroyed, so the thread keeps only the fields of
        // literature it needs.
        generateReadHisory();
    }

    /**
     * Saves an ArticalRecentlyRead for this article. The magazine id is cut from documentUrl,
     * between the first "=" and the first "&", so "x.aspx?id=42&y=1" gives "42". The cover starts
     * as the current magazine's image, or "" if there is none. Any followed magazine with a
     * matching id overrides it, and the last match wins. A failed save is printed and dropped.
     */
    private void generateReadHisory(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArticalRecentlyRead read = new ArticalRecentlyRead();
                String magazineId = literature.documentUrl.substring(literature.documentUrl.indexOf("=") + 1, literature.documentUrl.indexOf("&"));
                String magazineCoverImageUrl = LoginUserHelp.getInstance().getCurrentMagazine() == null ? "" :
                        LoginUserHelp.getInstance().getCurrentMagazine().magazineImageUrl == null ? "" : LoginUserHelp.getInstance().getCurrentMagazine().magazineImageUrl;
                if (!JudgeEmptyUtil.isNullOrEmpty(LoginUser.getInstance().magazineList)){
                    for (Magazine magazine : LoginUser.getInstance().magazineList){
                        if (magazine.magazineId.equals(magazineId)){
                            magazineCoverImageUrl = magazine.magazineImageUrl;
                        }
                    }
                }
                read.setMagazineCoverImageUrl(magazineCoverImageUrl);
                read.setArticalTitle(literature.documentTitle);
                read.setArticalAuther(literature.documentAuthors);
                read.setArticalUrl(literature.documentUrl);
                read.setArticalID(literature.documentID);
                read.setArticalDate(literature.documentDate);
                try {
                    read.save();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Acts as a toggle driven by favorityID: empty means collect with the document details and
     * collectionUrl, non-empty means delete that favourite. The presenter's reply reaches
     * updateFavoriteStatue, which replaces favorityID for the next tap.
     */
    @OnClick(R.id.literature_favorites)
    public void favorite() {
        // 是否收藏
        if (TextUtils.isEmpty(favorityID)) {
            // 收藏
            Map<String, String> map = new HashMap<>();
            map.put("documentId", literature.documentID);
            map.put("authorName", literature.documentAuthors);
            map.put("title", literature.documentTitle);
            map.put("documentUrl", collectionUrl);
            map.put("dbCode", literature.dbcode);
            map.put("magazineName", magazineName);
            map.put("magazineId", literature.magazineID);
            literatureActivity.collectDocument(map);
        } else {
            // 取消收藏
            literatureActivity.deleteFavority(favorityID);
        }
    }

    private void sendEventData(String eventId){
        // The event is tagged with this device's JPush registration id.
        String registrationId = JPushInterface.getRegistrationID(TCloudApplication.getContext());
        SendEventUtil.getInstance().sendEventData(eventId, registrationId);

    }

    @OnClick(R.id.literature_comment)
    public void comment() {
        // Type 1 makes the dialog's send button call addComment instead of addReply.
        javaScriptInterfaceComment.replyType = 1;
        dialog.show();
    }

    @OnClick(R.id.literature_read_all)
    public void readAll() {
        // 埋点：全文阅读
        sendEventData("3fae7bc3-216d-4f5c-80a6-d00f9746d3aa");
        // 解析地址，打开文档
        if (!TextUtils.isEmpty(literature.documentID)) {
            url = "http://fulltext.example/FR/XmlRead.ashx?fn=" + literature.documentID + "&dev=m";

            // HTML articles skip the reader entirely; other articles need MANAGE_EXTERNAL_STORAGE,
            // because the reader writes into external storage.
            if (isHtml){
                goOriginalText(url);
            } else {
                if (!XXPermissions.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    XXPermissions.with(this)
                            .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                            .interceptor(new PermissionInterceptor())
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // Continues only when every requested permission was granted.
                                    if (!all) {
                                        return;
                                    }
                                    openByPdfComponent(url, literature.documentID,literature.dbcode);
                                }
                            });
                }else{
                    openByPdfComponent(url, literature.documentID, literature.dbcode);
                }

            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        // Opens the reader when a framework permission result with REQUEST_EXTERNAL_STORAGE
        // reports its first permission as granted.
        if (requestCode == REQUEST_EXTERNAL_STORAGE && grantResults.length>0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
            openByPdfComponent(url, literature.documentID, literature.dbcode);
        }
    }

    /**
     * Shows the loading dialog, then asks the server for a download URL keyed by the document id,
     * which is also sent as the title, together with dbcode. The reply goes through Gson into
     * GenericResponse, and its Body is passed on as the real file URL. Any error falls back to
     * OriginalActivity, which hides the loading dialog; the success path leaves the dialog open
     * until a later step closes it.
     */
    private void openByPdfComponent(String originalUrl, String documentID, String dbCode){
        showLoadingView(true);

        String token = "YOUR_TOKEN";

        String verificationUrl = "http://download.example/web/ajax/getDownLoadUrl?fn=" + documentID +
                "&dbcode=" + dbCode + "&title=" + documentID +
                "&creator=" + 123 + ";&token=" + token;
        HttpManager.getInstance().tCloutApiService.getDownloadUrl(verificationUrl).
                map(new Function<Object, GenericResponse>() {
                    @Override
                    public GenericResponse apply(Object o) throws Exception {
                        Gson gson = new Gson();
                        // Serialising the untyped result to JSON and parsing it back yields typed
                        // GenericResponse fields.
                        GenericResponse response = gson.fromJson(gson.toJson(o), GenericResponse.class);
                        return response;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<GenericResponse>() {
            @Override
            public void onNext(GenericResponse response) {
                super.onNext(response);
                verifyUrl(originalUrl, response.Body.toString());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                goOriginalText(originalUrl);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Probes the download URL with OkHttp before opening it. The callbacks arrive off the main
     * thread, so both outcomes switch to it with runOnUiThread. A network failure falls back to
     * OriginalActivity. A body containing the not-found marker shows a notice in the WebView.
     * Anything else opens the reader.
     */
    private void verifyUrl(final String originalUrl, final String verificationUrl) {
        OkHttpManager.getInstance().request(verificationUrl).
                addCallbackListener(new OkHttpManager.CallbackListener() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        goOriginalText(originalUrl);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on the callback thread, because reading it may block on
                // the network.
                final String html = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (html.contains("不存在该文件")) {
                            // Replaces the article page with the notice and hides the loading
                            // dialog; no other screen is opened.
                            web_content.loadData("<center><h1>该文献暂未授权给APP，请到ExampleLib网站阅读</h1></center>","text/html", "utf-8");
                            showLoadingView(false);
                        } else {
                            readPDF(originalUrl, verificationUrl);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Always called inside runOnUiThread, so the no-argument Handler below binds to the main
     * looper. path0 is the first mounted removable volume, or the external storage root, and is
     * used only for the font folder. The reader's working folder and main.log always live under
     * the external storage root.
     */
    private void readPDF(String originalUrl, String verificationUrl) {
        mPdfHandler = new PdfHandler(this);

        File dir;
        String path0 = getSDCard(this);
        File sdcard_path = Environment.getExternalStorageDirectory();
        if(null == path0) path0 = sdcard_path.getAbsolutePath();
        dir = new File(sdcard_path, "CAJReaderTest1");

        if(!dir.exists()){
            // mkdir creates just this one level under the storage root.
            dir.mkdir();
        }

        File main_log = new File(dir,"main.log");

        CAJReaderManager.setMaxScale(0.6f);
        new CAJReaderManager();
        String [] fontDir = new String[1];
        fontDir[0] = path0 + "/fonts";

        CAJReaderManager.setMaxScale(0.6f);
        CAJReaderManager.Instance().init(getApplicationContext(), dir.getAbsolutePath(), main_log.getAbsolutePath(), 2, fontDir);

        // Runs after init, because the reader's open call needs the manager set up with these
        // folders.
        openPdfFile(originalUrl, verificationUrl);
    }

    /**
     * Opens the file at the verified URL. Progress and before-open callbacks are ignored, and both
     * outcomes become messages to mPdfHandler, so the reader launch and the fallback run on the
     * handler's looper. A failure sends a Bundle holding the original URL and the Serializable
     * CAJObject; a success sends the CAJObject alone.
     */
    protected void openPdfFile(final String originalUrl, String verificationUrl) {
        CAJReaderManager.Instance().open(verificationUrl, new OpenListener() {
            @Override
            public void onBeforeOpen(String arg0) {
            }

            @Override
            public void onDownload(CAJObject caj_obj, int down_size, int file_size) {
            }

            @Override
            public void onDownloadComplete(CAJObject caj_obj) {
            }

            @Override
            public void onOpenFailed(CAJObject caj_obj) {
                if (caj_obj != null)
                    Log.d(TAG, "onOpenFailed " + caj_obj.getFileName() + " with " + caj_obj.getErrorCode());
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("original_url", originalUrl);
                bundle.putSerializable("caj_handler", caj_obj);
                msg.what = OPEN_FAILED;
                msg.obj = bundle;
                mPdfHandler.sendMessage(msg);
            }

            @Override
            public void onOpenSuccess(CAJObject caj_obj) {
                Message msg = new Message();
                msg.what = START_READER_ACTIVITY;
                msg.obj = caj_obj;
                mPdfHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Finds a mounted removable volume through reflection, calling getVolumeList, getPath,
     * isRemovable and, above API 19, getState. It returns the path of the first volume that is
     * both removable and mounted. It returns null when none matches or when any reflective step
     * throws.
     */
    private String getSDCard(Context context) {

        try
        {
            StorageManager sm = (StorageManager)context.getSystemService(Context.STORAGE_SERVICE);
            Method getVolumeList = sm.getClass().getMethod("getVolumeList");
            Class clazz = Class.forName("android.os.storage.StorageVolume");
            Method getPath = clazz.getMethod("getPath");
            Method isRemovable = clazz.getMethod("isRemovable");
            Method getState = null;

            if(android.os.Build.VERSION.SDK_INT > 19)
                getState = clazz.getMethod("getState");

            Object list = getVolumeList.invoke(sm);
            int length = Array.getLength(list);

            for(int i = 0; i < length; i++)
            {
                Object volume = Array.get(list, i);
                String path = (String)getPath.invoke(volume);
                boolean removable = (Boolean)isRemovable.invoke(volume);
                // Default used when no state lookup below applies; this happens only for
                // non-removable volumes before API 19, which are never returned anyway.
                String state = "mounted";

                if(null != getState)
                {
                    state = (String)getState.invoke(volume);
                }
                else
                {
                    // On API 19 the state comes from Environment; below that, only removable
                    // volumes get a real state through EnvironmentCompat.
                    if (android.os.Build.VERSION.SDK_INT >= 19)
                    {
                        state = Environment.getStorageState(new File(path));
                    }
                    else
                    {
                        if (removable)
                        {
                            state = EnvironmentCompat.getStorageState(new File(path));
                        }

                        File externalStorageDirectory = Environment.getExternalStorageDirectory();
                        Log.e(TAG, "externalStorageDirectory==" + externalStorageDirectory);
                    }
                }

                // Both conditions are needed: a mounted internal volume or an unmounted card is
                // skipped.
                if(removable && "mounted".equals(state))
                {
                    return path;
                }
            }

            return null;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }


    /*评论和回复处理*/
    public class JavaScriptInterfaceComment {
        /**
         * Context used to start the nested article screen in readRefArticle.
         */
        Context mContext;
        /**
         * 1 means a new comment (set by comment()), 2 means a reply (set by reply()); the dialog's
         * send button chooses the presenter call from it.
         */
        private int replyType;

        /**
         * paperID is filled from the article in initData; comment_id and from_uid are filled by
         * the page's reply(); comment_text is filled by the dialog. Together they form the request
         * the presenter sends.
         */
        public String paperID;
        public String comment_id;
        public String from_uid;

        public String comment_text;

        JavaScriptInterfaceComment(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void reply(String comment_id, String from_uid) {
            this.comment_id = comment_id;
            this.from_uid = from_uid;
            replyType = 2;
            dialog.show();
        }

        /**
         * Not annotated for JavaScript, so only native code can call it. It pushes a comment into
         * the page by calling the page's showComment with the four values in single quotes.
         */
        public void showComment(String comment_id, String user_header, String user_name, String content) {
            String jsMethod = String.format("javascript:showComment('%s','%s','%s','%s')", comment_id, user_header, user_name, content);
            web_content.loadUrl(jsMethod);
        }

        /**
         * Native-only counterpart for replies; it runs the page's showReply with the reply id, the
         * user name and the content.
         */
        public void showReply(String reply_id, String user_name, String content) {
            String jsMethod2 = String.format("javascript:showReply('%s','%s','%s')", reply_id, user_name, content);
            web_content.loadUrl(jsMethod2);
        }

        @JavascriptInterface
        public void readAll(final String json) {
            goOriginalText(json);

        }

        @JavascriptInterface
        public void readRefArticle(final String json) {
            Intent newIntent = new Intent(mContext, LiteratureActivity.class);
            Literature literature = new Gson().fromJson(json, Literature.class);
            boolean isHtml = "1".equals(literature.html);
            newIntent.putExtra("document", literature);
            newIntent.putExtra("now_or_past", 1); //1目次
            newIntent.putExtra("collection_id", -1);
            newIntent.putExtra("is_html", isHtml);
            newIntent.putExtra("magazineName", literature.ChinesemagazineName);
            mContext.startActivity(newIntent);
        }
    }


    @OnClick(R.id.svg_share)
    public void share() {
        boolean isAttention = false;
        for (Magazine magazine : LoginUser.getInstance().magazineList) {
            if (magazine.magazineId.equals(literature.magazineID)) {
                if (!TextUtils.isEmpty(magazine.magazineImageUrl)) {
                    isAttention = true;
                    String targetUrl = share_targetUrl + "&showType=new" + "&keyword=" + literature.sys_vsm;
                    ShareHelper.shareLiterature(this, share_title, share_text,magazine.magazineImageUrl, targetUrl);
                    break;
                }
            }
        }
        if (!isAttention) {
            ToastUtils.showShortToast(this, "没有关注该刊不能分享");
        }
    }

    /**
     * 更新收藏状态
     */
    public void updateFavoriteStatue(int favorstatus, String favoriteID) {
        if (0 == favorstatus) {
            // 取消收藏
            literature_favorites.setImageResource(R.mipmap.literature_collect);
            ToastUtil toastUtil = new ToastUtil(this, R.layout.toast_center, "取消成功!");
            toastUtil.show(1000);

        } else {
            // 收藏成功
            literature_favorites.setImageResource(R.mipmap.literature_collected);
            ToastUtil toastUtil = new ToastUtil(this, R.layout.toast_center, "收藏成功!");
            toastUtil.show(1000);
        }
        this.favorityID = favoriteID;
    }

    @OnClick(R.id.literature_back)
    public void gotoBack() {
        // Back first walks the WebView history, for example after a reference link, and closes the
        // screen only when there is nothing to go back to.
        if (web_content.canGoBack()){
            web_content.goBack();
        } else {
            finish();
        }
    }

    /**
     * Public progress helpers, for callers outside this class such as the presenter, that show a
     * dialog with a tip and close it.
     */
    public void showProgress(String tip) {
        LoadingUtil.showProgressDialog(this, tip);
    }

    public void hideProgress() {
        LoadingUtil.closeProgressDialog();
    }

    /**
     * Every fallback path ends here with the loading dialog still open, so it is closed first.
     * OriginalActivity receives the URL and the article's id, title and document URL, with notes
     * enabled.
     */
    public void goOriginalText(String url){
        showLoadingView(false);
        Intent intent = new Intent(this, OriginalActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("paperId", literature.documentID);
        intent.putExtra("documentTitle", literature.documentTitle);
        intent.putExtra("documentUrl", literature.documentUrl);
        intent.putExtra("noteEnable", true);
        startActivity(intent);
    }

    private void showLoadingView(boolean show) {
        if (show) {
            LoadingUtil.showProgressDialog(mContext, "");
        } else {
            LoadingUtil.closeProgressDialog();
        }
    }

    /**
     * Static, and holding only a weak reference to the activity, so messages still queued do not
     * keep a finished activity alive.
     */
    private static class PdfHandler extends Handler {

        private WeakReference<LiteratureActivity> mActivity;

        PdfHandler(LiteratureActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_READER_ACTIVITY:
                    CAJObject caj_obj = (CAJObject) msg.obj;
                    String title = "file title";
                    // The reader stores notes next to the file as "<fileName>.note.xml", and EPUB
                    // bookmarks as "<fileName>.bookmark".
                    final String title_url = caj_obj.getFileName() + ".note.xml";
                    final CommentObject comment_obj = new CommentObject();
                    final ShareObject share_obj = new ShareObject();

                    // EPUB files go to the EPUB reader, and everything else to the page reader.
                    // Both get the same listeners: comments always allowed and opened in
                    // CommentActivity, text sharing reported off, file sharing reported on.
                    if (caj_obj.isEpub()) {
                        String marksPath = caj_obj.getFileName() + ".bookmark";
                        CAJReaderManager.Instance().startEpubReaderActivity(mActivity.get(), caj_obj, title, true, marksPath, true, new CommentListener() {
                            @Override
                            public boolean canComment(Serializable arg0) {
                                return true;
                            }

                            @Override
                            public void showComment(Activity arg0, Serializable arg1) {
                                Intent intent = new Intent(arg0, CommentActivity.class);
                                intent.putExtra("CommentObject", arg1);
                                arg0.startActivityForResult(intent, 0);
                            }

                        }, comment_obj, new ShareListener() {
                            @Override
                            public boolean canShare(Serializable arg0) {
                                return false;
                            }

                            @Override
                            public boolean canShareFile(Serializable arg0) {
                                return true;
                            }

                            @Override
                            public void share(Activity arg0, String arg1, String arg2, Serializable arg3) {
                            }

                            @Override
                            public void shareFile(Activity arg0, Serializable arg1) {
                            }

                        }, share_obj);
                    } else {
                        CAJReaderManager.Instance().startReaderActivity(mActivity.get(), caj_obj, title, true, title_url, 0, 1, true, new CommentListener() {
                            @Override
                            public boolean canComment(Serializable arg0) {
                                return true;
                            }

                            @Override
                            public void showComment(Activity arg0, Serializable arg1) {
                                Intent intent = new Intent(arg0, CommentActivity.class);
                                intent.putExtra("CommentObject", arg1);
                                arg0.startActivityForResult(intent, 0);
                            }

                        }, comment_obj, new ShareListener() {
                            @Override
                            public boolean canShare(Serializable arg0) {
                                return false;
                            }

                            @Override
                            public boolean canShareFile(Serializable arg0) {
                                return true;
                            }

                            @Override
                            public void share(Activity arg0, String arg1, String arg2, Serializable arg3) {
                            }

                            @Override
                            public void shareFile(Activity arg0, Serializable arg1) {
                            }

                        }, share_obj);
                    }

                    // After the reader starts, the loading dialog is closed and this screen
                    // finishes, so leaving the reader does not return to the article page.
                    mActivity.get().showLoadingView(false);
                    mActivity.get().finish();
                    break;
                case OPEN_FAILED:
                    Bundle bundle = (Bundle) msg.obj;
                    String url = bundle.getString("original_url");
                    caj_obj = (CAJObject) bundle.getSerializable("caj_handler");
                    // The failed object is closed in the reader before the fallback opens the
                    // original-text screen.
                    CAJReaderManager.Instance().close(caj_obj);
                    mActivity.get().goOriginalText(url);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

}
