// Stand-in for the Cordova framework's CallbackContext (framework not served): answers one
// cordova.exec call of the page, once.
package org.apache.cordova;

import org.json.JSONObject;

public class CallbackContext {
    private final String callbackId;
    private final CordovaWebView webView;
    private boolean finished;

    public CallbackContext(String callbackId, CordovaWebView webView) {
        this.callbackId = callbackId;
        this.webView = webView;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public boolean isFinished() {
        return finished;
    }

    public void success(String message) {
        send(true, message);
    }

    public void success(JSONObject message) {
        send(true, message.toString());
    }

    public void success() {
        send(true, null);
    }

    public void error(String message) {
        send(false, message);
    }

    private synchronized void send(boolean ok, String message) {
        // Any second result is dropped silently; Cordova logs a warning and, with keepCallback
        // set, allows repeat results.
        if (finished) return;
        finished = true;
        if (webView != null) webView.sendPluginResult(callbackId, ok, message);
    }
}
