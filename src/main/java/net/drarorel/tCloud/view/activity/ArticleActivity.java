/*
 * Shows recommended article lists in a WebView and opens chosen documents in the CAJReaderManager
 * reader. initData sets up the WebView and registers a JavaScript bridge under the name native.
 * When a network is available, queryUserAcademicField picks a research direction, either straight
 * from the current magazine or through getAuthorDetail, whose result feeds reload. Page scripts
 * reach readAll or reply, which pass article details to the presenter. readPDF prepares folders
 * and the reader, then openFile opens a path; its callbacks post to handler, which starts the epub
 * or page reader on the main thread, and onActivityResult hands the reader's exit back and clears
 * curHandle.
 */
package net.drarorel.tCloud.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.AuthorEntity;
import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.api.response.entities.list.AuthorListEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.presenter.ArticleActivityPresenter;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.ProgressWebView;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.NetworkUtil;
import net.drarorel.utils.SharedPfUtil;

public class ArticleActivity extends BaseActivity{
	
	@BindView(R.id.head_title)
	TextView head_title;
	@BindView(R.id.web_content)
	ProgressWebView web_content;
	@BindView(R.id.head_layout)
	RelativeLayout head_layout;
	@BindView(R.id.error_layout)
	View mErrorLayout;

	private WebSettings webSetting;
	JavaScriptInterfaceComment javaScriptInterfaceComment;
	/**
	 * Mirrors whether head_layout was last made visible by a tap; dispatchTouchEvent flips it on
	 * every finger lift.
	 */
	boolean isShow = false;
	/**
	 * Id of the managed wait dialog that onCreateDialog builds and that showDialog and
	 * dismissDialog show and close.
	 */
	public static final int WAIT_DIALOG_ID=0;
	private ProgressDialog mWaitprogressDialog;
	CAJReaderManager cajManager;
	/**
	 * Handle of the document last opened successfully; the START_READER_ACTIVITY message sets it
	 * and onActivityResult clears it once the reader reports back.
	 */
	CAJObject curHandle;
    private static final String TAG = "ReadActivity";

    /**
     * Used as an activity request code, so it can share the value 2 with OPEN_FAILED, which is
     * only a handler message code.
     */
    private static final int SELECTFILE_RESULT_CODE = 2;
    private static final int START_READER_ACTIVITY  = 1;
    private static final int OPEN_FAILED            = 2;
    /**
     * Assigned only in the JavaScriptInterfaceComment constructor; onReceivedError reads it, so
     * the interface has to be created, as initData does, before any page loads.
     */
    private Context mContext;
    private ArticleActivityPresenter articleActivityPresenter;

