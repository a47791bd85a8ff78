/*
 * Lazily builds one shared OkHttpClient and the Retrofit service proxies on top of it. The first
 * getInstance call creates the client, then one Retrofit instance per base URL. One serves
 * TCloudApiService; the other is shared by CEditApiService, CostService and ExpensesAuthor. All
 * services therefore share the client's connection pool, timeouts and interceptor.
 */
package net.drarorel.network.manager;

import java.util.concurrent.TimeUnit;

import net.drarorel.network.services.CEditApiService;
import net.drarorel.network.services.CostService;
import net.drarorel.network.services.TCloudApiService;
import net.drarorel.network.services.expenses.ExpensesAuthor;

import okhttp.DynamicTimeoutInterceptor;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 网络请求管理：一个共享的 OkHttpClient 与各业务服务的 Retrofit 接口。
 */
public class HttpManager {

    /** 应用服务器（TYApp） */
    private static final String TCLOUD_BASE_URL = "http://portal.example/";
    /** 采编平台，路径的第一段是期刊的平台代码 */
    private static final String CEDIT_BASE_URL = "http://mob.example/";

    /**
     * In seconds; used for the connect, read and write timeouts and as the interceptor's default.
     */
    private static final int DEFAULT_TIMEOUT = 30;

    /**
     * volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile HttpManager instance;

    public TCloudApiService tCloutApiService;
    public CEditApiService cEditApiService;
    public CostService sFJApiService;

    private final OkHttpClient okHttpClient;
    private final ExpensesAuthor expensesService;
    private Interceptor timeoutInterceptor;

    private HttpManager() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                // DynamicTimeoutInterceptor reads this client when it is built, so it is built at
                // the first request, once the client exists.
                .addInterceptor(chain -> {
                    if (timeoutInterceptor == null) {
                        timeoutInterceptor = new DynamicTimeoutInterceptor(DEFAULT_TIMEOUT);
                    }
                    return timeoutInterceptor.intercept(chain);
                })
                .build();

        tCloutApiService = createRetrofit(TCLOUD_BASE_URL).create(TCloudApiService.class);
        // One Retrofit serves three services because they share the same base URL.
        Retrofit cEdit = createRetrofit(CEDIT_BASE_URL);
        cEditApiService = cEdit.create(CEditApiService.class);
        sFJApiService = cEdit.create(CostService.class);
        expensesService = cEdit.create(ExpensesAuthor.class);
    }

    public static HttpManager getInstance() {
        // The unlocked check skips locking once the instance exists; the second check inside the
        // lock stops two threads that both saw null from building two managers.
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * Converters are tried in the order added: scalars first for String and primitive bodies, then
     * TextBodyConverterFactory, and Gson last because it accepts any type and would otherwise take
     * over.
     */
    private Retrofit createRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(new TextBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public ExpensesAuthor getExpensesService() {
        return expensesService;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
