// Stand-in for the Cordova framework's CordovaWebView (framework not served).
package org.apache.cordova;

import android.view.View;

public interface CordovaWebView {
    View getView();

    void loadUrl(String url);

    /** Runs the page's callback for a plugin call. */
    void sendPluginResult(String callbackId, boolean ok, String message);
}
