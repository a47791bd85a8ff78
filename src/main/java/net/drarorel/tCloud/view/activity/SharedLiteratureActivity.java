/*
 * Shows a shared article page in a WebView and lets its "read all" action open the full text,
 * either as a web page or in the CAJ reader. The launching intent supplies the page address and
 * the title, either directly or as the parts of an article link. The page talks to the app through
 * an object registered as "native". "Read all" asks a download service for a file address and
 * checks that the address answers. It then opens the file in the reader and hands the result back
 * to the main thread through a Handler. Every failure along that path falls back to opening the
 * web page in OriginalActivity.
 */
package net.drarorel.tCloud.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.storage.StorageManager;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.os.EnvironmentCompat;

import butterknife.BindView;

import cn.jiguang.jmlinksdk.api.annotation.JMLinkRouter;

import com.cajreadertest.CommentActivity;
import com.cajreadertest.CommentObject;
import com.cajreadertest.ShareObject;
import com.drarorel.android.cajreader.CAJObject;
import com.drarorel.android.cajreader.CAJReaderManager;
import com.drarorel.android.cajreader.CommentListener;
import com.drarorel.android.cajreader.OpenListener;
import com.drarorel.android.cajreader.ShareListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.network.manager.OkHttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.ProgressWebView;
import net.drarorel.tCloud.view.widget.TitleBar;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 显示文献分享页(评论使用)
 */
@JMLinkRouter(keys = "tcloud_article_key")
public class SharedLiteratureActivity extends BaseActivity {

    /**
     * Message codes sent by the reader's open callbacks and handled by PdfHandler.
     */
    private static final int START_READER_ACTIVITY = 1;
    private static final int OPEN_FAILED = 2;

    @BindView(R.id.progress_webview)
    ProgressWebView mProgressWebview;

    /**
     * Address of the page to show. It is set in initData from the intent, and setViews strips the
     * showType marker from it before loading.
     */
    private String mUrl;
    /**
     * Page-side bridge, registered under the JavaScript name "native".
     */
    private JavaScriptInterfaceComment javaScriptInterfaceComment;

