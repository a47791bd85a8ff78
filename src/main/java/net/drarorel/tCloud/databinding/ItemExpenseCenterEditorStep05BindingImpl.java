/*
 * Binds one step05 list item's views to a FeeBean and a click handler that opens details. Setters
 * mark bits in mDirtyFlags and request a rebind. Change notifications from the observed FeeBean
 * mark one bit per field id through onChangeFee. executeBindings takes the bits and writes only
 * the views they select. The date, amount, paper number and title each have their own mask, so a
 * single field change touches at most one text view, apart from the bean being replaced or
 * everything being invalidated.
 */
package net.drarorel.tCloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.drarorel.tCloud.R;

public class ItemExpenseCenterEditorStep05BindingImpl extends ItemExpenseCenterEditorStep05Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_paper_no, 6);
        sViewsWithIds.put(R.id.iv_paper_urgent, 7);
        sViewsWithIds.put(R.id.tv_invoice_date, 8);
        sViewsWithIds.put(R.id.tv_actual_money, 9);
        sViewsWithIds.put(R.id.iv_urgent_status, 10);
    }
    // views
    @NonNull
    private final net.drarorel.tCloud.view.MConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    private OnClickListenerImpl mEventHanderOnLookupDetailClickAndroidViewViewOnClickListener;
    /**
     * Bits: 0x1 fee replaced or all changed, 0x2 handler, 0x4, 0x8 and 0x10 fee field ids 14, 13
     * and 9, 0x20 full invalidation. The starting value of all ones is replaced by 0x20 in the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    public ItemExpenseCenterEditorStep05BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 11 entries holds slots 0 to 10, and the 1 passed to super below is the one
        // observed local field, the FeeBean.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemExpenseCenterEditorStep05BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of slots here follows the base constructor's parameters; for example, slot 9
        // becomes tvActualMoney and slot 8 becomes tvInvoiceDate.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (net.drarorel.tCloud.view.MConstraintLayout) bindings[0];
        // Clears the tags that were used for mapping on the views this class updates, then marks
        // the root as belonging to this binding.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvLookDetail.setTag(null);
        this.tvPaperNumber.setTag(null);
        this.tvPaperTitle.setTag(null);
        setRootTag(root);
        // The first pass writes every bound view, since 0x20 is part of every mask tested in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because 0x20 already covers each finer bit.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit awaits a pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the handler and id 5 is the fee; any other id returns false so the caller knows
        // this binding lacks the variable.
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
        this.mEventHander = EventHander;
        synchronized(this) {
            // Bit 0x2 occurs only in mask 0x22, so a new handler changes tvLookDetail's click
            // listener and no text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setFee(@Nullable net.drarorel.network.api.response.entities.FeeBean Fee) {
        // Re-registering before storing moves observation to the new bean, or stops it for null,
        // so later notifications from the old bean are not routed here.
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
        // Only local field 0, the FeeBean, is observed; every other id yields false.
        switch (localFieldId) {
            case 0 :
                return onChangeFee((net.drarorel.network.api.response.entities.FeeBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFee(net.drarorel.network.api.response.entities.FeeBean Fee, int fieldId) {
        // Field id 0 signals all properties changed, handled the same as setting a new bean.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Each recognised id maps to one bit: 14 selects the title, 13 the paper number and 9 the
        // money text. Unrecognised ids return false without marking anything.
        if (fieldId == 14) {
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
            // Reading and clearing under one lock keeps bits set during this pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String feePapertitle = null;
        net.drarorel.tCloud.view.adapter.ExpenseCenterEditorEndAdapter.OnClickHandler eventHander = mEventHander;
        java.lang.String feePostInvoiceDate = null;
        OnClickListenerImpl eventHanderOnLookupDetailClickAndroidViewViewOnClickListener = null;
        net.drarorel.network.api.response.entities.FeeBean fee = mFee;
        java.lang.String feePapernum = null;
        java.lang.String feeMoney = null;

        if ((dirtyFlags & 0x22L) != 0) {
            // A null handler leaves the listener null, so tvLookDetail ends up with no click
            // listener; otherwise the same OnClickListenerImpl is reused with the current handler.
            if (eventHander != null) {
                // read eventHander::onLookupDetailClick
                eventHanderOnLookupDetailClickAndroidViewViewOnClickListener = (((mEventHanderOnLookupDetailClickAndroidViewViewOnClickListener == null) ? (mEventHanderOnLookupDetailClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEventHanderOnLookupDetailClickAndroidViewViewOnClickListener).setValue(eventHander));
            }
        }
        // 0x3d is the union of every bit that changes a fee text. Trace for field id 9: flags
        // 0x10; 0x10 & 0x29 = 0, 0x10 & 0x31 = 0x10, 0x10 & 0x25 = 0, 0x10 & 0x21 = 0, so only
        // getMoney is read and only mboundView4 is written.
        if ((dirtyFlags & 0x3dL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {
                // With a null fee every string stays null, and the corresponding views are set to
                // null text.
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
            if ((dirtyFlags & 0x21L) != 0) {
                // Mask 0x21 has no field-id bit, so the post date is refreshed only when the bean
                // is replaced or everything is invalidated.
                if (fee != null) {
                    // read fee.postInvoiceDate
                    feePostInvoiceDate = fee.getPostInvoiceDate();
                }
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, feePostInvoiceDate);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, feeMoney);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.tvLookDetail.setOnClickListener(eventHanderOnLookupDetailClickAndroidViewViewOnClickListener);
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
        /**
         * The handler that the click is sent to, updated whenever the handler bit is processed.
         */
        private net.drarorel.tCloud.view.adapter.ExpenseCenterEditorEndAdapter.OnClickHandler value;
        public OnClickListenerImpl setValue(net.drarorel.tCloud.view.adapter.ExpenseCenterEditorEndAdapter.OnClickHandler value) {
            this.value = value;
            // Null handler yields a null listener; executeBindings never takes that path because
            // it checks for null first.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Safe to dereference only because this instance is attached after receiving a
            // non-null handler.
            this.value.onLookupDetailClick(arg0);
        }
    }

}
