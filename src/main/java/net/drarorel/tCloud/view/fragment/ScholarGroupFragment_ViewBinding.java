/*
 * Connects the two floating action buttons of a ScholarGroupFragment to its onViewClicked method
 * through ButterKnife's debouncing click listeners. The constructor finds both views in the source
 * layout and keeps them so that unbind can later clear their listeners.
 */
package net.drarorel.tCloud.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class ScholarGroupFragment_ViewBinding implements Unbinder {
    private ScholarGroupFragment target;

    private View view7f090232;
    private View view7f090233;


    public ScholarGroupFragment_ViewBinding(final ScholarGroupFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and the quoted text names this
        // binding in that error.
        view = Utils.findRequiredView(source, R.id.fab_btn_scholar_group_dynamics, "method 'onViewClicked'");
        view7f090232 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fab_btn_scholar_group_topic, "method 'onViewClicked'");
        view7f090233 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target marks an earlier unbind, so a repeat call is rejected instead of touching
        // views already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        view7f090232.setOnClickListener(null);
        view7f090232 = null;
        view7f090233.setOnClickListener(null);
        view7f090233 = null;
    }
}
