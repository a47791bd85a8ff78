/*
 * Concrete binding for the step-one pay-author detail screen: it maps ten view slots from the
 * inflated layout, wires seven included cell bindings and pushes the single FeeDetail into each of
 * them. setFd and change callbacks from observed objects set bits in mDirtyFlags. executeBindings
 * later reads and clears those bits, hands the FeeDetail to the cells when needed, then runs each
 * cell's pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each fan out to
 * all seven cells.
 */
package net.drarorel.tCloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.drarorel.network.api.response.entities.FeeDetail;
import net.drarorel.tCloud.R;

public class ActivityEditorPayAuthorStep1DetailBindingImpl extends ActivityEditorPayAuthorStep1DetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten binding slots: 0 is the root LinearLayout, 1 the LinearLayout hosting the included
        // cells, 2 the title bar, and 3 to 9 the seven included layouts in the order listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The three arrays line up by position, so slot 3 gets
        // cell_expense_center_editor_paperinfo and slot 9 gets
        // cell_expense_center_editor_editorremark. Changing one array without the others breaks
        // the casts in the constructor.
        sIncludes.setIncludes(1,
                new String[]{"cell_expense_center_editor_paperinfo", "cell_expense_center_author_feeinfo", "cell_expense_center_author_payee", "cell_expense_center_author_payee_accountinfo", "cell_expense_center_editor_authorleavemsg", "cell_expense_center_author_remit_registerinfo", "cell_expense_center_editor_editorremark"},
                new int[]{3, 4, 5, 6, 7, 8, 9},
                new int[]{R.layout.cell_expense_center_editor_paperinfo, R.layout.cell_expense_center_author_feeinfo, R.layout.cell_expense_center_author_payee, R.layout.cell_expense_center_author_payee_accountinfo, R.layout.cell_expense_center_editor_authorleavemsg, R.layout.cell_expense_center_author_remit_registerinfo, R.layout.cell_expense_center_editor_editorremark});
        sViewsWithIds = new SparseIntArray();
        // The title bar is located by its view id rather than by a binding tag, and lands in slot
        // 2.
        sViewsWithIds.put(R.id.titleBar, 2);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityEditorPayAuthorStep1DetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 10-entry array using the include and id
        // tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityEditorPayAuthorStep1DetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 observed local fields: the seven cells plus the FeeDetail, numbered 0 to 7 as
        // dispatched in onFieldChange.
        super(bindingComponent, root, 8
                , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorPaperinfoBinding) bindings[3]
                , (net.drarorel.tCloud.databinding.CellExpenseCenterAuthorFeeinfoBinding) bindings[4]
                , (net.drarorel.tCloud.databinding.CellExpenseCenterAuthorPayeeBinding) bindings[5]
                , (net.drarorel.tCloud.databinding.CellExpenseCenterAuthorPayeeAccountinfoBinding) bindings[6]
                , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorAuthorleavemsgBinding) bindings[7]
                , (net.drarorel.tCloud.databinding.CellExpenseCenterAuthorRemitRegisterinfoBinding) bindings[8]
                , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorEditorremarkBinding) bindings[9]
                , (android.view.View) bindings[2]
        );
        // Links each cell to this binding as its container before the first rebind is requested.
        setContainedBinding(this.cell1);
        setContainedBinding(this.cell2);
        setContainedBinding(this.cell3);
        setContainedBinding(this.cell4);
        setContainedBinding(this.cell5);
        setContainedBinding(this.cell6);
        setContainedBinding(this.cell7);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers used while mapping; setRootTag then tags the root
        // so this binding can be looked up from the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit and queues the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: 0x100 is the full-refresh bit, and executeBindings'
            // 0x120 mask already treats it as covering the FeeDetail.
            mDirtyFlags = 0x100L;
        }
        // Each cell is fully invalidated too, so all their own views redraw on the next pass.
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
        synchronized (this) {
            // Own dirty bits are checked first, then cells 1 to 7 in order, stopping at the first
            // with pending work.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 4 is the one variable id accepted here; any other id returns false and changes nothing.
        if (4 == variableId) {
            setFd((FeeDetail) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFd(@Nullable FeeDetail Fd) {
        // Registers Fd as observed local field 5, so changes it reports arrive in onFieldChange
        // case 5; this replaces whatever object held that slot before.
        updateRegistration(5, Fd);
        this.mFd = Fd;
        synchronized (this) {
            // 0x20 is the fd bit; executeBindings picks it up through its 0x120 mask and re-sends
            // the value to every cell.
            mDirtyFlags |= 0x20L;
        }
        // Notifies listeners on this binding under id 4, the same id setVariable accepts.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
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
        // Local field ids follow registration slots, not cell numbers: slot 0 is cell5, slot 4 is
        // cell1, slot 5 the FeeDetail, and slots 6 and 7 are cell7 and cell6. Unknown ids return
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeCell5((net.drarorel.tCloud.databinding.CellExpenseCenterEditorAuthorleavemsgBinding) object, fieldId);
            case 1:
                return onChangeCell4((net.drarorel.tCloud.databinding.CellExpenseCenterAuthorPayeeAccountinfoBinding) object, fieldId);
            case 2:
                return onChangeCell3((net.drarorel.tCloud.databinding.CellExpenseCenterAuthorPayeeBinding) object, fieldId);
            case 3:
                return onChangeCell2((net.drarorel.tCloud.databinding.CellExpenseCenterAuthorFeeinfoBinding) object, fieldId);
            case 4:
                return onChangeCell1((net.drarorel.tCloud.databinding.CellExpenseCenterEditorPaperinfoBinding) object, fieldId);
            case 5:
                return onChangeFd((FeeDetail) object, fieldId);
            case 6:
                return onChangeCell7((net.drarorel.tCloud.databinding.CellExpenseCenterEditorEditorremarkBinding) object, fieldId);
            case 7:
                return onChangeCell6((net.drarorel.tCloud.databinding.CellExpenseCenterAuthorRemitRegisterinfoBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCell5(net.drarorel.tCloud.databinding.CellExpenseCenterEditorAuthorleavemsgBinding Cell5, int fieldId) {
        // Only field id 0, a change to the whole object, marks the bit; any other id returns false
        // without touching the flags.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCell4(net.drarorel.tCloud.databinding.CellExpenseCenterAuthorPayeeAccountinfoBinding Cell4, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCell3(net.drarorel.tCloud.databinding.CellExpenseCenterAuthorPayeeBinding Cell3, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCell2(net.drarorel.tCloud.databinding.CellExpenseCenterAuthorFeeinfoBinding Cell2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCell1(net.drarorel.tCloud.databinding.CellExpenseCenterEditorPaperinfoBinding Cell1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFd(FeeDetail Fd, int fieldId) {
        // Sets the same bit as setFd, so a whole-object change reported by the FeeDetail also
        // re-sends it to every cell.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCell7(net.drarorel.tCloud.databinding.CellExpenseCenterEditorEditorremarkBinding Cell7, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCell6(net.drarorel.tCloud.databinding.CellExpenseCenterAuthorRemitRegisterinfoBinding Cell6, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving while views update sets fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeeDetail fd = mFd;
        // 0x120 combines the full-refresh bit 0x100 and the fd bit 0x20. After setFd the flags are
        // 0x20, and 0x20 & 0x120 = 0x20, so every cell gets the value. After only a cell5 change
        // the flags are 0x1, the mask gives 0, and the cells keep their current value.
        if ((dirtyFlags & 0x120L) != 0) {
            this.cell1.setFd(fd);
            this.cell2.setFd(fd);
            this.cell3.setFd(fd);
            this.cell4.setFd(fd);
            this.cell5.setFd(fd);
            this.cell6.setFd(fd);
            this.cell7.setFd(fd);
        }
        // Runs after the setFd calls so each cell binds with the value just handed to it; cells
        // also run their own pending work when fd did not change.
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
