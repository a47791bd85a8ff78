/*
 * Applies fixed connect, read and write timeouts, in seconds, to each call that passes through
 * this interceptor. It derives a chain with those timeouts and proceeds with a rebuilt copy of the
 * request. The constructors set the three values, and the one-argument form keeps 30 seconds for
 * connect and write.
 */
package okhttp;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import net.drarorel.network.manager.HttpManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor that applies its own timeout values, given in seconds, to each request it
 * passes on through the chain.
 */
public class DynamicTimeoutInterceptor implements Interceptor {

    /**
     * Both constructors assign all three timeouts, so these initial 30-second values are always
     * replaced.
     */
    private int connectTimeout = 30;
    private int readTimeout = 30;
    private int writeTimeout = 30;

    /**
     * Fetched from the HttpManager singleton once, when the interceptor is constructed.
     */
    private OkHttpClient okHttpClient = HttpManager.getInstance().getOkHttpClient();

    public DynamicTimeoutInterceptor(int connectTimeout, int readTimeout, int writeTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
    }

    public DynamicTimeoutInterceptor(int readTimeout) {
        // For example, new DynamicTimeoutInterceptor(60) gives connect 30, read 60 and write 30
        // seconds.
        this(30, readTimeout, 30);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        String url = null;

        // Each withXxxTimeout returns a new Chain whose timeout holds only for the rest of this
        // call, so the client's own settings are left as they are.
        Chain timedChain = chain.withConnectTimeout(connectTimeout, TimeUnit.SECONDS)
                .withReadTimeout(readTimeout, TimeUnit.SECONDS)
                .withWriteTimeout(writeTimeout, TimeUnit.SECONDS);

        // newBuilder keeps the headers, and method, body and URL are copied unchanged, so the
        // request sent is equivalent to the incoming one.
        request = request.newBuilder()
                .method(request.method(),request.body())
                .url(request.url())
                .build();
        return timedChain.proceed(request);
    }

    /**
     * 设置动态超时时间（通过反射修改共享 OkHttpClient 的超时字段）
     */
    private void setDynamicTimeout(Request request, String url) {

        try {
            Field field1 = okHttpClient.getClass().getDeclaredField("connectTimeout");
            Field field2 = okHttpClient.getClass().getDeclaredField("readTimeout");
            Field field3 = okHttpClient.getClass().getDeclaredField("writeTimeout");

            field1.setAccessible(true);
            field2.setAccessible(true);
            field3.setAccessible(true);

            // The fields are set in milliseconds, so seconds are multiplied by 1000: 30 becomes
            // 30000.
            field1.setInt(okHttpClient, connectTimeout * 1000);
            field2.setInt(okHttpClient, readTimeout * 1000);
            field3.setInt(okHttpClient, writeTimeout * 1000);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
