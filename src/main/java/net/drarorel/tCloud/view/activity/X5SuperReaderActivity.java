/*
 * Downloads a document by URL and displays it in a TbsReaderView placed inside the bound
 * container. gotoX5SuperReaderActivity stores the URL both in a static field and in the docUrl
 * extra. initData prefers the extra, builds a cache file path from the URL's last segment, and
 * either starts a download through HttpDownManager or opens an already cached file at once. The
 * download listener drives a progress dialog and opens the file when the download completes.
 * onDestroy stops the reader.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.ACache;
import net.drarorel.tCloud.load.downlaod.DownInfo;
import net.drarorel.tCloud.load.downlaod.HttpDownManager;
import net.drarorel.tCloud.load.listener.HttpProgressOnNextListener;
import net.drarorel.tCloud.presenter.ReadFileActivityPresenter;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.ProgressLoadingDialog;

public class X5SuperReaderActivity extends BaseActivity {
    /**
     * The static copy lets initData fall back to the last requested URL when the intent carries no
     * docUrl.
     */
    public static void gotoX5SuperReaderActivity(Context context, String url) {
        mDocUrl = url;
        Intent intent = new Intent(context, X5SuperReaderActivity.class);
        intent.putExtra("docUrl", url);
        context.startActivity(intent);
    }

    @BindView(R.id.readview_container)
    FrameLayout mReadviewContainer;
    private TbsReaderView mTbsReaderView;
    private static String mDocUrl;

    @Override
    protected void initData() {
        super.initData();
        // 管理DOWNLOAD时使用
        mDownManager = HttpDownManager.getInstance();
        String docUrl = getIntent().getStringExtra("docUrl");
        if (docUrl != null) {
            mDocUrl = docUrl;
        }
        mDownInfo = new DownInfo(mDocUrl);
        // For a URL ending in /report.pdf, fileName becomes report.pdf and format becomes pdf. A
        // name without a dot yields the whole name as format, since lastIndexOf returns -1.
        String fileName = mDocUrl.split("/")[mDocUrl.split("/").length - 1];
        String format = fileName.substring(fileName.lastIndexOf(".") + 1);
        String tempDirName = ACache.get(this).newFile("temp").getAbsolutePath();
        ReadFileActivityPresenter.FileManager fileManager = new ReadFileActivityPresenter.FileManager(tempDirName);
        // Colons and spaces are replaced or removed so the segment works as a file name.
        fileName = fileName.replaceAll("/", "_");
        fileName = fileName.replaceAll(":", "-");
        fileName = fileName.replaceAll(" ", "");
        // The path is built from the cache temp directory, the format and the cleaned name through
        // the presenter's FileManager.
        String filePath = fileManager.next(format).next(fileName).getP();
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        // The reader receives both the file to open and a scratch directory on external storage.
        bundle.putString("tempPath", Environment.getExternalStorageDirectory() + File.separator + "x5temp");
        mTbsReaderView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {

            }
        });
        mReadviewContainer.addView(mTbsReaderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mProgressLoadingDialog = new ProgressLoadingDialog(this);
        mDownInfo.setSavePath(filePath);
        mDownInfo.setListener(new HttpProgressOnNextListener() {
            @Override
            public void onNext(Object o) {
            }
            @Override
            public void onStart() {
                mProgressLoadingDialog.show();
            }
            @Override
            public void onComplete() {
                // The download is stopped first, and preOpen must accept the format before
                // openFile is called; any failure is only printed.
                try {
                    mDownManager.stopDown(mDownInfo);
                    mProgressLoadingDialog.dismiss();
                    if (mTbsReaderView != null && mTbsReaderView.preOpen(format, false)) {
                        mTbsReaderView.openFile(bundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void updateProgress(long readLength, long countLength) {
                // Percent complete: 512 of 2048 bytes gives 512*100/2048 = 25. The multiply comes
                // first, in long, so small fractions are not truncated to zero.
                mProgressLoadingDialog.updateProgressValue((int) ((readLength * 100l) / countLength));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mProgressLoadingDialog.dismiss();
                // A failed download is removed from the manager after the dialog closes.
                mDownManager.deleteDown(mDownInfo);
            }
        });
        // A cached file skips the download and opens right away, so the progress dialog never
        // appears.
        if (!ACache.exist(filePath)) {
            mDownManager.startDown(mDownInfo);
        } else {
            if (mTbsReaderView.preOpen(format, false)) {
                mTbsReaderView.openFile(bundle);
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
    }
    /**
     * 下载相关
     */
    private HttpDownManager mDownManager;
    private DownInfo mDownInfo;
    private ProgressLoadingDialog mProgressLoadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_x5_preview;
    }

}
