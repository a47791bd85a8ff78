/*
 * Binds the step-2 detail screen: a root LinearLayout whose inner LinearLayout holds seven
 * included cell bindings and a title bar, around a single FeeDetail variable. setFd, called
 * directly or through setVariable with id 4, stores the value, sets a dirty bit and asks for a
 * rebind. executeBindings then hands that FeeDetail to all seven cells and runs their pending
 * bindings. One bit mask, mDirtyFlags, is guarded by synchronized(this) and shared by the setter,
 * the change callbacks, hasPendingBindings and executeBindings. The constructor ends with
 * invalidateAll, so the first pass pushes the value even while it is still null.
 */
package net.drarorel.tCloud.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressLint({"RestrictedApi"})
public class ActivityEditorPayAuthorStep2DetailBindingImpl extends ActivityEditorPayAuthorStep2DetailBinding {

    // Layout table for mapBindings with 10 slots: the view in slot 1 includes seven cell layouts,
    // and their bindings land in slots 3 to 9 in the same order as the layout names.
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    // Maps the titleBar view id to slot 2 of the bindings array, so that view is picked up by its
    // id.
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // The root from slot 0 and the inner container from slot 1 carry no bound expressions here;
    // the constructor only clears their tags.
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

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
    // Bit mask of pending changes, with bit meanings listed at the end of the class. Starting at
    // -1 sets every bit, so hasPendingBindings reports true until the constructor's invalidateAll
    // narrows the mask to 0x100.
    private long mDirtyFlags = -1L;

    public ActivityEditorPayAuthorStep2DetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
        @NonNull View root) {
        // mapBindings walks the root's view tree and returns a 10-slot array indexed as sIncludes
        // and sViewsWithIds describe.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds)
                );
    }
    private ActivityEditorPayAuthorStep2DetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 8 is the number of local observable fields, matching ids 0 to 7 in onFieldChange. Slots
        // 3 to 9 are cast to the cell binding types and slot 2 to the title bar, and a layout
        // whose included views have other types fails here with ClassCastException.
        super(bindingComponent, root, 8
            , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorPaperinfoBinding) bindings[3]
            , (net.drarorel.tCloud.databinding.CellExpenseCenterAuthorFeeinfoBinding) bindings[4]
            , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorReceiverinfoBinding) bindings[5]
            , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorReceiverAccountBinding) bindings[6]
            , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorAuthorleavemsgBinding) bindings[7]
            , (net.drarorel.tCloud.databinding.CellExpenseCenterAuthorRemitRegisterinfoBinding) bindings[8]
            , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorEditorremarkBinding) bindings[9]
            , (android.view.View) bindings[2]
            );
        // Marks each cell binding as contained by this one before the first binding pass.
        setContainedBinding(this.cell1);
        setContainedBinding(this.cell2);
        setContainedBinding(this.cell3);
        setContainedBinding(this.cell4);
        setContainedBinding(this.cell5);
        setContainedBinding(this.cell6);
        setContainedBinding(this.cell7);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Tags the root with this binding, then invalidateAll schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so earlier bits are replaced by flag 8. That flag has no
        // variable of its own, but it matches the 0x120 test in executeBindings, so the next pass
        // pushes mFd to every cell.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // Each cell is invalidated too, so all of its own bindings rerun on the next pass.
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
        // Own flags are checked under the lock first, then each cell in order, and the first cell
        // with pending work ends the search.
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
        // Only variable id 4 is accepted, and a value of another type throws ClassCastException at
        // the cast. Any other id leaves the binding unchanged and returns false.
        if (4 == variableId) {
            setFd((net.drarorel.network.api.response.entities.FeeDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFd(@Nullable net.drarorel.network.api.response.entities.FeeDetail Fd) {
        // Registers Fd under local field id 5, so its change notices reach onChangeFd through
        // onFieldChange.
        updateRegistration(5, Fd);
        this.mFd = Fd;
        synchronized(this) {
            // Bit 0x20 makes the next executeBindings hand the new value to all cells. The 4 given
            // to notifyPropertyChanged is the same id that setVariable accepts.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to every included cell.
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
        // Routes a change by local field id, following the flag mapping at the end rather than
        // cell number order: id 0 is cell5 and id 4 is cell1. Unknown ids return false.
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
        // Only fieldId 0 sets this cell's bit (0x1) and reports the change as handled; other field
        // ids are ignored. The handlers below work the same way, each with its own bit.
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
        // Sets the same bit as setFd, so a change inside the current FeeDetail makes the next pass
        // push it to the cells again.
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
        // Reads and clears the mask under the lock, so a change that arrives during this pass sets
        // fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.drarorel.network.api.response.entities.FeeDetail fd = mFd;
        // 0x120 is flag 5 (fd) plus flag 8 (invalidateAll). After setFd, dirtyFlags is 0x20 and
        // 0x20 & 0x120 is nonzero, so all seven cells get fd. After a lone cell change such as
        // 0x1, the result is 0 and fd is not sent again.
        if ((dirtyFlags & 0x120L) != 0) {
                this.cell1.setFd(fd);
                this.cell2.setFd(fd);
                this.cell3.setFd(fd);
                this.cell4.setFd(fd);
                this.cell5.setFd(fd);
                this.cell6.setFd(fd);
                this.cell7.setFd(fd);
        }
        // Every cell's pending bindings run on each pass, whatever bits were set, so changes
        // limited to a cell still reach its views.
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
