/*
 * Shows the web page named by the launching intent's "url" extra in a JavaScript-enabled
 * ProgressWebView and lets that page call back into native code. After each page loads, a script
 * defines window.webkit.messageHandlers.readAll.postMessage, which forwards to the readAll method
 * of the object registered as "native"; readAll then hands the url, fn and dbcode from the message
 * body to the presenter. Separately, readPDF sets up CAJReaderManager and openFile opens a
 * document. The open listener posts messages to handler, which either starts an EPUB or paged
 * reader activity or closes the handle and shows a toast. curHandle carries the opened document
 * from handler to onActivityResult.
 */
package net.drarorel.tCloud.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.storage.StorageManager;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.os.EnvironmentCompat;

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
import com.google.gson.Gson;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.presenter.ShowWebActivityPresenter;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.ProgressWebView;
import net.drarorel.tCloud.view.widget.TitleBar;

public class ShowWebActivity extends BaseActivity  {
    @BindView(R.id.hd_right_btn)
    TextView hd_right_btn;

    @BindView(R.id.hd_back_layout)
    LinearLayout hd_back_layout;
    private ShowWebActivityPresenter showWebActivityPresenter;
    private Context mContext;

    @BindView(R.id.head_title)
    TextView head_title;
    /**
     * Bound by ShowWebActivity_ViewBinding to clicks on the back layout.
     */
    @OnClick(R.id.hd_back_layout)
    public void gotoBack() {
        finish();
    }
    /**
     * Message codes for handler; START_READER_ACTIVITY is also matched as a request code in
     * onActivityResult.
     */
    private static final int START_READER_ACTIVITY = 1;
    private static final int OPEN_FAILED = 2;

    private static final String TAG = "ReadActivity";

    /**
     * Shares the value 2 with OPEN_FAILED without clashing, because one is only matched against
     * request codes and the other against msg.what.
     */
    private static final int SELECTFILE_RESULT_CODE = 2;

    CAJReaderManager cajManager;
    /**
     * Set when handler receives START_READER_ACTIVITY and cleared when the START_READER_ACTIVITY
     * result comes back.
     */
    CAJObject curHandle;


