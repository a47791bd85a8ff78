/*
 * Fills the four view fields of an EmailAdapter row holder from the row's layout by id, and clears
 * them in unbind. The red dot is looked up as a plain View, so any view type works there.
 */
package net.drarorel.tCloud.feature.ui.email;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class EmailAdapter$EmailViewHolder_ViewBinding implements Unbinder {
    private EmailAdapter.EmailViewHolder target;

    @UiThread
    public EmailAdapter$EmailViewHolder_ViewBinding(EmailAdapter.EmailViewHolder target, View source) {
        this.target = target;

        target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        // findRequiredView needs no type cast, unlike the other three lookups, because the field
        // is a plain View.
        target.redDot = Utils.findRequiredView(source, R.id.red_dot, "field 'redDot'");
    }

    @Override
    @CallSuper
    public void unbind() {
        EmailAdapter.EmailViewHolder target = this.target;
        // The target is cleared before the fields, so a repeated unbind throws
        // IllegalStateException instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item = null;
        target.title = null;
        target.date = null;
        target.redDot = null;
    }
}
