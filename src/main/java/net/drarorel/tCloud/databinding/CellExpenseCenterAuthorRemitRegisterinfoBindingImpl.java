/*
 * Fills the registration cell from a FeeDetail. setFd stores the value, marks it dirty and
 * schedules a rebind; executeBindings later copies the remit code, submitter and remit date into
 * the two edit fields and the date view. A two-bit dirty mask, guarded by synchronizing on this,
 * is shared by all the methods: 0x1 means fd changed and 0x2 means invalidateAll asked for a full
 * refresh. The constructor finishes mapping views and clearing their tags before invalidateAll, so
 * the first rebind finds every view in place. Text flows one way, from fd into the views; nothing
 * here reads the edit fields back.
 */
package net.drarorel.tCloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.drarorel.tCloud.R;

public class CellExpenseCenterAuthorRemitRegisterinfoBindingImpl extends CellExpenseCenterAuthorRemitRegisterinfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // A view with an id but no expression gets a slot after the expression views. The label
        // lands in slot 4, so the mapped array needs five entries.
        sViewsWithIds.put(R.id.tv_PayDate_required_label, 4);
    }

    public CellExpenseCenterAuthorRemitRegisterinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a five-slot array before the private
        // constructor runs: slot 0 is the root, slots 1 to 3 are tagged views and slot 4 is the
        // label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CellExpenseCenterAuthorRemitRegisterinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because fd is the only observed value. The array slots are
        // reordered to match the superclass parameter order.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags mapBindings used to find these views. The label was found by id and
        // never tagged, so it is skipped.
        this.edtPaymentCredentialCode.setTag(null);
        this.edtRegisterName.setTag(null);
        this.layoutMoneyRegisterInfo.setTag(null);
        this.tvPayDate.setTag(null);
        // Stores this binding on the root view so that a later bind on the same view can return
        // it.
        setRootTag(root);
        // Requests the first refresh; until this call the field initializer leaves every bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it; 0x2 makes executeBindings write all
                // three views even when fd is null.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setFd or invalidateAll until executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the "fd" variable
        if (4 == variableId) {
            // A value that is not a FeeDetail throws ClassCastException here. Any other variable
            // id returns false and changes nothing.
            setFd((net.drarorel.network.api.response.entities.FeeDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFd(@Nullable net.drarorel.network.api.response.entities.FeeDetail Fd) {
        // Moves the observer from the old value to Fd, so change events from the new FeeDetail
        // reach onFieldChange as local field 0.
        updateRegistration(0, Fd);
        this.mFd = Fd;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 4 is the fd variable id, the same one setVariable checks.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the FeeDetail registered in setFd.
                return onChangeFd((net.drarorel.network.api.response.entities.FeeDetail) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFd(net.drarorel.network.api.response.entities.FeeDetail Fd, int fieldId) {
        // 0 means that all properties changed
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the mask under one lock means a setFd that arrives mid-binding
            // sets a fresh bit and gets its own rebind.
            mDirtyFlags = 0;
        }
        java.lang.String fdRemitCode = null;
        java.lang.String fdSubmitMan = null;
        // Read after the lock is released; if fd is null, all three strings stay null.
        net.drarorel.network.api.response.entities.FeeDetail fd = mFd;
        java.lang.String fdRemitDate = null;

        // 0x3 covers both bits, so a new fd or a full refresh triggers the reads. For example, the
        // mask is 0x2 after construction and 0x3 after a setFd, and both are nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                if (fd != null) {
                    // read fd.remitCode
                    fdRemitCode = fd.getRemitCode();
                    // read fd.remitDate
                    fdRemitDate = fd.getRemitDate();
                    // read fd.submitMan
                    fdSubmitMan = fd.getSubmitMan();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // A null string shows as empty text. The adapter skips the write when the text already
            // matches, which leaves an unchanged edit field's cursor where it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtPaymentCredentialCode, fdRemitCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtRegisterName, fdSubmitMan);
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
