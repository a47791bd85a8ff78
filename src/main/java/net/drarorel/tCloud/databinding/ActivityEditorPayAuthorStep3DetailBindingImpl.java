/*
 * Binds the step-3 detail screen: a root LinearLayout whose content container, exposed as
 * layoutContent, holds seven included cell bindings, plus a title bar, all sharing one FeeDetail
 * variable. setFd, called directly or through setVariable with id 4, records the value and a dirty
 * bit and requests a rebind. executeBindings then copies that value into every cell and runs their
 * pending bindings. The dirty mask is shared by the setter, the change callbacks,
 * hasPendingBindings and executeBindings, and every access to it is synchronized on this object.
 * invalidateAll at the end of the constructor makes the first pass push the value even if it is
 * null.
 */
package net.drarorel.tCloud.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressLint({"RestrictedApi"})
public class ActivityEditorPayAuthorStep3DetailBindingImpl extends ActivityEditorPayAuthorStep3DetailBinding {

    // Ten slots: the seven cell layouts included under slot 1 (layoutContent) map to slots 3 to 9
    // in the order listed.
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    // The titleBar view id resolves to slot 2.
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // Root LinearLayout from slot 0; the constructor only clears its tag.
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1,
                new String[] {"cell_expense_center_editor_paperinfo", "cell_expense_center_author_feeinfo", "cell_expense_center_editor_receiverinfo", "cell_expense_center_editor_receiver_account", "cell_expense_center_editor_authorleavemsg", "cell_expense_center_author_remit_registerinfo", "cell_expense_center_editor_editorremark"},
                new int[] {3, 4, 5, 6, 7, 8, 9},
                new int[] {net.drarorel.tCloud.R.layout.cell_expense_center_editor_paperinfo,
                        net.drarorel.tCloud.R.layout.cell_expense_center_author_feeinfo,
                        net.drarorel.tCloud.R.layout.cell_expense_center_editor_receiverinfo,
                        net.drarorel.tCloud.R.layout.cell_expense_center_editor_receiver_account,
                        net.drarorel.tCloud.R.layout.cell_expense_center_editor_authorleavemsg,
                        net.drarorel.tCloud.R.layout.cell_expense_center_author_remit_registerinfo,
                        net.drarorel.tCloud.R.layout.cell_expense_center_editor_editorremark});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.drarorel.tCloud.R.id.titleBar, 2);
    }
    // -1 sets all bits, so the binding counts as pending until invalidateAll narrows the mask to
    // 0x100.
    private long mDirtyFlags = -1L;

    public ActivityEditorPayAuthorStep3DetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
        @NonNull View root) {
        // mapBindings returns the 10-slot array laid out by sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds)
                );
    }
    private ActivityEditorPayAuthorStep3DetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 8 local observable fields, matching ids 0 to 7 in onFieldChange. Unlike the base types
        // of the cells, slot 1 is passed on as layoutContent and slot 2 as titleBar, and a type
        // mismatch throws ClassCastException.
        super(bindingComponent, root, 8
            , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorPaperinfoBinding) bindings[3]
            , (net.drarorel.tCloud.databinding.CellExpenseCenterAuthorFeeinfoBinding) bindings[4]
            , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorReceiverinfoBinding) bindings[5]
            , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorReceiverAccountBinding) bindings[6]
            , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorAuthorleavemsgBinding) bindings[7]
            , (net.drarorel.tCloud.databinding.CellExpenseCenterAuthorRemitRegisterinfoBinding) bindings[8]
            , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorEditorremarkBinding) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[2]
            );
        // Marks each included cell binding as contained by this binding.
        setContainedBinding(this.cell1);
        setContainedBinding(this.cell2);
        setContainedBinding(this.cell3);
        setContainedBinding(this.cell4);
        setContainedBinding(this.cell5);
        setContainedBinding(this.cell6);
        setContainedBinding(this.cell7);
        // Clears the tags that mapBindings used to find the content container and the root.
        this.layoutContent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding, then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole mask with flag 8, which executeBindings treats like a change
                // of fd.
                mDirtyFlags = 0x100L;
        }
        // Each cell is reset as well, so its own bindings rerun on the next pass.
        cell1.invalidateAll();
        cell2.invalidateAll();
        cell3.invalidateAll();
        cell4.invalidateAll();
        cell5.invalidateAll();
        cell6.invalidateAll();
        cell7.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own mask first, under the lock, then the cells in order; any nonzero state returns true
        // at once.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cell1.hasPendingBindings()) {
            return true;
        }
        if (cell2.hasPendingBindings()) {
            return true;
        }
        if (cell3.hasPendingBindings()) {
            return true;
        }
        if (cell4.hasPendingBindings()) {
            return true;
        }
        if (cell5.hasPendingBindings()) {
            return true;
        }
        if (cell6.hasPendingBindings()) {
            return true;
        }
        if (cell7.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the only variable; other ids return false and change nothing, and a value that
        // is not a FeeDetail fails at the cast.
        if (4 == variableId) {
            setFd((net.drarorel.network.api.response.entities.FeeDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFd(@Nullable net.drarorel.network.api.response.entities.FeeDetail Fd) {
        // Registers Fd as local field 5, so change notices from it arrive through onFieldChange
        // case 5.
        updateRegistration(5, Fd);
        this.mFd = Fd;
        synchronized(this) {
            // Bit 0x20 marks fd dirty; id 4 is reported to property listeners, the same id
            // setVariable accepts.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on to all seven cells.
        super.setLifecycleOwner(lifecycleOwner);
        this.cell1.setLifecycleOwner(lifecycleOwner);
        this.cell2.setLifecycleOwner(lifecycleOwner);
        this.cell3.setLifecycleOwner(lifecycleOwner);
        this.cell4.setLifecycleOwner(lifecycleOwner);
        this.cell5.setLifecycleOwner(lifecycleOwner);
        this.cell6.setLifecycleOwner(lifecycleOwner);
        this.cell7.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the flag mapping at the end, not cell numbers: 0 is cell5, 3 is
        // cell2, 5 is the FeeDetail. Ids outside 0 to 7 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeCell5((net.drarorel.tCloud.databinding.CellExpenseCenterEditorAuthorleavemsgBinding) object, fieldId);
            case 1 :
                return onChangeCell4((net.drarorel.tCloud.databinding.CellExpenseCenterEditorReceiverAccountBinding) object, fieldId);
            case 2 :
                return onChangeCell3((net.drarorel.tCloud.databinding.CellExpenseCenterEditorReceiverinfoBinding) object, fieldId);
            case 3 :
                return onChangeCell2((net.drarorel.tCloud.databinding.CellExpenseCenterAuthorFeeinfoBinding) object, fieldId);
            case 4 :
                return onChangeCell1((net.drarorel.tCloud.databinding.CellExpenseCenterEditorPaperinfoBinding) object, fieldId);
            case 5 :
                return onChangeFd((net.drarorel.network.api.response.entities.FeeDetail) object, fieldId);
            case 6 :
                return onChangeCell7((net.drarorel.tCloud.databinding.CellExpenseCenterEditorEditorremarkBinding) object, fieldId);
            case 7 :
                return onChangeCell6((net.drarorel.tCloud.databinding.CellExpenseCenterAuthorRemitRegisterinfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCell5(net.drarorel.tCloud.databinding.CellExpenseCenterEditorAuthorleavemsgBinding Cell5, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true. The other handlers follow the same pattern
        // with their own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCell4(net.drarorel.tCloud.databinding.CellExpenseCenterEditorReceiverAccountBinding Cell4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCell3(net.drarorel.tCloud.databinding.CellExpenseCenterEditorReceiverinfoBinding Cell3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCell2(net.drarorel.tCloud.databinding.CellExpenseCenterAuthorFeeinfoBinding Cell2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCell1(net.drarorel.tCloud.databinding.CellExpenseCenterEditorPaperinfoBinding Cell1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFd(net.drarorel.network.api.response.entities.FeeDetail Fd, int fieldId) {
        // Sets the fd bit, so a change inside the current FeeDetail is sent again to all cells on
        // the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCell7(net.drarorel.tCloud.databinding.CellExpenseCenterEditorEditorremarkBinding Cell7, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCell6(net.drarorel.tCloud.databinding.CellExpenseCenterAuthorRemitRegisterinfoBinding Cell6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock; bits set while this pass runs survive for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.drarorel.network.api.response.entities.FeeDetail fd = mFd;
        // After construction dirtyFlags is 0x100, and 0x100 & 0x120 = 0x100, so the cells get fd
        // even if it is still null. A lone cell bit such as 0x80 gives 0 and skips this block.
        if ((dirtyFlags & 0x120L) != 0) {
                this.cell1.setFd(fd);
                this.cell2.setFd(fd);
                this.cell3.setFd(fd);
                this.cell4.setFd(fd);
                this.cell5.setFd(fd);
                this.cell6.setFd(fd);
                this.cell7.setFd(fd);
        }
        // Each cell runs its pending bindings on every pass, whichever bits triggered it.
        executeBindingsOn(cell1);
        executeBindingsOn(cell2);
        executeBindingsOn(cell3);
        executeBindingsOn(cell4);
        executeBindingsOn(cell5);
        executeBindingsOn(cell6);
        executeBindingsOn(cell7);
    }
    /* flag mapping
        flag 0 (0x1L): cell5
        flag 1 (0x2L): cell4
        flag 2 (0x4L): cell3
        flag 3 (0x8L): cell2
        flag 4 (0x10L): cell1
        flag 5 (0x20L): fd
        flag 6 (0x40L): cell7
        flag 7 (0x80L): cell6
        flag 8 (0x100L): null
    flag mapping end*/
}
