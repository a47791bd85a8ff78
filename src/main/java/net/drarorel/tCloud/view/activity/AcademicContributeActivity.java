/*
 * Shows a paged list of articles for the author code passed in the launching intent, and can open
 * CAJ or EPUB documents in the reader component. setViews connects an XRecyclerView to
 * AcademicContributePresenter. Pull-to-refresh and the first load request page 1, and load-more
 * requests the next page. updateList replaces the shown rows and loadMore appends a page. Opening
 * a document goes through readPDF, which sets up the reader, and then openFile. The reader's open
 * callbacks post messages to handler, which dismisses the managed wait dialog and starts the
 * matching reader activity; that activity's result comes back through onActivityResult.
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
import net.drarorel.tCloud.presenter.AcademicContributePresenter;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.AcademicContributeAdapter;
import net.drarorel.tCloud.view.widget.RecyclerViewDivider;
import net.drarorel.tCloud.view.widget.TitleBar;

/**
 * 对方的投稿界面，即 学者的 投稿界面
 */
public class AcademicContributeActivity extends BaseActivity {
    /**
     * Same object as the activity, set in setViews; used as the Context for the list divider.
     */
    private Context mContext;
    @BindView(R.id.hd_right_btn)
    TextView hd_right_btn;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.xrecyclerview)
    public XRecyclerView mRecyclerView;

    /**
     * Rows requested per page; sent to the presenter as a decimal string, so every request asks
     * for "10".
     */
    private static final int pageSize = 10;
    private AcademicContributePresenter academicPresenter;
    private AcademicContributeAdapter academicListAdapter;
    /**
     * Replaced wholesale by updateList; pages from loadMore go only through
     * academicListAdapter.addAll, not into this field.
     */
    private List<ArticleEntity> list;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_academic;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {

    }

    /**
     * Shuts the reader manager down before the framework teardown in super.onDestroy; skipped when
     * cajManager is null.
     */
    @Override
    protected void onDestroy() {
        CAJReaderManager instance = cajManager;
        if (instance != null) {
            instance.shutdown();
        }
        super.onDestroy();
    }

    @OnClick(R.id.hd_back_layout)
    public void gotoBack() {
        finish();
    }

    /**
     * Opens OriginalActivity with the given address under the "url" extra.
     */
    public void goOriginal(String url) {
        Intent intent = new Intent(this, OriginalActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Callback shape the list adapter takes for an item: its title, url and file name.
     */
    public interface OnItemClickListener {
        void call(String title, String url, String filename);
    }


    @Override
    protected void setViews() {
        Intent intent = getIntent();
        // Passed unchanged to the presenter; null if the caller left the "authorCode" extra out.
        String code = intent.getStringExtra("authorCode");

        academicPresenter = new AcademicContributePresenter(this,code);

        // Starts empty; the adapter receives this same list instance, and updateList later swaps
        // in a new one.
        list = new ArrayList<>();
        academicListAdapter = new AcademicContributeAdapter(this, list, (title, url, filename) -> {
        });

        mContext = this;
        head_title.setText("投稿历史");

        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setRefreshProgressStyle(-1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, (getResources().getColor(R.color.common_divider))));
        mRecyclerView.setAdapter(academicListAdapter);

        // Overrides the style 7 set above; the later call wins, so load-more uses style 0.
        mRecyclerView.setLoadingMoreProgressStyle(0);
        // Refresh resets the page to 1 and calls onFirstLoadData. Load-more increments curpage
        // before calling getArticleList, so after the first page a load-more asks for "2", then
        // "3", and so on.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                curpage = 1;
                academicPresenter.onFirstLoadData(Integer.toString(curpage), String.valueOf(pageSize));
            }

            @Override
            public void onLoadMore() {
                curpage++;
                academicPresenter.getArticleList(Integer.toString(curpage), String.valueOf(pageSize));
            }

        });

        // Posted rather than called directly, so the first load runs on the main thread after
        // setViews returns; curpage is still 1 here, so it asks for page 1 with 10 rows.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                academicPresenter.onFirstLoadData(Integer.toString(curpage), String.valueOf(pageSize));
            }
        });

    }


    /**
     * Replaces the rows, then ends the refresh spinner; meant for the refresh and first-load
     * answers.
     */
    public void updateList(List<ArticleEntity> list) {
        this.list = list;
        academicListAdapter.refresh(list);
        mRecyclerView.refreshComplete();
    }

    /**
     * Appends one page and ends the load-more footer; curpage was already advanced by onLoadMore.
     */
    public void loadMore(List<ArticleEntity> cnkipubExperts) {
        academicListAdapter.addAll(cnkipubExperts);
        mRecyclerView.loadMoreComplete();
    }


    /**
     * Progress UI through LoadingUtil, separate from the managed wait dialog that showDialog uses
     * while a document opens.
     */
    public void showProgress(String message) {
        LoadingUtil.showProgressDialog(this, message);
    }

    public void hideProgress() {
        LoadingUtil.closeProgressDialog();
    }


    /**
     * Current page number, starting at 1; shared by the refresh, load-more and initial-load paths.
     */
    private int curpage = 1;


    /**
     * Finds the path of a mounted removable storage volume by calling StorageManager.getVolumeList
     * and the StorageVolume getters through reflection. It returns the first volume that is
     * removable and whose state equals "mounted". It returns null when none matches or a
     * reflective call throws. For example, volumes [built-in storage, removable card in state
     * "mounted"] yield the card's path, while a card in state "unmounted" is skipped.
     */
    String getSDCard(Context context) {
        try {
            StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            Class sv_class = Class.forName("android.os.storage.StorageVolume");
            Method getVolumeList = sm.getClass().getMethod("getVolumeList");
            Method getPath = sv_class.getMethod("getPath");
            Method isRemovable = sv_class.getMethod("isRemovable");
            // getState is looked up only above API 19; on older levels the state is worked out
            // from the path instead.
            Method getVolumeState = (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) ? sv_class.getMethod("getState") : null;

            Object volumes = getVolumeList.invoke(sm);
            for (int i = 0, length = Array.getLength(volumes); i < length; i++) {
                Object volume = Array.get(volumes, i);
                String path = (String) getPath.invoke(volume);
                boolean removable = (Boolean) isRemovable.invoke(volume);
                // State source by API level: above 19 the volume's own getState; exactly 19
                // Environment.getStorageState on the path; below 19 EnvironmentCompat for
                // removable volumes. Below 19, non-removable volumes are taken as "mounted", and
                // the removable check rejects them anyway.
                String state = ((Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) ?
                                (String) getVolumeState.invoke(volume) :
                                ((Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) ? (removable ? EnvironmentCompat.getStorageState(new File(path)) : "mounted") : Environment.getStorageState(new File(path)))
                );
                // Only logs the external storage directory on old API levels; it has no effect on
                // the result.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    File externalStorageDirectory1 = Environment.getExternalStorageDirectory();
                    Log.e(TAG, "externalStorageDirectory==" + externalStorageDirectory1);
                }
                if (removable && "mounted".equals(state)) {
                    return path;
                }
            }
            return null;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            /*忽略*/
        } catch (InvocationTargetException e) {
            /*忽略*/
        }
        return null;
    }


    /**
     * Prepares the reader component and then opens url. The font folder lies under the removable
     * card when getSDCard finds one, otherwise under primary external storage. The work folder
     * CAJReaderTest1 and its main.log are always under primary external storage. init has to run
     * before openFile, because openFile works through CAJReaderManager.Instance().
     */
    public void readPDF(String url) {

        String sdcard = getSDCard(this);
        File sdcardpath = Environment.getExternalStorageDirectory();
        if (sdcard == null)
            sdcard = sdcardpath.getAbsolutePath();
        File dir = new File(sdcardpath, "CAJReaderTest1");
        if (!dir.exists()) {
            // mkdir creates only this last folder, so the external storage root must already
            // exist; its return value is not checked.
            dir.mkdir();
        }
        File log = new File(dir, "main.log");
        Log.d(TAG, "dir " + dir.getAbsolutePath());

        // 初始化CAJ文件阅读器
        CAJReaderManager.setMaxScale(0.6f);
        new CAJReaderManager();
        CAJReaderManager.setMaxScale(0.6f);
        new CAJReaderManager();

        // Arguments: work folder, log file, the value 2, and a single font path made of the chosen
        // storage root plus "/fonts".
        CAJReaderManager.Instance().init(getApplicationContext(), dir.getAbsolutePath(), log.getAbsolutePath(), 2, new String[]{sdcard + "/fonts",});
        showDialog(0);
        openFile(url);
    }

    CAJReaderManager cajManager;

    /**
     * Shows the wait dialog and asks the reader to open the given path. Success and failure are
     * not handled inside the callbacks. They are posted to handler as START_READER_ACTIVITY or
     * OPEN_FAILED messages with the CAJObject attached, so the dialog and activity work run on the
     * main thread. Download progress and pre-open events are only logged. Instance() is called on
     * the class, as in readPDF, so the cajManager field is not read.
     */
    protected void openFile(String mkdir) {
        showDialog(0);
        cajManager.Instance().open(mkdir, new OpenListener() {
            @Override
            public void onOpenFailed(CAJObject file) {
                // The failed object may be null; it is still posted, and the handler passes it on
                // to close.
                if (file != null) {
                    Log.d(TAG, "onOpenFailed " + file.getFileName() + " with " + file.getErrorCode());
                }
                handler.sendMessage(handler.obtainMessage(OPEN_FAILED,
                    file));
            }

            @Override
            public void onOpenSuccess(CAJObject file) {
                Log.d(TAG, "onOpenSuccess " + file.getFileName());
                handler.sendMessage(handler.obtainMessage(START_READER_ACTIVITY,
                    file));

            }

            @Override
            public void onDownloadComplete(CAJObject file) {
                Log.d(TAG, "onDownloadComplete " + file.getFileName());
            }

            @Override
            public void onDownload(CAJObject file, int max, int current) {
                Log.d(TAG, "onDownload " + current + "/" + max + " " + file.getFileName());
            }

            @Override
            public void onBeforeOpen(String mkdir) {
                Log.d(TAG, "before open " + mkdir);
            }
        });
    }

    /**
     * Handles two request codes. START_READER_ACTIVITY (1) hands the reader's result to the
     * manager, calls isDownloadComplete on curHandle and clears it. SELECTFILE_RESULT_CODE (2)
     * opens the path from the "PathName" extra when the result is OK and the path is non-empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        if (requestCode == START_READER_ACTIVITY) {
            cajManager.Instance().onReaderActivityResult(resultCode, data);
            if (curHandle != null) {
                curHandle.isDownloadComplete();
                curHandle = null;
            }
        } else if (requestCode == SELECTFILE_RESULT_CODE) {
            if (resultCode == RESULT_OK) {
                String caj = data.getStringExtra("PathName");
                if (caj != null) {
                    if (caj.length() > 0) {
                        openFile(caj);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * START_READER_ACTIVITY serves both as a handler message code and as an activity request code.
     * OPEN_FAILED and SELECTFILE_RESULT_CODE share the value 2 but never meet: the first is only a
     * message what, the second only a request code.
     */
    private static final int START_READER_ACTIVITY = 1;
    private static final int OPEN_FAILED = 2;
    private static final int SELECTFILE_RESULT_CODE = 2;
    /**
     * Built during field initialisation with the no-argument Handler constructor, so it is bound
     * to the looper of the thread that creates the activity, the main thread. The open callbacks
     * reach the UI only through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_READER_ACTIVITY: {
                    dismissDialog(WAIT_DIALOG_ID);
                    // Kept until the reader returns in onActivityResult, which uses it and then
                    // clears it.
                    curHandle = (CAJObject) msg.obj;

                    CommentObject commentObject = new CommentObject();//评论

                    ShareObject shareObject = new ShareObject();

                    // EPUB files go to the EPUB reader with a bookmark file named after the
                    // document; all other files go to the CAJ reader with a note file.
                    if (curHandle.isEpub()) {
                        // 启动 epub 阅读器
                        String bookmarkname = curHandle.getFileName() + ".bookmark";
                        cajManager.Instance().startEpubReaderActivity(AcademicContributeActivity.this,
                            curHandle,
                            "file title",
                            true,
                            bookmarkname,
                            true,
                            new CommentListener() {
                                /**
                                 * 组件调用的评论回调函数
                                 */
                                public void showComment(Activity activity, Serializable tag) {
                                    // Opens CommentActivity from the reader's own activity,
                                    // passing the reader's tag under "CommentObject", with request
                                    // code 0.
                                    Intent intent = new Intent(activity, CommentActivity.class);
                                    intent.putExtra("CommentObject", tag);
                                    activity.startActivityForResult(intent, 0);
                                }

                                public boolean canComment(Serializable tag) {

                                    return true;
                                }
                            },
                            commentObject,
                            new ShareListener() {
                                /**
                                 * 组件调用的分享回调函数
                                 */
                                public void share(Activity activity, String address, String content, Serializable tag) {

                                }

                                // Text sharing is reported as unavailable, while canShareFile
                                // reports file sharing as available.
                                public boolean canShare(Serializable tag) {

                                    return false;
                                }

                                public void shareFile(Activity activity, Serializable tag) {

                                }

                                public boolean canShareFile(Serializable tag) {

                                    return true;
                                }
                            },
                            shareObject);
                    } else {
                        // 启动CAJ阅读器
                        String xmlpath = curHandle.getFileName() + ".note.xml";

                        cajManager.Instance().startReaderActivity(AcademicContributeActivity.this,
                            curHandle,
                            "file title",
                            true,
                            xmlpath,
                            0,
                            1,
                            true,
                            new CommentListener() {
                                /**
                                 * 组件调用的评论回调函数
                                 */
                                public void showComment(Activity activity, Serializable tag) {
                                    Intent intent = new Intent(activity, CommentActivity.class);
                                    intent.putExtra("CommentObject", tag);
                                    activity.startActivityForResult(intent, 0);
                                }

                                public boolean canComment(Serializable tag) {

                                    return true;
                                }
                            },
                            commentObject,
                            new ShareListener() {
                                /**
                                 * 组件调用的分享回调函数
                                 */
                                public void share(Activity activity, String address, String content, Serializable tag) {
                                }

                                public boolean canShare(Serializable tag) {

                                    return false;
                                }

                                public void shareFile(Activity activity, Serializable tag) {

                                }

                                public boolean canShareFile(Serializable tag) {

                                    return true;
                                }
                            },
                            shareObject);
                    }
                }
                break;
                // Closes the failed object, drops the wait dialog and shows a short toast.
                case OPEN_FAILED: {
                    cajManager.Instance().close((CAJObject) msg.obj);
                    dismissDialog(WAIT_DIALOG_ID);
                    Toast.makeText(getApplicationContext(),
                        "open file failed.",
                        Toast.LENGTH_SHORT).show();
                }
                break;
                default:
                    break;
            }
        }
    };
    CAJObject curHandle;

    // UI

    public final static int WAIT_DIALOG_ID = 0;
    /**
     * Reassigned by onCreateDialog whenever the framework builds the wait dialog.
     */
    private ProgressDialog mWaitprogressDialog;
    /**
     * One-shot message override. onPrepareDialog uses it when non-zero, otherwise the please-wait
     * string, and then resets it to 0. Each showing therefore falls back to the default unless
     * this is set again just before showDialog.
     */
    int mWaitMessageResId = 0;

    /**
     * Managed-dialog hook: the framework calls it once per id and keeps the dialog, then calls
     * onPrepareDialog before each showing. The wait dialog is indeterminate and not cancelable, so
     * it stays up until the handler dismisses it; any other id gets null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case WAIT_DIALOG_ID:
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
            case WAIT_DIALOG_ID: {
                if (mWaitMessageResId == 0)
                    mWaitMessageResId = R.string.text_please_wait;
                ProgressDialog wdlg = (ProgressDialog) dialog;
                wdlg.setMessage(getResources().getString(mWaitMessageResId));
                mWaitMessageResId = 0;
            }
            break;
        }
    }


    /**
     * Same LoadingUtil dialog as showProgress, without a message.
     */
    public void showLoading() {
        LoadingUtil.showProgressDialog(this);
    }

    public void dismissLoading() {
        LoadingUtil.closeProgressDialog();
    }


}
