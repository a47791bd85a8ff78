/*
 * Attaches EmailActivity's two views to its fields by resource id, and clears them again in
 * unbind. A missing view makes the lookup fail at construction time.
 */
package net.drarorel.tCloud.feature.ui.email;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.drarorel.tCloud.R;

public class EmailActivity_ViewBinding implements Unbinder {
    private EmailActivity target;

    @UiThread
    public EmailActivity_ViewBinding(EmailActivity target) {
        // With no source view given, the window's decor view is searched, so the activity's layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EmailActivity_ViewBinding(EmailActivity target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
        target.emptyBg = Utils.findRequiredViewAsType(source, R.id.empty_bg, "field 'emptyBg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmailActivity target = this.target;
        // unbind works once; a second call throws, because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.emptyBg = null;
    }
}
