/*
 * Loads a network image into an ImageView with a disk cache in front. load checks the cache first.
 * On a hit it keeps the bitmap so into can show it at once. On a miss it starts a background
 * download that decodes the stream, saves the bitmap under the URL string and sets it on whichever
 * view into has registered. Call with first, because both the cache lookup and the download need
 * the context.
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

/**
 * 自定义轻量级硬盘缓存图片加载，适用于无需显示图片加载进度条情况
 */
public class XGlide {
    /**
     * Set by with, and read by the cache lookup and the download task.
     */
    private Context context;
    private DownloadTask task;
    /**
     * Holds the cache hit from the last load; into shows it when it is non-null.
     */
    private Bitmap cachedBitmap;
    private ImageView imageview;


    public XGlide with(Context context) {
        this.context = context;
        return this;
    }

    public XGlide with(Activity activity) {

        return with((Context) activity);
    }

    public XGlide with(Fragment fragment) {
        // Uses the fragment's host activity as the context.
        return with(fragment.getActivity());
    }

    /**
     * 注意load方法必须调用在into之前，因为load方法做的是图片的缓存工作
     */
    public XGlide load(String url) {
        // A cache hit returns early without starting a download, and into then displays
        // cachedBitmap.
        if (isImageCached(url)) {
            return this;
        }
        try {
            URL imgUrl = new URL(url);
            // The listener reads the imageview field when the download ends, not when load is
            // called, so a view passed to into after load still gets the bitmap.
            if (task == null) {
                task = new DownloadTask(new ImageDownloadListener() {
                    @Override
                    public void downloadSuccess(Bitmap bitmap) {
                        if (imageview != null) {
                            imageview.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void downloadFailed() {
                    }
                });
            }
            // doInBackground runs off the main thread and onPostExecute runs back on it, so the
            // view is only touched on the UI thread.
            task.execute(imgUrl);
        } catch (MalformedURLException e) {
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
                // A stream that cannot be decoded as an image yields null. Null skips caching and
                // leads to downloadFailed.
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
            // Runs on the main thread. A null bitmap here covers both I/O errors and data that
            // could not be decoded.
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
