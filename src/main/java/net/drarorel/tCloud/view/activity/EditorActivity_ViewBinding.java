/*
 * Binds only hd_right_btn of EditorActivity, from the given view or, in the one-argument form, the
 * window's decor view. unbind clears the field and throws if called a second time.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class EditorActivity_ViewBinding implements Unbinder {
    private EditorActivity target;

    public EditorActivity_ViewBinding(EditorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditorActivity_ViewBinding(EditorActivity target, View source) {
        this.target = target;

        target.hd_right_btn = Utils.findRequiredViewAsType(source, R.id.hd_right_btn, "field 'hd_right_btn'", TextView.class);
    }

    @Override
    public void unbind() {
        EditorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hd_right_btn = null;
    }
}
