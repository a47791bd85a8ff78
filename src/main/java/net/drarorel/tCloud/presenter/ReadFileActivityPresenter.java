/*
 * Works out what a link points to and opens it in the reading activity. getFileInfo sends a
 * request that does not follow redirects and switches on the Content-Type of the response: HTML
 * goes to the activity's link view, or, for a 302 from a ReferDown URL, to the system browser
 * after a dialog; application types take the file name from Content-Disposition; images go to the
 * activity's image viewer. openPaperDocument builds a cache path for the article, stores it in
 * filePath, and then opens the local copy or asks the activity to download it. downloadFile saves
 * to that stored filePath, so openPaperDocument must run first; when the download completes it
 * calls openPaperDocument again, which then finds the file. contentType, also set by getFileInfo,
 * is later reused by sharePaperDocument.
 */
package net.drarorel.tCloud.presenter;

import android.content.Intent;
import android.net.Uri;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import net.drarorel.tCloud.assistant.util.ACache;
import net.drarorel.tCloud.load.downlaod.DownInfo;
import net.drarorel.tCloud.load.downlaod.HttpDownManager;
import net.drarorel.tCloud.load.listener.HttpProgressOnNextListener;
import net.drarorel.tCloud.view.activity.ReadFileActivity;
import net.drarorel.tCloud.view.widget.OneBtnDialog;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

public class ReadFileActivityPresenter {
    private ReadFileActivity readFileActivity;
    /**
     * Set by downloadFile and used there to stop downloads once one completes.
     */
    public HttpDownManager manager;
    public Disposable subscription;
    /**
     * Target path of the last accepted openPaperDocument call; stays null until then.
     */
    private String filePath = null;
    /**
     * Content-Type of the last response, reused as the MIME type when sharing.
     */
    private String contentType;

    public ReadFileActivityPresenter(ReadFileActivity readFileActivity) {
        this.readFileActivity = readFileActivity;
    }

