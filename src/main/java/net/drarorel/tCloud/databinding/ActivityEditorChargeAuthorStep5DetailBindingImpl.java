/*
 * Binds the step-5 detail screen: the root LinearLayout holds layoutContent, into which eight cell
 * layouts are included, plus a title bar. setFd stores one FeeDetail, and each binding pass hands
 * it to all eight cells and then executes each cell's own bindings. State is one long of dirty
 * bits, mapped at the bottom of the class; every writer sets its bits under the object's lock, and
 * executeBindings swaps them to zero. The constructor ends in invalidateAll, so the first pass
 * pushes fd to the cells even while it is still null.
 */
package net.drarorel.tCloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.drarorel.tCloud.BR;

public class ActivityEditorChargeAuthorStep5DetailBindingImpl extends ActivityEditorChargeAuthorStep5DetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven views are mapped in total: the root at 0, layoutContent at 1, the title bar at 2
        // and the cells at 3 to 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The includes live under view index 1. Entries in the three parallel arrays line up, so
        // the sixth name, confirm_money, lands in bindings[8] and becomes cell6.
        sIncludes.setIncludes(1, 
            new String[] {"cell_expense_center_editor_paperinfo", "cell_expense_center_editor_feeinfo", "cell_expense_center_editor_invoiceinfo", "cell_expense_center_editor_invoice_receiver", "cell_expense_center_editor_authorleavemsg", "cell_expense_center_editor_confirm_money", "cell_expense_center_editor_post_invoice", "cell_expense_center_editor_editorremark"},
            new int[] {3, 4, 5, 6, 7, 8, 9, 10},
            new int[] {net.drarorel.tCloud.R.layout.cell_expense_center_editor_paperinfo, net.drarorel.tCloud.R.layout.cell_expense_center_editor_feeinfo, net.drarorel.tCloud.R.layout.cell_expense_center_editor_invoiceinfo, net.drarorel.tCloud.R.layout.cell_expense_center_editor_invoice_receiver, net.drarorel.tCloud.R.layout.cell_expense_center_editor_authorleavemsg, net.drarorel.tCloud.R.layout.cell_expense_center_editor_confirm_money, net.drarorel.tCloud.R.layout.cell_expense_center_editor_post_invoice, net.drarorel.tCloud.R.layout.cell_expense_center_editor_editorremark});
        // The title bar is located by its id and stored at bindings[2].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(net.drarorel.tCloud.R.id.titleBar, 2);
    }
    /**
     * Root view at bindings[0], held only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings scans the tree once and returns the 11-slot array that the private constructor
     * unpacks.
     */
    public ActivityEditorChargeAuthorStep5DetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityEditorChargeAuthorStep5DetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine local fields (ids 0 to 8) are tracked. bindings[1] is passed up as layoutContent
        // and bindings[2] as titleBar.
        super(bindingComponent, root, 9
            , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorPaperinfoBinding) bindings[3]
            , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorFeeinfoBinding) bindings[4]
            , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorInvoiceinfoBinding) bindings[5]
            , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorInvoiceReceiverBinding) bindings[6]
            , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorAuthorleavemsgBinding) bindings[7]
            , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorConfirmMoneyBinding) bindings[8]
            , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorPostInvoiceBinding) bindings[9]
            , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorEditorremarkBinding) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (View) bindings[2]
            );
        // Sets all bits first; invalidateAll below then replaces them with the single full-refresh
        // bit.
        this.mDirtyFlags = -1L;
        // Attaches every cell to this binding as its parent before any rebind is requested.
        setContainedBinding(this.cell1);
        setContainedBinding(this.cell2);
        setContainedBinding(this.cell3);
        setContainedBinding(this.cell4);
        setContainedBinding(this.cell5);
        setContainedBinding(this.cell6);
        setContainedBinding(this.cell7);
        setContainedBinding(this.cell8);
        // Clearing the tags that mapBindings read keeps these views from being taken for binding
        // roots later.
        this.layoutContent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so binding the same view again returns it.
        setRootTag(root);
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
        updateRegistration(8, Fd);
        this.mFd = Fd;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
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
                return onChangeCell8((net.drarorel.tCloud.databinding.CellExpenseCenterEditorEditorremarkBinding) object, fieldId);
            case 1 :
                return onChangeCell7((net.drarorel.tCloud.databinding.CellExpenseCenterEditorPostInvoiceBinding) object, fieldId);
            case 2 :
                return onChangeCell6((net.drarorel.tCloud.databinding.CellExpenseCenterEditorConfirmMoneyBinding) object, fieldId);
            case 3 :
                return onChangeCell5((net.drarorel.tCloud.databinding.CellExpenseCenterEditorAuthorleavemsgBinding) object, fieldId);
            case 4 :
                return onChangeCell4((net.drarorel.tCloud.databinding.CellExpenseCenterEditorInvoiceReceiverBinding) object, fieldId);
            case 5 :
                return onChangeCell3((net.drarorel.tCloud.databinding.CellExpenseCenterEditorInvoiceinfoBinding) object, fieldId);
            case 6 :
                return onChangeCell2((net.drarorel.tCloud.databinding.CellExpenseCenterEditorFeeinfoBinding) object, fieldId);
            case 7 :
                return onChangeCell1((net.drarorel.tCloud.databinding.CellExpenseCenterEditorPaperinfoBinding) object, fieldId);
            case 8 :
                return onChangeFd((net.drarorel.network.api.response.entities.FeeDetail) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, a whole-object change, sets this cell's bit 0 and asks for a rebind;
     * property-level changes return false. Each handler below has the same shape with its own bit.
     */
    private boolean onChangeCell8(net.drarorel.tCloud.databinding.CellExpenseCenterEditorEditorremarkBinding CellExpenseCenterEditorEditorremarkBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCell7(net.drarorel.tCloud.databinding.CellExpenseCenterEditorPostInvoiceBinding CellExpenseCenterEditorPostInvoiceBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCell6(net.drarorel.tCloud.databinding.CellExpenseCenterEditorConfirmMoneyBinding CellExpenseCenterEditorConfirmMoneyBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCell5(net.drarorel.tCloud.databinding.CellExpenseCenterEditorAuthorleavemsgBinding CellExpenseCenterEditorAuthorleavemsgBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCell4(net.drarorel.tCloud.databinding.CellExpenseCenterEditorInvoiceReceiverBinding CellExpenseCenterEditorInvoiceReceiverBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCell3(net.drarorel.tCloud.databinding.CellExpenseCenterEditorInvoiceinfoBinding CellExpenseCenterEditorInvoiceinfoBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCell2(net.drarorel.tCloud.databinding.CellExpenseCenterEditorFeeinfoBinding CellExpenseCenterEditorFeeinfoBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCell1(net.drarorel.tCloud.databinding.CellExpenseCenterEditorPaperinfoBinding CellExpenseCenterEditorPaperinfoBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change of the FeeDetail sets bit 8, the same bit setFd sets, so the value is
     * pushed to the cells again.
     */
    private boolean onChangeFd(net.drarorel.network.api.response.entities.FeeDetail Fd, int fieldId) {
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

        // 0x300 combines bit 8 (fd) and bit 9 (invalidateAll). After setFd the flags are 0x100,
        // the test passes and every cell gets fd. With only cell2 dirty, flags 0x40, the test
        // fails and no cell is given fd again.
        if ((dirtyFlags & 0x300L) != 0) {

            this.cell1.setFd(fd);
            this.cell2.setFd(fd);
            this.cell3.setFd(fd);
            this.cell4.setFd(fd);
            this.cell5.setFd(fd);
            this.cell6.setFd(fd);
            this.cell7.setFd(fd);
            this.cell8.setFd(fd);
        }
        // Every cell executes its pending bindings in each pass, from cell1 to cell8, whether or
        // not fd was pushed above.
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
        flag 0 (0x1L): cell8
        flag 1 (0x2L): cell7
        flag 2 (0x4L): cell6
        flag 3 (0x8L): cell5
        flag 4 (0x10L): cell4
        flag 5 (0x20L): cell3
        flag 6 (0x40L): cell2
        flag 7 (0x80L): cell1
        flag 8 (0x100L): fd
        flag 9 (0x200L): null
    flag mapping end*/
}
