/*
 * Fills the receiver-account cell's six text views from one FeeDetail: bank account, mailing
 * address, postal code, and the opening bank's name, city and province. The constructor maps the
 * tree into a nine-slot array, passes the views to the parent, clears their tags and calls
 * invalidateAll. setFd and a whole-object change on Fd set bit 0x1 of mDirtyFlags, and
 * invalidateAll sets bit 0x2. Each of these requests a rebind, which runs executeBindings. That
 * method swaps the flags to zero under the lock and, if either bit was set, writes all six strings
 * together.
 */
package net.drarorel.tCloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.drarorel.network.api.response.entities.FeeDetail;
import net.drarorel.tCloud.R;

public class CellExpenseCenterEditorReceiverAccountBindingImpl extends CellExpenseCenterEditorReceiverAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the two container layouts have ids without expressions, so they get slots 7 and 8.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_for_bank_account, 7);
        sViewsWithIds.put(R.id.layout_for_post_account, 8);
    }

    public CellExpenseCenterEditorReceiverAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: 0 is the root, 1 to 6 are the text views carrying expressions, and 7 and 8 come
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CellExpenseCenterEditorReceiverAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order decides which widget fills which field. For example, slot 1 becomes
        // edtBankAccount and slot 5 becomes edtContactAddress.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Removes the binding tags now that mapping is done, leaving each view's tag free.
        this.edtBankAccount.setTag(null);
        this.edtContactAddress.setTag(null);
        this.edtPostCode.setTag(null);
        this.layoutReceiverAccount.setTag(null);
        this.tvBankCity.setTag(null);
        this.tvBankName.setTag(null);
        this.tvBankProvince.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes the views even with no FeeDetail yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with 0x2. That bit alone still passes the
                // 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set. Before the constructor's invalidateAll, that is every
            // bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The result reports whether this layout owns variableId. Other ids return false and are
        // not stored.
        boolean variableSet = true;
        // 4 is the binding variable id of fd
        if (4 == variableId) {
            setFd((net.drarorel.network.api.response.entities.FeeDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFd(@Nullable FeeDetail Fd) {
        // Unregisters from the previous FeeDetail and listens to this one, so a notifyChange on it
        // triggers onFieldChange.
        updateRegistration(0, Fd);
        this.mFd = Fd;
        synchronized(this) {
            // ORed so that an invalidate still waiting to run is kept. For example, 0x2 becomes
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 4, fd, now holds a different object.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the sole observed object. Any other id is unknown here and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeFd((net.drarorel.network.api.response.entities.FeeDetail) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFd(FeeDetail Fd, int fieldId) {
        // field id 0 means all properties changed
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
        synchronized(this) {
            // Copies and clears under the lock, so a bit set during the writes below is kept for
            // the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fdFeePostalCode = null;
        java.lang.String fdBankAccount = null;
        java.lang.String fdOpenBank = null;
        java.lang.String fdOpenBankCity = null;
        java.lang.String fdOpenBankProvince = null;
        java.lang.String fdMailingAddress = null;
        net.drarorel.network.api.response.entities.FeeDetail Fd = mFd;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null Fd leaves every string null, which writes the six views empty.
                if (Fd != null) {
                    // read Fd.feePostalCode
                    fdFeePostalCode = Fd.getFeePostalCode();
                    // read Fd.bankAccount
                    fdBankAccount = Fd.getBankAccount();
                    // read Fd.openBank
                    fdOpenBank = Fd.getOpenBank();
                    // read Fd.openBankCity
                    fdOpenBankCity = Fd.getOpenBankCity();
                    // read Fd.openBankProvince
                    fdOpenBankProvince = Fd.getOpenBankProvince();
                    // read Fd.mailingAddress
                    fdMailingAddress = Fd.getMailingAddress();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter leaves a view alone when its current text already matches.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtBankAccount, fdBankAccount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtContactAddress, fdMailingAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtPostCode, fdFeePostalCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBankCity, fdOpenBankCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBankName, fdOpenBank);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBankProvince, fdOpenBankProvince);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Fd
        flag 1 (0x2L): null
    flag mapping end*/
}
