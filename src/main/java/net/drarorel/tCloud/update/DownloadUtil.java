/*
 * Downloads a file over HTTP into a directory on external storage, saved under an .apk name, and
 * reports progress through OnDownloadListener. It also offers static helpers that inspect range
 * and modification headers and format percentages. get() returns a lazily created single instance
 * that owns one OkHttpClient. download enqueues an asynchronous call, streams the body to disk in
 * 2 KB reads, and notifies the listener each time whole-percent progress advances. Listener
 * callbacks arrive on OkHttp's callback thread, not the main thread.
 */
package net.drarorel.tCloud.update;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import net.drarorel.tCloud.assistant.dutil.DownloadData;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {

    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    public static boolean isNotServerFileChanged(Response response) {
        // HTTP 206 Partial Content means the server honoured a Range request, which this helper
        // takes to mean the file has not changed since the partial download.
        return response.code() == 206;
    }


    public static String getLastModify(Response response) {
        // Returns null when the header is absent.
        return response.headers().get("Last-Modified");
    }


    public static String getNameFromUrl(String url) {
        // Keeps everything after the last '/' and appends ".apk": "files/app" gives "app.apk", a
        // trailing slash gives just ".apk", and a string with no '/' is kept whole because
        // lastIndexOf returns -1.
        return url.substring(url.lastIndexOf("/") + 1) + ".apk";
    }


    public static boolean isSupportRange(Response response) {
        Headers headers = response.headers();
        // A non-empty Content-Range header proves range support outright; otherwise any parseable
        // Content-Length is accepted, and a missing or non-numeric length (mapped to -1) means no
        // support.
        if (!TextUtils.isEmpty(headers.get("Content-Range"))) {
            return true;
        }
        if (stringToLong(headers.get("Content-Length")) == -1) {
            return false;
        }
        return true;
    }

    /**
     * Maps null or unparseable text to -1: "1024" gives 1024 and "abc" gives -1, so a literal "-1"
     * cannot be told apart from a failure.
     */
    private static long stringToLong(String length) {
        if (length == null) {
            return -1;
        }
        try {
            return Long.parseLong(length);
        } catch (NumberFormatException ignored) {
        }
        return -1;

    }


    /**
     * @param url      下载连接
     * @param saveDir  储存下载文件的SDCard目录
     * @param listener 下载监听
     */
    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len;
                FileOutputStream fos = null;
                // isExistDir runs before the try, so an IOException from it propagates out of
                // onResponse instead of reaching onDownloadFailed.
                String savePath = isExistDir(saveDir);
                try {
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    File file = new File(savePath, getNameFromUrl(url));
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    int progress = 0;
                    boolean sendNotice = false;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Progress is truncated to whole percent of total: with total 10000 and
                        // 2048 bytes read, 2048/10000*100 = 20.48 becomes 20. The listener fires
                        // only when this rises by at least one point, so on a large file many 2 KB
                        // reads produce no callback.
                        int progress2 = (int) (sum * 1.0f / total * 100);
                        if (progress2 - progress >= 1) {
                            sendNotice = true;
                            progress = progress2;
                        }
                        // sendNotice is cleared right after the call, so each advance produces
                        // exactly one onDownloading.
                        if (sendNotice) {
                            listener.onDownloading(progress, total, sum);
                            sendNotice = false;
                        }
                    }
                    // Success is reported after flushing but before the streams are closed in the
                    // finally block.
                    fos.flush();
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    listener.onDownloadFailed();
                } finally {
                    // The two streams are closed in separate try blocks so a failure closing one
                    // still lets the other close; close errors are ignored.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }


    public synchronized void downloadWithResume(String url, final String saveDir, int threadCount, final OnDownloadListener listener) {
        try {
            DownloadData downloadData = new DownloadData();
            downloadData.setUrl(url);
            String fileName = getNameFromUrl(url);
            String savePath = isExistDir(saveDir);
            downloadData.setFilePath(savePath + File.separator + fileName);
            downloadData.setFileName(fileName);
            // Counts 1 to 4 are kept; zero, negatives and 5 or more fall back to a single child
            // task.
            if (threadCount > 0 && threadCount < 5) {
                downloadData.setChildTaskCount(threadCount);
            } else {
                // 如果传递的参数不合理则创建一个线程下载
                downloadData.setChildTaskCount(1);
            }
        } catch (Exception e) {
            listener.onDownloadFailed();
        }


    }

    /**
     * 在外部存储下重建下载目录并返回其绝对路径
     */
    private String isExistDir(String saveDir) throws IOException {
        // 下载位置

        File file = new File(Environment.getExternalStorageDirectory(), saveDir);
        // File.delete does not remove a non-empty directory; in that case mkdirs returns false and
        // createNewFile does nothing because the path exists, so the existing directory is reused
        // as is.
        if (file.exists()) {
            file.delete();
        }
        if (!file.mkdirs()) {
            file.createNewFile();
        }
        String savePath = file.getAbsolutePath();
        return savePath;
    }


    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * @param progress           下载进度
         * @param contentLength      文件总大小
         * @param downloadTotalBytes 下载总大小
         */
        void onDownloading(int progress, long contentLength, long downloadTotalBytes);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }

    public static float getPercentage(int progress, int contentLength) {
        if (progress >= contentLength) {
            return 100;
        }
        // Scales to hundredths: progress 1 of contentLength 3 gives 3333, returned as 33.33.
        // Values at or above contentLength return 100, which also covers 0 of 0. The double
        // multiply keeps progress*10000 from overflowing int.
        int base = (int) (progress * 10000.0 / contentLength);
        return base * 1.0f / 100;

    }

}
