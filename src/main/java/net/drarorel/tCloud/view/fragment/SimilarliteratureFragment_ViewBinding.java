/*
 * Binds the fragment's web_content field to the required ProgressWebView with id web_content in
 * the given view, and fails if that view is absent. unbind clears the field and the target, so a
 * second unbind throws IllegalStateException.
 */
package net.drarorel.tCloud.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.widget.ProgressWebView;

public class SimilarliteratureFragment_ViewBinding implements Unbinder {
    private SimilarliteratureFragment target;

    public SimilarliteratureFragment_ViewBinding(SimilarliteratureFragment target, View source) {
        this.target = target;

        target.web_content = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'web_content'", ProgressWebView.class);
    }

    @Override
    public void unbind() {
        SimilarliteratureFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.web_content = null;
    }
}
