/*
 * Shows a web page of similar literature for a keyword list and turns the page's request to read
 * an article into either another screen or a document opened in the CAJ reader. Links containing
 * "articleDetail" open in ShowWebActivity. Page messages reach JavaScriptInterfaceComment, which
 * fetches the article URL. An HTML reply opens OriginalActivity; any other reply leads through
 * getDownloadUrl to readPDF, which initialises CAJReaderManager and opens the file. Open results
 * are posted to the handler, which closes the LoadingUtil progress dialog and starts the EPUB or
 * CAJ/PDF reader.
 */
package net.drarorel.tCloud.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.storage.StorageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.os.EnvironmentCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cajreadertest.CommentActivity;
import com.cajreadertest.CommentObject;
import com.cajreadertest.ShareObject;
import com.drarorel.android.cajreader.CAJObject;
import com.drarorel.android.cajreader.CAJReaderManager;
import com.drarorel.android.cajreader.CommentListener;
import com.drarorel.android.cajreader.OpenListener;
import com.drarorel.android.cajreader.ShareListener;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Objects;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.network.manager.OkHttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.activity.OriginalActivity;
import net.drarorel.tCloud.view.activity.ShowWebActivity;
import net.drarorel.tCloud.view.widget.ProgressWebView;

import okhttp3.Call;
import okhttp3.Response;

public class SimilarliteratureFragment extends DialogFragment {

    /**
     * Request code for a file-picker result: its "PathName" extra is opened when the result code
     * is -1 (Activity.RESULT_OK).
     */
    private static final int SELECTFILE_RESULT_CODE = 2;
    /**
     * Used both as a handler message code and as the request code onActivityResult expects from
     * the reader.
     */
    private static final int START_READER_ACTIVITY = 1;
    /**
     * Shares the value 2 with SELECTFILE_RESULT_CODE, which is harmless because this one is only a
     * handler message code.
     */
    private static final int OPEN_FAILED = 2;
    protected View mRootView;
    @BindView(R.id.web_content)
    ProgressWebView web_content;
    private WebSettings webSetting;
    private String keyWord;
    /**
     * Handle of the last document opened successfully; set by the handler and cleared when the
     * reader's result arrives.
     */
    CAJObject curHandle;
    CAJReaderManager cajManager;
    /**
     * First set by JavaScriptInterfaceComment's constructor during setViews, then set again to the
     * same activity in onCreateView.
     */
    private Context mContext;

