// Stand-in for ProgressManager (library not served): an OkHttp interceptor that counts the bytes of
// a request body sent to a URL with listeners and reports the progress on the main thread.
package me.jessyan.progressmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.progressmanager.body.ProgressInfo;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public final class ProgressManager {
    private static final ProgressManager INSTANCE = new ProgressManager();

    private final Map<String, List<ProgressListener>> requestListeners = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        // Only request bodies are wrapped, for upload progress; the library also wraps response
        // bodies for the listeners of its addResponseListener, which this stub does not have.
        return builder.addInterceptor(chain -> {
            Request request = chain.request();
            List<ProgressListener> listeners = listenersOf(request.url().toString());
            if (request.body() == null || listeners.isEmpty()) return chain.proceed(request);
            return chain.proceed(request.newBuilder()
                    .method(request.method(), new CountingBody(request.body(), listeners))
                    .build());
        });
    }

    public synchronized void addRequestListener(String url, ProgressListener listener) {
        List<ProgressListener> list = requestListeners.get(url);
        if (list == null) {
            list = new ArrayList<>();
            requestListeners.put(url, list);
        }
        list.add(listener);
    }

    public void notifyOnErorr(String url, Exception e) {
        final long id = System.currentTimeMillis();
        for (final ProgressListener listener : listenersOf(url)) {
            handler.post(() -> listener.onError(id, e));
        }
    }

    private synchronized List<ProgressListener> listenersOf(String url) {
        List<ProgressListener> list = requestListeners.get(url);
        return list == null ? new ArrayList<ProgressListener>() : new ArrayList<>(list);
    }

    private final class CountingBody extends RequestBody {
        private final RequestBody delegate;
        private final List<ProgressListener> listeners;
        private final long id = System.currentTimeMillis();

        CountingBody(RequestBody delegate, List<ProgressListener> listeners) {
            this.delegate = delegate;
            this.listeners = listeners;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long length = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long sent;
                private int lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    sent += byteCount;
                    final ProgressInfo info = new ProgressInfo(id, sent, length);
                    // Listeners hear of a write only when the whole percent changes, and never
                    // when the length is unknown, since both percents are then -1; the library
                    // instead throttles reports by a refresh time.
                    if (info.getPercent() == lastPercent) return;
                    lastPercent = info.getPercent();
                    for (final ProgressListener listener : listeners) {
                        handler.post(() -> listener.onProgress(info));
                    }
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
