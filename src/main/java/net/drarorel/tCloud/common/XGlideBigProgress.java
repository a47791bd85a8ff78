/*
 * Does the same cache-then-download loading as XGlide, but also shows a progress dialog while
 * downloading and refreshes a PhotoViewAttacher after setting the image. On a cache hit load
 * returns before any dialog appears. On a miss the dialog is closed on success, on download
 * failure and on a malformed URL. The listener is built once per instance, so the attacher it
 * captures comes from the first load call that missed the cache.
 */
package net.drarorel.tCloud.common;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import net.drarorel.tCloud.assistant.util.ASimpleCache;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.view.widget.picture.PhotoViewAttacher;

/**
 * 自定义轻量级硬盘缓存图片加载，适用于单纯显示图片及进度条情况
 */

//加载时显示进度框
public class XGlideBigProgress {
    private Context context;
    private DownloadTask task;
    private Bitmap cachedBitmap;
    private ImageView imageview;


    /**
     * Must come before load, because the cache lookup and the dialog both use this context.
     */
    public XGlideBigProgress with(Context context) {
        this.context = context;
        return this;
    }

    public XGlideBigProgress with(Activity activity) {

        return with((Context) activity);
    }

    public XGlideBigProgress with(Fragment fragment) {
        return with(fragment.getActivity());
    }

    /**
     * 注意load方法必须调用在into之前，因为load方法做的是图片的缓存工作
     */
    public XGlideBigProgress load(String url, PhotoViewAttacher attacher) {
        // Returns before the dialog is shown, so a cached image never brings up a progress dialog.
        if (isImageCached(url)) {
            return this;
        }
        // Opened only after a cache miss and closed by whichever outcome the download reaches.
        LoadingUtil.showProgressDialog(context, "loading");
        try {
            URL imgUrl = new URL(url);
            // The anonymous listener captures the attacher from this call and reads the imageview
            // field only when the download finishes, so into may register the view after load.
            if (task == null) {
                task = new DownloadTask(new ImageDownloadListener() {
                    @Override
                    public void downloadSuccess(Bitmap bitmap) {
                        if (imageview != null) {
                            imageview.setImageBitmap(bitmap);
                            // Refreshes the attacher against the newly set bitmap. This is skipped
                            // when no view has been registered.
                            attacher.update();
                        }
                        // Closed whether or not a view was registered, so a successful download
                        // never leaves the dialog open.
                        LoadingUtil.closeProgressDialog();
                    }

                    @Override
                    public void downloadFailed() {
                        LoadingUtil.closeProgressDialog();
                    }
                });
            }
            task.execute(imgUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // A bad URL starts no task, so the dialog opened above has to be closed here.
            LoadingUtil.closeProgressDialog();
        } finally {
            return this;
        }
    }

    public void into(ImageView imageview) {
        this.imageview = imageview;
        if (cachedBitmap != null) {
            imageview.setImageBitmap(cachedBitmap);
        }
    }

    /**
     * 判断图片是否已经被缓存
     */
    private boolean isImageCached(String url) {
        // Looks up the bitmap that the download task saved under the URL's string form.
        cachedBitmap = ASimpleCache.get(context).getAsBitmap(url);
        return cachedBitmap != null;
    }


    private class DownloadTask extends AsyncTask<URL, Void, Bitmap> {
        ImageDownloadListener downloadListener;

        public DownloadTask(ImageDownloadListener downloadListener) {
            this.downloadListener = downloadListener;
        }

        @Override
        protected Bitmap doInBackground(URL... params) {
            URL url = params[0];
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                InputStream in = connection.getInputStream();
                // A stream that cannot be decoded gives null, which skips caching and ends in
                // downloadFailed, which closes the dialog.
                final Bitmap bitmap = BitmapFactory.decodeStream(new BufferedInputStream(in));
                if (bitmap != null) {
                    ASimpleCache.get(context).put(url.toString(), bitmap);
                }
                return bitmap;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                connection.disconnect();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Runs on the main thread, so the dialog and the view are updated from the UI thread.
            if (bitmap != null) {
                downloadListener.downloadSuccess(bitmap);
            } else {
                downloadListener.downloadFailed();
            }
        }
    }

    /**
     * Callback from the task back to the loader: success receives the decoded bitmap, failure
     * receives nothing.
     */
    private interface ImageDownloadListener {
        void downloadSuccess(Bitmap bitmap);

        void downloadFailed();
    }
}
