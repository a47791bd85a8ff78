/*
 * Binds SelectedReferLiteratureDialogFragment's list, confirm button and close icon from its
 * inflated layout, and routes clicks on the two buttons to onViewClicked through debouncing
 * listeners. The button views are also kept here so that unbind can remove their listeners after
 * clearing the fragment's fields.
 */
package net.drarorel.tCloud.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class SelectedReferLiteratureDialogFragment_ViewBinding implements Unbinder {
    private SelectedReferLiteratureDialogFragment target;

    private View view7f0900c3;
    private View view7f0902c6;


    public SelectedReferLiteratureDialogFragment_ViewBinding(final SelectedReferLiteratureDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both finds and casts the view; a missing id or a wrong view type
        // throws with the quoted description.
        target.mRvFmSelectedReferLiterature = Utils.findRequiredViewAsType(source, R.id.rv_fm_selected_refer_literature, "field 'mRvFmSelectedReferLiterature'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm_fm_selected_refer_literature, "field 'mBtnConfirmFmSelectedReferLiterature' and method 'onViewClicked'");
        // One lookup serves both the typed field and the click source, so the same view is stored
        // in the fragment and in view7f0900c3.
        target.mBtnConfirmFmSelectedReferLiterature = Utils.castView(view, R.id.btn_confirm_fm_selected_refer_literature, "field 'mBtnConfirmFmSelectedReferLiterature'", TextView.class);
        view7f0900c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close_fm_selected_refer_literature, "field 'mIvCloseFmSelectedReferLiterature' and method 'onViewClicked'");
        target.mIvCloseFmSelectedReferLiterature = Utils.castView(view, R.id.iv_close_fm_selected_refer_literature, "field 'mIvCloseFmSelectedReferLiterature'", ImageView.class);
        view7f0902c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local lets the fragment's fields be nulled after this.target is
        // cleared. A null target means unbind already ran, so a second call throws.
        SelectedReferLiteratureDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvFmSelectedReferLiterature = null;
        target.mBtnConfirmFmSelectedReferLiterature = null;
        target.mIvCloseFmSelectedReferLiterature = null;

        // Removing the listeners stops these views from calling back into a fragment whose
        // bindings are gone.
        view7f0900c3.setOnClickListener(null);
        view7f0900c3 = null;
        view7f0902c6.setOnClickListener(null);
        view7f0902c6 = null;
    }
}
