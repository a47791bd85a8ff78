/*
 * Fills one row view from a FeeBean: the remit date, money, paper number and paper title go into
 * four TextViews, and tvActionRight forwards clicks to the handler's onConfirmReceiveClick.
 * setFee, setEventHander and fee property changes only set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits under the lock and updates just the matching
 * views. Bit 0x20 comes from invalidateAll and is in every mask. The remit date has no bit of its
 * own, so tvNotifyData changes only when the fee is replaced or everything is invalidated.
 */
package net.drarorel.tCloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.drarorel.tCloud.R;

public class ItemExpenseCenterEditorStep03BindingImpl extends ItemExpenseCenterEditorStep03Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expression, placed in slots 6 to 9 of the bindings
        // array; slots 1 to 5 hold the views that bindings write to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_paper_sequence, 6);
        sViewsWithIds.put(R.id.iv_paper_urgent, 7);
        sViewsWithIds.put(R.id.tv_paper_inform_date, 8);
        sViewsWithIds.put(R.id.tv_paper_fee, 9);
    }
    @NonNull
    private final net.drarorel.tCloud.view.MConstraintLayout mboundView0;
    @Nullable
    private OnClickListenerImpl mEventHanderOnConfirmReceiveClickAndroidViewViewOnClickListener;

    public ItemExpenseCenterEditorStep03BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the size of the bindings array: the root at slot 0 plus the nine child views
        // passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemExpenseCenterEditorStep03BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the fee, which setFee registers at slot 0.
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
        // The root is kept so that its tag can be cleared; no binding expression writes to it.
        this.mboundView0 = (net.drarorel.tCloud.view.MConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvActionRight.setTag(null);
        this.tvNotifyData.setTag(null);
        this.tvPaperMoney.setTag(null);
        this.tvPaperNumber.setTag(null);
        this.tvPaperTitle.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x20 set, replacing the all-ones starting value, so the first
        // executeBindings fills every text and the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x20 alone matches every mask in
                // executeBindings.
                mDirtyFlags = 0x20L;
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
        // Id 3 selects the handler and id 5 the fee; any other id returns false and the value is
        // ignored.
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

    public void setEventHander(@Nullable net.drarorel.tCloud.view.adapter.ExpenseCenterEditorEndAdapter.OnClickHandler EventHander) {
        // Bit 0x2 appears only in mask 0x22, so a new handler touches the click listener and none
        // of the texts.
        this.mEventHander = EventHander;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setFee(@Nullable net.drarorel.network.api.response.entities.FeeBean Fee) {
        // Moves the change listener to the new bean before storing it, so its later property
        // changes arrive at onFieldChange as slot 0.
        updateRegistration(0, Fee);
        this.mFee = Fee;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFee((net.drarorel.network.api.response.entities.FeeBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFee(net.drarorel.network.api.response.entities.FeeBean Fee, int fieldId) {
        // Id 0 marks the whole fee and dirties all four texts. Id 14 dirties the title (0x4, mask
        // 0x25), id 13 the paper number (0x8, 0x29) and id 9 the money (0x10, 0x31). Id 10, which
        // the step-02 row uses for its notice time, is not handled here and returns false.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock lets a change made during the view
            // updates set new bits and schedule another pass.
            mDirtyFlags = 0;
        }
        java.lang.String feeRemitDate = null;
        java.lang.String feePapernum = null;
        net.drarorel.network.api.response.entities.FeeBean fee = mFee;
        net.drarorel.tCloud.view.adapter.ExpenseCenterEditorEndAdapter.OnClickHandler eventHander = mEventHander;
        java.lang.String feeMoney = null;
        android.view.View.OnClickListener eventHanderOnConfirmReceiveClickAndroidViewViewOnClickListener = null;
        java.lang.String feePapertitle = null;

        // 0x3d is the union of the four text masks. Replacing the fee sets 0x1, which matches all
        // four, while a title change sets only 0x4, which matches 0x25 alone.
        if ((dirtyFlags & 0x3dL) != 0) {


            if ((dirtyFlags & 0x21L) != 0) {

                    // The remit date is read under 0x21, which only a new fee or invalidateAll can
                    // satisfy.
                    if (fee != null) {
                        // read fee.remitDate
                        feeRemitDate = fee.getRemitDate();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (fee != null) {
                        // read fee.papernum
                        feePapernum = fee.getPapernum();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (fee != null) {
                        // read fee.money
                        feeMoney = fee.getMoney();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                    if (fee != null) {
                        // read fee.papertitle
                        feePapertitle = fee.getPapertitle();
                    }
            }
        }
        if ((dirtyFlags & 0x22L) != 0) {



                // With a null handler the local stays null, and tvActionRight is left without a
                // click listener.
                if (eventHander != null) {
                    // read eventHander::onConfirmReceiveClick
                    eventHanderOnConfirmReceiveClickAndroidViewViewOnClickListener = (((mEventHanderOnConfirmReceiveClickAndroidViewViewOnClickListener == null) ? (mEventHanderOnConfirmReceiveClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEventHanderOnConfirmReceiveClickAndroidViewViewOnClickListener).setValue(eventHander));
                }
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // The listener is updated under the handler mask only, independently of which texts
            // changed.
            this.tvActionRight.setOnClickListener(eventHanderOnConfirmReceiveClickAndroidViewViewOnClickListener);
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
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaperTitle, feePapertitle);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private net.drarorel.tCloud.view.adapter.ExpenseCenterEditorEndAdapter.OnClickHandler value;
        public OnClickListenerImpl setValue(net.drarorel.tCloud.view.adapter.ExpenseCenterEditorEndAdapter.OnClickHandler value) {
            this.value = value;
            // Returning null for a null handler keeps a listener holding null from being attached
            // to the view.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the handler's confirm-receive callback.
            this.value.onConfirmReceiveClick(arg0); 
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
