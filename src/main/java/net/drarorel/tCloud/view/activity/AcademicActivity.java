/*
 * Shows a paged list of one author's articles and opens documents in a reader component. setViews
 * builds the list, wires pull-to-refresh and load-more to AcademicPresenter, and queues a first
 * request for page 1. Results come back through the public methods updateList, loadMore,
 * goOriginal, showProgress and hideProgress. readPDF initializes the CAJReaderManager singleton
 * and then calls openFile. The open listener posts its outcome to the Handler, which dismisses the
 * wait dialog and starts either the epub reader or the normal reader, or closes the object and
 * shows a toast on failure.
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.entities.ArticleEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.presenter.AcademicPresenter;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.AcademicListAdapter;
import net.drarorel.tCloud.view.widget.RecyclerViewDivider;
import net.drarorel.tCloud.view.widget.TitleBar;

/*成果界面*/
public class AcademicActivity extends BaseActivity {
    /**
     * Id passed to showDialog and dismissDialog. onCreateDialog and onPrepareDialog handle only
     * this id, and the Handler and readPDF pass the literal 0, which equals it.
     */
    public static final int WAIT_DIALOG_ID = 0;

    /**
     * String resource for the next wait-dialog message. 0 means use the default, and
     * onPrepareDialog resets it to 0 after each use.
     */
    int mWaitMessageResId = 0;
    CAJReaderManager cajManager;
    /**
     * Document of the reader session now open. The START_READER_ACTIVITY message sets it and
     * onActivityResult clears it.
     */
    CAJObject curHandle;
    /**
     * OPEN_FAILED and SELECTFILE_RESULT_CODE share the value 2, but one is a Handler message code
     * and the other a request code, so they are never compared in the same switch.
     */
    private static final int OPEN_FAILED = 2;
    /**
     * Used both as a Handler message code and as the request code that onActivityResult checks for
     * the reader's result.
     */
    private static final int START_READER_ACTIVITY = 1;
    private static final int SELECTFILE_RESULT_CODE = 2;

    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.hd_right_btn)
    TextView hd_right_btn;
    @BindView(R.id.xrecyclerview)
    public XRecyclerView mRecyclerView;


    /**
     * Sent to the presenter as a string with every page request.
     */
    private static final int pageSize = 10;
    private Context mContext;
    private AcademicListAdapter academicListAdapter;
    /**
     * Backing list handed to the adapter. updateList replaces this reference with each refreshed
     * first page.
     */
    private List<ArticleEntity> list;
    private AcademicPresenter academicPresenter;
    private ProgressDialog mWaitprogressDialog;
    /**
     * Read from the launching Intent's "authorCode" extra and passed unchanged with every page
     * request. It is null if the extra is absent.
     */
    private String authorCode;

    @Override
    protected void initTitleBar(TitleBar titleBar) {

    }

    @Override
    protected void setViews() {
        academicPresenter = new AcademicPresenter(AcademicActivity.this);
        list = new ArrayList<>();
        authorCode = getIntent().getStringExtra("authorCode");
        // Row clicks go straight to the presenter with the row's url, text and gif values.
        academicListAdapter = new AcademicListAdapter(AcademicActivity.this, list, new OnItemClickListener() {
            @Override
            public void call(String url, String text, String gif) {
                        academicPresenter.getArticle(url,text,gif);
            }
        });


        mContext = AcademicActivity.this;
        head_title.setText(R.string.academic_fruit);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setRefreshProgressStyle(-1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.common_divider)));
        mRecyclerView.setAdapter(academicListAdapter);
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging at 1, so the next load-more asks for page 2.
                curpage = 1;
                academicPresenter.onFirstLoadData(
                        curpage + "", pageSize + "", authorCode);
            }

            @Override
            public void onLoadMore() {
                Log.i("TAG","moreloading");
                // The pre-increment makes successive requests ask for pages 2, 3, 4 and so on.
                // curpage advances before the request is made, whatever its outcome.
                academicPresenter.getArticleList(
                        (++curpage) + "", pageSize + "", authorCode);
            }

        });


        // Posting defers the first load until the view has been attached, after setViews returns.
        // At that point curpage is 1, and a refresh also resets it to 1.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                academicPresenter.onFirstLoadData(
                        curpage + "", pageSize + "", authorCode);
            }
        });

    }

    /**
     * Replaces the whole list with a fresh first page and ends the refresh spinner.
     */
    public void updateList(List<ArticleEntity> list) {
        this.list = list;
        academicListAdapter.refresh(list);
        mRecyclerView.refreshComplete();
    }

    /**
     * Appends one more page and ends the load-more footer. An empty list still ends the footer.
     */
    public void loadMore(List<ArticleEntity> list) {
        academicListAdapter.addAll(list);
        mRecyclerView.loadMoreComplete();
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.hd_back_layout)
    public void gotoBack() {
        finish();
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_academic;
    }

    public interface OnItemClickListener {
        void call(String url, String text, String gif);
    }


    private int curpage = 1;

    /**
     * Opens OriginalActivity with the given url in its "url" extra.
     */
    public void goOriginal(String url) {
        Intent intent = new Intent(this, OriginalActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    public void showProgress(String content) {
        LoadingUtil.showProgressDialog(this, content);
    }

    public void hideProgress() {
        LoadingUtil.closeProgressDialog();
    }


    @Override
    protected void onDestroy() {
        // Shuts down the manager held in cajManager, if one is set, before the activity is torn
        // down.
        if (cajManager != null) {
            cajManager.shutdown();
        }
        super.onDestroy();
    }

    /**
     * A Handler built with no arguments uses the Looper of the constructing thread, which is the
     * main thread for an activity field. Open callbacks from any thread therefore reach UI code
     * through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case START_READER_ACTIVITY:
                    // Closes the wait dialog shown by readPDF and openFile before the reader takes
                    // over.
                    dismissDialog(0);
                    curHandle = (CAJObject) message.obj;
                    CommentObject comment_ob = new CommentObject();
                    ShareObject share_ob = new ShareObject();
                    // isEpub picks the reader. Epub files save bookmarks to the file name plus
                    // ".bookmark", and other files save annotations to the file name plus
                    // ".note.xml".
                    if (curHandle.isEpub())
                        CAJReaderManager.Instance().startEpubReaderActivity(
                                AcademicActivity.this,
                                curHandle,
                                "file title",
                                true,
                                curHandle.getFileName() + ".bookmark", //书签保存路径
                                true,
                                new CommentListener() {
                                    //显示评论回调
                                    public boolean canComment(Serializable obj) {
                                        // Comments are always allowed, and showComment opens
                                        // CommentActivity with the comment object as the
                                        // "CommentObject" extra.
                                        return true;
                                    }

                                    public void showComment(Activity fromActivity, Serializable obj) {
                                        //开始评论界面
                                        Intent i = new Intent(fromActivity, CommentActivity.class);
                                        i.putExtra("CommentObject", obj);
                                        fromActivity.startActivityForResult(i, 0);
                                    }
                                },

                                comment_ob,  //评论数据
                                new ShareListener() {//分享回调
                                    public boolean canShare(Serializable shareMsg) {
                                        // Text sharing is reported as unavailable, while file
                                        // sharing is reported as available.
                                        return false;
                                    }

                                    public void share(Activity fromActivity, String title, String text, Serializable shareMsg) {
                                    }

                                    //显示分享文件回调
                                    public boolean canShareFile(Serializable shareMsg) {
                                        return true;
                                    }

                                    public void shareFile(Activity fromActivity, Serializable shareMsg) {
                                    }
                                },
                                share_ob  //分享数据
                        );
                    else

                        CAJReaderManager.Instance().startReaderActivity(
                                AcademicActivity.this,
                                curHandle,
                                "file title",
                                true,
                                curHandle.getFileName() + ".note.xml",  //批注保存路径
                                0,
                                1,
                                true,
                                new CommentListener() {
                                    //显示评论回调
                                    public boolean canComment(Serializable obj) {
                                        return true;
                                    }

                                    public void showComment(Activity fromActivity, Serializable obj) {
                                        //开始评论界面
                                        Intent i = new Intent(fromActivity, CommentActivity.class);
                                        i.putExtra("CommentObject", obj);
                                        fromActivity.startActivityForResult(i, 0);
                                    }
                                },

                                comment_ob,  //评论数据
                                new ShareListener() {//分享回调
                                    public boolean canShare(Serializable shareMsg) {
                                        return false;
                                    }

                                    public void share(Activity fromActivity, String title, String text, Serializable shareMsg) {
                                    }

                                    //显示分享文件回调
                                    public boolean canShareFile(Serializable shareMsg) {
                                        return true;
                                    }

                                    public void shareFile(Activity fromActivity, Serializable shareMsg) {
                                    }
                                },
                                share_ob  //分享数据
                        );
                    break;
                case OPEN_FAILED:
                    // Releases the failed document before telling the user. message.obj is null
                    // when onOpenFailed received null.
                    CAJReaderManager.Instance().close((CAJObject) message.obj);
                    dismissDialog(0);
                    Toast.makeText(getApplicationContext(), "open file failed.", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Finds the path of a mounted removable storage volume by calling StorageManager.getVolumeList
     * and StorageVolume's getPath, isRemovable and getState through reflection. Returns the first
     * volume that is removable and in state "mounted". Returns null if none qualifies or a
     * reflective step throws.
     */
    String getSDCard(Context context) {

        StorageManager storageManager;
        try {
            storageManager = (StorageManager) context
                    .getSystemService(Context.STORAGE_SERVICE);

            final Method getVolumeList = storageManager.getClass().getMethod("getVolumeList");

            Class<?> storageVolume = Class.forName("android.os.storage.StorageVolume");
            final Method getPath = storageVolume.getMethod("getPath");
            final Method isRemovableMethod = storageVolume.getMethod("isRemovable");
            Method getVolumeState = null;
            // getState is looked up only above API 19. At API 19 the state comes from
            // Environment.getStorageState. Below 19, removable volumes use EnvironmentCompat and
            // non-removable ones count as mounted.
            if (Build.VERSION.SDK_INT>19) getVolumeState = storageVolume.getMethod("getState");
            final Object volumeList = getVolumeList.invoke(storageManager);
            final int length = Array.getLength(volumeList);
            for (int i = 0; i < length; i++) {
                Object volume = Array.get(volumeList, i);
                String pathVolume = (String) getPath.invoke(volume);
                boolean isRemovable = (boolean) isRemovableMethod.invoke(volume);
                String stateVolume;
                if (getVolumeState!=null)
                    stateVolume = (String) getVolumeState.invoke(volume);
                else {
                    if (Build.VERSION.SDK_INT>=19)
                        stateVolume = android.os.Environment.getStorageState(new File(pathVolume));
                    else {
                        stateVolume = isRemovable ? EnvironmentCompat.getStorageState(new File(pathVolume)) : Environment.MEDIA_MOUNTED;
                        File main_dir = android.os.Environment.getExternalStorageDirectory();
                        Log.e(TAG, "externalStorageDirectory=="+main_dir);
                    }
                }
                // For example, a mounted internal volume is skipped because it is not removable,
                // and a removable card in state "unmounted" is skipped too.
                if (isRemovable && "mounted".equals(stateVolume)) {
                    return pathVolume;
                }
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            // no removable volume found
        } catch (InvocationTargetException e) {
            // no removable volume found
        }

        // Reached when no volume matched or a reflective lookup failed.
        return null;
    }
    /**
     * Sets up the reader and opens the given url. Fonts come from the removable card if one is
     * found, else from primary external storage. The working directory and the log always sit
     * under primary external storage.
     */
    public void readPDF(String url) {
        String sdCard = getSDCard(AcademicActivity.this);
        File main_dir = Environment.getExternalStorageDirectory();
        if (sdCard == null)
            sdCard = main_dir.getAbsolutePath();
        File dir = new File(main_dir, "CAJReaderTest1");
        // mkdir creates only the last directory level, and its result is not checked.
        if (!dir.exists())
            dir.mkdir();

        File main_log = new File(dir, "main.log");
        Log.d(TAG, "dir " + dir.getAbsolutePath());

        CAJReaderManager.setMaxScale(0.6f);
        new CAJReaderManager();
        CAJReaderManager.setMaxScale(0.6f);
        new CAJReaderManager();
        // Arguments are the application context, the working directory, the log path, the option 2
        // and a font directory array. sdCard cannot be null here, so the array always holds one
        // entry.
        CAJReaderManager.Instance().init(
                getApplicationContext(),
                dir.getAbsolutePath(),
                main_log.getAbsolutePath(),
                2,
                sdCard == null ? null : new String[]{sdCard + "/fonts"});
        showDialog(0);
        openFile(url);

    }

    /**
     * Opens a file through the reader singleton, which readPDF must have initialized. Of the
     * listener callbacks, only failure and success do more than log. They send OPEN_FAILED or
     * START_READER_ACTIVITY to the Handler, carrying the CAJObject.
     */
    protected void openFile(String filename) {
        showDialog(0);
        CAJReaderManager.Instance().open(filename, new OpenListener() {
            public void onBeforeOpen(String filename) {
                Log.d(TAG, "before open " + filename);
            }

            public void onOpenFailed(CAJObject cajObject) {
                // The null check guards only the log line. The failure message is sent even with a
                // null object.
                if (cajObject != null)
                    Log.d(TAG, "onOpenFailed " + cajObject.getFileName() + " with " + cajObject.getErrorCode());
                handler.sendMessage(handler.obtainMessage(OPEN_FAILED, cajObject));
            }

            public void onOpenSuccess(CAJObject cajObject) {
                Log.d(TAG, "onOpenSuccess " + cajObject.getFileName());
                handler.sendMessage(handler.obtainMessage(START_READER_ACTIVITY, cajObject));
            }

            public void onDownloadComplete(CAJObject cajObject) {
                Log.d(TAG, "onDownloadComplete " + cajObject.getFileName());
            }

            public void onDownload(CAJObject cajObject, int totalSize, int readSize) {
                Log.d(TAG, "onDownload " + readSize + "/" + totalSize + " " + cajObject.getFileName());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the reader's result to the manager and forgets the current document.
        if (requestCode == START_READER_ACTIVITY) {
            CAJReaderManager.Instance().onReaderActivityResult(resultCode, data);
            if (curHandle != null) {
                curHandle.isDownloadComplete();
            }
            curHandle = null;
        } else if (requestCode == SELECTFILE_RESULT_CODE) {
            if (resultCode == RESULT_OK) {
                String path = data.getStringExtra("PathName");
                if (path != null && path.length() > 0) {
                    openFile(path);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // The dialog is indeterminate and not cancelable, so the user cannot close it while a file
        // opens. Only the Handler dismisses it.
        if (id == WAIT_DIALOG_ID) {
            mWaitprogressDialog = new ProgressDialog(this);
            mWaitprogressDialog.setIndeterminate(true);
            mWaitprogressDialog.setCancelable(false);
            return mWaitprogressDialog;
        }
        return null;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case WAIT_DIALOG_ID:
                // Falls back to the please-wait text when no message was set, then clears the
                // override so the next showing uses the default again.
                if (mWaitMessageResId == 0)
                    mWaitMessageResId = R.string.text_please_wait;
                String loading = this.getResources().getString(mWaitMessageResId);
                ((ProgressDialog) dialog).setMessage(loading);
                mWaitMessageResId = 0;
                break;
        }
    }
}