    @Override
    protected void setViews() {
        super.setViews();
        // A null mUrl means the intent had no usable address, for example when assembleUrl was
        // missing a parameter. The user then sees the expiry notice and nothing is loaded.
        if (mUrl == null) {
            Snackbar.make(mProgressWebview, R.string.attention_share_expire, Snackbar.LENGTH_SHORT)
                    .show();
            return;
        }
        if (mProgressWebview != null) {
            javaScriptInterfaceComment = new JavaScriptInterfaceComment(this);
            mProgressWebview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            WebSettings webSettings = mProgressWebview.getSettings();
            webSettings.setJavaScriptEnabled(true);

            mProgressWebview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Defines a page-level reply() function after each load that forwards to
                    // native.reply. Page scripts can therefore call reply(...) without knowing the
                    // bridge name.
                    mProgressWebview.loadUrl("javascript:function reply(comment_id,from_uid){native.reply(comment_id,from_uid);}");
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request,
                                            WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    Toast.makeText(SharedLiteratureActivity.this, "加载失败!", Toast.LENGTH_SHORT)
                            .show();
                }
            });
            // The name "native" must match the one used in the script injected in onPageFinished.
            mProgressWebview.addJavascriptInterface(javaScriptInterfaceComment, "native");

            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);

            //删除showType=hide
            StringBuilder sb = new StringBuilder(mUrl);
            // "showType=hide" is 13 characters, so deleting 14 from the start of "showType" also
            // removes the next character, such as a following "&". StringBuilder.delete clamps the
            // end, so a marker at the very end of the address is still removed.
            if (mUrl.contains("showType=hide")) {
                int start = sb.indexOf("showType");
                int end = start + 14;
                sb.delete(start, end);
            }
            mUrl = sb.toString();
            mProgressWebview.loadUrl(mUrl);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The address comes from the same intent extras that getTitleByIntent reads.
        mUrl = getDocumentUrlByIntent(getIntent());
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setTitle(getTitleByIntent(getIntent()));
    }

    /**
     * A start_manner of 2 means the intent carries article parameters and uses the fixed detail
     * title. Any other value uses the "sharedTitle" extra, which may be null.
     */
    private String getTitleByIntent(Intent intent) {
        if (intent != null) {
            int start_manner = intent.getIntExtra("start_manner", 0);
            if (start_manner == 2) {
                return getString(R.string.text_literature_detail_info);
            } else {
                return intent.getStringExtra("sharedTitle");
            }
        } else {
            return getString(R.string.text_literature_detail_info);
        }

    }

    /**
     * Returns "" rather than null for a missing intent, so setViews does not show the expiry
     * notice in that case.
     */
    private String getDocumentUrlByIntent(Intent intent) {
        if (intent != null) {
            int start_manner = intent.getIntExtra("start_manner", 0);
            if (start_manner == 2) {
                return assembleUrl(intent);
            } else {
                return intent.getStringExtra("sharedUrl");
            }
        } else {
            return "";
        }
    }

    /**
     * 拼接url
     * 必需参数为magazineID、paperID和mobileAddr
     */
    private String assembleUrl(Intent intent){
        // All three extras are required. For example, M, P and A give
        // "...?magazineID=M&paperID=P&mobileAddr=A", with the values inserted without URL
        // encoding. Any missing extra makes the result null.
        String magazineID = intent.getStringExtra("magazineID");
        String paperID = intent.getStringExtra("paperID");
        String mobileAddr = intent.getStringExtra("mobileAddr");

        String url = null;
        boolean checkResult = checkParameterIsNotNull(magazineID,paperID,mobileAddr);
        if (checkResult){
            url = "http://share.example/TYApp/paper/ArticleInfo.aspx?" +
                    String.format("magazineID=%s&paperID=%s&mobileAddr=%s",magazineID,paperID,mobileAddr);
        }
        return url;

    }

    /**
     * 校验参数集是否是有效的，即不为null
     */
    private boolean checkParameterIsNotNull(String...values){
        // Returns true only when the array exists and no element is null. An empty argument list
        // therefore counts as valid.
        boolean result = false;
        if (values != null){
            for (String value : values){
                if (value == null){
                    return result;
                }
            }
            result = true;
        }
        return result;
    }

    /**
     * Shared fallback for every failed reader path. It opens the given address as a web page.
     */
    public void goOriginalText(String url) {
        Intent intent = new Intent(this, OriginalActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_shared_literature;
    }

    private class JavaScriptInterfaceComment {

        Context mContext;

        /**
         * Holds the last values passed in through reply().
         */
        public String comment_id;
        public String from_uid;
        public String paperID;

        JavaScriptInterfaceComment(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void reply(String comment_id, String from_uid) {
            // Runs when page script calls reply(). It only records the ids for later use.
            this.comment_id = comment_id;
            this.from_uid = from_uid;
        }

        public void showComment(String comment_id, String from_uid, String paperID,
                                String shareId) {
            // The arguments are placed inside single quotes in the script text, so a value
            // containing a quote would break the call.
            String jsCommentStr = "javascript:showComment('%s','%s','%s','%s')";
            mProgressWebview.loadUrl(
                    String.format(jsCommentStr, comment_id, from_uid, paperID, shareId));
        }

        public void showReply(String comment_id, String from_uid, String paperID) {
            // Same scheme as showComment, but calls the page's showReply without a share id.
            String jsCommentStr = "javascript:showReply('%s','%s','%s')";
            mProgressWebview.loadUrl(
                    String.format(jsCommentStr, comment_id, from_uid, paperID));
        }

        /**
         * 阅读全文
         */
        @JavascriptInterface
        public void readAll(String webLink) {

            // The query parameters are read from the "Uri" extra when present, otherwise from the
            // page address. A missing paperID becomes the text "null" in xmlUrl.
            Intent baseIntent = getIntent();
            Uri uri = baseIntent.getParcelableExtra("Uri");
            // Only a deep link carries "Uri"; a page opened from a moment or a note reads its own address.
            if (uri == null) {
                uri = Uri.parse(mUrl);
            }
            String isHtml = uri.getQueryParameter("is_html");
            String dbCode = uri.getQueryParameter("dbcode");
            String paperId = uri.getQueryParameter("paperID");

            String xmlUrl = "http://xml.example/FR/XmlRead.ashx?fn=" + paperId +
                    "&dev=m";

            // An is_html of "1" skips the download lookup entirely. Any other value, including a
            // missing one, goes through the reader path.
            if ("1".equals(isHtml)) {   // 如果是1，则直接打开原文

                goOriginalText(xmlUrl);

            } else {    //   用PDF组件打开

                openByPdfComponent(xmlUrl,paperId,dbCode);
            }
        }

        /**
         * The loading dialog opened here is closed in PdfHandler once the reader activity has been
         * started.
         */
        private void showLoadingView(boolean isShow) {
            if (isShow) {
                LoadingUtil.showProgressDialog(mContext, "");
            } else {
                LoadingUtil.closeProgressDialog();
            }
        }


        /**
         * Asks the download service for the file address of article fn. On success that address is
         * checked in verifyUrl; on error the web page opens instead.
         */
        private void openByPdfComponent(String originaUrl,String fn,String dbCode) {

            showLoadingView(true);

            String getDownloadUrl = "http://download.example/web/ajax/getDownLoadUrl?fn=" + fn
                    + "&dbcode=" + dbCode
                    + "&title=" + fn
                    + "&creator=123;"
                    + "&token=YOUR_TOKEN";

            // The service returns an untyped object, so it is serialized back to JSON and parsed
            // into GenericResponse to read its Body.
            Observable<GenericResponse> observable = HttpManager.getInstance().tCloutApiService.getDownloadUrl(getDownloadUrl).map(new Function<Object, GenericResponse>() {
                @Override
                public GenericResponse apply(Object o) throws Exception {
                    Gson gson = new Gson();
                    return gson.fromJson(gson.toJson(o),GenericResponse.class);

                }
            });

            // The request runs on an IO thread and its callbacks run on the main thread.
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<GenericResponse>(){

                @Override
                public void onNext(GenericResponse genericResponse) {
                    super.onNext(genericResponse);

                    // Body is used as the file address without checking it first; verifyUrl
                    // decides whether it is usable.
                    String getDocumentUrl = genericResponse.Body.toString();
                    verifyUrl(originaUrl,getDocumentUrl);

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    goOriginalText(originaUrl);
                }

                @Override
                public void onComplete() {
                    super.onComplete();

                }
            });

        }

        private void verifyUrl(String originaUrl,String url) {
            // Fetches the returned address before opening it. The callbacks switch to the UI
            // thread because both outcomes start activities or create the main-thread Handler.
            OkHttpManager.getInstance().request(url)
                    .addCallbackListener(new OkHttpManager.CallbackListener() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    goOriginalText(originaUrl);
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            final String html = response.body().string();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A body containing the server's missing-file text means there
                                    // is no file, so the web page is opened instead of the reader.
                                    if (html.contains("不存在该文件")) {
                                        goOriginalText(originaUrl);
                                    } else {
                                        readPDF(originaUrl,url);
                                    }
                                }
                            });

                        }
                    }).start();
        }


        /**
         * Created in readPDF and then used by the open callbacks, so readPDF must run before
         * openPdfFile.
         */
        private PdfHandler mPdfHandler;

        private void readPDF(String originaUrl, String url) {
            // The Handler binds to the Looper of the creating thread. readPDF runs inside
            // runOnUiThread, so messages are handled on the main thread.
            mPdfHandler = new PdfHandler(SharedLiteratureActivity.this);//打开pdf会遇到的异步结果

            // The root only decides the fonts folder; the working folder below always sits under
            // the primary external storage.
            String root = getSDCard(SharedLiteratureActivity.this);   //获取SD卡的路径
            File file = Environment.getExternalStorageDirectory();
            if (root == null) {
                root = file.getAbsolutePath();
            }
            File dir = new File(file, "CAJReaderTest1");     //创建一个名为CAJReaderTest1的文件夹
            if (!dir.exists()) {
                dir.mkdir();
            }
            File mainLogFile = new File(dir, "main.log");   //日志保留在dir下的main.log下
            CAJReaderManager.setMaxScale(.6f);
            new CAJReaderManager();
            CAJReaderManager.setMaxScale(0.6f);
            // The reader is initialised with the working folder, its log file and a fonts folder
            // under root before any open call.
            CAJReaderManager.Instance().init(SharedLiteratureActivity.this.getApplicationContext(), dir.getAbsolutePath(), mainLogFile.getAbsolutePath(), 2, new String[]{root + "/fonts"});

            openPdfFile(originaUrl,url);

        }


        protected void openPdfFile(String originaUrl,String cajPath) {

            // Open results arrive through callbacks and are forwarded as Handler messages, so the
            // activity work happens in PdfHandler.
            CAJReaderManager.Instance().open(cajPath, new OpenListener() {

                @Override
                public void onBeforeOpen(String arg0) {
                }

                @Override
                public void onDownload(CAJObject arg0, int arg1, int arg2) {

                }

                @Override
                public void onDownloadComplete(CAJObject arg0) {
                }

                @Override
                public void onOpenFailed(CAJObject caj) {
                    if (caj != null) {
                        Log.d(TAG, "onOpenFailed " + caj.getFileName() + " with " + caj.getErrorCode());
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("original_url", originaUrl);
                    bundle.putSerializable("caj_handler", caj);
                    // Both the fallback address and the failed object travel together in a Bundle,
                    // because one message carries a single obj.
                    mPdfHandler.sendMessage(mPdfHandler.obtainMessage(OPEN_FAILED, bundle));
                }

                @Override
                public void onOpenSuccess(CAJObject caj) {
                    // On success the opened object itself is the message payload.
                    mPdfHandler.sendMessage(mPdfHandler.obtainMessage(START_READER_ACTIVITY, caj));

                }

            });
        }

        /**
         * Allows comments on every document. The reader's comment action opens CommentActivity
         * with request code 0.
         */
        private CommentListener mCommentListener = new CommentListener() {
            @Override
            public boolean canComment(Serializable arg0) {
                return true;
            }

            @Override
            public void showComment(Activity activity, Serializable obj) {

                Intent intent = new Intent(activity, CommentActivity.class);
                intent.putExtra("CommentObject", obj);
                activity.startActivityForResult(intent, 0);
            }


        };

        /**
         * Reports plain sharing as unavailable and file sharing as available to the reader.
         */
        private ShareListener mShareListener = new ShareListener() {

            @Override
            public boolean canShare(Serializable arg0) {
                return false;
            }

            @Override
            public void share(Activity arg0, String arg1, String arg2, Serializable arg3) {

            }

            @Override
            public boolean canShareFile(Serializable arg0) {
                return true;
            }

            @Override
            public void shareFile(Activity activity, Serializable shareObject) {

            }
        };

        private String getSDCard(Context context) {

            // Reaches StorageManager.getVolumeList and StorageVolume through reflection. It
            // returns the path of the first volume that is both removable and mounted, or null
            // when none is found or any reflective call fails.
            try {
                StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);

                Method methodGetVolumeList = storageManager.getClass().getMethod("getVolumeList");

                Class<?> storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
                Method methodGetPath = storageVolumeClazz.getMethod("getPath");
                Method methodIsRemovable = storageVolumeClazz.getMethod("isRemovable");

                Method methodGetState = null;
                // The getState method is looked up only above API 19; otherwise the state is
                // worked out from Environment.
                if (android.os.Build.VERSION.SDK_INT > 19) {
                    methodGetState = storageVolumeClazz.getMethod("getState");
                }

                Object result = methodGetVolumeList.invoke(storageManager);

                final int length = Array.getLength(result);

                for (int i = 0; i < length; i++) {
                    Object storageVolumeElement = Array.get(result, i);

                    String path = (String) methodGetPath.invoke(storageVolumeElement);

                    boolean removable = (Boolean) methodIsRemovable.invoke(storageVolumeElement);

                    String state = null;
                    if (methodGetState != null) {

                        state = (String) methodGetState.invoke(storageVolumeElement);
                    } else {
                        // At exactly API 19, Environment gives the state per path. Below that,
                        // non-removable volumes are assumed mounted, and only removable ones are
                        // queried.
                        if (Build.VERSION.SDK_INT >= 19) {
                            state = Environment.getStorageState(new File(path));
                        } else {
                            if (removable) {
                                state = EnvironmentCompat.getStorageState(new File(path));
                            } else {
                                state = Environment.MEDIA_MOUNTED;
                            }

                            File file = Environment.getExternalStorageDirectory();
                            Log.e(TAG, "externalStorageDirectory==" + file);
                        }
                    }
                    // For example, an internal volume followed by a mounted SD card yields the SD
                    // card path, since the internal one is not removable.
                    if (removable) {
                        if (Environment.MEDIA_MOUNTED.equals(state)) {

                            return path;
                        }
                    }
                }

            }catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        /**
         * Holds the activity weakly, so a pending message does not keep a finished activity in
         * memory. Messages come from the open callbacks in openPdfFile.
         */
        class PdfHandler extends Handler {
            private WeakReference<SharedLiteratureActivity> mActivity;

            PdfHandler(SharedLiteratureActivity activity) {
                mActivity = new WeakReference<>(activity);
            }

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case START_READER_ACTIVITY:
                        CAJObject cajObject = (CAJObject) msg.obj;
                        CommentObject obj = new CommentObject();
                        ShareObject shareObj = new ShareObject();
                        // EPUB files open in the EPUB reader with a bookmark file next to the
                        // source. Other files use the page reader with a note file.
                        if (cajObject.isEpub()) {
                            // 支持epub
                            String bkmPath = cajObject.getFileName() + ".bookmark";
                            CAJReaderManager.Instance().startEpubReaderActivity(mActivity.get(), cajObject, "file title", true,
                                    bkmPath, true,
                                    mCommentListener, obj, mShareListener, shareObj);
                        } else {
                            String noteUrl = cajObject.getFileName() + ".note.xml";
                            CAJReaderManager.Instance().startReaderActivity(mActivity.get(), cajObject, "file title", true,
                                    noteUrl, 0, 1, true,
                                    mCommentListener, obj, mShareListener, shareObj);
                        }
                        // After the reader starts, the loading dialog is closed and this page is
                        // finished, so back navigation leaves the reader and does not return here.
                        showLoadingView(false);
                        mActivity.get().finish();
                        break;

                    case OPEN_FAILED:
                        Bundle bundle = (Bundle) msg.obj;
                        String original_url = bundle.getString("original_url");
                        CAJObject caj = (CAJObject) bundle.getSerializable("caj_handler");
                        // The failed document is closed in the reader before the web page opens as
                        // the fallback.
                        CAJReaderManager.Instance().close(caj);
                        mActivity.get().goOriginalText(original_url);
                        break;

                    default:
                        super.handleMessage(msg);
                        break;

                }
            }
        }


    }
}
