/*
 * Connects VisualizeHotspotActivity to views found under a source view: it assigns the notes
 * layout field and routes clicks on the tips icon to onViewClicked. unbind later clears both. The
 * one-argument constructor uses the window's decor view as the source.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class VisualizeHotspotActivity_ViewBinding implements Unbinder {
    private VisualizeHotspotActivity target;

    private View tipsAcademicIndexView;

    public VisualizeHotspotActivity_ViewBinding(VisualizeHotspotActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VisualizeHotspotActivity_ViewBinding(final VisualizeHotspotActivity target, View source) {
        this.target = target;

        target.mNotesLayout = Utils.findRequiredViewAsType(source, R.id.lv_notes, "field 'mNotesLayout'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_tips_academic_index, "method 'onViewClicked'");
        tipsAcademicIndexView = view;
        // The debouncing listener filters out rapid repeated clicks before forwarding to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // unbind may run only once, because a second call finds target null and throws. It nulls
        // the field and removes the click listener so the views no longer refer back to the
        // activity.
        VisualizeHotspotActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNotesLayout = null;

        tipsAcademicIndexView.setOnClickListener(null);
        tipsAcademicIndexView = null;
    }
}
