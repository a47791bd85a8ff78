/*
 * Does the same cache-then-download loading as XGlide, tied to a small ProgressBar and a view that
 * becomes clickable. When a download ends, successfully or not, the bar is hidden and the view
 * passed to load is made clickable. On a cache hit load returns before the listener exists, so the
 * bar and the clickable state are left as the caller set them. The bitmap goes to the view
 * registered by into, while clickability goes to the view given to load; these can be the same
 * view or two different ones.
 */
package net.drarorel.tCloud.common;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import net.drarorel.tCloud.assistant.util.ASimpleCache;

/**
 * 轻量级硬盘缓存图片加载
 */
//加载结束后隐藏进度条并使图片可点击

public class XGlideSmallProgress {
    private Context context;
    private DownloadTask task;
    private Bitmap cachedBitmap;
    private ImageView imageview;


    /**
     * Must come before load, because the cache lookup and the download both use this context.
     */
    public XGlideSmallProgress with(Context context) {
        this.context = context;
        return this;
    }

    public XGlideSmallProgress with(Activity activity) {

        return with((Context) activity);
    }

    public XGlideSmallProgress with(Fragment fragment) {
        return with(fragment.getActivity());
    }

    /**
     * 注意load方法必须调用在into之前，因为load方法做的是图片的缓存工作
     */
    public XGlideSmallProgress load(String url, ProgressBar progressBar, ImageView imageView) {
        // A cache hit leaves the progress bar and the view's clickable state untouched.
        if (isImageCached(url)) {
            return this;
        }
        try {
            URL imgUrl = new URL(url);
            // The listener is built once per instance, so it keeps the progress bar and view from
            // the first load call that missed the cache.
            if (task == null) {
                task = new DownloadTask(new ImageDownloadListener() {
                    @Override
                    public void downloadSuccess(Bitmap bitmap) {
                        if (imageview != null) {
                            imageview.setImageBitmap(bitmap);
                        }
                        // Hidden only after the bitmap is set, so the bar covers the whole wait.
                        progressBar.setVisibility(View.GONE);
                        imageView.setClickable(true);
                    }

                    @Override
                    public void downloadFailed() {
                        // Failure also hides the bar and enables clicks, so the view is not left
                        // unclickable behind a spinning bar.
                        progressBar.setVisibility(View.GONE);
                        imageView.setClickable(true);
                    }
                });
            }
            task.execute(imgUrl);
        } catch (MalformedURLException e) {
            // A malformed URL is only logged. No task runs, so the progress bar stays as it was.
            e.printStackTrace();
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
                // downloadFailed.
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
            // Runs on the main thread, so the bar, the view and the bitmap are all updated from
            // the UI thread.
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
