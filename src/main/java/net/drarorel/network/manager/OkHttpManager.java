/*
 * Sends asynchronous GET requests through one shared OkHttpClient with 30-second connect and read
 * timeouts. The url and listener are fields of the single shared instance. Each caller's chain of
 * request, addCallbackListener and start must therefore finish before another caller sets them.
 */
package net.drarorel.network.manager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 简单的 GET 请求：request(url).addCallbackListener(listener).start()，回调在 OkHttp 的工作线程上执行。
 */
public class OkHttpManager {

    /**
     * volatile so that the double-checked getInstance never hands another thread a partly built
     * instance.
     */
    private static volatile OkHttpManager instance;

    private final OkHttpClient okHttpClient;
    private String url;
    private CallbackListener callbackListener;
    /**
     * Holds only the last call started, so stopRequest cancels only that one; an earlier call
     * replaced by a later start keeps running.
     */
    private Call call;

    private OkHttpManager() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static OkHttpManager getInstance() {
        if (instance == null) {
            synchronized (OkHttpManager.class) {
                if (instance == null) {
                    instance = new OkHttpManager();
                }
            }
        }
        return instance;
    }

    public OkHttpManager request(String url) {
        this.url = url;
        return this;
    }

    public OkHttpManager addCallbackListener(CallbackListener callbackListener) {
        this.callbackListener = callbackListener;
        return this;
    }

    public void start() {
        // Copied into a local so this call's callbacks keep the listener set at start, even if the
        // field later changes or stopRequest clears it.
        final CallbackListener listener = callbackListener;
        Request request = new Request.Builder().url(url).get().build();
        call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onFailure(call, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (listener != null) {
                    // The response is passed on without being closed here, so the listener owns
                    // its body and must close it.
                    listener.onResponse(call, response);
                }
            }
        });
    }

    /**
     * 取消当前请求
     */
    public void stopRequest() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        callbackListener = null;
    }

    public interface CallbackListener {
        void onFailure(Call call, IOException e);

        void onResponse(Call call, Response response) throws IOException;
    }
}