    public void getFileInfo(String url, String articleId,String name) {
        //第1步，创建一个请求, 如果需要传递参数，进行拼接即可
        final Request request = new Request.Builder()
                .url(url)
                .build();
        //第2步 ，通过Request创建一个Call
        Call call = new OkHttpClient.Builder().followRedirects(false).followSslRedirects(false)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build()
                .newCall(request);
        //第3步，开始异步请求, 返回的response为子线程
        call.enqueue(new Callback() {
            // A failed request is only printed; the activity is not told.
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("--->" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // All header handling runs on the UI thread, because every branch calls into the
                // activity.
                readFileActivity.runOnUiThread(() -> {
                    Headers headers = response.headers();
                    contentType = headers.get("Content-Type");
                    if (contentType != null) {
                        if (contentType.contains("text/html")) {
                            // Redirects are turned off on the client, so a 302 reaches this code
                            // instead of being followed.
                            if (response.code() == 302) {
                                // URL markers are matched case-insensitively. A 302 whose URL has
                                // neither marker gets no handling.
                                boolean urlType = StringUtils.containsIgnoreCase(url, "JumpTo.aspx");
                                if (urlType) {
                                    readFileActivity.linkUrl(url);
                                } else if (StringUtils.containsIgnoreCase(url, "ReferDown.aspx")) {
                                    OneBtnDialog dialog = new OneBtnDialog(readFileActivity);
                                    dialog.setTitle("温馨提示");
                                    dialog.setMessage("此处需要打开系统浏览器");
                                    // Only the confirm button is set. It opens the same URL in a
                                    // browsable view intent and finishes the reading activity.
                                    dialog.setYesOnclickListener("允许", () -> {
                                        // 按钮1的回调：跳转系统浏览器
                                        dialog.dismiss();
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                        intent.setData(Uri.parse(url));
                                        readFileActivity.startActivity(intent);
                                        readFileActivity.finish();
                                    });
                                    dialog.show();
                                }
                            } else {
                                // HTML responses other than a 302 are shown in the activity's link
                                // view.
                                readFileActivity.linkUrl(url);
                            }
                        } else if (contentType.contains("application")) {
                            String disposition = headers.get("Content-Disposition");
                            if (disposition != null && disposition.trim().contains("filename")) {
                                // Splits a header such as "attachment; filename=a%20b.pdf" and
                                // URL-decodes the value to "a b.pdf". The first segment that
                                // contains "filename" opens the document.
                                String[] fileName = disposition.trim().split(";");
                                for (String fileStr : fileName) {
                                    if (fileStr.contains("filename")) {
                                        // Surrounding double quotes are stripped after "filename="
                                        // is removed, so filename="a%20b.pdf" becomes a%20b.pdf
                                        // before decoding.
                                        String str = StringUtils.strip(fileStr.trim().replace("filename=", ""), "\"");
                                        try {
                                            String finalFileName = URLDecoder.decode(str,"UTF-8");
                                            openPaperDocument(articleId, finalFileName,url);
                                        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    }
                                }
                            }
                        } else if (contentType.contains("image")) {
                            // Content types that match none of html, application or image are
                            // ignored.
                            openImageFile(url);
                        }
                    }
                });
            }
        });
    }

    public void openImageFile(String url){
        readFileActivity.openImageFileWithGlide(url);
    }

    public void openPaperDocument(String articleId, String finalFileName,String downloadUrl) {
        // The article ID names the cache subdirectory that the rest of the path must stay inside.
        File baseDir = ACache.get(readFileActivity).newFile(articleId);
        FileManager manager = new FileManager(baseDir.getAbsolutePath());
        // The suffix is the text after the last dot, so "report.v2.pdf" gives "pdf". A name with
        // no dot yields the whole name as its suffix.
        String fileSuffix = finalFileName.substring(finalFileName.lastIndexOf(".") + 1).replaceAll("/","_");
        // Slashes become underscores, colons become hyphens and spaces are removed, so "a
        // b/c:d.pdf" becomes "ab_c-d.pdf".
        String saveFileName = finalFileName.replaceAll("/","_").replaceAll(":","-").replaceAll(" ","");
        // The result has the form base/pdf/ab_c-d.pdf: one folder per suffix, holding the
        // sanitised file name.
        String targetPath = manager.next(fileSuffix).next(saveFileName).getP();
        // If the canonical path leaves the article directory, the method returns without setting
        // filePath and without opening or downloading anything.
        if (!isInsideDir(baseDir, new File(targetPath))) {
            return;
        }
        filePath = targetPath;
        // A cached file opens straight away with its suffix; otherwise the activity starts the
        // download flow.
        if (ACache.exist(filePath)){
            readFileActivity.openDocumentByTbs(fileSuffix,filePath);
        }else {
            readFileActivity.downloadDocument(saveFileName,downloadUrl,articleId);
        }
    }

    /**
     * The separator is added before the prefix test, so a sibling such as "base2" does not match
     * "base", and the base directory itself is rejected. Canonical paths resolve ".." segments
     * first.
     */
    private static boolean isInsideDir(File baseDir, File target) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            return targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The MIME type comes from the last getFileInfo response and is null if none has set it.
     */
    public void sharePaperDocument(Uri localPath) {
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);
        share_intent.setType(contentType);
        share_intent.putExtra(Intent.EXTRA_STREAM,localPath);
        share_intent = Intent.createChooser(share_intent, "选择分享到：");
        readFileActivity.startActivity(share_intent);
    }

    public void downloadFile(String url,String articleId,String name) {
        DownInfo downInfo = new DownInfo(url);
        // filePath must already be set by openPaperDocument for the file to land where that method
        // later looks for it.
        downInfo.setSavePath(filePath);
        manager = HttpDownManager.getInstance();
        HttpProgressOnNextListener<DownInfo> listener = new HttpProgressOnNextListener<DownInfo>() {
            @Override
            public void onStart() {
                readFileActivity.prograssShow();
            }

            @Override
            public void onComplete() {
                // Stops all downloads in the shared manager, then re-runs openPaperDocument with
                // the given name, which now finds the cached file and opens it.
                manager.stopAllDown();
                readFileActivity.prograssClose();
                openPaperDocument(articleId,name,url);
            }

            @Override
            public void onNext(DownInfo info) {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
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
                // Multiplying before dividing keeps precision in long arithmetic: 512 of 2048
                // bytes gives 51200 / 2048 = 25.
                int progress = (int) (readLength * 100 / countLength);
                readFileActivity.updateProgress(progress);
            }
        };
        downInfo.setListener(listener);
        manager.startDown(downInfo);
    }

    /**
     * Immutable path builder: next returns a new instance for a child path and leaves the current
     * one unchanged.
     */
    public static class FileManager {
        String p;

        public FileManager(String p) {
            this.p = p;
        }

        public String getP() {
            return p;
        }

        public FileManager next(String name) {
            File f = new File(this.p, name);
            return new FileManager(f.getAbsolutePath());
        }
    }
}
