/*
 * Shows a reference's detail page in a WebView and can hand a document file to the
 * CAJReaderManager reader. setViews configures the WebView and ties the header bar to touch: each
 * scroll change records a direction in scroller_dir, and on finger release the header slides in or
 * out. initOriginal builds a styled HTML page and loads it, while readPDF sets up the reader
 * engine and calls openFile. openFile's listener posts its result to MyHandler. On success the
 * handler starts the matching reader screen and finishes this activity; on failure it closes the
 * handle and shows a toast.
 */
package net.drarorel.tCloud.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.storage.StorageManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.os.EnvironmentCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cajreadertest.CommentActivity;
import com.cajreadertest.CommentObject;
import com.cajreadertest.ShareObject;
import com.drarorel.android.cajreader.CAJObject;
import com.drarorel.android.cajreader.CAJReaderManager;
import com.drarorel.android.cajreader.CommentListener;
import com.drarorel.android.cajreader.OpenListener;
import com.drarorel.android.cajreader.ShareListener;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.presenter.ReferenceDetailActivityPresenter;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.MyWebView;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.utils.SharedPfUtil;

/*
* 文献详情页
* */
public class ReferenceDetailActivity extends BaseActivity{
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.hd_back_layout)
    LinearLayout hd_back_layout;
    @BindView(R.id.web_content_ac_reference_detail)
    MyWebView web_content;
    @BindView(R.id.head_layout)
    RelativeLayout head_layout;
    /**
     * Created in setViews; onCreate and onDestroy dereference it, so setViews must have run before
     * either.
     */
    private ReferenceDetailActivityPresenter referenceDetailActivityPresenter;
    private WebSettings webSetting;
    /**
     * Written by the scroll listener and read on each ACTION_UP: true when the latest change had t
     * below oldt, false otherwise, including when they are equal.
     */
    private boolean scroller_dir = true; // true：向下滑动，false：向上滑动
    /**
     * Body markup passed to initOriginal plus the appended cleanup script, ready for the UI-thread
     * runnable that builds the page.
     */
    private String mainHtml;
    private String originalUrl;
    /**
     * Head template with a single %s slot for the colour stylesheet name, filled by String.format
     * in initOriginal.
     */
    private String headHtml;

    @Override
    protected void setViews() {
        // Sets the header text, creates the presenter and prepares the WebView; JavaScript is
        // enabled because the head loads jQuery and mobile.js and initOriginal injects functions
        // after load.
        head_title.setText("文献详情");
        referenceDetailActivityPresenter = new ReferenceDetailActivityPresenter(this);
        webSetting = web_content.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // Wide viewport plus overview mode lets the page's viewport meta tag size content to the
        // screen width and start zoomed out to fit.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        web_content.setOnScrollChangeListener(new MyWebView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Only the relation of t to oldt matters: t=300, oldt=420 sets true; t=420,
                // oldt=300, or equal values, set false.
                if (t < oldt) {
                    scroller_dir = true;
                }  else {
                    scroller_dir = false;
                }
            }
            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {}
            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {}
        });
        // The listener returns false, so the WebView still handles every touch for scrolling; this
        // code only reacts to ACTION_UP to animate the header.
        web_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // true shows the header only if it is GONE; false hides it only if it is
                    // VISIBLE, so repeated releases in the same direction do nothing.
                    if (scroller_dir) {
                        if (head_layout.getVisibility() == View.GONE) {
                            // Measuring with UNSPECIFIED specs asks the GONE header for its
                            // natural size with no parent constraint.
                            int w = View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED);
                            int h = View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED);
                            head_layout.measure(w, h);
                            int height = head_layout.getMeasuredHeight();
                            WindowManager wm = (WindowManager) TCloudApplication.getContext()
                                    .getSystemService(Context.WINDOW_SERVICE);
                            int width = wm.getDefaultDisplay().getWidth();
                            int mheight = wm.getDefaultDisplay().getHeight();
                            // Slides from 14% of the header's own height above its place down to
                            // 0: a 100 px header starts 14 px up and ends in place, over 500 ms.
                            TranslateAnimation mShowAction = new TranslateAnimation(
                                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                    TranslateAnimation.RELATIVE_TO_SELF, -0.14f,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                            mShowAction.setDuration(500);
                            mShowAction
                                    .setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(
                                                Animation animation) {
                                        }
                                        @Override
                                        public void onAnimationRepeat(
                                                Animation animation) {
                                        }
                                        @Override
                                        public void onAnimationEnd(
                                                Animation animation) {
                                            // VISIBLE is set only in onAnimationEnd, so the GONE
                                            // check above still passes during the 500 ms and
                                            // another release restarts the slide.
                                            head_layout.setVisibility(View.VISIBLE);
                                        }
                                    });
                            // AccelerateDecelerateInterpolator starts and ends slowly and is
                            // fastest mid-slide.
                            mShowAction
                                    .setInterpolator(new AccelerateDecelerateInterpolator());
                            head_layout.startAnimation(mShowAction);

                        }
                    } else {
                        if (head_layout.getVisibility() == View.VISIBLE) {
                            // Moves from 0 to 9% of the view's own height upward: a 100 px header
                            // ends 9 px higher, then onAnimationEnd sets it GONE.
                            TranslateAnimation mShowAction = new TranslateAnimation(
                                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                    TranslateAnimation.RELATIVE_TO_SELF, -0.09f);
                            mShowAction.setDuration(500);
                            mShowAction
                                    .setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(
                                                Animation animation) {
                                        }

                                        @Override
                                        public void onAnimationRepeat(
                                                Animation animation) {
                                        }
                                        @Override
                                        public void onAnimationEnd(
                                                Animation animation) {

                                            head_layout.setVisibility(View.GONE);
                                            
                                        }
                                    });
                            mShowAction
                                    .setInterpolator(new AccelerateDecelerateInterpolator());
                            head_layout.startAnimation(mShowAction);
                            // Starting the same animation on the WebView moves the content up
                            // together with the header during the hide.
                            web_content.startAnimation(mShowAction);
                        }
                    }
                }
                return false;
            }
        });

    }

    //跳转至原文页
    public void initOriginal(String target) {
        // Appends a script that removes every U+FEFF character from the body's HTML; target should
        // be body markup, since it is placed after the head.
        mainHtml =  target+"  "+
                "<script>\n" +
                "var a=document.body.innerHTML; \n" +
                "document.body.innerHTML=a.replace(/\\ufeff/g,\"\"); \n" +
                "</script>";
        // WebView methods must be called on the UI thread, so the page is built and loaded inside
        // runOnUiThread, letting callers invoke initOriginal from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String fontName = "";
                // The value saved under originalBgColor picks the colour stylesheet; the default
                // "" applies when nothing was saved.
                String fontFamily = SharedPfUtil.getParam(TCloudApplication.getContext(),"originalBgColor","");
                headHtml = "<head><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/ReadHtml/css/mobile.css\">" +
                        "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/ReadHtml/css/%s.css\">" +
                        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=yes\">" +
                        "<script type=\"text/javascript\" src=\"file:///android_asset/ReadHtml/js/jQuery 1.7.js\" charset=\"utf-8\"></script>" +
                        "<script type=\"text/javascript\" src=\"file:///android_asset/ReadHtml/js/mobile.js\" charset=\"utf-8\"></script></head>";
                // Maps saved values to stylesheet names, e.g. "3" gives backC_3 and the link
                // resolves to css/backC_3.css; "" and "1" both give backC_1, and any other value
                // leaves fontName empty, so the link points to css/.css.
                switch (fontFamily){
                    case "":
                    case "1":
                        fontName = "backC_1";
                        break;
                    case "2":
                        fontName = "backC_2";
                        break;
                    case "3":
                        fontName = "backC_3";
                        break;
                    case "4":
                        fontName = "backC_4";
                        break;
                    case "5":
                        fontName = "backC_5";
                        break;
                }
                // String.format fills the single %s; the template holds no other % characters, so
                // no escaping is needed.
                String newFont = String.format(headHtml, fontName);
                // Final page: html tag, filled head, then mainHtml (body and cleanup script),
                // closed with </html>.
                String html = "<html xmlns:xlink=\"http://www.w3.org/1999/xlink\">" + newFont + mainHtml+"</html>";
                web_content.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                // A new client is installed on each initOriginal call; page finish and a reported
                // resource error both close the progress dialog.
                web_content.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // After load, defines page functions changeBackground and changeTextFont
                        // that pass their argument on to a global object named native; they work
                        // only if that object exists in the page.
                        web_content.loadUrl("javascript:function changeBackground(target){native.changeBackground(target);}");
                        web_content.loadUrl("javascript:function changeTextFont(target){native.changeTextFont(target);}");
                        hideProgress();
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                        hideProgress();
                    }
                });
            }
        });
    }
    /*
    * 显示Progress圈圈
    * */
    public void showProgress(){
        // Shows the shared loading dialog with an empty message; openFile calls it and
        // hideProgress closes it.
        LoadingUtil.showProgressDialog(this,"");
    }
    public void hideProgress(){
        LoadingUtil.closeProgressDialog();
    }
    /*
    * 返回原页面
    * */
    @OnClick(R.id.hd_back_layout)
    public void gotoBack(){
        // Called by the ViewBinding click listener on hd_back_layout; closes the activity without
        // walking back through WebView history.
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press comes here; while the WebView has history it steps back one page and
        // returns false, otherwise default handling applies, e.g. Back closes the activity.
        if(web_content.canGoBack()){
            web_content.goBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {

    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_reference_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields from the layout; an Intent, when present, is
        // handed to the presenter.
        ButterKnife.bind(this);
        Intent extra = getIntent();
        if (extra != null) {
            referenceDetailActivityPresenter.getDataByIntent(extra);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the activity is torn down.
        referenceDetailActivityPresenter.release();
    }

    //加载cajReader控件
    private static final int START_READER_ACTIVITY = 1;
    /**
     * START_READER_ACTIVITY and OPEN_FAILED are Message.what codes for MyHandler;
     * START_READER_ACTIVITY is also compared as a request code in onActivityResult.
     */
    private static final int OPEN_FAILED = 2;
    /**
     * Static so the static MyHandler can set it; holds the opened document until onActivityResult
     * clears it.
     */
    private static CAJObject curHandle = null;
    private CAJReaderManager cajManager;
    /**
     * Static nested class holding the activity through a WeakReference, so queued messages do not
     * keep the activity strongly reachable.
     */
    private static class MyHandler extends Handler {
        private WeakReference<ReferenceDetailActivity> instance = null;
        public MyHandler(ReferenceDetailActivity activity) {
            instance = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_READER_ACTIVITY:
                    // msg.obj is the CAJObject passed from onOpenSuccess.
                    curHandle = (CAJObject) msg.obj;
                    Serializable commentObject = new CommentObject();
                    Serializable shareObject = new ShareObject();
                    // EPUB files go to the EPUB reader with a bookmark file named after the
                    // document (name X gives X.bookmark); other files go to the page reader with
                    // X.note.xml, starting at page 0 with layout 1.
                    if (curHandle.isEpub()) {
                        String title = "file title";
                        String bookmarkName = curHandle.getFileName() + ".bookmark";
                        boolean showBookMark = true;
                        // The comment listener allows comments and opens CommentActivity from the
                        // reader with the serialized object; the share listener reports canShare
                        // false and canShareFile true, and its share callbacks do nothing.
                        CAJReaderManager.Instance().startEpubReaderActivity(instance.get(), curHandle, title, showBookMark, bookmarkName, true, new CommentListener() {
                            @Override
                            public boolean canComment(Serializable obj) {
                                return true;
                            }
                            @Override
                            public void showComment(Activity reader, Serializable obj) {
                                Intent intent = new Intent(reader, CommentActivity.class);
                                intent.putExtra("CommentObject", obj);
                                reader.startActivityForResult(intent, 0);
                            }
                        }, commentObject, new ShareListener() {
                            @Override
                            public boolean canShare(Serializable obj) {
                                return false;
                            }

                            @Override
                            public boolean canShareFile(Serializable obj) {
                                return true;
                            }

                            @Override
                            public void share(Activity reader, String imageFilename, String textMsg, Serializable obj) {

                            }

                            @Override
                            public void shareFile(Activity reader, Serializable obj) {

                            }
                        }, shareObject);
                    } else {
                        String title = "file title";
                        int defLayout = 1;
                        String noteFilePath = curHandle.getFileName() + ".note.xml";
                        boolean showNote = true;
                        int startPage = 0;
                        CAJReaderManager.Instance().startReaderActivity(instance.get(), curHandle, title, showNote, noteFilePath, startPage, defLayout, true, new CommentListener() {
                            @Override
                            public boolean canComment(Serializable obj) {
                                return true;
                            }
                            @Override
                            public void showComment(Activity reader, Serializable obj) {
                                Intent intent = new Intent(reader, CommentActivity.class);
                                intent.putExtra("CommentObject", obj);
                                reader.startActivityForResult(intent, 0);
                            }
                        }, commentObject, new ShareListener() {
                            @Override
                            public boolean canShare(Serializable obj) {
                                return false;
                            }
                            @Override
                            public boolean canShareFile(Serializable obj) {
                                return true;
                            }
                            @Override
                            public void share(Activity reader, String imageFilename, String textMsg, Serializable obj) {

                            }

                            @Override
                            public void shareFile(Activity reader, Serializable obj) {

                            }
                        }, shareObject);
                    }
                    // Once the reader has been started, the dialog closes and this detail screen
                    // finishes.
                    instance.get().hideProgress();
                    instance.get().finish();
                    break;
                case OPEN_FAILED:
                    // The handle is closed through the manager before the toast; it may be null
                    // when onOpenFailed received none.
                    CAJReaderManager.Instance().close((CAJObject) msg.obj);
                    Toast.makeText(TCloudApplication.getContext().getApplicationContext(), "open file failed.", Toast.LENGTH_SHORT).show();
                    instance.get().hideProgress();
                    break;
            }
        }
    }
    //CAJReader设置参数
    public void readPDF(String readpath){
        // Fonts come from a mounted removable volume found by getSDCard, else primary external
        // storage; with no SD card extSDDir becomes the external storage path and extraFonts[0] is
        // that path plus /fonts.
        String extSDDir = getSDCard(this);
        File externalDir = Environment.getExternalStorageDirectory();
        if (extSDDir == null) extSDDir = externalDir.getAbsolutePath();
        // reader working dir
        File dir = new File(externalDir, "CAJReaderTest1");
        // The working dir is always under primary external storage, whichever volume supplied the
        // fonts; main.log lives inside it.
        if (!dir.exists()) dir.mkdir();
        File logPath = new File(dir, "main.log");
        Log.d(TAG, "dir " + dir.getAbsolutePath());
        // init the reader engine with working dir, log file and font directories
        CAJReaderManager.setMaxScale(0.6f);
        CAJReaderManager manager = new CAJReaderManager();
        String[] extraFonts = new String[1];
        if (extSDDir != null) extraFonts[0] = extSDDir + "/fonts";
        CAJReaderManager.setMaxScale(0.6f);
        CAJReaderManager.Instance().init(getApplicationContext(), dir.getAbsolutePath(), logPath.getAbsolutePath(), 2, extraFonts);
        // Each readPDF call initialises the engine again before opening.
        openFile(readpath);
    }
    protected void openFile(String pathName) {
        // The dialog stays up until MyHandler handles success or failure.
        showProgress();
        CAJReaderManager.Instance().open(pathName, new OpenListener() {
            @Override
            public void onDownload(CAJObject handle, int total, int downloaded) {
                // Download progress and completion callbacks only log.
                Log.d(TAG, "onDownload " + downloaded + "/" + total + " " + handle.getFileName());
            }
            @Override
            public void onDownloadComplete(CAJObject handle) {
                Log.d(TAG, "onDownloadComplete " + handle.getFileName());
            }
            @Override
            public void onBeforeOpen(String fileName) {
                Log.d(TAG, "before open " + fileName);
            }
            @Override
            public void onOpenSuccess(CAJObject handle) {
                Log.d(TAG, "onOpenSuccess " + handle.getFileName());
                // Results are posted to handler instead of being handled here, so the reader start
                // and toast run on the thread whose Looper the handler was bound to.
                handler.sendMessage(handler.obtainMessage(START_READER_ACTIVITY, handle));
            }

            @Override
            public void onOpenFailed(CAJObject handle) {
                // handle may be null; the check guards only the log, and the null handle is still
                // posted with OPEN_FAILED.
                if (handle != null)
                    Log.d(TAG, "onOpenFailed " + handle.getFileName() + " with " + handle.getErrorCode());
                handler.sendMessage(handler.obtainMessage(OPEN_FAILED, handle));
            }
        });
    }
    /**
     * Lists storage volumes by reflection on StorageManager.getVolumeList and StorageVolume,
     * returning the path of the first removable volume in MEDIA_MOUNTED state, or null if none
     * matches or a reflection step throws.
     */
    private String getSDCard(Context  context){
        try{
            StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            Method getVolumeList = storageManager.getClass().getMethod("getVolumeList");
            Class<?> storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
            Method getPath = storageVolumeClazz.getMethod("getPath");
            Method isRemovable = storageVolumeClazz.getMethod("isRemovable");
            Method getState = null;
            // Above API 19 each volume's own getState is used; at 19 and below getState stays null
            // and the state is derived in the else branch.
            if (Build.VERSION.SDK_INT > 19) {
                getState = storageVolumeClazz.getMethod("getState");
            }
            Object result = getVolumeList.invoke(storageManager);
            int length = Array.getLength(result);
            for (int i = 0; i < length; i++) {
                Object storageVolumeElement = Array.get(result, i);
                String path = (String) getPath.invoke(storageVolumeElement);
                boolean removable = (Boolean) isRemovable.invoke(storageVolumeElement);
                String state = null;
                if (getState != null) {
                    state = (String) getState.invoke(storageVolumeElement);
                } else {
                    // Below 19, removable volumes are checked with EnvironmentCompat and built-in
                    // ones count as mounted; at exactly 19, Environment.getStorageState is used.
                    if (Build.VERSION.SDK_INT < 19) {
                        //Android4.4之前
                        if (removable) {
                            state = EnvironmentCompat.getStorageState(new File(path));
                        } else {
                            state = Environment.MEDIA_MOUNTED;
                        }
                        File rootDir = Environment.getExternalStorageDirectory();
                        Log.e(TAG, "externalStorageDirectory==" + rootDir);
                    } else {
                        //Android4.4及以上
                        state = Environment.getStorageState(new File(path));
                    }
                }

                // Non-removable volumes never match, whatever their state.
                if (removable) {
                    //可移除
                    if (Environment.MEDIA_MOUNTED.equals(state)) {
                        return path;
                    }
                }

            }
        }catch (NoSuchMethodException e) {
            // Any reflection failure ends the search and falls through to return null, so readPDF
            // uses primary storage.
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            // ignored
        } catch (InvocationTargetException e) {
            // ignored
        }
        return  null;
    }

    /**
     * Created while the activity object is constructed, so the Handler binds to that thread's
     * Looper; openFile's listener posts to it.
     */
    private MyHandler handler = new MyHandler(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The reader's result goes to the manager, then the static handle is cleared.
        if (requestCode == START_READER_ACTIVITY) {
            CAJReaderManager.Instance().onReaderActivityResult(resultCode, data);
            if (curHandle != null) {
                curHandle.isDownloadComplete();
                curHandle = null;
            }
        } else if (requestCode == SELECTFILE_RESULT_CODE && resultCode == RESULT_OK) {
            // A non-empty PathName extra opens that file; a null or empty one is ignored.
            String pathName = data.getStringExtra("PathName");
            if (pathName != null && pathName.length() > 0) openFile(pathName);
        }
        // super runs for every request code after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Shares the value 2 with OPEN_FAILED, but that one is a Message.what, so the two are never
     * compared.
     */
    private static final int SELECTFILE_RESULT_CODE = 2;
    public static final int WAIT_DIALOG_ID = 0;
    boolean isShow = false;
}
