/*
 * Wires the step-two detail layout to seven included cell bindings and keeps them in sync with one
 * FeeDetail. A static table maps the seven cell layouts to slots 3-9 and the title bar to slot 2,
 * and the private constructor unpacks those slots into the base class. The shared state is
 * mDirtyFlags, a bit set read and written only under synchronized(this). The flag order follows
 * local field ids, not cell numbers. setFd, invalidateAll and onFieldChange only set bits and
 * request a rebind. executeBindings later consumes the bits, forwards fd to every cell if the
 * FeeDetail bit or the invalidate bit was set, then flushes each cell.
 */
package net.drarorel.tCloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.drarorel.tCloud.BR;

public class ActivityEditorChargeAuthorStep2DetailBindingImpl extends ActivityEditorChargeAuthorStep2DetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 and 1 are the two LinearLayouts, 2 is the title bar, and 3-9 are the cells,
        // all included under the view in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The three parallel arrays must line up index by index: layout name, target slot and
        // layout resource for each of the seven includes.
        sIncludes.setIncludes(1, 
            new String[] {"cell_expense_center_editor_paperinfo", "cell_expense_center_editor_feeinfo", "cell_expense_center_editor_invoiceinfo", "cell_expense_center_editor_invoice_receiver", "cell_expense_center_editor_authorleavemsg", "cell_expense_center_editor_confirm_money", "cell_expense_center_editor_editorremark"},
            new int[] {3, 4, 5, 6, 7, 8, 9},
            new int[] {net.drarorel.tCloud.R.layout.cell_expense_center_editor_paperinfo,
                net.drarorel.tCloud.R.layout.cell_expense_center_editor_feeinfo,
                net.drarorel.tCloud.R.layout.cell_expense_center_editor_invoiceinfo,
                net.drarorel.tCloud.R.layout.cell_expense_center_editor_invoice_receiver,
                net.drarorel.tCloud.R.layout.cell_expense_center_editor_authorleavemsg,
                net.drarorel.tCloud.R.layout.cell_expense_center_editor_confirm_money,
                net.drarorel.tCloud.R.layout.cell_expense_center_editor_editorremark});
        sViewsWithIds = new SparseIntArray();
        // The title bar is located by its id into slot 2, since it carries no bound expression.
        sViewsWithIds.put(net.drarorel.tCloud.R.id.titleBar, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityEditorChargeAuthorStep2DetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the inflated tree once and returns the ten-slot array consumed by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityEditorChargeAuthorStep2DetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 8 is the number of local observable slots. onFieldChange gives ids 0-4 to
        // cell5..cell1, id 5 to the FeeDetail, id 6 to cell7 and id 7 to cell6.
        super(bindingComponent, root, 8
            , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorPaperinfoBinding) bindings[3]
            , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorFeeinfoBinding) bindings[4]
            , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorInvoiceinfoBinding) bindings[5]
            , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorInvoiceReceiverBinding) bindings[6]
            , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorAuthorleavemsgBinding) bindings[7]
            , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorConfirmMoneyBinding) bindings[8]
            , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorEditorremarkBinding) bindings[9]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag used to locate this view during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Each cell is marked as contained by this binding, so a rebind any cell requests runs
        // through this parent.
        setContainedBinding(this.cell1);
        setContainedBinding(this.cell2);
        setContainedBinding(this.cell3);
        setContainedBinding(this.cell4);
        setContainedBinding(this.cell5);
        setContainedBinding(this.cell6);
        setContainedBinding(this.cell7);
        setRootTag(root);
        // Begins fully dirty, so the first pass pushes mFd into all seven cells even while it is
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so only 0x100 remains. Together with 0x20 it forms
                // mask 0x120 in executeBindings, and each cell invalidates itself just below.
                mDirtyFlags = 0x100L;
        }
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
        synchronized(this) {
            // Its own bits decide first; after that, the first cell found with pending work
            // returns true.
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
        // Only id 4 is handled here; other ids return false, and a value of the wrong type for id
        // 4 throws at the cast.
        boolean variableSet = true;
        // 4 is the variable id of fd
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
        // Local field 5 is the FeeDetail slot, so change callbacks from this object arrive at
        // onFieldChange case 5 and set bit 0x20.
        updateRegistration(5, Fd);
        this.mFd = Fd;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Observers of this binding learn that property 4 changed, the same id used in
        // setVariable.
        notifyPropertyChanged(4);
        // Defers the view work to the next scheduled pass, so repeated setFd calls before then
        // produce a single executeBindings.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Every cell receives the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        cell1.setLifecycleOwner(lifecycleOwner);
        cell2.setLifecycleOwner(lifecycleOwner);
        cell3.setLifecycleOwner(lifecycleOwner);
        cell4.setLifecycleOwner(lifecycleOwner);
        cell5.setLifecycleOwner(lifecycleOwner);
        cell6.setLifecycleOwner(lifecycleOwner);
        cell7.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts object to the type registered at that id, so a mismatched registration
        // would throw here. It returns true only when the callee saw BR._all, which makes the base
        // class schedule a rebind.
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
                return onChangeCell7((net.drarorel.tCloud.databinding.CellExpenseCenterEditorEditorremarkBinding) object, fieldId);
            case 7 :
                return onChangeCell6((net.drarorel.tCloud.databinding.CellExpenseCenterEditorConfirmMoneyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCell5(net.drarorel.tCloud.databinding.CellExpenseCenterEditorAuthorleavemsgBinding Cell5, int fieldId) {
        // Only a whole-object change sets bit 0x1; a single named property change returns false
        // and is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCell4(net.drarorel.tCloud.databinding.CellExpenseCenterEditorInvoiceReceiverBinding Cell4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCell3(net.drarorel.tCloud.databinding.CellExpenseCenterEditorInvoiceinfoBinding Cell3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCell2(net.drarorel.tCloud.databinding.CellExpenseCenterEditorFeeinfoBinding Cell2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCell1(net.drarorel.tCloud.databinding.CellExpenseCenterEditorPaperinfoBinding Cell1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 is the same bit setFd sets, so an in-place FeeDetail change and a replaced
     * FeeDetail both lead to forwarding fd.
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
    private boolean onChangeCell7(net.drarorel.tCloud.databinding.CellExpenseCenterEditorEditorremarkBinding Cell7, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCell6(net.drarorel.tCloud.databinding.CellExpenseCenterEditorConfirmMoneyBinding Cell6, int fieldId) {
        if (fieldId == BR._all) {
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
        // Snapshots and zeroes the flags under the lock, so anything that arrives mid-pass sets
        // new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.drarorel.network.api.response.entities.FeeDetail fd = mFd;

        // 0x120 is 0x20 (fd) plus 0x100 (invalidateAll). After setFd the flags hold 0x20, and 0x20
        // & 0x120 is nonzero, so all seven cells get fd. If only cell6 reported a change (0x80),
        // then 0x80 & 0x120 is 0 and this block is skipped.
        if ((dirtyFlags & 0x120L) != 0) {
                    cell1.setFd(fd);
                    cell2.setFd(fd);
                    cell3.setFd(fd);
                    cell4.setFd(fd);
                    cell5.setFd(fd);
                    cell6.setFd(fd);
                    cell7.setFd(fd);
        }
        // Each cell flushes its own pending bindings in this same pass, whether or not fd was just
        // forwarded.
        executeBindingsOn(cell1);
        executeBindingsOn(cell2);
        executeBindingsOn(cell3);
        executeBindingsOn(cell4);
        executeBindingsOn(cell5);
        executeBindingsOn(cell6);
        executeBindingsOn(cell7);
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
        flag 6 (0x40L): cell7
        flag 7 (0x80L): cell6
        flag 8 (0x100L): null
    flag mapping end*/
}
