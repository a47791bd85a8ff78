/*
 * Holds typed references to the views of the fee-info cell layout and to the FeeDetail being
 * shown, and offers static factories that produce the binding. The inflate overloads inflate that
 * layout through ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated.
 * The overloads without a component argument fill in DataBindingUtil's default component. The
 * class is abstract, so setFd and the copying of FeeDetail values into views belong to the
 * concrete binding, which the factories return typed as this class.
 */
package net.drarorel.tCloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.drarorel.tCloud.R;

public abstract class CellExpenseCenterEditorFeeinfoBinding extends ViewDataBinding {

    @Bindable
    protected net.drarorel.network.api.response.entities.FeeDetail mFd;

    @NonNull
    public final Button btnReselect;

    @NonNull
    public final EditText edtPayerName;

    @NonNull
    public final EditText edtPaymentContactPhone;

    @NonNull
    public final EditText edtPaymentCredentialCode;

    @NonNull
    public final ImageView ivUploadPayment;

    @NonNull
    public final LinearLayout layoutAutoCalculate;

    @NonNull
    public final LinearLayout layoutIsneedInvoice;

    @NonNull
    public final LinearLayout layoutPayDate;

    @NonNull
    public final LinearLayout layoutPayPerson;

    @NonNull
    public final LinearLayout layoutPayPersonName;

    @NonNull
    public final LinearLayout layoutPaymentCredential;

    @NonNull
    public final LinearLayout layoutPaymentCredentialPic;

    @NonNull
    public final LinearLayout layoutPaymentMeans;

    /**
     * line0 through line7 are held only as plain View, so no widget-specific calls can be made on
     * them without a cast.
     */
    @NonNull
    public final View line0;

    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final View line3;

    @NonNull
    public final View line4;

    @NonNull
    public final View line5;

    @NonNull
    public final View line6;

    @NonNull
    public final View line7;

    @NonNull
    public final Switch switchInvoice;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    /**
     * Typed as EditText despite its prefix, so callers can read or change what is typed into it.
     */
    @NonNull
    public final EditText tvActualMoney;

    @NonNull
    public final TextView tvAnchor;

    @NonNull
    public final TextView tvAnchor2;

    @NonNull
    public final TextView tvAnchor3;

    @NonNull
    public final TextView tvAutoCalculate;

    @NonNull
    public final TextView tvAutoCalculateTitle;

    @NonNull
    public final TextView tvPayDate;

    @NonNull
    public final TextView tvPaymentMeans;

    @NonNull
    public final TextView viewActualmoneyRequiredLabel;

    @NonNull
    public final TextView viewPaydateRequiredLabel;

    /**
     * Takes every view already resolved from the inflated hierarchy, in this parameter order. The
     * concrete constructor must pass them in exactly this order: several neighbouring parameters
     * share a type, so a swap would still compile but would wire the wrong view.
     */
    protected CellExpenseCenterEditorFeeinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnReselect, EditText edtPayerName, EditText edtPaymentContactPhone,
        EditText edtPaymentCredentialCode, ImageView ivUploadPayment,
        LinearLayout layoutAutoCalculate, LinearLayout layoutIsneedInvoice,
        LinearLayout layoutPayDate, LinearLayout layoutPayPerson,
        LinearLayout layoutPayPersonName, LinearLayout layoutPaymentCredential,
        LinearLayout layoutPaymentCredentialPic, LinearLayout layoutPaymentMeans, View line0,
        View line1, View line2, View line3, View line4, View line5, View line6, View line7,
        Switch switchInvoice, TextView textView4, TextView textView5, EditText tvActualMoney,
        TextView tvAnchor, TextView tvAnchor2, TextView tvAnchor3, TextView tvAutoCalculate,
        TextView tvAutoCalculateTitle, TextView tvPayDate, TextView tvPaymentMeans,
        TextView viewActualmoneyRequiredLabel, TextView viewPaydateRequiredLabel) {
        // _localFieldCount sets how many observable slots updateRegistration may use. The concrete
        // class passes 1, for the FeeDetail in slot 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnReselect = btnReselect;
        this.edtPayerName = edtPayerName;
        this.edtPaymentContactPhone = edtPaymentContactPhone;
        this.edtPaymentCredentialCode = edtPaymentCredentialCode;
        this.ivUploadPayment = ivUploadPayment;
        this.layoutAutoCalculate = layoutAutoCalculate;
        this.layoutIsneedInvoice = layoutIsneedInvoice;
        this.layoutPayDate = layoutPayDate;
        this.layoutPayPerson = layoutPayPerson;
        this.layoutPayPersonName = layoutPayPersonName;
        this.layoutPaymentCredential = layoutPaymentCredential;
        this.layoutPaymentCredentialPic = layoutPaymentCredentialPic;
        this.layoutPaymentMeans = layoutPaymentMeans;
        this.line0 = line0;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.line5 = line5;
        this.line6 = line6;
        this.line7 = line7;
        this.switchInvoice = switchInvoice;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.tvActualMoney = tvActualMoney;
        this.tvAnchor = tvAnchor;
        this.tvAnchor2 = tvAnchor2;
        this.tvAnchor3 = tvAnchor3;
        this.tvAutoCalculate = tvAutoCalculate;
        this.tvAutoCalculateTitle = tvAutoCalculateTitle;
        this.tvPayDate = tvPayDate;
        this.tvPaymentMeans = tvPaymentMeans;
        this.viewActualmoneyRequiredLabel = viewActualmoneyRequiredLabel;
        this.viewPaydateRequiredLabel = viewPaydateRequiredLabel;
    }

    /**
     * Declared abstract, so storing the value, registering for its changes and scheduling a rebind
     * all happen in the concrete binding.
     */
    public abstract void setFd(@Nullable net.drarorel.network.api.response.entities.FeeDetail Fd);

    @Nullable
    public net.drarorel.network.api.response.entities.FeeDetail getFd() {
        // Returns the last value stored by setFd, or null if none has been stored.
        return mFd;
    }

    @NonNull
    public static CellExpenseCenterEditorFeeinfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever component was last set with DataBindingUtil.setDefaultComponent, which may
        // be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CellExpenseCenterEditorFeeinfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated view is added to root. Root also supplies the
        // layout params for the new view.
        return ViewDataBinding.<CellExpenseCenterEditorFeeinfoBinding>inflateInternal(inflater, R.layout.cell_expense_center_editor_feeinfo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CellExpenseCenterEditorFeeinfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CellExpenseCenterEditorFeeinfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the returned root view is detached and gets no layout
        // params from a parent.
        return ViewDataBinding.<CellExpenseCenterEditorFeeinfoBinding>inflateInternal(inflater, R.layout.cell_expense_center_editor_feeinfo, null, false, bindingComponent);
    }
    @NonNull
    public static CellExpenseCenterEditorFeeinfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CellExpenseCenterEditorFeeinfoBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The view must be the root of the fee-info layout. The result of the shared bind is cast
        // to this type.
        return (CellExpenseCenterEditorFeeinfoBinding)bind(bindingComponent, view, R.layout.cell_expense_center_editor_feeinfo);
    }
}
