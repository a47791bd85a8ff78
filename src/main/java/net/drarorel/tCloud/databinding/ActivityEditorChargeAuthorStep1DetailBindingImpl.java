/*
 * Wires the step-one detail layout to its three cell bindings and forwards one FeeDetail to each
 * of them. A static table maps the included cell layouts to slots 3-5 and the title bar to slot 2,
 * and the constructor unpacks those slots. mDirtyFlags is the shared state, always touched under
 * synchronized(this). setFd, invalidateAll and the change callbacks set bits and request a rebind.
 * executeBindings later takes and clears the bits, forwards fd when needed, then runs every cell's
 * bindings.
 */
package net.drarorel.tCloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.drarorel.tCloud.BR;

public class ActivityEditorChargeAuthorStep1DetailBindingImpl extends ActivityEditorChargeAuthorStep1DetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 and 1 are the two LinearLayouts, 2 is the title bar, 3-5 are the cells, all
        // included inside the view at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"cell_expense_center_editor_paperinfo", "cell_expense_center_editor_feeinfo", "cell_expense_center_editor_editorremark"},
            new int[] {3, 4, 5},
            new int[] {net.drarorel.tCloud.R.layout.cell_expense_center_editor_paperinfo,
                net.drarorel.tCloud.R.layout.cell_expense_center_editor_feeinfo,
                net.drarorel.tCloud.R.layout.cell_expense_center_editor_editorremark});
        sViewsWithIds = new SparseIntArray();
        // The title bar has an id but no bound expression, so it is found by id and placed in slot
        // 2.
        sViewsWithIds.put(net.drarorel.tCloud.R.id.titleBar, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityEditorChargeAuthorStep1DetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the six-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityEditorChargeAuthorStep1DetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 4 is the count of local observable slots: ids 0-2 go to the cells and id 3 to
        // the FeeDetail, matching onFieldChange.
        super(bindingComponent, root, 4
            , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorPaperinfoBinding) bindings[3]
            , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorFeeinfoBinding) bindings[4]
            , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorEditorremarkBinding) bindings[5]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag used to locate this view during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes this object the containing binding of each cell, so a rebind a cell requests goes
        // through this parent.
        setContainedBinding(this.cell1);
        setContainedBinding(this.cell2);
        setContainedBinding(this.cell3);
        setRootTag(root);
        // Starts fully dirty, so the first pass pushes mFd into all cells even while it is still
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only 0x10; executeBindings treats that bit like
                // a FeeDetail change, and each cell invalidates itself below.
                mDirtyFlags = 0x10L;
        }
        cell1.invalidateAll();
        cell2.invalidateAll();
        cell3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Its own bits are checked first; otherwise any cell with pending work makes the
            // answer true.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 4 is accepted; any other id returns false, and a non-FeeDetail value for id 4
        // fails at the cast.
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
        // Registers the new value under local field 3, so its change callbacks arrive at
        // onFieldChange case 3.
        updateRegistration(3, Fd);
        this.mFd = Fd;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        // Schedules executeBindings instead of running it now, so several setter calls before the
        // next frame collapse into one pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        cell1.setLifecycleOwner(lifecycleOwner);
        cell2.setLifecycleOwner(lifecycleOwner);
        cell3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed at registration. It returns true only for a whole-object
        // change (BR._all), which tells the base class to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCell3((net.drarorel.tCloud.databinding.CellExpenseCenterEditorEditorremarkBinding) object, fieldId);
            case 1 :
                return onChangeCell2((net.drarorel.tCloud.databinding.CellExpenseCenterEditorFeeinfoBinding) object, fieldId);
            case 2 :
                return onChangeCell1((net.drarorel.tCloud.databinding.CellExpenseCenterEditorPaperinfoBinding) object, fieldId);
            case 3 :
                return onChangeFd((net.drarorel.network.api.response.entities.FeeDetail) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCell3(net.drarorel.tCloud.databinding.CellExpenseCenterEditorEditorremarkBinding Cell3, int fieldId) {
        // A change to one named property is ignored here; only BR._all sets the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCell2(net.drarorel.tCloud.databinding.CellExpenseCenterEditorFeeinfoBinding Cell2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCell1(net.drarorel.tCloud.databinding.CellExpenseCenterEditorPaperinfoBinding Cell1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFd(net.drarorel.network.api.response.entities.FeeDetail Fd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock, so changes that arrive during this pass set
        // fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.drarorel.network.api.response.entities.FeeDetail fd = mFd;

        // 0x18 is 0x8 (fd) plus 0x10 (invalidateAll). After the constructor the flags are 0x10,
        // and 0x10 & 0x18 is nonzero, so fd goes to every cell. A cell-only flag 0x1 gives 0 and
        // skips this block.
        if ((dirtyFlags & 0x18L) != 0) {
                    cell1.setFd(fd);
                    cell2.setFd(fd);
                    cell3.setFd(fd);
        }
        // Each cell's pending bindings run now, in this pass, whether or not fd was forwarded
        // above.
        executeBindingsOn(cell1);
        executeBindingsOn(cell2);
        executeBindingsOn(cell3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cell3
        flag 1 (0x2L): cell2
        flag 2 (0x4L): cell1
        flag 3 (0x8L): fd
        flag 4 (0x10L): null
    flag mapping end*/
}
