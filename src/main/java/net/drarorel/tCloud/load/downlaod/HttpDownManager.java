/*
 * Each download runs as an enqueued OkHttp call, and a map shared by every method, keyed by
 * DownInfo, holds the calls still in flight; startDown adds to it, and finishing, failing or
 * stopping removes from it. A started DownInfo goes to START, then DOWN while bytes are written,
 * then FINISH, or ERROR on failure, or STOP when stopped. Every listener call is posted through
 * the main-thread Handler, so the listener sees the calls in the order they were posted.
 */
package net.drarorel.tCloud.load.downlaod;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads files to their save paths on OkHttp's threads, one call per DownInfo, and tells each
 * DownInfo's listener on the main thread: onStart, updateProgress, onNext (the finished DownInfo)
 * and onComplete, or onError / onStop.
 */
public class HttpDownManager {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a half-built manager.
     */
    private static volatile HttpDownManager instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Concurrent because OkHttp callback threads remove entries while callers on other threads
     * add, remove or iterate them.
     */
    private final Map<DownInfo, Call> calls = new ConcurrentHashMap<>();

    public static HttpDownManager getInstance() {
        if (instance == null) {
            synchronized (HttpDownManager.class) {
                if (instance == null) {
                    instance = new HttpDownManager();
                }
            }
        }
        return instance;
    }

    public void startDown(final DownInfo info) {
        // A DownInfo whose call is still in the map is already running, so a repeated start is
        // ignored; once its entry is removed on finish, failure or stop, it can be started again.
        if (info == null || calls.containsKey(info)) {
            return;
        }
        info.setState(DownState.START);
        post(() -> {
            if (info.getListener() != null) {
                info.getListener().onStart();
            }
        });
        Call call = client.newCall(new Request.Builder().url(info.getUrl()).build());
        calls.put(info, call);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A call that stopDown cancelled has already been reported as stopped.
                if (!call.isCanceled()) fail(info, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the body in try-with-resources releases the response on every path,
                // including the thrown IOException below.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        // A non-2xx answer or a missing body becomes an IOException, so it takes
                        // the same failure path as a network error.
                        throw new IOException("HTTP " + response.code());
                    }
                    save(info, body);
                    info.setState(DownState.FINISH);
                    calls.remove(info);
                    post(() -> {
                        if (info.getListener() != null) {
                            info.getListener().onNext(info);
                            info.getListener().onComplete();
                        }
                    });
                } catch (IOException e) {
                    // Cancelling mid-transfer makes the stream read in save throw, and that
                    // exception lands here.
                    if (!call.isCanceled()) fail(info, e);
                }
            }
        });
    }

    private void save(DownInfo info, ResponseBody body) throws IOException {
        File file = new File(info.getSavePath());
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // contentLength is -1 when the server sends no length, and that -1 is what updateProgress
        // receives as the total.
        long count = body.contentLength();
        info.setCountLength(count);
        info.setState(DownState.DOWN);
        long read = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Reads up to 8192 bytes at a time: if the reads return 8192, 8192 and 3616 bytes of a
            // 20000-byte body, updateProgress gets 8192, 16384 and 20000, each against 20000.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                read += n;
                // A final copy is needed because the lambda can only capture an effectively final
                // value; each posted update keeps the count as it stood after its own read.
                final long done = read;
                info.setReadLength(done);
                post(() -> {
                    if (info.getListener() != null) {
                        info.getListener().updateProgress(done, count);
                    }
                });
            }
        }
    }

    private void fail(DownInfo info, Throwable e) {
        calls.remove(info);
        info.setState(DownState.ERROR);
        post(() -> {
            if (info.getListener() != null) {
                info.getListener().onError(e);
            }
        });
    }

    public void stopDown(DownInfo info) {
        if (info == null) {
            return;
        }
        // The state and onStop are set even when the map holds no call, as for a DownInfo that
        // never started or has already ended.
        Call call = calls.remove(info);
        if (call != null) {
            call.cancel();
        }
        info.setState(DownState.STOP);
        post(() -> {
            if (info.getListener() != null) {
                info.getListener().onStop();
            }
        });
    }

    /** Stops the download and deletes what was saved of it. */
    public void deleteDown(DownInfo info) {
        stopDown(info);
        if (info != null && info.getSavePath() != null) {
            new File(info.getSavePath()).delete();
        }
    }

    public void stopAllDown() {
        // ConcurrentHashMap's weakly consistent iterator does not throw when stopDown removes
        // entries during the loop.
        for (DownInfo info : calls.keySet()) {
            stopDown(info);
        }
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }
}
