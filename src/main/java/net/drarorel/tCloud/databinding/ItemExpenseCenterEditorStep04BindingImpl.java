/*
 * Binds one list item's views to a FeeBean and a click handler. setEventHander and setFee, or
 * setVariable with ids 3 and 5, store the value, set a bit in mDirtyFlags and request a rebind.
 * executeBindings later takes those bits and updates only the views they cover. When the
 * registered FeeBean reports a property change, onFieldChange and onChangeFee mark narrower bits,
 * so a change with field id 13 refreshes only tvPaperNumber. Every read and write of mDirtyFlags
 * happens inside synchronized(this), so bits set by setters and bits cleared by a binding pass
 * don't overwrite each other.
 */
package net.drarorel.tCloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.drarorel.tCloud.R;

public class ItemExpenseCenterEditorStep04BindingImpl extends ItemExpenseCenterEditorStep04Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_paper_no, 6);
        sViewsWithIds.put(R.id.iv_paper_urgent, 7);
        sViewsWithIds.put(R.id.tv_invoice_receiver, 8);
        sViewsWithIds.put(R.id.tv_paper_fee, 9);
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
    private OnClickListenerImpl mEventHanderOnPostInvoiceClickAndroidViewViewOnClickListener;
    /**
     * Bit meanings: 0x1 the fee was replaced or all its properties changed, 0x2 the handler
     * changed, 0x4 and 0x8 fee field ids 14 and 13, 0x10 full invalidation. It starts with all
     * bits set, and the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public ItemExpenseCenterEditorStep04BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 11 covers slots 0 to 10, and sViewsWithIds accounts for slots 6 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemExpenseCenterEditorStep04BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are handed to the base constructor by position, so a cast slot in the wrong place
        // attaches a view to the wrong field. The 1 is the count of observed local fields; it
        // matches the single updateRegistration(0, …) in setFee.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (net.drarorel.tCloud.view.MConstraintLayout) bindings[0];
        // Tags on the bound views are cleared once mapping has used them, and setRootTag then ties
        // the root view to this binding.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvMailInvoice.setTag(null);
        this.tvPaperNumber.setTag(null);
        this.tvPaperTitle.setTag(null);
        setRootTag(root);
        // Queues a first pass that writes every bound view, because 0x10 appears in every mask
        // tested in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x10 already selects every update that any finer
                // bit would.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by an unfinished request, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id this layout doesn't bind returns false, which tells the caller that this binding
        // has no such variable.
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
            // Bit 0x2 is in mask 0x12 only, so a new handler rewires tvMailInvoice's click
            // listener and leaves every text untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setFee(@Nullable net.drarorel.network.api.response.entities.FeeBean Fee) {
        // The observer is re-registered before the field is stored, so it is moved from the
        // previous FeeBean to the new one, or dropped when Fee is null.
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
        // Local field 0 is the FeeBean, and no other local field exists, so every other id reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFee((net.drarorel.network.api.response.entities.FeeBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFee(net.drarorel.network.api.response.entities.FeeBean Fee, int fieldId) {
        // Field id 0 means the whole bean changed, so it sets the same bit that replacing the bean
        // sets.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Field id 14 affects only the mask used for the paper title, and field id 13 affects only
        // the one used for the paper number. Any other id returns false and marks nothing.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies the bits and clears them in one locked step, so a bit set while views are
            // being written is kept for the next pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String feeInvoiceCollectorName = null;
        OnClickListenerImpl eventHanderOnPostInvoiceClickAndroidViewViewOnClickListener = null;
        java.lang.String feePapertitle = null;
        net.drarorel.tCloud.view.adapter.ExpenseCenterEditorEndAdapter.OnClickHandler eventHander = mEventHander;
        net.drarorel.network.api.response.entities.FeeBean fee = mFee;
        java.lang.String feeInvoiceTitle = null;
        java.lang.String feePapernum = null;

        if ((dirtyFlags & 0x12L) != 0) {
            // When the handler is null the local listener stays null, and the later
            // setOnClickListener call removes the click listener from tvMailInvoice. Otherwise one
            // OnClickListenerImpl is created lazily and reused on each rebind.
            if (eventHander != null) {
                // read eventHander::onPostInvoiceClick
                eventHanderOnPostInvoiceClickAndroidViewViewOnClickListener = (((mEventHanderOnPostInvoiceClickAndroidViewViewOnClickListener == null) ? (mEventHanderOnPostInvoiceClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEventHanderOnPostInvoiceClickAndroidViewViewOnClickListener).setValue(eventHander));
            }
        }
        // 0x1d gathers every bit that affects a fee text. Trace for field id 13: flags 0x8; 0x8 &
        // 0x11 = 0, 0x8 & 0x19 = 0x8, 0x8 & 0x15 = 0, so only getPapernum is read.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x11L) != 0) {
                // A null fee leaves the strings null, and the matching setText calls below then
                // show empty text.
                if (fee != null) {
                    // read fee.invoiceCollectorName
                    feeInvoiceCollectorName = fee.getInvoiceCollectorName();
                    // read fee.invoiceTitle
                    feeInvoiceTitle = fee.getInvoiceTitle();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (fee != null) {
                    // read fee.papernum
                    feePapernum = fee.getPapernum();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (fee != null) {
                    // read fee.papertitle
                    feePapertitle = fee.getPapertitle();
                }
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Collector name and invoice title share mask 0x11, because no fee field id is mapped
            // to them separately; only replacing the bean or a full invalidation refreshes them.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, feeInvoiceCollectorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, feeInvoiceTitle);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.tvMailInvoice.setOnClickListener(eventHanderOnPostInvoiceClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaperNumber, feePapernum);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaperTitle, feePapertitle);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler that onClick forwards to; it is replaced on each rebind that touches the
         * handler bit.
         */
        private net.drarorel.tCloud.view.adapter.ExpenseCenterEditorEndAdapter.OnClickHandler value;
        public OnClickListenerImpl setValue(net.drarorel.tCloud.view.adapter.ExpenseCenterEditorEndAdapter.OnClickHandler value) {
            this.value = value;
            // Returns null for a null handler so that a caller can clear a click listener with the
            // same expression; executeBindings itself only passes a non-null handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because executeBindings only attaches this listener after
            // setValue received a non-null handler.
            this.value.onPostInvoiceClick(arg0);
        }
    }

}
