/*
 * Fills one row view from a FeeBean and an ExpenseCenterEditorEndAdapter.OnClickHandler. The fee's
 * notice time, money, paper number and paper title go into four TextViews, and the handler
 * receives clicks on tvRegisterReceive and tvUrgentPay. setFee, setEventHander and property
 * changes on the fee only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the object's lock and updates only the views whose bits are
 * set. The fee is observed through local field slot 0, so onFieldChange receives its change events
 * and turns each field id into one bit; bit 0x40 from invalidateAll is part of every mask.
 */
package net.drarorel.tCloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.drarorel.tCloud.R;

public class ItemExpenseCenterEditorStep02BindingImpl extends ItemExpenseCenterEditorStep02Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expression, mapped to slots 7 to 11 of the array that
        // mapBindings fills; slot 0 holds the root and slots 1 to 6 hold the views that bindings
        // write to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_paper_no, 7);
        sViewsWithIds.put(R.id.iv_paper_urgent, 8);
        sViewsWithIds.put(R.id.tv_paper_stage, 9);
        sViewsWithIds.put(R.id.tv_paper_fee, 10);
        sViewsWithIds.put(R.id.iv_urgent_status, 11);
    }
    @NonNull
    private final net.drarorel.tCloud.view.MConstraintLayout mboundView0;
    @Nullable
    private OnClickListenerImpl mEventHanderOnRegisterReceiveClickAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mEventHanderOnUrgentToPayClickAndroidViewViewOnClickListener;

    public ItemExpenseCenterEditorStep02BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 is the size of the bindings array: the root at slot 0 plus the eleven child views
        // passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemExpenseCenterEditorStep02BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only the fee, registered at slot 0, uses
        // it.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (net.drarorel.tCloud.view.MConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views once they are stored in
        // fields.
        this.mboundView0.setTag(null);
        this.tvNotifyData.setTag(null);
        this.tvPaperMoney.setTag(null);
        this.tvPaperNumber.setTag(null);
        this.tvPaperTitle.setTag(null);
        this.tvRegisterReceive.setTag(null);
        this.tvUrgentPay.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x40 set, replacing the all-ones starting value, so the first
        // executeBindings fills every text and both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough because 0x40 alone matches every mask
                // in executeBindings.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a fee field change that has not
            // been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 3 selects the handler and id 5 the fee; any other id returns false and the value is
        // ignored.
        boolean variableSet = true;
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
        // The handler is not registered for changes. Its bit 0x2 appears only in mask 0x42, so a
        // new handler rebuilds the two click listeners and leaves the texts alone.
        this.mEventHander = EventHander;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setFee(@Nullable net.drarorel.network.api.response.entities.FeeBean Fee) {
        // Moves the change listener from the previous FeeBean to this one before storing it, so
        // later property changes on the new bean reach onFieldChange with localFieldId 0.
        updateRegistration(0, Fee);
        this.mFee = Fee;
        synchronized(this) {
            // Bit 0x1 is in all four text masks, so replacing the fee rereads all four fields.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; any other slot returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeFee((net.drarorel.network.api.response.entities.FeeBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFee(net.drarorel.network.api.response.entities.FeeBean Fee, int fieldId) {
        // Field id 0 means the whole bean changed and dirties every text. Each other id dirties
        // the one text that reads it: 14 the title (0x4, mask 0x45), 13 the paper number (0x8,
        // 0x49), 10 the notice time (0x10, 0x51), 9 the money (0x20, 0x61).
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
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // An unrecognized field id returns false, so no rebind is requested for it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while the views are
            // being updated sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String feeNoticeTime = null;
        net.drarorel.network.api.response.entities.FeeBean fee = mFee;
        net.drarorel.tCloud.view.adapter.ExpenseCenterEditorEndAdapter.OnClickHandler eventHander = mEventHander;
        java.lang.String feeMoney = null;
        java.lang.String feePapernum = null;
        android.view.View.OnClickListener eventHanderOnRegisterReceiveClickAndroidViewViewOnClickListener = null;
        java.lang.String feePapertitle = null;
        android.view.View.OnClickListener eventHanderOnUrgentToPayClickAndroidViewViewOnClickListener = null;

        // 0x7d is the union of the four text masks. For example, a money change sets only 0x20,
        // which passes this test and 0x61 but fails 0x51, 0x49 and 0x45, so only the money is
        // read.
        if ((dirtyFlags & 0x7dL) != 0) {


            if ((dirtyFlags & 0x51L) != 0) {

                    // With a null fee the string stays null, and the TextView below is given null
                    // text.
                    if (fee != null) {
                        // read fee.noticeTime
                        feeNoticeTime = fee.getNoticeTime();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                    if (fee != null) {
                        // read fee.money
                        feeMoney = fee.getMoney();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {

                    if (fee != null) {
                        // read fee.papernum
                        feePapernum = fee.getPapernum();
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {

                    if (fee != null) {
                        // read fee.papertitle
                        feePapertitle = fee.getPapertitle();
                    }
            }
        }
        if ((dirtyFlags & 0x42L) != 0) {



                // With a null handler both listener locals stay null, and the views below are left
                // without click listeners.
                if (eventHander != null) {
                    // read eventHander::onRegisterReceiveClick
                    eventHanderOnRegisterReceiveClickAndroidViewViewOnClickListener = (((mEventHanderOnRegisterReceiveClickAndroidViewViewOnClickListener == null) ? (mEventHanderOnRegisterReceiveClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEventHanderOnRegisterReceiveClickAndroidViewViewOnClickListener).setValue(eventHander));
                    // read eventHander::onUrgentToPayClick
                    eventHanderOnUrgentToPayClickAndroidViewViewOnClickListener = (((mEventHanderOnUrgentToPayClickAndroidViewViewOnClickListener == null) ? (mEventHanderOnUrgentToPayClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mEventHanderOnUrgentToPayClickAndroidViewViewOnClickListener).setValue(eventHander));
                }
        }
        // Each text is written under the same mask used to read it, so a view is never set from a
        // local whose read was skipped.
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNotifyData, feeNoticeTime);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaperMoney, feeMoney);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaperNumber, feePapernum);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaperTitle, feePapertitle);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            this.tvRegisterReceive.setOnClickListener(eventHanderOnRegisterReceiveClickAndroidViewViewOnClickListener);
            // Both listeners change together because they depend on the same handler bit.
            this.tvUrgentPay.setOnClickListener(eventHanderOnUrgentToPayClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private net.drarorel.tCloud.view.adapter.ExpenseCenterEditorEndAdapter.OnClickHandler value;
        public OnClickListenerImpl setValue(net.drarorel.tCloud.view.adapter.ExpenseCenterEditorEndAdapter.OnClickHandler value) {
            this.value = value;
            // Returning null for a null handler means a listener holding null is never attached,
            // so onClick below does not reach a null value by this path.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the handler's register-receive callback.
            this.value.onRegisterReceiveClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private net.drarorel.tCloud.view.adapter.ExpenseCenterEditorEndAdapter.OnClickHandler value;
        public OnClickListenerImpl1 setValue(net.drarorel.tCloud.view.adapter.ExpenseCenterEditorEndAdapter.OnClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the handler's urgent-to-pay callback.
            this.value.onUrgentToPayClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fee
        flag 1 (0x2L): eventHander
        flag 2 (0x4L): fee.papertitle
        flag 3 (0x8L): fee.papernum
        flag 4 (0x10L): fee.noticeTime
        flag 5 (0x20L): fee.money
        flag 6 (0x40L): null
    flag mapping end*/
}
