/*
 * Shows a document inside a container view and downloads it first when it is not cached.
 * getFileInfo requests the URL, reads the file name from the Content-Disposition header and passes
 * it to openPaperDocument. openPaperDocument builds a cache path from the paper, the file type and
 * the name. A cached file goes straight to the TBS reader; otherwise downloadFile fetches it, and
 * on completion calls openPaperDocument again so the file, now present, is opened. If the reader
 * cannot preopen the type, resetQbAndRetry reinstalls the X5 core and tries again, and destroy
 * tears the shared instance down.
 */
package net.drarorel.tCloud.feature.ui.employment;

import android.app.Application;
import android.os.Bundle;
import android.os.Environment;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import net.drarorel.tCloud.assistant.util.ACache;
import net.drarorel.tCloud.load.downlaod.DownInfo;
import net.drarorel.tCloud.load.downlaod.HttpDownManager;
import net.drarorel.tCloud.load.listener.HttpProgressOnNextListener;
import net.drarorel.tCloud.view.widget.ProgressLoadingDialog;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 *  @Description 文档查看辅助类
 */
public class ReadPdfHelp {


    /**
     * Shared instance; while it exists getInstance ignores new arguments, so destroy must run
     * before another paper or container can be used.
     */
    private static ReadPdfHelp instance;
    /**
     * Set only by downloadFile, so it stays null when the document was already cached.
     */
    private HttpDownManager manager;
    /**
     * The pending header request from getFileInfo, kept so destroy can cancel it.
     */
    private Call call;
    private ReadPdfActivity activity;

    private TbsReaderView mTbsReaderView;
    /**
     * Cache path of the current document, written by openPaperDocument and used by downloadFile as
     * its save target.
     */
    private String filePath; //当前文件路径


    /**
     * Created only when a download starts, in progressShow.
     */
    private ProgressLoadingDialog mProgressLoadingDialog;//下载文档进度条
    private String paperId;
    private FrameLayout mReaderViewContainer;


    public static ReadPdfHelp getInstance(ReadPdfActivity activity,String paperId, FrameLayout mReaderViewContainer) {
        if (instance == null) {
            instance = new ReadPdfHelp( activity, paperId,mReaderViewContainer);
        }
        return instance;
    }





    private ReadPdfHelp(ReadPdfActivity activity, String paperId,FrameLayout mReaderViewContainer) {
        this.activity = activity;
        this.paperId = paperId;
        this.mReaderViewContainer = mReaderViewContainer;
    }


    public HttpDownManager getManager() {
        return manager;
    }


