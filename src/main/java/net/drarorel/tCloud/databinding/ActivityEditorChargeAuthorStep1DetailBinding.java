/*
 * Declares the typed binding for the step-one detail layout: three included cell bindings, a title
 * bar view and the bound FeeDetail in mFd. Callers get instances only through the static inflate
 * and bind factories. The library builds the concrete subclass for this layout id, and that
 * subclass supplies setFd and the rebind pass.
 */
package net.drarorel.tCloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.drarorel.network.api.response.entities.FeeDetail;
import net.drarorel.tCloud.R;

public abstract class ActivityEditorChargeAuthorStep1DetailBinding extends ViewDataBinding {

    /**
     * Set by the subclass's setFd and read back by getFd. It stays null until setFd runs.
     */
    @Bindable
    protected FeeDetail mFd;
    /**
     * Each cell is its own binding object; the concrete class pushes mFd into all three when it
     * rebinds.
     */
    @NonNull
    public final CellExpenseCenterEditorEditorremarkBinding cell3;
    @NonNull
    public final CellExpenseCenterEditorFeeinfoBinding cell2;
    @NonNull
    public final CellExpenseCenterEditorPaperinfoBinding cell1;
    @NonNull
    public final View titleBar;

    /**
     * Only subclasses call this; the concrete class passes 4 as _localFieldCount, covering the
     * three cells and the FeeDetail.
     */
    protected ActivityEditorChargeAuthorStep1DetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                           CellExpenseCenterEditorPaperinfoBinding cell1,
                                                           CellExpenseCenterEditorFeeinfoBinding cell2,
                                                           CellExpenseCenterEditorEditorremarkBinding cell3,
                                                           View titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cell1 = cell1;
        this.cell2 = cell2;
        this.cell3 = cell3;
        this.titleBar = titleBar;
    }

    /**
     * The implementation stores the value, marks it dirty and schedules a rebind rather than
     * updating views at once.
     */
    public abstract void setFd(@Nullable FeeDetail fd);

    @Nullable
    public FeeDetail getFd() {
        return mFd;
    }

    @NonNull
    public static ActivityEditorChargeAuthorStep1DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditorChargeAuthorStep1DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id picks the concrete class, so the cast target must match what this layout
        // produces.
        return ViewDataBinding.<ActivityEditorChargeAuthorStep1DetailBinding>inflateInternal(inflater, R.layout.activity_editor_charge_author_step1_detail,
                root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEditorChargeAuthorStep1DetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditorChargeAuthorStep1DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityEditorChargeAuthorStep1DetailBinding>inflateInternal(inflater, R.layout.activity_editor_charge_author_step1_detail, null, false, component);
    }

    /**
     * The view must be the root of a view tree inflated from this same layout.
     */
    public static ActivityEditorChargeAuthorStep1DetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEditorChargeAuthorStep1DetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityEditorChargeAuthorStep1DetailBinding)bind(component, view, R.layout.activity_editor_charge_author_step1_detail);
    }
}
