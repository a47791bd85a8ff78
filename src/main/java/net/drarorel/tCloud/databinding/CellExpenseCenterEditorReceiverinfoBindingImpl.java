/*
 * Keeps the receiver-info cell's four EditText fields in step with one FeeDetail: receiver name,
 * work unit, id card and mobile phone. The constructor maps the tree into a five-slot array, keeps
 * the root LinearLayout in a private field, clears the binding tags and calls invalidateAll. setFd
 * and whole-object changes on Fd set bit 0x1 of mDirtyFlags, and invalidateAll sets 0x2. Each asks
 * for a rebind that runs executeBindings, which clears the flags under the lock and writes the
 * four strings.
 */
package net.drarorel.tCloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.drarorel.network.api.response.entities.FeeDetail;

public class CellExpenseCenterEditorReceiverinfoBindingImpl extends CellExpenseCenterEditorReceiverinfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every view this layout needs carries a binding tag, so no id-to-slot table is needed.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public CellExpenseCenterEditorReceiverinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0 and the four EditTexts at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CellExpenseCenterEditorReceiverinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters. Slot 1 is the receiver name and slot 3 the id card, not their field
        // order.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            );
        // Frees the tags that mapBindings used to find these views.
        this.edtIdCard.setTag(null);
        this.edtPhoneNumber.setTag(null);
        this.edtReceiverName.setTag(null);
        this.edtUnitName.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Ensures the first pass writes all four fields, even with no FeeDetail set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 over the all-ones starting value. This is enough to pass the 0x3
                // test.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit set means work remains, including the all-ones value before invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the fd id is accepted. Anything else returns false and is not stored.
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
        // Swaps the change listener to the new FeeDetail at local field 0.
        updateRegistration(0, Fd);
        this.mFd = Fd;
        synchronized(this) {
            // ORed to keep a pending invalidate. For example, 0x2 becomes 0x3 and both bits clear
            // in one pass.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding know the fd property was replaced.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only tracked object. Any other id gives false.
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
            // Reads and zeroes under the lock, so a bit set during the writes below is left for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fdMobilePhone = null;
        java.lang.String fdWorkUnit = null;
        java.lang.String fdActualReceiverName = null;
        java.lang.String fdIdCard = null;
        net.drarorel.network.api.response.entities.FeeDetail Fd = mFd;

        if ((dirtyFlags & 0x3L) != 0) {



                // With Fd null, the four strings stay null and the fields are written empty.
                if (Fd != null) {
                    // read Fd.mobilePhone
                    fdMobilePhone = Fd.getMobilePhone();
                    // read Fd.workUnit
                    fdWorkUnit = Fd.getWorkUnit();
                    // read Fd.actualReceiverName
                    fdActualReceiverName = Fd.getActualReceiverName();
                    // read Fd.idCard
                    fdIdCard = Fd.getIdCard();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each write is skipped when the field already holds the same text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtIdCard, fdIdCard);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtPhoneNumber, fdMobilePhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtReceiverName, fdActualReceiverName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtUnitName, fdWorkUnit);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Fd
        flag 1 (0x2L): null
    flag mapping end*/
}
