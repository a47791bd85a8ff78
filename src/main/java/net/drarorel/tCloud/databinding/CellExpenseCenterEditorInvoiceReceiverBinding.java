/*
 * Holds typed references to the views of the invoice-receiver cell layout, together with the
 * FeeDetail it displays. Those views are five EditTexts, one LinearLayout and five TextViews. The
 * static inflate and bind methods create the binding for that layout or attach it to a view, and
 * the shorter overloads supply DataBindingUtil's default component. setFd is abstract, so what
 * setting the FeeDetail does is defined by the concrete class the factories return.
 */
package net.drarorel.tCloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.drarorel.tCloud.R;

public abstract class CellExpenseCenterEditorInvoiceReceiverBinding extends ViewDataBinding {

    @Bindable
    protected net.drarorel.network.api.response.entities.FeeDetail mFd;

    @NonNull
    public final EditText edtInvoiceReceiverAddress;

    @NonNull
    public final EditText edtInvoiceReceiverName;

    @NonNull
    public final EditText edtInvoiceReceiverPhone;

    @NonNull
    public final EditText edtInvoiceReceiverUnit;

    @NonNull
    public final EditText etPostcode;

    @NonNull
    public final LinearLayout layoutInvoiceReceiver;

    @NonNull
    public final TextView tvAnchor;

    @NonNull
    public final TextView tvAnchor2;

    @NonNull
    public final TextView tvAnchor3;

    @NonNull
    public final TextView tvAnchor4;

    @NonNull
    public final TextView tvAnchor5;

    /**
     * Views arrive in this order and are stored unchanged. Five EditText parameters sit next to
     * each other, so a caller that swaps two of them still compiles but wires the wrong fields.
     */
    protected CellExpenseCenterEditorInvoiceReceiverBinding(Object _bindingComponent, View _root,
        int _localFieldCount, EditText edtInvoiceReceiverAddress, EditText edtInvoiceReceiverName,
        EditText edtInvoiceReceiverPhone, EditText edtInvoiceReceiverUnit, EditText etPostcode,
        LinearLayout layoutInvoiceReceiver, TextView tvAnchor, TextView tvAnchor2,
        TextView tvAnchor3, TextView tvAnchor4, TextView tvAnchor5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtInvoiceReceiverAddress = edtInvoiceReceiverAddress;
        this.edtInvoiceReceiverName = edtInvoiceReceiverName;
        this.edtInvoiceReceiverPhone = edtInvoiceReceiverPhone;
        this.edtInvoiceReceiverUnit = edtInvoiceReceiverUnit;
        this.etPostcode = etPostcode;
        this.layoutInvoiceReceiver = layoutInvoiceReceiver;
        this.tvAnchor = tvAnchor;
        this.tvAnchor2 = tvAnchor2;
        this.tvAnchor3 = tvAnchor3;
        this.tvAnchor4 = tvAnchor4;
        this.tvAnchor5 = tvAnchor5;
    }

    public abstract void setFd(@Nullable net.drarorel.network.api.response.entities.FeeDetail Fd);

    /**
     * Returns the stored FeeDetail, which is null until one is set.
     */
    @Nullable
    public net.drarorel.network.api.response.entities.FeeDetail getFd() {
        return mFd;
    }

    @NonNull
    public static CellExpenseCenterEditorInvoiceReceiverBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CellExpenseCenterEditorInvoiceReceiverBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // Uses the invoice-receiver layout id. attachToRoot decides whether the new view is added
        // to root.
        return ViewDataBinding.<CellExpenseCenterEditorInvoiceReceiverBinding>inflateInternal(inflater, R.layout.cell_expense_center_editor_invoice_receiver, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CellExpenseCenterEditorInvoiceReceiverBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CellExpenseCenterEditorInvoiceReceiverBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the returned view is not attached to any parent.
        return ViewDataBinding.<CellExpenseCenterEditorInvoiceReceiverBinding>inflateInternal(inflater, R.layout.cell_expense_center_editor_invoice_receiver, null, false, bindingComponent);
    }
    @NonNull
    public static CellExpenseCenterEditorInvoiceReceiverBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CellExpenseCenterEditorInvoiceReceiverBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The view must be the root of the invoice-receiver layout. The result of the shared bind
        // is cast to this type.
        return (CellExpenseCenterEditorInvoiceReceiverBinding)bind(bindingComponent, view, R.layout.cell_expense_center_editor_invoice_receiver);
    }
}
