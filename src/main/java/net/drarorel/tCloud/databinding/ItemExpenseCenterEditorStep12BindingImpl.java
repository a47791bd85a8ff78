/*
 * Binds one FeeBean and one click handler onto a row of the step12 layout and tracks changes in a
 * bit set so a rebind only refreshes the views that depend on what changed. setEventHander, setFee
 * and onFieldChange record bits in mDirtyFlags and ask for a rebind. executeBindings takes and
 * clears those bits, reads the matching fee properties, and sets four text views and the click
 * listener of tvLookInformation. invalidateAll at the end of the constructor makes the first pass
 * set every bound view.
 */
package net.drarorel.tCloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.drarorel.tCloud.R;

public class ItemExpenseCenterEditorStep12BindingImpl extends ItemExpenseCenterEditorStep12Binding  {

    /**
     * No included layouts, so mapBindings finds every view of the row directly.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Id-only views take slots 6 to 9; slots 0 to 5 hold the root and the five bound views
        // that the constructor untags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_paper_sequence, 6);
        sViewsWithIds.put(R.id.iv_paper_urgent, 7);
        sViewsWithIds.put(R.id.tv_paper_inform_date, 8);
        sViewsWithIds.put(R.id.tv_paper_fee, 9);
    }
    @NonNull
    private final net.drarorel.tCloud.view.MConstraintLayout rootLayout;
    @Nullable
    private OnClickListenerImpl waitAuthorConfirmClickListener;

    public ItemExpenseCenterEditorStep12BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 10-slot array indexed 0 to 9, one slot per view, for the private
        // constructor to cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemExpenseCenterEditorStep12BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field: the fee, registered at local id 0 by setFee and dispatched by
        // case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (net.drarorel.tCloud.view.MConstraintLayout) bindings[0];
        // Sets to null the tags mapBindings used to locate these views.
        this.rootLayout.setTag(null);
        this.tvLookInformation.setTag(null);
        this.tvNotifyData.setTag(null);
        this.tvPaperMoney.setTag(null);
        this.tvPaperNumber.setTag(null);
        this.tvPaperTitle.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x20 set; every mask in executeBindings includes it, so the first pass
        // fills all texts and the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment suffices since 0x20 by itself selects every update.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A bit from any source stays pending until executeBindings zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the one setEventHander announces and 5 the one setFee announces; other ids
        // return false so the caller learns the variable is not in this layout.
        if (3 == variableId) {
            setEventHander((net.drarorel.tCloud.view.adapter.ExpenseCenterEditorEndAdapter.OnClickHandler) variable);
        }
        else if (5 == variableId) {
            setFee((net.drarorel.network.api.response.entities.FeeBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Nothing observes the handler, so only this setter changes it; bit 0x2 makes the next pass
     * rebuild the listener.
     */
    public void setEventHander(@Nullable net.drarorel.tCloud.view.adapter.ExpenseCenterEditorEndAdapter.OnClickHandler EventHander) {
        this.mEventHander = EventHander;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setFee(@Nullable net.drarorel.network.api.response.entities.FeeBean Fee) {
        // Local id 0 now watches this fee instead of any earlier one, so its property changes
        // reach onFieldChange.
        updateRegistration(0, Fee);
        this.mFee = Fee;
        synchronized(this) {
            // 0x1 belongs to every fee mask, so a new fee rewrites all four texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the fee at local id 0 is watched; other ids return false and nothing is rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeFee((net.drarorel.network.api.response.entities.FeeBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFee(net.drarorel.network.api.response.entities.FeeBean Fee, int fieldId) {
        // fieldId 0 means the whole object changed and sets 0x1; 14, 13 and 9 set the bits the
        // flag mapping assigns to papertitle, papernum and money. For example fieldId 9 sets 0x10,
        // which only mask 0x31 matches, so only tvPaperMoney changes.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock keeps any bit set mid-pass for the following
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fields are read once, so the pass works on one consistent fee and handler.
        net.drarorel.tCloud.view.adapter.ExpenseCenterEditorEndAdapter.OnClickHandler eventHander = mEventHander;
        java.lang.String feeMoney = null;
        net.drarorel.network.api.response.entities.FeeBean fee = mFee;
        java.lang.String feeRemitDate = null;
        java.lang.String feePapernum = null;
        java.lang.String feePapertitle = null;
        OnClickListenerImpl androidDatabindingEventaHanderWaitAuthorConfirmAndroidViewViewOnClickListenerImpl = null;

        // 0x3d covers 0x20 and all fee bits; a handler-only change (0x2) skips the fee reads.
        if ((dirtyFlags & 0x3dL) != 0) {
                // remitDate has no own bit, so tvNotifyData follows only a new fee, a whole-fee
                // change or invalidateAll (0x21). With a null fee each string stays null.
                if ((dirtyFlags & 0x21L) != 0 && fee != null) {
                    // read fee.remitDate
                    feeRemitDate = fee.getRemitDate();
                }
                if ((dirtyFlags & 0x29L) != 0 && fee != null) {
                    // read fee.papernum
                    feePapernum = fee.getPapernum();
                }
                if ((dirtyFlags & 0x31L) != 0 && fee != null) {
                    // read fee.money
                    feeMoney = fee.getMoney();
                }
                if ((dirtyFlags & 0x25L) != 0 && fee != null) {
                    // read fee.papertitle
                    feePapertitle = fee.getPapertitle();
                }
        }
        // 0x22 is the handler bit plus 0x20. A null handler leaves the local listener null, which
        // clears the click listener below.
        if ((dirtyFlags & 0x22L) != 0) {
            if (eventHander != null) {
                // The listener object is created once and reused; setValue replaces the handler it
                // holds.
                if (waitAuthorConfirmClickListener == null) {
                    waitAuthorConfirmClickListener = new OnClickListenerImpl();
                }
                androidDatabindingEventaHanderWaitAuthorConfirmAndroidViewViewOnClickListenerImpl = waitAuthorConfirmClickListener.setValue(eventHander);
            }
        }

        if ((dirtyFlags & 0x22L) != 0) {
            this.tvLookInformation.setOnClickListener(androidDatabindingEventaHanderWaitAuthorConfirmAndroidViewViewOnClickListenerImpl);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNotifyData, feeRemitDate);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaperMoney, feeMoney);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaperNumber, feePapernum);
        }
        // A papertitle change gives dirtyFlags 0x4, which only 0x25 matches, so only tvPaperTitle
        // is set.
        if ((dirtyFlags & 0x25L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaperTitle, feePapertitle);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private net.drarorel.tCloud.view.adapter.ExpenseCenterEditorEndAdapter.OnClickHandler value;
        /**
         * A null handler yields null, ready to pass to setOnClickListener to clear the listener.
         */
        public OnClickListenerImpl setValue(net.drarorel.tCloud.view.adapter.ExpenseCenterEditorEndAdapter.OnClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Sends each click on tvLookInformation to onWaitAuthorConfirmClick of the stored
            // handler, with the clicked view.
            this.value.onWaitAuthorConfirmClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fee
        flag 1 (0x2L): eventHander
        flag 2 (0x4L): fee.papertitle
        flag 3 (0x8L): fee.papernum
        flag 4 (0x10L): fee.money
        flag 5 (0x20L): null
    flag mapping end*/
}
