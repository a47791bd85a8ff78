/*
 * Shows one message string from a FeeDetail in an unnamed text view. setFd stores the value, sets
 * dirty bit 0x1 and schedules a rebind; invalidateAll sets bit 0x2 for a full refresh.
 * executeBindings reads and clears both bits under a lock on this, then reads the message from fd
 * and writes it to the view. No view here has an id-only slot, so both lookup tables stay null.
 */
package net.drarorel.tCloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CellExpenseCenterEditorAuthorleavemsgBindingImpl extends CellExpenseCenterEditorAuthorleavemsgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because every view this class uses carries a binding tag, so no lookup by id is
        // needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;

    public CellExpenseCenterEditorAuthorleavemsgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has two slots: 0 is the container root and 1 is the text view that shows the
        // message.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CellExpenseCenterEditorAuthorleavemsgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, for fd, the only observed value.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tags mapBindings matched on. The text view is assigned after super because it
        // has no superclass field.
        this.layoutAuthorLeaveMessage.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so that a later bind on the same view returns it.
        setRootTag(root);
        // Must come last, after both views are set, because it triggers the first write to the
        // text view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment of 0x2 forces the text to be written even when fd is null.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setFd or invalidateAll until executeBindings clears the mask.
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
            // Any other id returns false; a value of the wrong type throws ClassCastException.
            setFd((net.drarorel.network.api.response.entities.FeeDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFd(@Nullable net.drarorel.network.api.response.entities.FeeDetail Fd) {
        // Moves the change observer to the new FeeDetail, which is then reported as local field 0.
        updateRegistration(0, Fd);
        this.mFd = Fd;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same variable id, 4, that setVariable checks.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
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
            // Reading and clearing under one lock keeps a bit set by a concurrent setFd for its
            // own rebind.
            mDirtyFlags = 0;
        }
        java.lang.String fdNoEdiorMessage = null;
        // Snapshot taken after the lock; if it is null, the message stays null.
        net.drarorel.network.api.response.entities.FeeDetail fd = mFd;

        // True for 0x1, 0x2 or 0x3, so either a new fd or a full refresh reads the message.
        if ((dirtyFlags & 0x3L) != 0) {



                if (fd != null) {
                    // read fd.noEdiorMessage
                    fdNoEdiorMessage = fd.getNoEdiorMessage();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // A null message leaves the text view showing empty text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, fdNoEdiorMessage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fd
        flag 1 (0x2L): null
    flag mapping end*/
}
