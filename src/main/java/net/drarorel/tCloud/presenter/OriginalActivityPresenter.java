/*
 * Downloads an article page over OkHttp and hands the activity one of three outcomes: the page
 * with its head section and some tags removed, an XML-error page, or a fallback to loading the
 * article URL itself. The network callbacks run off the UI thread, so every change to the
 * activity's views is posted with runOnUiThread. release() clears the activity reference and stops
 * the shared request, so the null checks before each post and again inside each posted runnable
 * skip the UI work once release has run.
 */
package net.drarorel.tCloud.presenter;

import java.io.IOException;

import net.drarorel.network.manager.OkHttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.OriginalActivity;

import okhttp3.Call;
import okhttp3.Response;

public class OriginalActivityPresenter {
    /**
     * Set to null by release(); every callback tests it before touching the activity.
     */
    private OriginalActivity originalActivity;

    public OriginalActivityPresenter(OriginalActivity originalActivity) {
        this.originalActivity = originalActivity;
    }

    public void downLoadArticleHtml(String originUrl) {
        // The progress indicator shown here is hidden again in the failure, head and XML-error
        // branches.
        originalActivity.showProgress("");
        OkHttpManager.getInstance().request(originUrl).addCallbackListener(new OkHttpManager.CallbackListener() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request only reports a connection error through a toast.
                if (originalActivity != null) {
                    originalActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (originalActivity != null) {
                                originalActivity.hideProgress();
                                originalActivity.showToast(R.string.internet_state_error);
                            }
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                // The body is read once as a string, and the markers it contains pick the branch:
                // a head tag means a page to display, the error text means a server-side XML
                // failure, and anything else means the article is loaded by URL.
                if (responseStr.contains("<head>")) {
                    // The greedy pattern spans line breaks and removes everything from the first
                    // opening head tag to the last closing one.
                    responseStr = responseStr.replaceAll("<head>[\\s\\S]*</head>", "");
                    if (originalActivity != null) {
                        originalActivity.runOnUiThread(() -> {
                            if (originalActivity != null) {
                                originalActivity.hideProgress();
                            }
                        });
                    }
                    //把不需要加载的词过滤掉
                    String responseObj = responseStr.replaceAll("GetFile.ashx", "http://xml.drarorel.net:80/FR/GetFile.ashx")
                            .replaceAll("<html xmlns:xlink=\"http://www.w3.org/1999/xlink\">", "")
                            .replaceAll("</html>", "");
                    // The cleaned markup is posted in a separate runnable from the one that hid
                    // the progress indicator.
                    if (originalActivity != null) {
                        originalActivity.runOnUiThread(() -> {
                            if (originalActivity != null) {
                                originalActivity.initOriginal(responseObj);
                            }
                        });
                    }
                } else if (responseStr.contains("获取Xml文件出错")) {
                    if (originalActivity != null) {
                        originalActivity.runOnUiThread(() -> {
                            if (originalActivity != null) {
                                originalActivity.showXmlErrorPage();
                                originalActivity.hideProgress();
                            }
                        });
                    }
                } else {
                    if (originalActivity != null) {
                        // This call is not posted with runOnUiThread, so it runs on the callback's
                        // thread.
                        originalActivity.loadArticalUrl();
                    }
                }
            }
        }).start();
    }

    /**
     * Call this when the activity is going away, so that late callbacks find a null reference and
     * stop the request.
     */
    public void release() {
        originalActivity = null;
        OkHttpManager.getInstance().stopRequest();
    }
}
