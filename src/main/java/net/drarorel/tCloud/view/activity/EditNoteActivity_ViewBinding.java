/*
 * Binds EditNoteActivity's views and click handlers: the constructor finds each required view in
 * source, casts it into the activity's fields and attaches listeners that call commit and
 * gotoBack. unbind reverses all of it. The one-argument form reads from the window's decor view,
 * so the content view must already be set or the required lookups fail.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.drarorel.tCloud.R;

public class EditNoteActivity_ViewBinding implements Unbinder {
    private EditNoteActivity target;

    /**
     * Kept only so unbind can remove the two click listeners.
     */
    private View view7f090279;
    private View view7f090278;

    public EditNoteActivity_ViewBinding(EditNoteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditNoteActivity_ViewBinding(final EditNoteActivity target, View source) {
        this.target = target;

        View view;
        target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
        // One lookup serves both the hd_right_btn field and the commit listener.
        view = Utils.findRequiredView(source, R.id.hd_right_btn, "field 'hd_right_btn' and method 'commit'");
        target.hd_right_btn = Utils.castView(view, R.id.hd_right_btn, "field 'hd_right_btn'", TextView.class);
        view7f090279 = view;
        // The debouncing listener swallows clicks in quick succession, so a double tap does not
        // call commit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
        target.note_edittext = Utils.findRequiredViewAsType(source, R.id.note_edittext, "field 'note_edittext'", EditText.class);
        target.upload_image = Utils.findRequiredViewAsType(source, R.id.upload_image, "field 'upload_image'", SimpleDraweeView.class);
        target.delete_image = Utils.findRequiredViewAsType(source, R.id.delete_image, "field 'delete_image'", TextView.class);
        view = Utils.findRequiredView(source, R.id.hd_back_layout, "method 'gotoBack'");
        view7f090278 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoBack();
            }
        });
    }

    @Override
    public void unbind() {
        EditNoteActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.head_title = null;
        target.hd_right_btn = null;
        target.note_edittext = null;
        target.upload_image = null;
        target.delete_image = null;

        view7f090279.setOnClickListener(null);
        view7f090279 = null;
        view7f090278.setOnClickListener(null);
        view7f090278 = null;
    }
}
