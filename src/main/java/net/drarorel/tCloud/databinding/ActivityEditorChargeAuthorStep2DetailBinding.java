/*
 * Declares the typed binding for the step-two detail layout. It exposes seven included cell
 * bindings and the title bar, and keeps the bound FeeDetail in mFd. The static inflate and bind
 * factories hand the layout id to the data binding library, which builds the concrete subclass.
 * That subclass implements setFd and, on rebind, forwards the FeeDetail into every cell.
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

public abstract class ActivityEditorChargeAuthorStep2DetailBinding extends ViewDataBinding {

    /**
     * Written only by the subclass's setFd; getFd returns it, or null before any set.
     */
    @Bindable
    protected FeeDetail mFd;
    /**
     * Fields are declared in a different order from the constructor parameters; assignment is by
     * name, so cellN always refers to the Nth constructor argument.
     */
    @NonNull
    public final CellExpenseCenterEditorAuthorleavemsgBinding cell5;
    @NonNull
    public final CellExpenseCenterEditorConfirmMoneyBinding cell6;
    @NonNull
    public final CellExpenseCenterEditorEditorremarkBinding cell7;
    @NonNull
    public final CellExpenseCenterEditorFeeinfoBinding cell2;
    @NonNull
    public final CellExpenseCenterEditorInvoiceReceiverBinding cell4;
    @NonNull
    public final CellExpenseCenterEditorInvoiceinfoBinding cell3;
    @NonNull
    public final CellExpenseCenterEditorPaperinfoBinding cell1;
    @NonNull
    public final View titleBar;

    /**
     * The concrete class passes 8 as _localFieldCount: seven cells plus the FeeDetail.
     */
    protected ActivityEditorChargeAuthorStep2DetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                           CellExpenseCenterEditorPaperinfoBinding cell1,
                                                           CellExpenseCenterEditorFeeinfoBinding cell2,
                                                           CellExpenseCenterEditorInvoiceinfoBinding cell3,
                                                           CellExpenseCenterEditorInvoiceReceiverBinding cell4,
                                                           CellExpenseCenterEditorAuthorleavemsgBinding cell5,
                                                           CellExpenseCenterEditorConfirmMoneyBinding cell6,
                                                           CellExpenseCenterEditorEditorremarkBinding cell7,
                                                           View titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cell1 = cell1;
        this.cell2 = cell2;
        this.cell3 = cell3;
        this.cell4 = cell4;
        this.cell5 = cell5;
        this.cell6 = cell6;
        this.cell7 = cell7;
        this.titleBar = titleBar;
    }

    /**
     * The implementation records the value, sets its dirty bit and schedules a rebind that pushes
     * it to all seven cells.
     */
    public abstract void setFd(@Nullable FeeDetail fd);

    @Nullable
    public FeeDetail getFd() {
        return mFd;
    }

    @NonNull
    public static ActivityEditorChargeAuthorStep2DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default component. With attachToRoot false, root only supplies layout
        // parameters and the caller adds the returned root itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditorChargeAuthorStep2DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id determines which concrete class is built, so this cast holds only for
        // views of that layout.
        return ViewDataBinding.<ActivityEditorChargeAuthorStep2DetailBinding>inflateInternal(inflater, R.layout.activity_editor_charge_author_step2_detail,
                root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEditorChargeAuthorStep2DetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root is detached and has no parent layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditorChargeAuthorStep2DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityEditorChargeAuthorStep2DetailBinding>inflateInternal(inflater, R.layout.activity_editor_charge_author_step2_detail, null, false, component);
    }

    /**
     * The view passed in must be the root of a tree inflated from this same layout.
     */
    public static ActivityEditorChargeAuthorStep2DetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEditorChargeAuthorStep2DetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the base bind returns a general ViewDataBinding.
        return (ActivityEditorChargeAuthorStep2DetailBinding)bind(component, view, R.layout.activity_editor_charge_author_step2_detail);
    }
}
