// Stand-in for the Cordova framework's CordovaActivity (framework not served): a host screen that
// shows a page in a WebView, gives the page a small cordova.exec bridge and runs the calls on the
// plugins named in res/xml/config.xml (<feature name="X"><param name="android-package"
// value="class"/></feature>). Results come back to the page's success/error callbacks, and
// activity results go to the plugin that started the activity.
package org.apache.cordova;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CordovaActivity extends AppCompatActivity implements CordovaInterface {
    private static final String TAG = "CordovaActivity";
    /**
     * Takes the place of cordova.js with only exec and callbackFromNative, and no plugin scripts;
     * deviceready fires each time this is evaluated after a page finishes loading.
     */
    private static final String BRIDGE_JS = "(function(){if(window.cordova&&window.cordova.exec)return;"
            + "var n=0,cbs={};window.cordova={exec:function(s,f,service,action,args){var id=service+(n++);"
            + "cbs[id]={s:s,f:f};_cordovaNative.exec(service,action,id,JSON.stringify(args||[]));},"
            + "callbackFromNative:function(id,ok,msg){var c=cbs[id];delete cbs[id];"
            + "if(c){var fn=ok?c.s:c.f;if(fn)fn(msg);}}};"
            + "document.dispatchEvent(new Event('deviceready'));})();";

    protected CordovaWebView appView;
    protected WebView webView;
    protected String launchUrl;
    private final Map<String, String> pluginClasses = new HashMap<>();
    private final Map<String, CordovaPlugin> plugins = new HashMap<>();
    private final ExecutorService threadPool = Executors.newCachedThreadPool();
    private CordovaPlugin activityResultCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadConfig();
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    protected void init() {
        if (appView != null) return;
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new Bridge(), "_cordovaNative");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                view.evaluateJavascript(BRIDGE_JS, null);
            }
        });
        appView = new AppView();
        setContentView(webView);
    }

    public void loadUrl(String url) {
        init();
        appView.loadUrl(url);
    }

    /** The plugin registered under the service name, made on first use; null if none. */
    public CordovaPlugin getPlugin(String service) {
        CordovaPlugin plugin = plugins.get(service);
        String className = pluginClasses.get(service);
        if (plugin == null && className != null) {
            try {
                plugin = (CordovaPlugin) Class.forName(className).newInstance();
                plugin.privateInitialize(service, this, appView);
                plugins.put(service, plugin);
            } catch (ReflectiveOperationException | ClassCastException e) {
                Log.e(TAG, "cannot create plugin " + className, e);
            }
        }
        return plugin;
    }

    /** Runs one cordova.exec call on the main thread. */
    public void exec(String service, String action, String callbackId, String argsJson) {
        // Cordova calls execute on the bridge's thread, and plugins post UI work themselves; here
        // every execute runs on the main thread, so long work in a plugin blocks the UI.
        runOnUiThread(() -> {
            CallbackContext callback = new CallbackContext(callbackId, appView);
            CordovaPlugin plugin = getPlugin(service);
            if (plugin == null) {
                callback.error("Class not found: " + service);
                return;
            }
            try {
                // A thrown exception becomes an error carrying its message; Cordova answers a
                // JSONException with a JSON_EXCEPTION status instead.
                if (!plugin.execute(action, new JSONArray(argsJson), callback)) {
                    callback.error("Invalid action: " + action);
                }
            } catch (Exception e) {
                Log.e(TAG, "plugin " + service + "." + action + " failed", e);
                callback.error(e.getMessage());
            }
        });
    }

    private void loadConfig() {
        int id = getResources().getIdentifier("config", "xml", getPackageName());
        if (id == 0) return;
        try (XmlResourceParser xml = getResources().getXml(id)) {
            String feature = null;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event != XmlPullParser.START_TAG) continue;
                if ("feature".equals(xml.getName())) {
                    feature = xml.getAttributeValue(null, "name");
                } else if ("param".equals(xml.getName()) && feature != null
                        && "android-package".equals(xml.getAttributeValue(null, "name"))) {
                    pluginClasses.put(feature, xml.getAttributeValue(null, "value"));
                } else if ("content".equals(xml.getName()) && launchUrl == null) {
                    launchUrl = xml.getAttributeValue(null, "src");
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "cannot read config.xml", e);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        activityResultCallback = command;
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void setActivityResultCallback(CordovaPlugin plugin) {
        activityResultCallback = plugin;
    }

    @Override
    public ExecutorService getThreadPool() {
        return threadPool;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        CordovaPlugin callback = activityResultCallback;
        activityResultCallback = null;
        if (callback != null) callback.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onDestroy() {
        // Plugins are not told of the destroy, nor of pause, resume or new intents, unlike
        // Cordova, which forwards these lifecycle events to every plugin.
        threadPool.shutdown();
        if (webView != null) webView.destroy();
        super.onDestroy();
    }

    private class Bridge {
        @JavascriptInterface
        public void exec(String service, String action, String callbackId, String argsJson) {
            CordovaActivity.this.exec(service, action, callbackId, argsJson);
        }
    }

    private class AppView implements CordovaWebView {
        @Override
        public View getView() {
            return webView;
        }

        @Override
        public void loadUrl(String url) {
            webView.loadUrl(url);
        }

        @Override
        public void sendPluginResult(String callbackId, boolean ok, String message) {
            String js = "cordova.callbackFromNative(" + JSONObject.quote(callbackId) + "," + ok + ","
                    + (message == null ? "null" : JSONObject.quote(message)) + ")";
            webView.post(() -> webView.evaluateJavascript(js, null));
        }
    }
}
