package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.tencent.smtt.sdk.TbsReaderView;
import com.umeng.socialize.utils.DeviceConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.text.DecimalFormat;

import me.shaohui.bottomdialog.BottomDialog;

import net.drarorel.network.manager.HttpManager;
import net.drarorel.network.manager.OkHttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.ACache;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.enums.MediaTypeEnum;
import net.drarorel.tCloud.load.downlaod.DownInfo;
import net.drarorel.tCloud.load.downlaod.HttpDownManager;
import net.drarorel.tCloud.load.listener.HttpProgressOnNextListener;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.ProgressLoadingDialog;
import net.drarorel.tCloud.view.widget.TitleBar;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Response;

/**
 * 文章文件打开
 */
@Deprecated
public class ArticalFileDownloadActivity extends BaseActivity {


    /**
     * Assigned by ArticalFileDownloadActivity_ViewBinding. It holds at most one child, the TBS
     * reader view added by openDocumentByTbs.
     */
    @BindView(R.id.readerview_container)
    FrameLayout mReaderViewContainer;
    /**
     * Replaced by each prograssShow call. updateProgress and prograssClose act on whichever dialog
     * was shown last, so prograssShow must have run before them.
     */
    private ProgressLoadingDialog mProgressLoadingDialog;
    /**
     * Written by the download listener's onNext with the save path of the running download.
     */
    private String savePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artical_file_download);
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
        // Every tap re-reads the intent extras and repeats the header probe, so the cache check
        // runs again before anything is downloaded.
        titleBar.addAction(new TitleBar.TextAction("下载") {
            @Override
            public void performAction(View view) {
                Intent intent = getIntent();
                String url = intent.getStringExtra("filePath");
                String id = intent.getStringExtra("paperId");
                getFileInfo(url, id);
            }
        });
        titleBar.setTitle(getString(R.string.file_detail));
    }

    /**
     * Only the response headers are used. The loading dialog shown here is closed on failure,
     * before opening a cached copy, and at the end of onResponse.
     */
    public void getFileInfo(final String url, final String id) {
        LoadingUtil.showProgressDialog(this, "");
        OkHttpManager.getInstance()
                .request(url)
                .addCallbackListener(new OkHttpManager.CallbackListener() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LoadingUtil.closeProgressDialog();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Headers headers = response.headers();

                        /*
                         * 文件类型 MIME
                         */
                        String contentType = headers.get("Content-Type");
                        //文件名称
                        String fileInfo = headers.get("Content-Disposition");
                        fileInfo = fileInfo == null ? "" : fileInfo.trim();
                        //文件大小
                        String contentLength = headers.get("Content-Length");
                        DecimalFormat df = new DecimalFormat("0.00");
                        // The size is shown in KB with two decimals. For example, Content-Length
                        // 1536 gives 1536/1024 = 1.5, shown as "1.50". Without the header the size
                        // text is empty.
                        String fileSize = contentLength == null ? ""
                                : df.format(Double.parseDouble(contentLength) / 1024);
                        if (fileInfo.contains("filename")) {
                            // Only the first ';'-separated segment containing "filename" is used
                            // (see the break below). For example, filename="report%20v1.docx"
                            // becomes "report v1.docx" with type "docx".
                            String[] splits = fileInfo.split(";");
                            for (String split : splits) {
                                if (split.contains("filename")) {
                                    String targetStr = split.trim().replace("filename=", "").replace("\"", "");
                                    String name = URLDecoder.decode(targetStr, "UTF-8");
                                    // A name without a dot makes lastIndexOf return -1, so the
                                    // whole name becomes the type.
                                    String type = name.substring(name.lastIndexOf(".") + 1);

                                    String mime = null;
                                    try {
                                        // Any exception from the type lookup or from FileManager
                                        // lands in the catch below, which shows the
                                        // unsupported-format toast instead of opening anything.
                                        mime = MediaTypeEnum.get(type).getValue();
                                        String path = new FileManager(ACache.get(ArticalFileDownloadActivity.this)
                                                .newFile(id).getAbsolutePath())
                                                .next("temp")
                                                .next(name)
                                                .getP();
                                        // showDownLoadView's download saves to this same
                                        // <id>/temp/<name> path, so a later probe opens the cached
                                        // copy directly.
                                        if (ACache.exist(path)) {
                                            LoadingUtil.closeProgressDialog();
                                            openDocumentByTbs(mime, path);
                                        } else {
                                            // "temp" is passed as the category and later becomes
                                            // the fileType directory used by downloadFile.
                                            getHtml(url, name, id, "temp",
                                                    name, fileSize);
                                        }
                                        Log.i("targetStr", targetStr);
                                    } catch (Exception e) {
                                        Toast.makeText(ArticalFileDownloadActivity.this,
                                                "暂不支持此格式", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                }
                            }
                        } else {
                            // When Content-Disposition has no filename, the names found here are
                            // only decoded and logged; nothing is opened or offered for download.
                            for (int i = 0; i < headers.size(); i++) {
                                if (headers.value(i).contains("filename")) {
                                    String[] split1 = fileInfo.split(";");
                                    for (String aSplit1 : split1) {
                                        if (aSplit1.contains("filename")) {
                                            String targetStr = aSplit1.replace("filename=", "");
                                            String name = URLDecoder.decode(targetStr, "UTF-8");
                                            Log.i("targetStr", targetStr);
                                        }
                                    }
                                }
                            }
                        }
                        // This also runs right after getHtml has merely started its asynchronous
                        // request, so the loading dialog does not wait for that answer.
                        LoadingUtil.closeProgressDialog();
                    }
                })
                .start();
    }

    /**
     * Created on the first open and reused afterwards. The container check below keeps it from
     * being added twice.
     */
    private TbsReaderView mTbsReaderView;

    /**
     * 打开文件
     */
    public void openDocumentByTbs(String mime, String filePath) {
        // The TBS reader needs the file path plus a scratch directory, here x5temp on external
        // storage.
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        bundle.putString("tempPath", Environment.getExternalStorageDirectory() + File.separator + "x5temp");
        if (mTbsReaderView == null) {
            mTbsReaderView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
                @Override
                public void onCallBackAction(Integer integer, Object o, Object o1) {
                }
            });
        }
        if (mReaderViewContainer.getChildCount() == 0)
            mReaderViewContainer.addView(mTbsReaderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // openFile runs only when preOpen accepts the given type; otherwise the view stays empty
        // and no message is shown.
        boolean result = mTbsReaderView.preOpen(mime, false);
        if (result) {
            mTbsReaderView.openFile(bundle);
        }
    }

    /**
     * The file is saved to <ACache file for id>/<fileType>/<fileName>. If that file already
     * exists, it goes to an external viewer through the app's FileProvider instead of being
     * downloaded.
     */
    public void downloadFile(final String url, final String id, final String fileType, final String fileName) {
        DownInfo downInfo = new DownInfo(url);
        //  读写路径信息
        FileManager fileManager = new FileManager(ACache.get(ArticalFileDownloadActivity.this)
                .newFile(id).getAbsolutePath());
        final String path = fileManager.next(fileType)
                .next(fileName)
                .getP();
        if (ACache.exist(path)) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Without the read grant, the receiving app could not open the content URI that
            // FileProvider produces.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(DeviceConfig.context, "net.drarorel.tCloud.provider",
                    new File(path));
            // The MIME type is fixed as application/msword, whatever the file's extension.
            String mime = "application/msword";
            intent.setDataAndType(uri, mime);//设置文件的 MIME 类型
            startActivity(intent);
        } else {
            downInfo.setSavePath(path);

            final HttpDownManager manager = HttpDownManager.getInstance();
            downInfo.setListener(new HttpProgressOnNextListener<DownInfo>() {


                @Override
                public void onNext(DownInfo downInfo) {
                    savePath = downInfo.getSavePath();
                }

                @Override
                public void onStart() {
                    prograssShow();
                }

                @Override
                public void onComplete() {
                    //打开文件
                    manager.stopAllDown();
                    // FileManager.next returns a new instance and leaves fileManager at the id
                    // directory, so this rebuilds the same path the download was saved to.
                    String path = fileManager.next(fileType)
                            .next(fileName)
                            .getP();
                    // The text after the last dot is passed to openDocumentByTbs as the type; for
                    // example, "a.pdf" gives "pdf".
                    String mime = fileName.substring(fileName.lastIndexOf(".") + 1);

                    prograssClose();
                    openDocumentByTbs(mime, path);

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    prograssClose();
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
                    // The multiplication is done in long before dividing, and only then narrowed
                    // to int. For example, 512 of 2048 bytes gives 51200/2048 = 25.
                    ArticalFileDownloadActivity.this.updateProgress((int) (readLength * 100 / countLength));
                }
            });
            // Progress, completion and errors come back through the listener set above; onStart
            // opens the progress dialog that the other callbacks update and close.
            manager.startDown(downInfo);
        }

    }

    public void prograssShow() {
        mProgressLoadingDialog = new ProgressLoadingDialog(ArticalFileDownloadActivity.this);
        mProgressLoadingDialog.show();
    }

    public void updateProgress(int progress) {
        mProgressLoadingDialog.updateProgressValue(progress);
    }

    public void prograssClose() {
        mProgressLoadingDialog.dismiss();
    }


    /**
     * 检测文件类型接口
     */
    public void getHtml(String downloadUrl, final String fileName, String paperNum, final String category,
                        final String targetName, final String contentLength) {
        // The type is the text after the last dot, kept only when a dot exists and is not the last
        // character. "a.b.docx" gives "docx"; "notes." and "notes" give null.
        String fileType1 = null;
        if (fileName != null && fileName.length() > 0) {
            int dot = fileName.lastIndexOf('.');
            if ((dot > -1) && (dot < (fileName.length() - 1))) {
                fileType1 = fileName.substring(dot + 1).trim();

            }
        }
        String fileName1 = null;
        if (fileName != null && fileName.length() > 0) {
            // dot is always below the length here, so "notes." still gives "notes". A name without
            // a dot leaves fileName1 null.
            int dot = fileName.lastIndexOf('.');
            if ((dot > -1) && (dot < (fileName.length()))) {
                fileName1 = fileName.substring(0, dot).trim();

            }
        }
        // Each value is percent-encoded with Uri.encode and appended as a query parameter of the
        // html endpoint.
        StringBuffer stringBuffer = new StringBuffer("http://upload.platform.example").append("/platform-upload" +
                "/html?");
        stringBuffer.append("fileType=" + Uri.encode(fileType1));
        stringBuffer.append("&paperNum=" + Uri.encode(paperNum));
        stringBuffer.append("&fileName=" + Uri.encode(fileName1));
        stringBuffer.append("&downloadUrl=" + Uri.encode(downloadUrl));
        stringBuffer.append("&category=" + Uri.encode(category));
        String url = stringBuffer.toString();

        // The request runs on the io scheduler and delivers its result on the main thread, where
        // the bottom sheet can be shown.
        HttpManager.getInstance().
                tCloutApiService.
                getHtml(url).
                map(new Function<Object, Object>() {
                    @Override
                    public Object apply(Object result) throws Exception {
                        return result;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The download sheet appears only when the text form of the response
                        // contains "400". Any other answer leads to nothing further.
                        if (o.toString().contains("400")) {
                            showDownLoadView(targetName, category, contentLength);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the loading dialog is closed and the download sheet is still
                        // offered.
                        super.onError(e);
                        LoadingUtil.closeProgressDialog();
                        showDownLoadView(targetName, category, contentLength);

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * 底部 BottomDialog
     */
    public void showDownLoadView(final String fileName, final String fileType, final String contentLength) {
        // The sheet shows the trimmed name and the KB size string from getFileInfo. Its button
        // re-reads filePath and paperId from the intent, downloads into
        // <id>/<fileType>/<fileName>, then dismisses the sheet.
        final BottomDialog dialog = BottomDialog.create(getSupportFragmentManager());
        dialog.setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        TextView tv = (TextView) v.findViewById(R.id.file_name);
                        tv.setText(fileName.trim());
                        TextView tv_contentLength = (TextView) v.findViewById(R.id.contentLength);
                        tv_contentLength.setText(contentLength + "KB");
                        TextView tv_btn = (TextView) v.findViewById(R.id.download_btn);
                        tv_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = getIntent();
                                String id = intent.getStringExtra("paperId");
                                String fileUrl = intent.getStringExtra("filePath");
                                downloadFile(fileUrl, id, fileType, fileName);
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setLayoutRes(R.layout.down_load)
                .setDimAmount(0.1f)
                .setTag("BottomDialog")
                .show();
    }

    /**
     * Path builder: each next call returns a new FileManager for a child of the current path and
     * leaves the current one unchanged. getP returns the path string.
     */
    private static class FileManager {
        String parent;

        public FileManager(String parent) {
            this.parent = parent;
        }

        public String getP() {
            return parent;
        }

        public FileManager next(String child) {
            File base = new File(this.parent);
            File file = new File(base, child);
            try {
                String basePath = base.getCanonicalPath();
                String filePath = file.getCanonicalPath();
                // Comparing canonical paths against the parent plus a trailing separator rejects
                // children that escape the parent. With parent /c/9, "../x" resolves to /c/x and
                // is rejected. "" resolves to /c/9 itself, which lacks the trailing separator, so
                // it is rejected too. The endsWith check avoids doubling the separator when the
                // parent already ends with one.
                if (!filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator)) {
                    throw new IllegalArgumentException("Invalid file name: " + child);
                }
            } catch (IOException e) {
                // Canonicalisation failures are reported the same way, so callers see only
                // IllegalArgumentException.
                throw new IllegalArgumentException("Invalid file name: " + child, e);
            }
            return new FileManager(file.getAbsolutePath());
        }

    }
}