    /**
     * Joins semicolon-separated keywords with commas, e.g. "a;b;c" becomes "a,b,c". The result
     * goes into the arguments bundle, which setViews reads and which survives recreation, and into
     * the field.
     */
    public static SimilarliteratureFragment newInstance(String keyWord){
        String[] split = keyWord.split(";");
        for (int i = 0; i< split.length; i++){
            // The first part replaces the parameter, so later parts are appended to it rather than
            // to the original string.
            if (i==0){
                keyWord = split[i];
            }else {
                keyWord = keyWord + "," + split[i];
            }
        }
        Bundle args = new Bundle();
        SimilarliteratureFragment fragment = new SimilarliteratureFragment();
        args.putString("keyWord", keyWord);
        fragment.keyWord  = keyWord;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The no-argument Handler is bound to the looper of the thread that creates the fragment, so
     * reader callbacks posted here run on that thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case OPEN_FAILED:
                    // Closes the failed handle before hiding the progress dialog and telling the
                    // user.
                    CAJObject handle = (CAJObject)msg.obj;
                    CAJReaderManager.Instance().close(handle);
                    LoadingUtil.closeProgressDialog();
                    Toast.makeText(TCloudApplication.getContext(), "open file failed.", Toast.LENGTH_SHORT).show();
                break;
                case START_READER_ACTIVITY:
                    LoadingUtil.closeProgressDialog();
                    // Kept so onActivityResult can finish with the handle after the reader
                    // returns.
                    curHandle = (CAJObject)msg.obj;
                    CommentObject commentObject = new CommentObject();
                    ShareObject shareObject = new ShareObject();
                    // EPUB files use the EPUB reader with a ".bookmark" file beside the document;
                    // all others use the CAJ/PDF reader with a ".note.xml" file, e.g. "/x/a.caj"
                    // gives "/x/a.caj.note.xml".
                    if(curHandle.isEpub()){//epub文档
                        String bookmarkPath = curHandle.getFileName() + ".bookmark";
                        // The comment listener always allows comments and opens CommentActivity
                        // with the comment object under request code 0. The share listener reports
                        // text sharing as unavailable and file sharing as available.
                        CAJReaderManager.Instance().startEpubReaderActivity(getActivity(), curHandle, "file title", true, bookmarkPath, true, new CommentListener() {
                            @Override
                            public boolean canComment(Serializable commentObject) {
                                return true;
                            }

                            @Override
                            public void showComment(Activity activity, Serializable commentObject) {
                                Intent intent = new Intent(activity, CommentActivity.class);
                                intent.putExtra("CommentObject", commentObject);
                                activity.startActivityForResult(intent, 0);
                            }
                        }, commentObject,new ShareListener() {
                            @Override
                            public boolean canShare(Serializable shareObject) {
                                return false;
                            }

                            @Override
                            public void share(Activity activity, String shareType, String shareText, Serializable shareObject) {

                            }

                            @Override
                            public boolean canShareFile(Serializable shareObject) {
                                return true;
                            }

                            @Override
                            public void shareFile(Activity activity, Serializable shareObject) {

                            }
                        }, shareObject);
                    }
                    else {//cajPDF文档
                        CAJReaderManager.Instance().startReaderActivity(
                                getActivity(), curHandle, "file title",
                                true, curHandle.getFileName() + ".note.xml",
                                0, 1, true, new CommentListener() {
                                    @Override
                                    public boolean canComment(Serializable serializable) {
                                        return true;
                                    }

                                    @Override
                                    public void showComment(Activity activity, Serializable serializable) {
                                        Intent intent = new Intent(activity, CommentActivity.class);
                                        intent.putExtra("CommentObject", serializable);
                                        activity.startActivityForResult(intent, 0);
                                    }
                                }, commentObject, new ShareListener() {
                                    @Override
                                    public boolean canShare(Serializable serializable) {
                                        return false;
                                    }

                                    @Override
                                    public void share(Activity activity, String s, String s1, Serializable serializable) {

                                    }

                                    @Override
                                    public boolean canShareFile(Serializable serializable) {
                                        return true;
                                    }

                                    @Override
                                    public void shareFile(Activity activity, Serializable serializable) {

                                    }
                                }, shareObject);
                    }
                break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The reader's result must be forwarded to CAJReaderManager before the handle is dropped.
        if (requestCode == START_READER_ACTIVITY)
        {
            CAJReaderManager.Instance().onReaderActivityResult(resultCode, data);
            if (curHandle != null) {
                curHandle.isDownloadComplete();

                curHandle = null;
            }
        } else if (requestCode == SELECTFILE_RESULT_CODE && resultCode == -1) {
            String fileName = data.getStringExtra("PathName");
            // A missing or empty path is ignored.
            if (fileName != null && fileName.length() > 0) {
                openFile(fileName);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view must be bound before setViews, because setViews uses web_content.
        mRootView = inflater.inflate(setLayoutResouceId(), container, false);
        Objects.requireNonNull(mRootView, "RootView is Null");
        ButterKnife.bind(this, mRootView);
        setViews();
        initData();
        mContext = getActivity();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        // Only shuts the reader manager down if one was assigned.
        if (cajManager != null)
            cajManager.shutdown();
        super.onDestroyView();
    }

    private void setViews() {
        webSetting = web_content.getSettings();

        // JavaScript is needed both for the page itself and for the bridge injected in
        // onPageFinished.
        webSetting.setJavaScriptEnabled(true);
        web_content.setWebViewClient(new WebViewClient() {

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Article links open in ShowWebActivity and are not loaded here (true is
                // returned); every other URL falls back to the default handling.
                if (url.contains("articleDetail")) {
                    Intent intent = new Intent(mContext, ShowWebActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Injects a shim so that a page calling
                // window.webkit.messageHandlers.readAll.postMessage(json) reaches
                // native.readAll(json). It runs after every page load, because a new page replaces
                // the window objects.
                String s = null;
                StringBuilder pre;
                pre = new StringBuilder();
                pre.append("window.webkit={};");
                pre.append("window.webkit.messageHandlers={};");
                s = pre + "window.webkit.messageHandlers.readAll={};";
                s += "window.webkit.messageHandlers.readAll.postMessage=function(json){native.readAll(json)}";
                web_content.loadUrl("javascript:" + s);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Toast.makeText(mContext.getApplicationContext(), "加载失败!", Toast.LENGTH_SHORT).show();
            }
        });
        // Registered as "native", the name the injected shim calls, and registered before the
        // first load.
        web_content.addJavascriptInterface(new JavaScriptInterfaceComment(getActivity()), "native");
        // The comma-joined keyword list is read back from the arguments that newInstance stored.
        web_content.loadUrl("http://literature.example/web/ajax/similar?researchDirection="+getArguments().getString("keyWord"));
    }

    /**
     * Shows progress and fetches url through OkHttpManager. A body containing "<head>" is treated
     * as an HTML page and opened in OriginalActivity; any other body leads to getDownloadUrl,
     * which leaves the dialog open until it finishes.
     */
    private void getArticle(String url,String fn,String dbcode) {
        LoadingUtil.showProgressDialog(mContext);
        OkHttpManager.getInstance().request(url).addCallbackListener(new OkHttpManager.CallbackListener() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadingUtil.closeProgressDialog();
                Log.i("download", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body string is read once, so the check has to happen on that single read.
                if (response.body().string().contains("<head>")) {
                    LoadingUtil.closeProgressDialog();
                    goOriginal(url);
                } else {
                    getDownloadUrl(fn,dbcode);
                }
            }
        }).start();
    }

    private void goOriginal(String url) {
        Intent intent = new Intent(getActivity(), OriginalActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    public class JavaScriptInterfaceComment{
        /**
         * Overwrites the fragment's mContext with the given context.
         */
        JavaScriptInterfaceComment(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void reply(String url,String fn,String dbcode){
            LoadingUtil.showProgressDialog(mContext,"");
            OkHttpManager.getInstance().request(url).addCallbackListener(new OkHttpManager.CallbackListener() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LoadingUtil.closeProgressDialog();
                    Log.i("download",String.valueOf(e.getMessage()));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.body().string().contains("<head>")) {
                        LoadingUtil.closeProgressDialog();
                        goOriginal(url);
                    }else{
                        getDownloadUrl(fn,dbcode);
                    }
                }
            }).start();
        }

        @JavascriptInterface
        public void readAll(String body){
            // Expects JSON such as {"body":{"url":"…","fn":"…","dbcode":"…"}}; Gson turns the
            // untyped Map into nested maps with string values.
            Map<String,Map<String,String>> map = new Gson().fromJson(body,Map.class);
            Map<String,String> body2 = map.get("body");
            getArticle(body2.get("url"),body2.get("fn"),body2.get("dbcode"));
        }

    }

    /**
     * Asks the API for the document location; fn is sent both as fn and as title. The request runs
     * on the IO scheduler and results are delivered on the main thread.
     */
    private void getDownloadUrl(String fn,String dbcode) {
        String url = "http://literature.example/web/ajax/getDownLoadUrl?fn="+fn+"&dbcode="+dbcode+"&title="+fn+"&creator=123;"+"&token=YOUR_TOKEN";
        // The map step passes the response through unchanged.
        HttpManager.getInstance().tCloutApiService.getDownloadUrl(url).map(generic ->{
            return generic;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only hides the progress dialog.
                        super.onError(e);
                        LoadingUtil.closeProgressDialog();
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        LoadingUtil.closeProgressDialog();
                        Gson gson = new Gson();
                        // Round-trips the untyped result through Gson to read it as
                        // GenericResponse; the string form of its Body is used as the file
                        // location.
                        GenericResponse genericResponse = gson.fromJson(gson.toJson(o),GenericResponse.class);
                        readPDF(genericResponse.Body.toString());
                    }
                });
    }

    /**
     * Places reader fonts on a mounted removable SD card if there is one, otherwise on primary
     * external storage. The reader root folder and "main.log" always go under primary external
     * storage in "CAJReaderTest1". It then initialises the shared manager, shows progress and
     * opens the file.
     */
    private void readPDF(String DownloadUrl){
        String internalStorage = null;
        String externalStorage = getSDCard(mContext);
        File sdDir = Environment.getExternalStorageDirectory();
        if (externalStorage != null)
        {
            internalStorage = externalStorage;
        }
        else
        {
            internalStorage = sdDir.getAbsolutePath();
        }
        File rootdir = new File(sdDir.getAbsolutePath(), "CAJReaderTest1");

        if (!rootdir.exists())
            rootdir.mkdir();
        File logfile = new File(rootdir, "main.log");

        CAJReaderManager.setMaxScale(0.6f);
        new CAJReaderManager();
        String[] fontPaths = new String[1];
        // E.g. if getSDCard returns "/storage/1234-ABCD", the font path becomes
        // "/storage/1234-ABCD/fonts".
        fontPaths[0] = internalStorage + "/fonts";
        CAJReaderManager.setMaxScale(0.6f);
        new CAJReaderManager();
        CAJReaderManager.Instance().init(TCloudApplication.getContext(), rootdir.getAbsolutePath(), logfile.getAbsolutePath(), 2, fontPaths);

        LoadingUtil.showProgressDialog(mContext);
        openFile(DownloadUrl);
    }

    /**
     * Results arrive through OpenListener; download progress callbacks are ignored.
     */
    protected void openFile(String FilePath){
        CAJReaderManager.Instance().open(FilePath, new OpenListener(){
            @Override
            public void onBeforeOpen(String s) {

            }

            @Override
            public void onDownload(CAJObject cajObject, int i, int i1) {

            }

            @Override
            public void onDownloadComplete(CAJObject cajObject) {

            }

            @Override
            public void onOpenFailed(CAJObject handle) {
                // A failure with no handle posts nothing, so no message reaches the handler in
                // that case.
                if (handle != null) {
                    handler.sendMessage(handler.obtainMessage(OPEN_FAILED, handle));
                }
            }

            @Override
            public void onOpenSuccess(CAJObject handle) {
                // Posting moves the reader start and the dialog handling onto the handler's
                // thread.
                handler.sendMessage(handler.obtainMessage(START_READER_ACTIVITY, handle));

            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getResources().getString(R.string.text_please_wait));
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Uses reflection on StorageManager.getVolumeList and StorageVolume to return the path of the
     * first removable volume that is mounted. Returns null if there is none or if a reflection
     * lookup fails.
     */
    private String getSDCard(Context context) {
        String path = null;
        try {
            StorageManager mStorageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            Method mMethodGetPaths = mStorageManager.getClass().getMethod("getVolumeList");
            Class storageValumeClazz = Class.forName("android.os.storage.StorageVolume");
            Method getPath = storageValumeClazz.getMethod("getPath");
            Method getState = null;
            Method isRemovableMethod = storageValumeClazz.getMethod("isRemovable");
            // getState is only looked up above API 19. Older versions read the state through
            // Environment or EnvironmentCompat instead.
            if (Build.VERSION.SDK_INT > 19) {
                getState = storageValumeClazz.getMethod("getState");
            }
            Object result = mMethodGetPaths.invoke(mStorageManager);
            final int length = Array.getLength(result);
            for (int i = 0; i < length; i++) {
                Object storageValumeElement = Array.get(result, i);
                path = (String) getPath.invoke(storageValumeElement);
                boolean removable = (Boolean) isRemovableMethod.invoke(storageValumeElement);
                String state = null;
                if (getState != null) {
                    state = (String) getState.invoke(storageValumeElement);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    state = Environment.getStorageState(new File(path));
                } else {
                    if (removable) {
                        state = EnvironmentCompat.getStorageState(new File(path));
                    } else {
                        // Below KitKat, a non-removable volume is taken as mounted primary
                        // storage, but it is never returned, because it is not removable.
                        state = Environment.MEDIA_MOUNTED;
                        path = Environment.getExternalStorageDirectory().getPath();
                    }
                }
                // only a mounted removable volume counts as the SD card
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
        // Reached when no volume matched or reflection failed.
        return null;
    }


    /**
     * Called from onCreateView after setViews.
     */
    public void initData() {

    }

    /**
     * Layout inflated by onCreateView.
     */
    int setLayoutResouceId(){
        return R.layout.fragment_similar_literature;
    }
}