    /**
     * Created on the main thread with the activity, so messages posted from the reader's open
     * callbacks are handled on the UI thread, where dialogs can be closed and activities started.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_READER_ACTIVITY:
                    // Closes the wait dialog shown by openFile before the reader screen takes
                    // over.
                    dismissDialog(WAIT_DIALOG_ID);
                    curHandle = (CAJObject) msg.obj;
                    CommentObject cj = new CommentObject();/** 自定义评论和分享*/
                    ShareObject sj = new ShareObject();
                  if (curHandle.isEpub())
                    {
                        /*
                         * 启动epub阅读器
                         */
                        String bookmarkfile = curHandle.getFileName();
                        // The bookmark file sits beside the document: a handle named book.epub
                        // keeps its bookmarks in book.epub.bookmark.
                        bookmarkfile += ".bookmark";
                        boolean showComment = true;
                        CAJReaderManager.Instance().startEpubReaderActivity(ArticleActivity.this, curHandle,
                                "file title", true, bookmarkfile, showComment, new CommentListener() {//自定义评论接口
                            @Override
                            public void showComment(Activity activity , Serializable s){
                                // The reader's comment action opens CommentActivity from the
                                // reader's own activity, with the reader-supplied object under the
                                // CommentObject extra.
                                Intent intent=new Intent(activity, CommentActivity.class);
                                intent.putExtra("CommentObject",s);
                                activity.startActivityForResult(intent,0);
                            }
                            // Comments are allowed for every object; canShare refuses text sharing
                            // and canShareFile allows file sharing, whose share and shareFile
                            // callbacks do nothing here.
                            @Override
                            public boolean canComment(Serializable s){ return true; }
                        },cj,new ShareListener() {//自定义分享接口
                            @Override
                            public boolean canShare(Serializable s) {
                                return false;
                            }
                            @Override
                            public boolean canShareFile(Serializable s) {
                                return true;
                            }
                            @Override
                            public void share(Activity activity, String platform, String text, Serializable s) {

                            }
                            @Override
                            public void shareFile(Activity activity, Serializable s) {

                            }
                        },sj);
                    }
                    else
                    {
                        /*
                         * 启动cajpdf阅读器
                         */
                        String notefile = curHandle.getFileName() + ".note.xml";
                        // These values, and notefile above (paper.pdf gives paper.pdf.note.xml),
                        // go straight into startReaderActivity unchanged.
                        boolean bshowComment = true;
                        int pageNum = 0;
                        int pageStyle = 1;
                        /**isShowShareBtn:是否显示分享  bshowComment:是否显示评论  **/
                        boolean  isShowShareBtn = true;
                        CAJReaderManager.Instance().startReaderActivity(ArticleActivity.this, curHandle, "file title",
                                isShowShareBtn, notefile, pageNum, pageStyle, bshowComment, new CommentListener() {
                                    // Same comment and share behaviour as the epub branch, so a
                                    // change to one branch normally belongs in both.
                                    @Override
                                    public void showComment(Activity activity, Serializable s) {
                                        Intent intent=new Intent(activity, CommentActivity.class);
                                        intent.putExtra("CommentObject",s);
                                        activity.startActivityForResult(intent,0);
                                    }

                                    @Override
                                    public boolean canComment(Serializable serializable) {
                                        return true;
                                    }
                                }, cj, new ShareListener() {
                                    @Override
                                    public boolean canShare(Serializable serializable) {
                                        return false;
                                    }

                                    @Override
                                    public boolean canShareFile(Serializable serializable) {
                                        return true;
                                    }

                                    @Override
                                    public void share(Activity activity, String s, String s1, Serializable serializable) {

                                    }

                                    @Override
                                    public void shareFile(Activity activity, Serializable serializable) {

                                    }
                                }, sj);
                    }
                
