/*
 * Shows one article in a web view and opens downloaded documents in an external reader engine.
 * setViews reads the "fn" and "dbcode" extras and asks the presenter for a download URL. readPDF
 * prepares the reader engine's working folder, log file and font folder, then openFile passes a
 * path to the reader. The open callbacks post their result to a Handler. On success the Handler
 * starts the EPUB or the regular reader screen; on failure it closes the handle and shows a toast.
 * A managed wait dialog stays up from the open request until the Handler receives a result, and
 * the reader screen's result finishes this activity.
 */
package net.drarorel.tCloud.view.activity;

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
import android.util.Log;
import android.webkit.WebSettings;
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

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.presenter.XmlReadActivityPresenter;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.ProgressWebView;
import net.drarorel.tCloud.view.widget.TitleBar;

public class XmlReadActivity extends BaseActivity {

    private Context mContext;

    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.hd_right_btn)
    TextView hd_right_btn;
    @BindView(R.id.web_content)
    ProgressWebView web_content;
    @BindView(R.id.head_layout)
    RelativeLayout head_layout;

    private WebSettings webSetting;
    private XmlReadActivityPresenter xmlReadActivityPresenter ;

    /**
     * Document name and database code from the launching intent; both are passed unchanged to the
     * presenter.
     */
    String fn;
    String dbcode;
    String url;



    /**
     * Request code checked in onActivityResult; a result for it with a non-empty "PathName" extra
     * is opened through openFile.
     */
    private final static int SELECTFILE_RESULT_CODE = 2;  //选择文件的返回的请求Code
    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_article;
    }

    @OnClick(R.id.hd_back_layout)
    public void gotoBack(){
        if (web_content.canGoBack()) {
            web_content.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setViews() {
        head_title.setText("全文详细");
        // The presenter must exist before getDownloadUrl is called on the last line of this
        // method.
        xmlReadActivityPresenter = new XmlReadActivityPresenter(this);
        fn = getIntent().getStringExtra("fn");
        dbcode = getIntent().getStringExtra("dbcode");
        webSetting = web_content.getSettings();
        // JavaScript is switched on before the presenter is asked for the download URL, so it is
        // already on for whatever that request leads to.
        webSetting.setJavaScriptEnabled(true);
        xmlReadActivityPresenter.getDownloadUrl(fn,dbcode);
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {

    }



    public void showProgress(String msg) {
        LoadingUtil.showProgressDialog(this, msg);
    }

    public void hideProgress() {
        LoadingUtil.closeProgressDialog();
    }

    /**
     * Hands a URL to OriginalActivity through the "url" extra.
     */
    public void goOriginal(String url){
        Intent intent = new Intent(this,OriginalActivity.class);
        intent.putExtra("url",url);
        startActivity(intent);

    }


    /**
     * Returns the root path of the first storage volume that is both removable and mounted, or
     * null if there is none or a reflection step fails. For volumes [internal, non-removable;
     * "/storage/sdcard1", removable and mounted], the loop skips the first and returns
     * "/storage/sdcard1". getVolumeList and StorageVolume are reached through reflection, so a
     * missing method or class lands in the catch blocks and ends in null.
     */
    String getSDCard(Context context){
        //得到StorageManager
        StorageManager mStorageManager=(StorageManager)context.getSystemService(Context.STORAGE_SERVICE);
        try{
            //通过反射遍历存储卷，返回已挂载的可移除存储的根路径
            Method mMethodGetPaths= mStorageManager.getClass().getMethod("getVolumeList");

            Class<?> storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
            Method getPath = storageVolumeClazz.getMethod("getPath");
            Method isRemovable = storageVolumeClazz.getMethod("isRemovable");
            Method getState = null;
            // StorageVolume.getState is looked up only above API 19; at 19 and below the state is
            // worked out in the else branch instead.
            if (Build.VERSION.SDK_INT > 19) {
                getState = storageVolumeClazz.getMethod("getState");
            }
            Object result = mMethodGetPaths.invoke(mStorageManager);

            final int length = Array.getLength(result);
            for (int i = 0; i < length; i++) {
                Object storageVolumeElement = Array.get(result, i);
                String path = (String) getPath.invoke(storageVolumeElement);

                boolean removable = (Boolean) isRemovable.invoke(storageVolumeElement);
                String state = null;
                if (null != getState) {
                    state = (String) getState.invoke(storageVolumeElement);

                } else {
                    // Exactly API 19 asks Environment for the volume's state. Below 19, removable
                    // volumes go through EnvironmentCompat, and non-removable ones are taken as
                    // mounted.
                    if (Build.VERSION.SDK_INT >= 19) {
                        state = Environment.getStorageState(new File(path));
                    } else {
                        if(removable) {
                            state = EnvironmentCompat.getStorageState(new File(path));
                        } else {
                            state = Environment.MEDIA_MOUNTED;
                        }
                        File externalStorageDirectory = Environment.getExternalStorageDirectory();
                        Log.e(TAG, "externalStorageDirectory=="+externalStorageDirectory);
                    }
                }
                // Non-removable volumes are never returned, even when mounted.
                if (removable) {
                    if (Environment.MEDIA_MOUNTED.equals(state)) {
                        return path;
                    }
                }
            }
        }catch(NoSuchMethodException e){
            e.printStackTrace();
        }catch(IllegalAccessException e){
        }catch(InvocationTargetException e){
        }catch(ClassNotFoundException e){
            e.printStackTrace();
        }
        return null;
    }

    private ProgressDialog mWaitprogressDialog;
    public static final int WAIT_DIALOG_ID = 0;

    /**
     * Sets up the reader engine and then opens the given path. If getSDCard finds no removable
     * card, the font root falls back to external storage, so a device with only
     * "/storage/emulated/0" gets the font folder "/storage/emulated/0/fonts".
     */
    public void readPDF(String path){
        String fontpath = getSDCard(this);
        File dr = Environment.getExternalStorageDirectory();
        if(fontpath == null ){
            fontpath = dr.getAbsolutePath();
        }
        // The working folder sits directly under external storage. mkdir creates only this one
        // level, which is enough because its parent already exists.
        File dir = new File(dr,"CAJReaderTest1");
        if (!dir.exists()) {
            dir.mkdir();
        }

        File logFile = new File(dir,"main.log");
        Log.d(TAG, "dir " + dir.getAbsolutePath());
        CAJReaderManager.setMaxScale(0.6F);
        CAJReaderManager cajManager = new CAJReaderManager();
        String ttfPaths[] = new String[1];
        if(fontpath!=null){
            ttfPaths[0] ="" + fontpath + "/fonts";
        }
        CAJReaderManager.setMaxScale(0.6F);
        cajManager = new CAJReaderManager();
        // The engine is initialised with the working folder, its main.log and the single font
        // folder before openFile uses Instance().open.
        cajManager.Instance().init(getApplicationContext(), dir.getAbsolutePath(), logFile.getAbsolutePath(), 2, ttfPaths);
        showDialog(WAIT_DIALOG_ID);
        openFile(path);
    }

    /**
     * Shows the wait dialog and starts an asynchronous open. Only onOpenFailed and onOpenSuccess
     * post to the Handler; the other callbacks only log. The wait dialog is dismissed only from
     * the Handler cases, so it stays up until one of these two callbacks fires.
     */
    protected void openFile(String filePath){
        showDialog(WAIT_DIALOG_ID);
        CAJReaderManager.Instance().open(filePath, new OpenListener() {
            public void onBeforeOpen(String fileName){
                Log.d(TAG, "before open " + fileName);
            }
            public void onOpenFailed(CAJObject handle){
                if(handle != null) Log.d(TAG, "onOpenFailed " + handle.getFileName() + " with " + handle.getErrorCode());
                // A null handle is still posted; the OPEN_FAILED case passes it to close as it is.
                handler.sendMessage(handler.obtainMessage(OPEN_FAILED, handle));
            }
            public void onOpenSuccess(CAJObject handle){
                Log.d(TAG, "onOpenSuccess " + handle.getFileName());
                handler.sendMessage(handler.obtainMessage(START_READER_ACTIVITY, handle));
            }
            public void onDownload(CAJObject handle, int totalSize, int dlSize){
                Log.d(TAG, "onDownload " + dlSize + "/" + totalSize + " " + handle.getFileName());
            }
            public void onDownloadComplete(CAJObject handle){
                Log.d(TAG, "onDownloadComplete " + handle.getFileName());
            }
        });

    }
    /**
     * What values for the Handler messages posted from the open callbacks.
     */
    private static final int START_READER_ACTIVITY = 1;
    private static final int OPEN_FAILED = 2;
    CAJReaderManager cajManager;
    /**
     * Handle of the document being read; cleared once the reader screen returns its result.
     */
    CAJObject curHandle;

    /**
     * Created while the activity is constructed, so this Handler processes its messages on the
     * main thread's looper. That is where dialogs are dismissed and reader screens are started.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_READER_ACTIVITY:
                    XmlReadActivity.this.dismissDialog(WAIT_DIALOG_ID);
                    curHandle = (CAJObject) msg.obj;
                    CommentObject commentO = new CommentObject();
                    ShareObject shareO = new ShareObject();

                    // EPUB files get a bookmark file next to them, for example "/x/a.epub" gives
                    // "/x/a.epub.bookmark"; other formats use the note file in the else branch.
                    if (curHandle.isEpub()) {
                        String bookmarkPath=curHandle.getFileName()+".bookmark";
                        CAJReaderManager.Instance().startEpubReaderActivity(XmlReadActivity.this, curHandle, "file title", true, bookmarkPath, true,
                                new CommentListener(){
                                    // Opens CommentActivity with the reader's user data under
                                    // "CommentObject". It is started from the reader activity
                                    // passed in, not from this one.
                                    public void showComment(Activity cur, Serializable userData) {
                                        Intent iCMT=new Intent(cur,CommentActivity.class);
                                        iCMT.putExtra("CommentObject", userData);
                                        cur.startActivityForResult(iCMT,0);
                                    }
                                    @Override
                                    public boolean canComment(Serializable userData){return true;}
                                }, commentO,
                                new ShareListener(){
                                    // Sharing through a channel is reported as unavailable, while
                                    // sharing the file itself is reported as available.
                                    public boolean canShare(Serializable userData){return false;}
                                    public void share(final Activity cur, String filePath, String channel, Serializable userData){}
                                    public boolean canShareFile(Serializable userData){return true;}
                                    public void shareFile(final Activity cur, Serializable userData){}
                                }, shareO);
                    } else {
                        // Non-EPUB notes are stored beside the document, for example "/x/a.caj"
                        // gives "/x/a.caj.note.xml".
                        String amlPath=curHandle.getFileName()+".note.xml";
                        CAJReaderManager.Instance().startReaderActivity(XmlReadActivity.this, curHandle, "file title", true, amlPath, 0, 1, true, new CommentListener(){
                            public void showComment(Activity cur, Serializable userData) {
                                Intent iCMT=new Intent(cur,CommentActivity.class);
                                iCMT.putExtra("CommentObject", userData);
                                cur.startActivityForResult(iCMT,0);
                            }
                            @Override
                            public boolean canComment(Serializable userData){return true;}
                        }, commentO, new ShareListener(){
                            public boolean canShare(Serializable userData){return false;}
                            public void share(final Activity cur, String filePath, String channel, Serializable userData){}
                            public boolean canShareFile(Serializable userData){return true;}
                            public void shareFile(final Activity cur, Serializable userData){}
                        }, shareO);
                    }
                    break;
                case OPEN_FAILED:
                    // The handle is closed before the dialog is dismissed and the user is told the
                    // open failed.
                    CAJReaderManager.Instance().close((CAJObject) msg.obj);
                    XmlReadActivity.this.dismissDialog(WAIT_DIALOG_ID);
                    Toast.makeText(XmlReadActivity.this,"open file failed.", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    protected void onDestroy(){
        if(cajManager != null) cajManager.shutdown();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        // A result for request code 1 passes the reader's result to the manager, drops the current
        // handle and finishes this screen.
        if(requestCode == START_READER_ACTIVITY) {
            CAJReaderManager.Instance().onReaderActivityResult(resultCode, data);
            if(curHandle != null){
                curHandle.isDownloadComplete();
                curHandle = null;
            }

            finish();
        }else if(requestCode == SELECTFILE_RESULT_CODE && resultCode == Activity.RESULT_OK){
            String resCode = data.getStringExtra("PathName");
            if(resCode != null && resCode.length()>0) {
                openFile(resCode);
            }
        }
        super.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected Dialog onCreateDialog(int dialog) {
        switch (dialog) {
            case WAIT_DIALOG_ID:
                mWaitprogressDialog = new ProgressDialog(this);
                mWaitprogressDialog.setIndeterminate(true);
                mWaitprogressDialog.setCancelable(false);
                return mWaitprogressDialog;
        }
        return null;
    }

    /**
     * Message resource for the next wait-dialog display; 0 means the default "please wait" text.
     */
    int mWaitMessageResId = 0;

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case WAIT_DIALOG_ID:
                if (mWaitMessageResId == 0) {
                    mWaitMessageResId = R.string.text_please_wait;
                }
                ((ProgressDialog) dialog).setMessage(getResources().getString(mWaitMessageResId));
                // The message is reset after use, so a custom message applies to one display only
                // and later displays return to the default.
                mWaitMessageResId = 0;
                break;
        }
    }



}
