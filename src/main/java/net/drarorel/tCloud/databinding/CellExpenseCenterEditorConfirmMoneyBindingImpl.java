/*
 * Writes the money-receive date of a FeeDetail into one text view; the anchor and label views are
 * only looked up, never written. setFd stores the value, sets dirty bit 0x1 and schedules a
 * rebind, and invalidateAll sets bit 0x2 for a full refresh. executeBindings takes and clears the
 * mask under a lock on this, reads the date from fd when either bit was set, and writes it to the
 * view. The constructor maps the views and clears their tags before invalidateAll, so the first
 * rebind has every view.
 */
package net.drarorel.tCloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.drarorel.tCloud.R;

public class CellExpenseCenterEditorConfirmMoneyBindingImpl extends CellExpenseCenterEditorConfirmMoneyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-only views take slots after the expression views: 2 for the anchor and 3 for the
        // label, so the array holds four entries.
        sViewsWithIds.put(R.id.tv_anchor, 2);
        sViewsWithIds.put(R.id.tv_moneyReceiveDate_lable, 3);
    }

    public CellExpenseCenterEditorConfirmMoneyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the four slots: 0 is the root, 1 is the tagged date view, and 2 and 3
        // are the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CellExpenseCenterEditorConfirmMoneyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is rearranged to match the superclass parameters; 1 is passed as the local
        // field count for the single observed value, fd.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Only the tagged views had tags to clear; the anchor and label were found by id.
        this.layoutConfirmMoney.setTag(null);
        this.tvMoneyReceiveDate.setTag(null);
        setRootTag(root);
        // Requests the first bind once every field is set; until then the field initializer has
        // all bits set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright, so the date is written on the next pass even if fd is
                // still null.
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
        // 4 is the id of the "fd" variable
        if (4 == variableId) {
            // Any id other than 4 returns false. A non-FeeDetail value throws ClassCastException.
            setFd((net.drarorel.network.api.response.entities.FeeDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFd(@Nullable net.drarorel.network.api.response.entities.FeeDetail Fd) {
        // Re-points the observer at the new value so that its change events arrive as local field
        // 0.
        updateRegistration(0, Fd);
        this.mFd = Fd;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 4 is the fd id, the same one setVariable tests.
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
            // Copying and zeroing the mask together means a concurrent setFd sets a bit that is
            // not lost.
            mDirtyFlags = 0;
        }
        java.lang.String fdReceiveMoneyDate = null;
        net.drarorel.network.api.response.entities.FeeDetail fd = mFd;

        if ((dirtyFlags & 0x3L) != 0) {



                // If fd is null, the date stays null.
                if (fd != null) {
                    // read fd.receiveMoneyDate
                    fdReceiveMoneyDate = fd.getReceiveMoneyDate();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // A null date shows as empty text, and the adapter skips the write when the text is
            // unchanged. For example, with a mask of 0x3 after setFd, this line runs once.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoneyReceiveDate, fdReceiveMoneyDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fd
        flag 1 (0x2L): null
    flag mapping end*/
}