    /**
     * Requests the URL only to learn the file name from Content-Disposition; the body is not read
     * here. Redirects are turned off, so the header has to come from the first response. A failed
     * request does nothing, and the container stays empty.
     */
    void getFileInfo(final String fileUrl) {
        Request request = new Request.Builder()
                .url(fileUrl)
                .build();
        OkHttpClient okHttpClient = new         OkHttpClient.Builder()
                .followRedirects(false)
                .followSslRedirects(false)
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .build();
        call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, final Response response) {
                // The callback runs off the main thread, so the parsing and opening are moved to
                // the UI thread, where views are added and dialogs shown.
                activity.runOnUiThread(() -> {
                    Headers headers = response.headers();
                    try {
                        // A missing header makes this throw, and the outer catch then ends quietly
                        // without opening anything.
                        String string = headers.get("Content-Disposition").trim();
                        if (string != null && string.contains("filename")) {
                            String[] split = string.split(";");
                            for (String s : split) {
                                if (s.contains("filename")) {
                                    // Strips either a plain filename= prefix or the
                                    // charset'language' form, e.g. filename*=UTF-8''report%20a.pdf
                                    // becomes report%20a.pdf.
                                    String filename = (s.trim().replaceFirst("^filename(=|\\*=[^']*'[^']*')", ""));
                                    try {
                                        // Decodes percent escapes, so report%20a.pdf becomes
                                        // "report a.pdf", and drops tab characters before the name
                                        // is used in a path.
                                        String fileName = URLDecoder.decode(filename, "UTF-8").replace("\t", "");
                                        openPaperDocument(fileName, fileUrl);
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                    // Only the first part that contains filename is used.
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                });
            }
        });
    }


    private void openPaperDocument(String fileName, String fileUrl) {
        // Root folder for this paper's cached files, taken from ACache keyed by paperId.
        FileManager manager = new FileManager(ACache.get(activity).newFile(paperId).getAbsolutePath());//路径下所有文件的管理器
        // Text after the last dot, e.g. report.final.pdf gives pdf; a name with no dot gives the
        // whole name, because lastIndexOf returns -1.
        String fileType = fileName.substring(fileName.lastIndexOf(".") + 1);//文件类型
        // The type is taken before this cleanup, e.g. "a b/c:d.pdf" becomes "ab_c-d.pdf" while the
        // type folder stays pdf.
        fileName = fileName.replaceAll("/", "_").replaceAll(":", "-").replaceAll(" ", "");//防止写入非法字符
        // The path is <paper folder>/<type>/<name>, e.g. .../pdf/ab_c-d.pdf.
        filePath = manager//获取文件路径
                .next(fileType)//按文件类型分目录
                .next(fileName)//加入文件名称
                .getP();
        // This check ends the download round trip: after downloadFile completes, the repeat call
        // finds the file and opens it.
        if (ACache.exist(filePath)) {
            //本地有文档，调用tbs查看功能
            openDocumentByTbs(fileType, filePath);
        } else {
            //无文档，缓存后调用
            downloadFile(fileUrl, fileName);
        }
    }

    /**
     * Places the single reader view in the container and opens the file when the current core can
     * preopen this type; otherwise it falls back to reinstalling the core.
     */
    private void openDocumentByTbs(String fileType, String path) {
        Bundle bundle = new Bundle();
        bundle.putString("filePath", path);
        // Scratch folder for the X5 reader, under external storage.
        bundle.putString("tempPath", Environment.getExternalStorageDirectory() + File.separator + "x5temp");
        // The reader view is created once and reused for later opens.
        if (mTbsReaderView == null) {
            mTbsReaderView = new TbsReaderView(activity, new TbsReaderView.ReaderCallback() {
                @Override
                public void onCallBackAction(Integer num, Object arg1, Object arg2) {

                }
            });
        }
        // Clears any earlier child so only one reader fills the container.
        if (mReaderViewContainer.getChildCount() > 0) {
            mReaderViewContainer.removeAllViews();
        }
        mReaderViewContainer.addView(mTbsReaderView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // A false result means the current core cannot handle this type, so the core is reset and
        // reinstalled instead.
        Boolean openfile = mTbsReaderView.preOpen(fileType, false);
        if (openfile) {
            mTbsReaderView.openFile(bundle);
            // The share target is exposed through the app's FileProvider authority so other apps
            // can read the cached file.
            activity.setShareUri(FileProvider.getUriForFile(activity.getApplicationContext(), "net.drarorel.tCloud.provider", new File(path)));
        } else {
            resetQbAndRetry(fileType, bundle);
        }
    }

    /**
     * Saves straight to filePath, so openPaperDocument must have set it first.
     */
    private void downloadFile(String fileUrl, final String fileNameWithSuffix) {
        DownInfo downInfo = new DownInfo(fileUrl);
        downInfo.setSavePath(filePath);//设置后缀名的文件路径
        manager = HttpDownManager.getInstance();
        downInfo.setListener(new HttpProgressOnNextListener<DownInfo>() {
            @Override
            public void onStart() {
                progressShow();
            }

            @Override
            public void onComplete() {
                // Stops the manager's downloads, closes the dialog and reruns openPaperDocument,
                // which now finds the file and opens it.
                manager.stopAllDown();
                mProgressLoadingDialog.dismiss();//下载完成，取消下载框，打开文档
                openPaperDocument(fileNameWithSuffix, fileUrl);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }

            @Override
            public void onNext(DownInfo info) {

            }

            @Override
            public void onPuase() {
                super.onPuase();
            }

            @Override
            public void onStop() {
                super.onStop();
            }

            @Override
            public void updateProgress(long readLength, long countLength) {
                // Percent of bytes read, e.g. 512 of 2048 bytes gives 25; the multiply and divide
                // happen in long before the int cast.
                mProgressLoadingDialog.updateProgressValue((int) (readLength * 100 / countLength));
            }
        });
        manager.startDown(downInfo);
    }

    private void progressShow() {
        // The dialog is skipped when the activity is finishing; backing out of the dialog closes
        // the activity.
        if (!activity.isFinishing()) {
            mProgressLoadingDialog = new ProgressLoadingDialog(activity);
            mProgressLoadingDialog.show();
            mProgressLoadingDialog.setOnBackPressedListener(() -> activity.finish());
        }
    }


    /**
     * Builds nested paths one segment at a time; each next returns a new manager and leaves the
     * earlier one unchanged.
     */
    static class FileManager {
        String parent;

        FileManager(String parent) {
            this.parent = parent;
        }

        public String getP() {
            return parent;
        }

        public FileManager next(String name) {
            File file = new File(parent, name);
            return new FileManager(file.getAbsolutePath());
        }
    }

    /**
     * 重置x5内核并尝试再次加载文档，此时将显示内核下载界面
     *
     * @param fileType
     * @param fileBundle
     */
    private void resetQbAndRetry(String fileType, Bundle fileBundle) {
        // Allows the core download over mobile data, then clears the current core so
        // initialization fetches it again.
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.reset(activity);
        Toast.makeText(activity, "即将安装X5内核", Toast.LENGTH_SHORT).show();
        //创建loading用于提示内核的下载和初始化
        ProgressLoadingDialog pd = new ProgressLoadingDialog(activity);
        pd.show();
        Application application = activity.getApplication();
        // When view initialization finishes, the dialog is closed and the same bundle is tried
        // again; if preOpen fails a second time, nothing is opened.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean b) {
                if (b) {
                    pd.setTextPrompt("X5内核初始化完成");
                }
                //初始化完成后dismiss，并尝试再次加载文档
                if (pd.isShowing()) pd.dismiss();
                if (mTbsReaderView.preOpen(fileType, false) && fileBundle != null)
                    mTbsReaderView.openFile(fileBundle);
            }
        };
        //安装监听，通过更新loading框进行状态提示
        QbSdk.setTbsListener(new TbsListener() {
            //下载完成，安装中
            @Override
            public void onDownloadFinish(int i) {
                pd.setTextPrompt("X5内核下载完成");
            }

            //安装完成，初始化中
            @Override
            public void onInstallFinish(int i) {
                pd.setTextPrompt("X5内核安装完成");
            }

            //下载时进度变化，更新loading进度
            @Override
            public void onDownloadProgress(int i) {
                // Progress updates are posted to the UI thread before they touch the dialog.
                activity.runOnUiThread(() -> pd.updateProgressValue(i));
            }
        });
        //异步初始化
        QbSdk.initX5Environment(application, cb);
    }

    /**
     * Closes the download dialog, stops the reader and downloads, and clears the shared instance
     * so the next getInstance builds a fresh helper.
     */
    public void destroy() {
        if (mProgressLoadingDialog != null && mProgressLoadingDialog.isShowing())
            mProgressLoadingDialog.dismiss();
        if (mTbsReaderView != null) mTbsReaderView.onStop();
        if (manager != null) manager.stopAllDown();
        instance = null;
        call.cancel();
    }
}
