/*
 * Prepares a file for preview by one of three routes. It can read a URL's response headers to tell
 * a web page from a file, and it can ask a conversion service for an HTML version of Word and
 * Excel files. It can also download the file into the app cache and open it in the activity's
 * document reader. Any failed conversion, and any file type other than these four, ends in
 * downloadDocument on the activity, and a file already in the cache opens without being downloaded
 * again.
 */
package net.drarorel.tCloud.presenter;

import android.net.Uri;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;

import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.assistant.util.ACache;
import net.drarorel.tCloud.load.downlaod.DownInfo;
import net.drarorel.tCloud.load.downlaod.HttpDownManager;
import net.drarorel.tCloud.load.listener.HttpProgressOnNextListener;
import net.drarorel.tCloud.view.activity.FilePreviewActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FilePreviewActivityPresenter {

    private FilePreviewActivity readFileActivity;
    /**
     * Assigned only in downloadFile when a download starts; onComplete uses it to stop downloads.
     */
    public HttpDownManager manager;
    /**
     * Holds the conversion request made in getHtml, so it can be disposed from outside.
     */
    public Disposable subscription;

    public FilePreviewActivityPresenter(FilePreviewActivity readFileActivity){
        this.readFileActivity = readFileActivity;
    }

    public void getFileInfo(String url, final String fileName){
        readFileActivity.showPrograss();
        // A new OkHttpClient is built for each call. OkHttp runs enqueue callbacks off the main
        // thread, so each callback posts its view work with runOnUiThread.
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(url)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                readFileActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When the request fails, the URL is handed to linkUrl just as for an HTML
                        // response.
                        readFileActivity.hideProgress();
                        readFileActivity.linkUrl();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                readFileActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Headers responseHeaders = response.headers();
                        // An HTML Content-Type means the URL is a page, so it is opened as a link.
                        // Any other type is read as a file through its headers.
                        if (responseHeaders.get("Content-Type").contains("text/html")){
                            readFileActivity.hideProgress();
                            readFileActivity.linkUrl();
                        }else {
                            String dp = responseHeaders.get("Content-Disposition");
                            dp = dp == null ? "" : dp.trim();
                            String size  = responseHeaders.get("Content-Length");
                            DecimalFormat df = new DecimalFormat("0.00");
                            // Content-Length is in bytes and is shown in kilobytes with two
                            // decimals, for example 2048 becomes "2.00". A missing header gives an
                            // empty string.
                            String msize = size == null ? "" : df.format(Double. parseDouble(size) / 1024);
                            if (dp.contains("filename")) {
                                // The header is split on ';' and the "filename=" part is
                                // URL-decoded, for example "attachment; filename=a%20b.pdf" yields
                                // "a b.pdf".
                                String[] elements = dp.split(";");
                                for (String ele : elements) {
                                    if (ele.contains("filename")) {
                                        String filename = ele.trim().replace("filename=", "");
                                        try {
                                            filename = URLDecoder.decode(filename, "UTF-8");

                                        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                                            // If decoding fails, the still-encoded name is kept
                                            // and the stack trace is printed.
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    public void getHtml(String url, String fileName,String paperNum,String category,String downloadUrl,String previewUrl){
        String extension = null;
        String name = null;
        if (fileName != null && fileName.length() > 0) {
            // The extension is taken only when a dot exists and is not the last character:
            // "report.final.docx" gives "docx", while "notes." gives null.
            int index = fileName.lastIndexOf('.');
            if (index > -1 && index < fileName.length() - 1) {
                extension = fileName.substring(index + 1).trim();
            }
        }
        if (fileName != null && fileName.length() > 0) {
            // The name is everything before the last dot, so "report.final.docx" gives
            // "report.final". With no dot it stays null.
            int i = fileName.lastIndexOf('.');

            if (i >-1 && i < (fileName.length())) {
                name = fileName.substring(0, i).trim();
            }
        }
        // Office documents are converted to HTML by the server; everything else is downloaded
        if (extension != null && (extension.equals("doc") || extension.equals("docx")|| extension.equals("xls")|| extension.equals("xlsx"))){
            // Each query value goes through Uri.encode, so spaces and '&' in names cannot break
            // the query. The url argument is sent as the service's downloadUrl, and the
            // downloadUrl argument is kept for the download fallback.
            StringBuffer sb = new StringBuffer("http://upload.example").append("/platform-upload/html?").append("fileType=" + Uri.encode(extension))
                    .append("&paperNum=" + Uri.encode(paperNum))
                    .append("&fileName=" + Uri.encode(name))
                    .append("&downloadUrl=" + Uri.encode(url))
                    .append("&category=" + Uri.encode(category));

            subscription = HttpManager.getInstance().tCloutApiService.getHtml(sb.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        readFileActivity.hideProgress();
                        String temp = s.toString();
                        // Any reply whose text contains "400" is treated as a failed conversion
                        // and falls back to downloading the file.
                        if (temp.contains("400")){
                            readFileActivity.downloadDocument(downloadUrl,previewUrl);
                        }else {
                            // The reply's text form is stripped of "{data=" and every '}', so
                            // "{data=abc}" becomes "abc", which is then loaded as the preview URL.
                            String result = temp.replaceAll("\\{data=","").replaceAll("\\}","");
                            readFileActivity.loadUrl(result);
                        }
                    }, e -> {
                        // A request error also falls back to the download route.
                        readFileActivity.hideProgress();
                        readFileActivity.downloadDocument(downloadUrl,previewUrl);
                    });
        }else {
            // Files other than doc, docx, xls and xlsx skip conversion and go straight to
            // download.
            readFileActivity.hideProgress();
            readFileActivity.downloadDocument(downloadUrl,previewUrl);
        }
    }


    public void downloadFile(String data, String dataCache, String modelpath, String mn){
        DownInfo downInfo = new DownInfo(data);
        // The target folder is the cache file named by dataCache with modelpath appended beneath
        // it.
        String dir = new FileManager(ACache.get(readFileActivity).newFile(dataCache).getAbsolutePath()).next(modelpath).getP();
        // The display name becomes a file name: '/' becomes '_', ':' becomes '-', and spaces are
        // dropped, so "a/b: c.pdf" becomes "a_b-c.pdf".
        String fn = mn.replaceAll("/", "_")
                .replaceAll(":", "-")
                .replaceAll(" ", "");
        String xmlpath = new FileManager(dir).next(fn).getP();
        // The text after the last dot, "pdf" here, tells the reader the file type. With no dot,
        // lastIndexOf gives -1 and the whole name is used.
        String prefix = fn.substring(fn.lastIndexOf(".") + 1);
        // A file already at the target path opens at once and the activity closes, with no
        // download.
        if(ACache.exist(xmlpath)) {
            readFileActivity.openDocumentByTbs(prefix,xmlpath);
            readFileActivity.finish();
        }else{
            downInfo.setSavePath(xmlpath);
            manager = HttpDownManager.getInstance();
            downInfo.setListener(new HttpProgressOnNextListener<DownInfo>() {
                @Override
                public void onNext(DownInfo t) {

                }

                @Override
                public void onStart() {
                    readFileActivity.prograssShow();
                }

                @Override
                public void onComplete() {
                    // All downloads are stopped, then the progress dialog closes, the file opens
                    // and the activity finishes, in that order.
                    manager.stopAllDown();
                    readFileActivity.prograssClose();
                    readFileActivity.openDocumentByTbs(prefix,xmlpath);
                    readFileActivity.finish();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // The partial file is deleted so that the existence check above will not later
                    // open it as if it were complete.
                    ACache.delete(xmlpath);
                    readFileActivity.stopTbsReaderView();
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
                    // The product is taken in long before dividing, so 512 of 2048 bytes gives
                    // 512*100/2048 = 25 percent rather than 0.
                    int v = (int) (readLength * 100 / countLength);
                    readFileActivity.updateProgress(v);
                }
            });
            manager.startDown(downInfo);
        }
    }

    /**
     * Path builder: each next call returns a new FileManager with the child name joined on, and
     * getP returns the absolute path built so far.
     */
    class FileManager{
        String p;
        public FileManager(String p){
            this.p = p;
        }
        public String getP(){
            return this.p;
        }
        public FileManager next(String m){
            File f = new File(this.p, m);
            return new FileManager(f.getAbsolutePath());
        }
    }
}
