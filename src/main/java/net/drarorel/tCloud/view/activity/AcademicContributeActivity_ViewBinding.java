/*
 * Connects AcademicContributeActivity's view fields and its back-button click to the inflated
 * layout, and undoes both in unbind. Create it after the layout is in place, because every lookup
 * is a required one. unbind may run only once.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.drarorel.tCloud.R;

public class AcademicContributeActivity_ViewBinding implements Unbinder {
    private AcademicContributeActivity target;

    private View hdBackLayoutView;

    public AcademicContributeActivity_ViewBinding(AcademicContributeActivity target) {
        // Uses the window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    public AcademicContributeActivity_ViewBinding(final AcademicContributeActivity target, View source) {
        this.target = target;

        target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
        target.hd_right_btn  = Utils.findRequiredViewAsType(source, R.id.hd_right_btn, "field 'hd_right_btn'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'mRecyclerView'", XRecyclerView.class);

        hdBackLayoutView = Utils.findRequiredView(source, R.id.hd_back_layout, "method 'gotoBack'");
        // The debouncing listener drops rapid repeat taps, then calls gotoBack.
        hdBackLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoBack();
            }
        });
    }

    @Override
    public void unbind() {
        AcademicContributeActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.head_title = null;
        target.hd_right_btn = null;
        target.mRecyclerView = null;

        // Detaching the listener drops its reference to the activity.
        hdBackLayoutView.setOnClickListener(null);
        hdBackLayoutView = null;
    }
}
