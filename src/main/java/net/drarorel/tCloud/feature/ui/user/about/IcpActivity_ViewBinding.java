/*
 * Binds IcpActivity.webView to the web_view found under a root view and nulls it on unbind. The
 * one-argument constructor uses the window's decor view as that root.
 */
package net.drarorel.tCloud.feature.ui.user.about;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class IcpActivity_ViewBinding implements Unbinder {
    private IcpActivity target;

    public IcpActivity_ViewBinding(IcpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public IcpActivity_ViewBinding(IcpActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        IcpActivity target = this.target;
        // Unbind works once; clearing target first makes any second call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