                	break;
                case OPEN_FAILED:{
                    // The handle comes from onOpenFailed and may be null there; it is closed
                    // before the dialog is dismissed and a short toast reports the failure.
                    CAJReaderManager.Instance().close((CAJObject) msg.obj);
                    dismissDialog(WAIT_DIALOG_ID);
                    Toast.makeText(getApplicationContext(), "open file failed.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Resource id for the next wait dialog's text; 0 means the default text, and onPrepareDialog
     * sets it back to 0 after each showing.
     */
    int    mWaitMessageResId  = 0;

    /**
     * The retry button on the error layout reruns the same lookup as initData; only a reply to
     * getAuthorDetail hides the error layout again.
     */
    @OnClick(R.id.retry)
    void errorRetry(){
        queryUserAcademicField();
    }

    @Override
    protected void onDestroy() {
        // cajManager is shut down only when it was set; the reader itself is always reached
        // through CAJReaderManager.Instance().
        if (cajManager != null){
            cajManager.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action=ev.getAction();
        // Every finger lift anywhere on the screen toggles the header, and the event still reaches
        // the WebView through super.
        if(action == MotionEvent.ACTION_UP){
            if (isShow){
                isShow = false;
                head_layout.setVisibility(View.GONE);
            }else{
                isShow = true;
                head_layout.setVisibility(View.VISIBLE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
	protected int setLayoutResouceId() {
		return R.layout.activity_article;
	}

	@Override
	protected void setViews() {

	}

	@Override
	protected void initData() {
		articleActivityPresenter = new ArticleActivityPresenter(this);
		webSetting = web_content.getSettings();
		// JavaScript has to be on for the script injected in onPageFinished and for the native
		// interface to work.
		web_content.getSettings().setJavaScriptEnabled(true);
		
        web_content.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            	// Both branches hide the header, so every navigation starts with it hidden
            	// whatever the URL.
            	if (url.toString().contains("articleDetail")) {
            		head_layout.setVisibility(View.GONE);
				}else{
					head_layout.setVisibility(View.GONE);
				}
            	super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Builds a shim so that pages calling
                // window.webkit.messageHandlers.readAll.postMessage(json) end up in
                // native.readAll(json), the interface registered below; it is injected again after
                // every page finishes loading.
                String userAgentActionJs = "";

                // javascript注入
                userAgentActionJs = userAgentActionJs + "window.webkit={};";
                userAgentActionJs = userAgentActionJs + "window.webkit.messageHandlers={};";
                // 声明需要调用native的方法
                userAgentActionJs = userAgentActionJs + "window.webkit.messageHandlers.readAll={};";
                //前面声明的可调用的方法在这里执行，postMessage的作用是转发调用到native，json是带入的参数。
                userAgentActionJs = userAgentActionJs + "window.webkit.messageHandlers.readAll.postMessage=function(json)" +
                        "{native.readAll(json)}";
                // 执行javascript注入
                web_content.loadUrl("javascript:" + userAgentActionJs);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // A failed resource load only raises a toast; the WebView keeps whatever it
                // rendered.
                Toast.makeText(mContext.getApplicationContext(),"加载失败!",Toast.LENGTH_SHORT).show();
            }
        });
        
		
		
		javaScriptInterfaceComment = new JavaScriptInterfaceComment(this);
		// The name native must match the object that the script injected in onPageFinished calls.
		web_content.addJavascriptInterface(javaScriptInterfaceComment, "native");

        // 判断网络是否可用
        if (NetworkUtil.isNetworkAvailable(this)) {
            // With a network the article list is looked up now; otherwise only the error layout
            // shows, until the retry button is pressed.
            queryUserAcademicField();
        } else {
            mErrorLayout.setVisibility(View.VISIBLE);
        }
	}

	@Override
	protected void initTitleBar(TitleBar mTitleBar) {
		head_title.setText(R.string.academic_literature);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // The back key walks the WebView history first and falls through to the default handling,
	    // which closes the activity, only when there is no page to return to.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && web_content.canGoBack()) {
	    	web_content.goBack();
	        return false;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
    @OnClick(R.id.hd_back_layout)
	public void gotoBack() {
    	// The header back button works the same way: it moves back through the WebView history and
    	// finishes the activity only when there is nothing left to go back to.
    	if (web_content.canGoBack()) {
    		web_content.goBack();
		}else{
			finish();
		}
	}

    /***************************
     * 恢复网络错误页面布局
     ***************************/
    private void recoveryFromNetError() {
        // The layout is hidden only if it is showing; when it is already gone this does nothing.
        if (mErrorLayout.getVisibility() == View.VISIBLE) {
            mErrorLayout.setVisibility(View.GONE);
        }
    }

    public void reload() {
        // keyWord stays empty until getAuthorDetail stores a research direction; a null or empty
        // direction also falls back to the current magazine name held by LoginUser.
        if (TextUtils.isEmpty(keyWord))
            web_content.loadUrl("http://articles.example/web/ajax/articleList?researchDirection=" + LoginUser.getInstance().currentMagazineName);
        else
            web_content.loadUrl("http://articles.example/web/ajax/articleList?researchDirection=" + keyWord);
    }

    /***************************
     * 查询用户信息，获取研究方向学科领域
     ****************************/
    private void queryUserAcademicField() {
        // The token defaults to an empty string when none was saved, and only the getAuthorDetail
        // request uses it.
        String token = SharedPfUtil.getParam(this, "token", "");
        Magazine magazine = LoginUserHelp.getInstance().getCurrentMagazine();
        if (magazine != null) {
            // A magazine without its own URL is listed directly by name; a magazine with a URL
            // first needs the author's research direction from that service.
            if (TextUtils.isEmpty(magazine.getMagazineUrl())) {
                web_content.loadUrl("http://articles.example/web/ajax/articleList?researchDirection=" + magazine.magazineName);
            } else {
                getAuthorDetail(magazine.getMagazineUrl(), token, magazine.magazineUserId);
            }
        } else {
            // Without a current magazine there is nothing to recommend, so the dialog's only
            // button closes this activity.
            new AlertDialog.Builder(ArticleActivity.this)
                    .setTitle("提示")
                    .setMessage("您需要先绑刊或关注刊才有推荐文献")
                    .setPositiveButton("知道了" , (dialog , which) -> {
                        dialog.dismiss();
                        ArticleActivity.this.finish();
                    })
                    .create()
                    .show();
        }
    }

    /**
     * Research direction of the first author in the latest getAuthorDetail reply; reload reads it.
     */
    private String keyWord = "";

    private void getAuthorDetail(String magazineUrl, String accessToken, String magazineNumber) {
        // The request runs on the IO scheduler, and its result is handled on the main thread,
        // where web_content and the error layout can be touched.
        HttpManager.getInstance().cEditApiService.getAuthorDetail(magazineUrl, accessToken, magazineNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<GenericResponse<AuthorListEntity>>() {
                    @Override
                    public void onNext(GenericResponse<AuthorListEntity> value) {
                        super.onNext(value);
                        recoveryFromNetError();
                        // Only a head code of 200 with a non-empty author list loads a page; other
                        // replies leave the WebView as it is, and errors only go to
                        // SimpleObserver's handling.
                        if ("200".equals(value.Head.RspCode)) {
                            AuthorListEntity authors = value.Body;
                            if (authors != null && authors.authorList != null && !authors.authorList.isEmpty()) {
                                // Only the first author counts: authors A and B with directions X
                                // and Y load the list for X.
                                AuthorEntity authorEntity = authors.authorList.get(0);
                                if (authorEntity != null) {
                                    keyWord = authorEntity.getResearchDirection();
                                    reload();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Opens OriginalActivity with the given address in the url extra.
     */
    public void goOriginal(String url) {
        /*新建Intent对象按参数*/
        Intent intent = new Intent(this, OriginalActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Shows and hides LoadingUtil's progress dialog, which is separate from the managed wait
     * dialog used while a file opens.
     */
    public void showProgress(String message) {
       LoadingUtil.showProgressDialog(this, message);
    }

    public void hideProgress() {
        LoadingUtil.closeProgressDialog();
    }

    /**
     * 获取sdcard根目录
     * @param context
     * @return
     */
    String getSDCard(Context context) {
        // Lists storage volumes through reflection on StorageManager and StorageVolume and returns
        // the path of the first removable volume whose state is mounted; returns null when none
        // qualifies or a reflective step fails.
        try {
            StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            // 反射android.os.storage.StorageVolume
            Method getVolumeList = storageManager.getClass().getMethod("getVolumeList");
            Class<?> sVolClazz = Class.forName("android.os.storage.StorageVolume");
            Method getPath = sVolClazz.getMethod("getPath");
            Method isRemovable = sVolClazz.getMethod("isRemovable");
            Method getState = null;
            // getState is looked up only above API 19; if that lookup throws
            // NoSuchMethodException, the whole search ends with null.
            if(Build.VERSION.SDK_INT>19)
                getState= sVolClazz.getMethod("getState");
            Object invoke = getVolumeList.invoke(storageManager);
            for (int i = 0; i < Array.getLength(invoke); i++) {
                Object volume = Array.get(invoke, i);
                String destPath=(String)getPath.invoke(volume);
                boolean removable=(Boolean)isRemovable.invoke(volume);
                String state=null;
                if(getState!=null) //有getState方法，获取状态
                {
                    state = (String)getState.invoke(volume);
                }
                else { //没getState方法
                    // Reached only when getState was not looked up: API 19 exactly asks
                    // Environment, while older versions ask EnvironmentCompat for removable
                    // volumes and treat fixed ones as mounted.
                    if (Build.VERSION.SDK_INT >= 19) { //19以上版本
                        state = Environment.getStorageState(new File(destPath)); }
                    else { //19以下版本
                        if(removable){ //removable为true，用EnvironmentCompat获取状态
                            state=EnvironmentCompat.getStorageState(new File(destPath));
                        }
                        else{  //removable为false，认为是内置
                            state=Environment.MEDIA_MOUNTED; }
                        Log.e(TAG, "externalStorageDirectory==" + Environment.getExternalStorageDirectory());
                    }
                }
                // Fixed volumes never qualify, even when mounted; an internal volume plus a
                // mounted removable card returns the card's path.
                if ((removable == true) && (Environment.MEDIA_MOUNTED.equals(state)))
                {
                    return destPath;
                }
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace(); } catch (ClassNotFoundException e) {
            e.printStackTrace(); }
        catch (IllegalAccessException e) {
        }
        catch (InvocationTargetException e) { }
        // Illegal access and invocation failures are caught without logging and also end in null.
        return null; }

    public void readPDF(String url) {
        // A null from getSDCard falls back to primary external storage, so sdcard is never null by
        // the time the font path is built.
        String sdcard = getSDCard(this);

        String externalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = Environment.getExternalStorageDirectory();
        if (null == sdcard)
            sdcard = externalPath;

        /** CAJReaderTest1指示文件夹位于SD卡根目录 */
        File dir = new File(file, "CAJReaderTest1");
        //如果不存在创建
        if (!dir.exists())
            dir.mkdir();
        // 日志文件
        File logDir = new File(dir, "main.log");
        // The reader's working folder and its main.log always sit under primary external storage,
        // whichever volume sdcard points to.
        Log.d(TAG, "dir " + dir.getAbsolutePath());
        CAJReaderManager.setMaxScale(0.6f);
        new CAJReaderManager();
        String[] fontPaths = new String[1];
        if (null != sdcard)
            fontPaths[0] = sdcard + "/fonts";
        CAJReaderManager.setMaxScale(0.6f);
        new CAJReaderManager();
        // Initialises the shared reader with the working folder, the log file, the value 2 and a
        // single font folder, such as the card path plus /fonts, before any file is opened.
        CAJReaderManager.Instance().init(getApplicationContext(),dir.getAbsolutePath(), logDir.getAbsolutePath(), 2, fontPaths);
        // The wait dialog goes up before openFile, which asks for the same dialog; it stays until
        // handler gets a success or failure message.
        showDialog(WAIT_DIALOG_ID);

        openFile(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 1 the result goes to CAJReaderManager so it can handle the reader's
        // exit; then the handle's download state is queried and curHandle is dropped.
        if (requestCode == START_READER_ACTIVITY) {
            /**
             * 通过回调接收阅读器退出事件
             */
            CAJReaderManager.Instance().onReaderActivityResult(resultCode, data);
            if (curHandle != null) {
                /**查询文件下载状态*/
                curHandle.isDownloadComplete();
                curHandle = null;
            }
        } else if (requestCode == SELECTFILE_RESULT_CODE && resultCode == RESULT_OK) {
            // A file picker reply with request code 2 and an OK result carries the chosen path in
            // PathName; an empty or missing path is ignored.
            String pathName = data.getStringExtra("PathName");
            if (pathName != null && pathName.length() > 0) {
                /**打开文件选择界面选定的文件*/
                openFile(pathName);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }



    /**
     * 打开pathName文件
     *
     * @param pathName 将要打开的文件的路径
     */
    protected void openFile(String pathName) {
        // The listener callbacks only log or post messages; launching the reader and handling
        // failure happen in handler, so they run on the main thread whatever thread the callbacks
        // use.
        showDialog(WAIT_DIALOG_ID);
        CAJReaderManager.Instance().open(pathName, new OpenListener() {
            @Override
            public void onOpenSuccess(CAJObject handle) {
                /**打开成功 */
                Log.d(TAG, "onOpenSuccess " + handle.getFileName());
                handler.sendMessage(handler.obtainMessage(START_READER_ACTIVITY, handle));
            }

            @Override
            public void onOpenFailed(CAJObject handle) {
                /** 打开失败 */
                if (null != handle) {
                    Log.d(TAG, "onOpenFailed " + handle.getFileName() + " with " + handle.getErrorCode());
                }
                handler.sendMessage(handler.obtainMessage(OPEN_FAILED, handle));
            }

            @Override
            public void onDownloadComplete(CAJObject handle) {
                /**下载完成 */
                Log.d(TAG, "onDownloadComplete " + handle.getFileName());
            }

            @Override
            public void onBeforeOpen(String pathName) {
                /** 即将打开文件本地文件名为pathName */
                Log.d(TAG, "before open " + pathName);
            }

            @Override
            public void onDownload(CAJObject handle, int totalSize, int downloadedSize) {
                /** 正在下载，总大小为totalSize，已经完成downloadedSize */
                Log.d(TAG, "onDownload " + downloadedSize + "/" + totalSize + " " + handle.getFileName());
            }
        });
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case WAIT_DIALOG_ID: {
                // The managed dialog mechanism builds this on the first showDialog; it is
                // indeterminate and not cancelable, so only dismissDialog in handler closes it.
                mWaitprogressDialog = new ProgressDialog(this);
                mWaitprogressDialog.setIndeterminate(true);
                mWaitprogressDialog.setCancelable(false);
                return mWaitprogressDialog;
            }
        }
        return null;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case WAIT_DIALOG_ID: {
                if (0 == mWaitMessageResId)
                    mWaitMessageResId = R.string.text_please_wait;

                // The text is looked up each time the dialog is shown; setting the id back to 0
                // makes a custom message last for one showing only.
                String waitText = this.getResources().getString(mWaitMessageResId);
                ((ProgressDialog) dialog).setMessage(waitText);
                mWaitMessageResId = 0;
                break;
            }
        }
    }

    /*
    JS API接口
     */
    @SuppressWarnings("unused")
	public class JavaScriptInterfaceComment {
    	
    	/**
    	 * Storing the context in the activity's mContext is what gives onReceivedError its
    	 * context.
    	 */
    	JavaScriptInterfaceComment(Context c){
    		mContext = c;
        }
    	
    	/**
    	 * Methods marked JavascriptInterface run on the WebView's JavaScript bridge thread, not
    	 * the main thread; this one passes the article's url, fn and dbcode to the presenter.
    	 */
    	@JavascriptInterface
        public void reply(String url,String fn,String dbcode){
        	//获取评论文献信息
        	articleActivityPresenter.getArticle(url,fn,dbcode);
        }
    	
    	@JavascriptInterface
        public void readAll(String json){
            
            Gson gson = new Gson();
            // Expects a JSON object whose body object holds string url, fn and dbcode:
            // {body:{url:u,fn:f,dbcode:d}} calls getArticle(u, f, d); a missing body or values
            // that are not strings make this method throw.
            Map map = gson.fromJson(json, Map.class);
            Map map1 = (Map) map.get("body");
            //    获取评论文献信息
            articleActivityPresenter.getArticle((String) map1.get("url"), (String) map1.get("fn"), (String) map1.get("dbcode"));
        }
    }
}
