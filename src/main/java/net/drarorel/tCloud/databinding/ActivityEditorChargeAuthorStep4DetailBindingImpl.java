/*
 * Binds the step-4 detail screen of the author charge editor: a root LinearLayout holds an inner
 * LinearLayout into which eight cell layouts are included, plus a title bar. setFd stores one
 * FeeDetail, and each binding pass hands it to all eight cells, after which each cell runs its own
 * pending bindings. Change tracking lives in the mDirtyFlags bit set mapped at the bottom of the
 * class. Setters and field-change callbacks set bits under the object's lock, and executeBindings
 * takes and clears them in one step. The constructor must end with invalidateAll so that the first
 * pass pushes the value into every cell.
 */
package net.drarorel.tCloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.drarorel.tCloud.BR;

public class ActivityEditorChargeAuthorStep4DetailBindingImpl extends ActivityEditorChargeAuthorStep4DetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots are mapped in total: index 0 is the root, 1 the inner LinearLayout, 2 the
        // title bar, and 3 to 10 the included cells. This count must match the 11 passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // View index 1 contains the eight includes. The three arrays are parallel, so the n-th
        // layout name, the n-th bindings index and the n-th layout resource describe the same
        // cell; for example, the first entry puts the paperinfo layout at bindings[3], which
        // becomes cell1.
        sIncludes.setIncludes(1, 
            new String[] {"cell_expense_center_editor_paperinfo", "cell_expense_center_editor_feeinfo", "cell_expense_center_editor_invoiceinfo", "cell_expense_center_editor_invoice_receiver", "cell_expense_center_editor_authorleavemsg", "cell_expense_center_editor_confirm_money", "cell_expense_center_editor_post_invoice", "cell_expense_center_editor_editorremark"},
            new int[] {3, 4, 5, 6, 7, 8, 9, 10},
            new int[] {net.drarorel.tCloud.R.layout.cell_expense_center_editor_paperinfo, net.drarorel.tCloud.R.layout.cell_expense_center_editor_feeinfo, net.drarorel.tCloud.R.layout.cell_expense_center_editor_invoiceinfo, net.drarorel.tCloud.R.layout.cell_expense_center_editor_invoice_receiver, net.drarorel.tCloud.R.layout.cell_expense_center_editor_authorleavemsg, net.drarorel.tCloud.R.layout.cell_expense_center_editor_confirm_money, net.drarorel.tCloud.R.layout.cell_expense_center_editor_post_invoice, net.drarorel.tCloud.R.layout.cell_expense_center_editor_editorremark});
        // Lists views found by resource id rather than by binding tag; the title bar is stored at
        // bindings[2].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(net.drarorel.tCloud.R.id.titleBar, 2);
    }
    /**
     * Root view at bindings[0], kept only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Inner container at bindings[1] that hosts the included cells.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * mapBindings walks the inflated tree once and fills an array indexed as described above,
     * which the private constructor then unpacks.
     */
    public ActivityEditorChargeAuthorStep4DetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityEditorChargeAuthorStep4DetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of local observable fields, ids 0 to 8, which onFieldChange
        // dispatches on. The casts rely on the index layout set up in the static block.
        super(bindingComponent, root, 9
            , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorPaperinfoBinding) bindings[3]
            , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorFeeinfoBinding) bindings[4]
            , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorInvoiceinfoBinding) bindings[5]
            , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorInvoiceReceiverBinding) bindings[6]
            , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorAuthorleavemsgBinding) bindings[7]
            , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorConfirmMoneyBinding) bindings[8]
            , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorPostInvoiceBinding) bindings[9]
            , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorEditorremarkBinding) bindings[10]
            , (View) bindings[2]
            );
        // Marks everything dirty before invalidateAll narrows it to the full-refresh bit.
        this.mDirtyFlags = -1L;
        // Registers each of the eight cells as a child of this binding before invalidateAll or any
        // binding pass touches them.
        setContainedBinding(this.cell1);
        setContainedBinding(this.cell2);
        setContainedBinding(this.cell3);
        setContainedBinding(this.cell4);
        setContainedBinding(this.cell5);
        setContainedBinding(this.cell6);
        setContainedBinding(this.cell7);
        setContainedBinding(this.cell8);
        // Clears the tags that mapBindings read, so these views are not mapped as binding roots
        // again.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root, so a later bind on the same view finds it.
        setRootTag(root);
        // Schedules the first binding pass; without it the cells would not receive fd until setFd
        // is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        cell1.invalidateAll();
        cell2.invalidateAll();
        cell3.invalidateAll();
        cell4.invalidateAll();
        cell5.invalidateAll();
        cell6.invalidateAll();
        cell7.invalidateAll();
        cell8.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        if (cell8.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setFd((net.drarorel.network.api.response.entities.FeeDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFd(@Nullable net.drarorel.network.api.response.entities.FeeDetail Fd) {
        updateRegistration(5, Fd);
        this.mFd = Fd;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        cell1.setLifecycleOwner(lifecycleOwner);
        cell2.setLifecycleOwner(lifecycleOwner);
        cell3.setLifecycleOwner(lifecycleOwner);
        cell4.setLifecycleOwner(lifecycleOwner);
        cell5.setLifecycleOwner(lifecycleOwner);
        cell6.setLifecycleOwner(lifecycleOwner);
        cell7.setLifecycleOwner(lifecycleOwner);
        cell8.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCell5((net.drarorel.tCloud.databinding.CellExpenseCenterEditorAuthorleavemsgBinding) object, fieldId);
            case 1 :
                return onChangeCell4((net.drarorel.tCloud.databinding.CellExpenseCenterEditorInvoiceReceiverBinding) object, fieldId);
            case 2 :
                return onChangeCell3((net.drarorel.tCloud.databinding.CellExpenseCenterEditorInvoiceinfoBinding) object, fieldId);
            case 3 :
                return onChangeCell2((net.drarorel.tCloud.databinding.CellExpenseCenterEditorFeeinfoBinding) object, fieldId);
            case 4 :
                return onChangeCell1((net.drarorel.tCloud.databinding.CellExpenseCenterEditorPaperinfoBinding) object, fieldId);
            case 5 :
                return onChangeFd((net.drarorel.network.api.response.entities.FeeDetail) object, fieldId);
            case 6 :
                return onChangeCell8((net.drarorel.tCloud.databinding.CellExpenseCenterEditorEditorremarkBinding) object, fieldId);
            case 7 :
                return onChangeCell7((net.drarorel.tCloud.databinding.CellExpenseCenterEditorPostInvoiceBinding) object, fieldId);
            case 8 :
                return onChangeCell6((net.drarorel.tCloud.databinding.CellExpenseCenterEditorConfirmMoneyBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to a whole-object change (BR._all), by setting bit 0; a change to a single
     * property returns false and leaves the flags untouched. The handlers below follow the same
     * rule, each with its own bit.
     */
    private boolean onChangeCell5(net.drarorel.tCloud.databinding.CellExpenseCenterEditorAuthorleavemsgBinding CellExpenseCenterEditorAuthorleavemsgBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCell4(net.drarorel.tCloud.databinding.CellExpenseCenterEditorInvoiceReceiverBinding CellExpenseCenterEditorInvoiceReceiverBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCell3(net.drarorel.tCloud.databinding.CellExpenseCenterEditorInvoiceinfoBinding CellExpenseCenterEditorInvoiceinfoBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCell2(net.drarorel.tCloud.databinding.CellExpenseCenterEditorFeeinfoBinding CellExpenseCenterEditorFeeinfoBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCell1(net.drarorel.tCloud.databinding.CellExpenseCenterEditorPaperinfoBinding CellExpenseCenterEditorPaperinfoBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Applies the same rule to the FeeDetail: a whole-object change sets bit 5, the bit setFd also
     * sets, so executeBindings pushes the value to the cells again.
     */
    private boolean onChangeFd(net.drarorel.network.api.response.entities.FeeDetail Fd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCell8(net.drarorel.tCloud.databinding.CellExpenseCenterEditorEditorremarkBinding CellExpenseCenterEditorEditorremarkBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCell7(net.drarorel.tCloud.databinding.CellExpenseCenterEditorPostInvoiceBinding CellExpenseCenterEditorPostInvoiceBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCell6(net.drarorel.tCloud.databinding.CellExpenseCenterEditorConfirmMoneyBinding CellExpenseCenterEditorConfirmMoneyBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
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
            mDirtyFlags = 0;
        }
        net.drarorel.network.api.response.entities.FeeDetail fd = mFd;

        // 0x220 is bit 5 (fd) plus bit 9 (full refresh). After setFd the flags are 0x20; 0x20 &
        // 0x220 is nonzero, so all eight cells get the new value. If only a cell changed, for
        // example flags 0x4, the test gives 0 and the cells keep the value they had.
        if ((dirtyFlags & 0x220L) != 0) {

            this.cell1.setFd(fd);
            this.cell2.setFd(fd);
            this.cell3.setFd(fd);
            this.cell4.setFd(fd);
            this.cell5.setFd(fd);
            this.cell6.setFd(fd);
            this.cell7.setFd(fd);
            this.cell8.setFd(fd);
        }
        // Runs each cell's pending bindings, from cell1 to cell8, whether or not fd was pushed
        // above, so a cell whose own state changed still refreshes in this pass.
        executeBindingsOn(cell1);
        executeBindingsOn(cell2);
        executeBindingsOn(cell3);
        executeBindingsOn(cell4);
        executeBindingsOn(cell5);
        executeBindingsOn(cell6);
        executeBindingsOn(cell7);
        executeBindingsOn(cell8);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cell5
        flag 1 (0x2L): cell4
        flag 2 (0x4L): cell3
        flag 3 (0x8L): cell2
        flag 4 (0x10L): cell1
        flag 5 (0x20L): fd
        flag 6 (0x40L): cell8
        flag 7 (0x80L): cell7
        flag 8 (0x100L): cell6
        flag 9 (0x200L): null
    flag mapping end*/
}