    /**
     * Id of the managed wait dialog that showDialog, dismissDialog, onCreateDialog and
     * onPrepareDialog pass around.
     */
    public static final int WAIT_DIALOG_ID = 0;
    private ProgressDialog mWaitprogressDialog;
    private String url;


    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_show_web;
    }

    @Override
    protected void initTitleBar(final TitleBar titleBar) {
    }

    @Override
    protected void initData() {

    }
    @BindView(R.id.web_content)
    ProgressWebView web_content;
    private WebSettings webSetting;
    private JavaScriptInterfaceComment javaScriptInterfaceComment;
    @Override
    protected void setViews() {
        mContext = this;
        showWebActivityPresenter = new ShowWebActivityPresenter(this);
        url = getIntent().getStringExtra("url");
        webSetting = web_content.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // shouldOverrideUrlLoading returns the superclass result, so link navigation stays inside
        // this WebView.
        web_content.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                url.toString().contains("articleDetail");
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Route the page's webkit.messageHandlers.readAll calls to the "native" interface
                String js = "window.webkit={};" +
                        "window.webkit.messageHandlers={};"+
                        "window.webkit.messageHandlers.readAll={};";
                // postMessage passes its argument through unchanged, so the page must send a JSON
                // string that has a "body" object, which is the form readAll parses.
                js = js+"window.webkit.messageHandlers.readAll.postMessage=function(json){native.readAll(json)}";
                // The shim is reinjected on every finished page because each newly loaded page
                // starts without it.
                web_content.loadUrl("javascript:" + js);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Load errors are only passed to the superclass; no message is shown.
                super.onReceivedError(view, request, error);
            }
        });
        javaScriptInterfaceComment = new JavaScriptInterfaceComment(this);
        // Registered before the first loadUrl, so the "native" object is already present on the
        // first page that the readAll shim runs on.
        web_content.addJavascriptInterface(javaScriptInterfaceComment, "native");
        web_content.loadUrl(url);
    }

    public class JavaScriptInterfaceComment {

        JavaScriptInterfaceComment(Context context) {
            // Overwrites the outer activity's mContext, which setViews has already set to this
            // same activity.
            mContext = context;
        }

        @JavascriptInterface
        public void reply(String str,String str1,String str2) {
        }

        @JavascriptInterface
        public void readAll(String str){
            // Example: '{"body":{"url":"u","fn":"f","dbcode":"d"}}' leads to
            // getArticle("u","f","d"); a key that is absent arrives as null.
            Map<String, Object> reqWeatherParamsMap = new Gson().fromJson(str, Map.class);
            Map<String, String> body = (Map<String, String>) reqWeatherParamsMap.get("body");
            String url = "",fn = "",dbcode = "";
            // If "body" is missing, body.get throws a NullPointerException, and a non-string value
            // such as a number fails the String cast. In both cases the catch shows a short toast
            // instead of calling the presenter.
            try {
                url = body.get("url");
                fn = body.get("fn");
                dbcode = body.get("dbcode");
                showWebActivityPresenter.getArticle(url,fn,dbcode);
            }catch (Exception e){
                Toast.makeText(mContext, "66666", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Thin wrappers around LoadingUtil's shared progress dialog.
     */
    public void showProgress(String msg) {
        LoadingUtil.showProgressDialog(this, msg);
    }

    public void hideProgress() {
        LoadingUtil.closeProgressDialog();
    }
    /**
     * Returns the path of a mounted removable storage volume, or null if there is none.
     */

    String getSDCard(Context context) {
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        String state = null;
        try {
            // getVolumeList is looked up by reflection, so all four lookups are done before the
            // loop. Any NoSuchMethod or ClassNotFound failure ends the search with null.
            Method getVolumeList = sm.getClass().getMethod("getVolumeList");
            Class<?> clazz = Class.forName("android.os.storage.StorageVolume");
            Method getPath = clazz.getMethod("getPath");
            Method isRemovable = clazz.getMethod("isRemovable");
            Method getState = null;
            // getState is only looked up above API 19. At exactly 19, Environment.getStorageState
            // is used, and below that only removable volumes are queried.
            if (Build.VERSION.SDK_INT > 19) {
                getState = clazz.getMethod("getState");
            }
            Object result = getVolumeList.invoke(sm);

            final int length = Array.getLength(result);
            for (int i = 0; i < length; i++) {
                Object storageVolumeElement = Array.get(result, i);
                String path = (String) getPath.invoke(storageVolumeElement);
                boolean removable = (Boolean) isRemovable.invoke(storageVolumeElement);
                if (null != getState) {
                    state = (String) getState.invoke(storageVolumeElement);
                } else {
                    if (Build.VERSION.SDK_INT >= 19) {
                        state = Environment.getStorageState(new File(path));
                    } else {
                        if (removable) {
                            state = EnvironmentCompat.getStorageState(new File(path));
                        } else {
                            state = Environment.MEDIA_MOUNTED;
                        }
                        Log.e(TAG, "externalStorageDirectory==" + Environment.getExternalStorageDirectory());
                    }
                }
                // Returns the first volume in list order that is both removable and mounted;
                // non-removable volumes are skipped even when mounted.
                if (removable && Environment.MEDIA_MOUNTED.equals(state)) {
                    return path;
                }
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
        return null;
    }

    public void readPDF(String path) {
        String sdPath = getSDCard(this);

        // With no mounted removable volume, sdPath falls back to primary external storage. homeDir
        // and the log file are always placed under the primary root, whatever sdPath holds.
        File rootDir = Environment.getExternalStorageDirectory();
        if (null == sdPath) {
            sdPath = rootDir.getAbsolutePath();
        }
        File homeDir = new File(rootDir, "CAJReaderTest1");
        // mkdir creates only this one level, so it relies on rootDir already existing.
        if (!homeDir.exists())
            homeDir.mkdir();

        File logFile = new File(homeDir, "main.log");
        Log.d(TAG, "dir " + homeDir.getAbsolutePath());
        CAJReaderManager.setMaxScale(0.6f);
        CAJReaderManager mgr = new CAJReaderManager();
        String[] fontDirs = new String[1];
        if (sdPath != null) {
            // For a root of /sdcard this gives /sdcard/fonts as the only font directory.
            fontDirs[0] = sdPath + "/fonts";
        }


        CAJReaderManager.setMaxScale(0.6f);
        mgr = new CAJReaderManager();
        // init must run before openFile, because openFile uses the same
        // CAJReaderManager.Instance().
        mgr.Instance().init(this.getApplicationContext(), homeDir.getAbsolutePath(), logFile.getAbsolutePath(), 2, fontDirs);
        this.showDialog(WAIT_DIALOG_ID);
        openFile(path);

    }

    //mWaitMessageResId 是message显示的 值
    int mWaitMessageResId = 0;
    protected void openFile(String path) {
        this.showDialog(WAIT_DIALOG_ID);
        // Open results are posted to handler, so dialog dismissal and activity launches happen on
        // handler's thread rather than inside the callback.
        CAJReaderManager.Instance().open(path, new OpenListener() {

            @Override
            public void onOpenFailed(CAJObject obj) {
                if (null != obj)
                    Log.d(TAG, "onOpenFailed " + obj.getFileName() + " with " + obj.getErrorCode());
                // obj may be null here; handler still passes it to close.
                handler.sendMessage(handler.obtainMessage(OPEN_FAILED, obj));
            }

            @Override
            public void onOpenSuccess(CAJObject obj) {
                Log.d(TAG, "onOpenSuccess " + obj.getFileName());
                // A success with a null object posts nothing, which leaves the wait dialog open.
                if (null != obj) {
                    handler.sendMessage(handler.obtainMessage(START_READER_ACTIVITY, obj));
                }
            }

            @Override
            public void onDownload(CAJObject obj, int totalSize, int curSize) {
                Log.d(TAG, "onDownload " + curSize + "/" + totalSize + " " + obj.getFileName());

            }

            @Override
            public void onDownloadComplete(CAJObject obj) {
                Log.d(TAG, "onDownloadComplete " + obj.getFileName());
            }

            @Override
            public void onBeforeOpen(String name) {
                Log.d(TAG, "before open " + name);

            }
        });

    }

    /**
     * Created with no looper argument, so messages run on the thread that constructs the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_READER_ACTIVITY:
                    dismissDialog(WAIT_DIALOG_ID);
                    curHandle = (CAJObject) msg.obj;
                    CommentObject commentObject = new CommentObject();
                    ShareObject shareObject = new ShareObject();
                    if (curHandle.isEpub()) {
                        // The note file sits next to the document. Example: /x/a.epub gives
                        // /x/a.epub.bookmark here, and /x/a.caj gives /x/a.caj.note.xml in the
                        // other branch.
                        String noteFilePath = curHandle.getFileName() + ".bookmark";
                        // Comments are always allowed and open CommentActivity for result (request
                        // code 0) with the comment under "CommentObject". canShare returns false,
                        // while canShareFile returns true with a shareFile that does nothing.
                        CAJReaderManager.Instance().startEpubReaderActivity(ShowWebActivity.this, curHandle, "file title", true, noteFilePath, true, new CommentListener() {
                            @Override
                            public boolean canComment(Serializable comment){
                                return true;
                            }
                            @Override
                            public void showComment(Activity act, Serializable comment){
                                Intent intent = new Intent();
                                intent.setClass(act,CommentActivity.class);
                                intent.putExtra("CommentObject",comment);
                                act.startActivityForResult(intent,0);
                            }

                        }, commentObject,new ShareListener() {
                            @Override
                            public boolean canShareFile(Serializable shareObject){
                                return true;
                            }
                            @Override
                            public void shareFile(Activity act, Serializable shareObject){
                            }

                            @Override
                            public boolean canShare(Serializable shareObject){
                                return false;
                            }

                            @Override
                            public void share(Activity act, String title, String memo, Serializable shareObject){

                            }
                        },shareObject);
                    } else {
                        String noteFilePath = curHandle.getFileName() + ".note.xml";
                        CAJReaderManager.Instance().startReaderActivity(ShowWebActivity.this, curHandle, "file title", true, noteFilePath, 0, 1, true,new CommentListener() {
                            @Override
                            public boolean canComment(Serializable comment){
                                return true;
                            }
                            @Override
                            public void showComment(Activity act, Serializable comment){
                                Intent intent = new Intent();
                                intent.setClass(act,CommentActivity.class);
                                intent.putExtra("CommentObject",comment);
                                act.startActivityForResult(intent,0);
                            }
                        }, commentObject,new ShareListener() {
                            @Override
                            public boolean canShareFile(Serializable shareObject) {
                                return true;
                            }
                            @Override
                            public void shareFile(Activity act, Serializable shareObject) {
                            }
                            @Override
                            public boolean canShare(Serializable shareObject){
                                return false;
                            }
                            @Override
                            public void share(Activity act, String title, String memo, Serializable shareObject){
                            }
                        },shareObject);
                    }

                    break;
                case OPEN_FAILED:
                    // The handle is closed before the dialog is dismissed and the failure toast is
                    // shown.
                    CAJReaderManager.Instance().close((CAJObject) msg.obj);
                    dismissDialog(WAIT_DIALOG_ID);
                    Toast.makeText(ShowWebActivity.this, "open file failed.", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case START_READER_ACTIVITY: {
                CAJReaderManager.Instance().onReaderActivityResult(resultCode, data);
                // Only clears curHandle; the isDownloadComplete result is not used.
                if (null != curHandle) {
                    curHandle.isDownloadComplete();
                    curHandle = null;
                }
                break;
            }
            case SELECTFILE_RESULT_CODE: {
                // Reopens only on RESULT_OK with a non-empty "PathName" extra.
                if (RESULT_OK == resultCode) {
                    String fileName = data.getStringExtra("PathName");
                    if (null != fileName && fileName.length() > 0)
                        openFile(fileName);
                }
                break;
            }

        }
        // The superclass is called for every request code, after the cases above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case WAIT_DIALOG_ID: {
                mWaitprogressDialog = new ProgressDialog(ShowWebActivity.this);
                mWaitprogressDialog.setIndeterminate(true);
                // Not cancelable, so only dismissDialog in handler closes it; ids other than
                // WAIT_DIALOG_ID return null.
                mWaitprogressDialog.setCancelable(false);
                dialog = mWaitprogressDialog;
                break;
            }
        }
        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case WAIT_DIALOG_ID: {
                // Falls back to text_please_wait when no message id was set, then resets to 0 so a
                // custom message applies to one showing only.
                if (0 == mWaitMessageResId)
                    mWaitMessageResId = R.string.text_please_wait;

                ((ProgressDialog) dialog).setMessage(getResources().getString(mWaitMessageResId));
                mWaitMessageResId = 0;
                break;
            }

        }
    }

    @Override
    protected void onDestroy() {
        // The manager is shut down only when cajManager was set, before the superclass teardown.
        if(cajManager!=null)
            cajManager.shutdown();
        super.onDestroy();
    }
    /**
     * Opens OriginalActivity, passing the given url as its "url" extra.
     */
    public void goOriginal(String url){
        Intent intent = new Intent(this, OriginalActivity.class);
        intent.putExtra("url",url);
        startActivity(intent);
    }
}
