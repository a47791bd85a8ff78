/*
 * Fills PrivacyActivity.webView with the web_view found under a root view and clears it in unbind.
 * The one-argument form takes the decor view as root, so the content view must already be set.
 */
package net.drarorel.tCloud.feature.ui.user.about;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
    private PrivacyActivity target;

    public PrivacyActivity_ViewBinding(PrivacyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        PrivacyActivity target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
