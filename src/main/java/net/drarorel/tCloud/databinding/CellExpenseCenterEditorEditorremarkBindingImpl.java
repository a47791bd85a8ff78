/*
 * Binds one FeeDetail's description into the remarks EditText of a cell rooted in a LinearLayout.
 * setFd stores the object, registers for its change notifications and sets dirty bit 0x1, while
 * invalidateAll sets bit 0x2. executeBindings runs later, after requestRebind, takes and clears
 * those bits, and copies the description into the view when either bit is set. onFieldChange feeds
 * whole-object notifications from the registered FeeDetail back into the same 0x1 bit.
 */
package net.drarorel.tCloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.drarorel.tCloud.R;

public class CellExpenseCenterEditorEditorremarkBindingImpl extends CellExpenseCenterEditorEditorremarkBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only layout_publish_year is located by id, at index 2. Indexes 0 (the root) and 1 (the
        // remarks field) are not in this table.
        sViewsWithIds.put(R.id.layout_publish_year, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CellExpenseCenterEditorEditorremarkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the size of the bindings array, one slot for each indexed view from 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CellExpenseCenterEditorEditorremarkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Clears the tag left on this bound view once mapBindings has placed it in the array.
        this.edtRemarks.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and schedules the first pass, so executeBindings runs even if no
        // FeeDetail is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted, the same id setFd passes to notifyPropertyChanged. Any
        // other id returns false and changes nothing.
        if (4 == variableId) {
            setFd((net.drarorel.network.api.response.entities.FeeDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFd(@Nullable net.drarorel.network.api.response.entities.FeeDetail Fd) {
        // Slot 0 ties this object to case 0 in onFieldChange. Passing a new FeeDetail replaces the
        // previous registration.
        updateRegistration(0, Fd);
        this.mFd = Fd;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        // Only field id 0 marks fd dirty. Notifications with any other field id return false and
        // leave the flags untouched.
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
        // Reads and clears the flags together under the lock, so a change arriving during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.drarorel.network.api.response.entities.FeeDetail fd = mFd;
        java.lang.String fdDescription = null;

        // The mask 0x3 covers both bits. After invalidateAll the flags are 0x2, and 0x2 & 0x3 =
        // 0x2, so the text is rewritten even if fd never changed.
        if ((dirtyFlags & 0x3L) != 0) {



                if (fd != null) {
                    // read fd.description
                    fdDescription = fd.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null fd the description stays null, and the field ends up with no text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtRemarks, fdDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fd
        flag 1 (0x2L): null
    flag mapping end*/
}
