/*
 * Wires PreviewFormActivity to its layout. The constructor looks up the recycler view and two
 * header text views into the activity's fields, and attaches a click listener on the back area
 * that calls goBack. unbind reverses every step, nulling the fields and detaching the listener,
 * and may run only once.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class PreviewFormActivity_ViewBinding implements Unbinder {
    private PreviewFormActivity target;

    /**
     * Kept so that unbind can detach the click listener set on it.
     */
    private View view2131296888;

    @UiThread
    public PreviewFormActivity_ViewBinding(PreviewFormActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PreviewFormActivity_ViewBinding(final PreviewFormActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
        target.hd_right_btn = Utils.findRequiredViewAsType(source, R.id.hd_right_btn, "field 'hd_right_btn'", TextView.class);

        view2131296888 = Utils.findRequiredView(source, R.id.hd_back_layout, "method 'goBack'");
        // The debouncing listener suppresses rapid repeat taps, so goBack is not run several times
        // in quick succession.
        view2131296888.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goBack();
            }
        });
    }

    @Override
    public void unbind() {
        PreviewFormActivity target = this.target;
        // A second unbind finds target already null and fails instead of silently repeating the
        // cleanup.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.head_title = null;
        target.hd_right_btn = null;

        view2131296888.setOnClickListener(null);
        view2131296888 = null;
    }
}
