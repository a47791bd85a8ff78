/*
 * Fills six text fields of the fee-info cell from a FeeDetail and keeps them in step with it. The
 * constructor resolves 35 views into an array, hands them to the parent constructor, clears the
 * tags on the bound views and requests a first pass. setFd and onFieldChange raise dirty bit 0x1
 * and invalidateAll raises 0x2. executeBindings later consumes both bits, reads six FeeDetail
 * getters once and writes each result to one view. Only these six views are written here; every
 * other view reference is held for callers.
 */
package net.drarorel.tCloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.drarorel.tCloud.R;

public class CellExpenseCenterEditorFeeinfoBindingImpl extends CellExpenseCenterEditorFeeinfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indexes 7 to 34 are views found by id. Slots 1 to 6 hold the six bound fields and slot 0
        // holds the root, which is why the array has 35 entries.
        sViewsWithIds.put(R.id.layout_auto_calculate, 7);
        sViewsWithIds.put(R.id.tv_auto_calculate_title, 8);
        sViewsWithIds.put(R.id.line0, 9);
        sViewsWithIds.put(R.id.tv_anchor, 10);
        sViewsWithIds.put(R.id.view_actualmoney_required_label, 11);
        sViewsWithIds.put(R.id.line1, 12);
        sViewsWithIds.put(R.id.layout_payment_means, 13);
        sViewsWithIds.put(R.id.tv_payment_means, 14);
        sViewsWithIds.put(R.id.line2, 15);
        sViewsWithIds.put(R.id.layout_pay_date, 16);
        sViewsWithIds.put(R.id.tv_anchor2, 17);
        sViewsWithIds.put(R.id.view_paydate__required_label, 18);
        sViewsWithIds.put(R.id.line3, 19);
        sViewsWithIds.put(R.id.layout_payment_credential, 20);
        sViewsWithIds.put(R.id.tv_anchor3, 21);
        sViewsWithIds.put(R.id.line4, 22);
        sViewsWithIds.put(R.id.layout_payment_credential_pic, 23);
        sViewsWithIds.put(R.id.textView4, 24);
        sViewsWithIds.put(R.id.iv_upload_payment, 25);
        sViewsWithIds.put(R.id.btn_reselect, 26);
        sViewsWithIds.put(R.id.textView5, 27);
        sViewsWithIds.put(R.id.line5, 28);
        sViewsWithIds.put(R.id.layout_pay_person_name, 29);
        sViewsWithIds.put(R.id.line6, 30);
        sViewsWithIds.put(R.id.layout_pay_person, 31);
        sViewsWithIds.put(R.id.line7, 32);
        sViewsWithIds.put(R.id.layout_isneed_invoice, 33);
        sViewsWithIds.put(R.id.switch_invoice, 34);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CellExpenseCenterEditorFeeinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is one more than the highest index, 34, used in the table and in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private CellExpenseCenterEditorFeeinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not index order. For example,
        // edtPaymentCredentialCode comes from slot 4 and tvActualMoney from slot 2.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[26]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[13]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[32]
            , (android.widget.Switch) bindings[34]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the tags on the six bound fields and on the root once their slots are filled.
        this.edtPayerName.setTag(null);
        this.edtPaymentContactPhone.setTag(null);
        this.edtPaymentCredentialCode.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvActualMoney.setTag(null);
        this.tvAutoCalculate.setTag(null);
        this.tvPayDate.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and schedules the first pass, so all six fields are written even
        // if setFd is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 4, matching the id setFd passes to notifyPropertyChanged. Any
        // other id returns false.
        if (4 == variableId) {
            setFd((net.drarorel.network.api.response.entities.FeeDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFd(@Nullable net.drarorel.network.api.response.entities.FeeDetail Fd) {
        // Registers in slot 0, so later change notifications from this FeeDetail arrive in
        // onFieldChange as case 0. Setting a new object drops the old registration.
        updateRegistration(0, Fd);
        this.mFd = Fd;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the new value under id 4 to anything observing this binding's properties.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFd((net.drarorel.network.api.response.entities.FeeDetail) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFd(net.drarorel.network.api.response.entities.FeeDetail Fd, int fieldId) {
        // Only field id 0 dirties fd. Notifications with any other field id return false and
        // change no text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags atomically, so a change raised mid-pass sets new bits and is
        // handled by another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.drarorel.network.api.response.entities.FeeDetail fd = mFd;
        java.lang.String fdNameOrunit = null;
        java.lang.String fdRemitContactTelephone = null;
        java.lang.String fdEstimation = null;
        java.lang.String fdRemitCode = null;
        java.lang.String fdActualCost = null;
        java.lang.String fdRemitDate = null;

        // Either bit triggers the reads: flags of 0x1 after setFd or 0x2 after invalidateAll both
        // give a nonzero result with the mask 0x3.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null fd skips all six getters, so every field below is set to null text.
                if (fd != null) {
                    // read fd.nameOrunit
                    fdNameOrunit = fd.getNameOrunit();
                    // read fd.remitContactTelephone
                    fdRemitContactTelephone = fd.getRemitContactTelephone();
                    // read fd.estimation
                    fdEstimation = fd.getEstimation();
                    // read fd.remitCode
                    fdRemitCode = fd.getRemitCode();
                    // read fd.actualCost
                    fdActualCost = fd.getActualCost();
                    // read fd.remitDate
                    fdRemitDate = fd.getRemitDate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each value goes to one view: nameOrunit to edtPayerName, remitContactTelephone to
            // edtPaymentContactPhone, remitCode to edtPaymentCredentialCode, actualCost to
            // tvActualMoney, estimation to tvAutoCalculate, and remitDate to tvPayDate.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtPayerName, fdNameOrunit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtPaymentContactPhone, fdRemitContactTelephone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtPaymentCredentialCode, fdRemitCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvActualMoney, fdActualCost);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAutoCalculate, fdEstimation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPayDate, fdRemitDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fd
        flag 1 (0x2L): null
    flag mapping end*/
}
