/*
 * Binds one expense-center editor list row. A FeeBean supplies the text of four TextViews, and an
 * OnClickHandler handles clicks on tvLookInformation by forwarding them to onRegisterPayClick.
 * Setters and observer callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes those bits and writes only the affected views. setFee registers the
 * bean in observer slot 0, so its property changes reach onChangeFee, which turns each field id
 * into its own bit.
 */
package net.drarorel.tCloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.drarorel.tCloud.R;

public class ItemExpenseCenterEditorStep13BindingImpl extends ItemExpenseCenterEditorStep13Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 6 to 9 of the mapBindings array to the views that have ids but no binding
     * expressions. The constructor casts those slots to the ImageView and TextViews it passes up.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_paper_sequence, 6);
        sViewsWithIds.put(R.id.iv_paper_urgent, 7);
        sViewsWithIds.put(R.id.tv_paper_inform_date, 8);
        sViewsWithIds.put(R.id.tv_paper_fee, 9);
    }
    // views
    @NonNull
    private final net.drarorel.tCloud.view.MConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mEventHanderOnRegisterPayClickAndroidViewViewOnClickListener;

    /**
     * Wraps the handler as a View.OnClickListener. onClick assumes value is non-null, which holds
     * because executeBindings only attaches this object after setValue received a non-null
     * handler.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private net.drarorel.tCloud.view.adapter.ExpenseCenterEditorEndAdapter.OnClickHandler value;
        /**
         * Returns null for a null handler, so the result can go straight to setOnClickListener and
         * clear the click.
         */
        public OnClickListenerImpl setValue(net.drarorel.tCloud.view.adapter.ExpenseCenterEditorEndAdapter.OnClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRegisterPayClick(arg0); 
        }
    }

    public ItemExpenseCenterEditorStep13BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10-slot array has the root at slot 0, the tagged bound views at slots 1 to 5, and
        // the id-only views from sViewsWithIds at slots 6 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemExpenseCenterEditorStep13BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        this.mboundView0 = (net.drarorel.tCloud.view.MConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLookInformation.setTag(null);
        this.tvNotifyData.setTag(null);
        this.tvPaperMoney.setTag(null);
        this.tvPaperNumber.setTag(null);
        this.tvPaperTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 is part of every mask in executeBindings, so it
                // alone refreshes all five views.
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setFee(@Nullable net.drarorel.network.api.response.entities.FeeBean Fee) {
        // Moves the change observer from the previous bean to the new one before the field is
        // stored. Later changes to this bean then arrive as local field 0.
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
        // A whole-object notification sets bit 0x1, which refreshes all four texts. Ids 14, 13 and
        // 9 each set one bit, read by the title, number and money masks. remitDate has no bit of
        // its own, so tvNotifyData only updates for 0x1 or 0x20.
        if (fieldId == net.drarorel.tCloud.BR._all) {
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
        // Reading and clearing the bits in one locked step means a change arriving during the view
        // updates sets new bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fee21 = null;
        java.lang.String fee41 = null;
        java.lang.String fee11 = null;
        net.drarorel.tCloud.view.adapter.ExpenseCenterEditorEndAdapter.OnClickHandler eventHander = mEventHander;
        java.lang.String fee31 = null;
        net.drarorel.network.api.response.entities.FeeBean fee = mFee;
        net.drarorel.tCloud.databinding.ItemExpenseCenterEditorStep13BindingImpl.OnClickListenerImpl eventHanderOnRegisterPayClickAndroidViewViewOnClickListener = null;
        // 0x22 is the handler bit plus the full-refresh bit. A null handler leaves the listener
        // null, which removes any earlier click listener.
        if ((dirtyFlags & 0x22L) != 0) {
                if (eventHander != null) {
                    // read eventHander::onRegisterPayClick
                    eventHanderOnRegisterPayClickAndroidViewViewOnClickListener = (((mEventHanderOnRegisterPayClickAndroidViewViewOnClickListener == null) ? (mEventHanderOnRegisterPayClickAndroidViewViewOnClickListener = new net.drarorel.tCloud.databinding.ItemExpenseCenterEditorStep13BindingImpl.OnClickListenerImpl()) : mEventHanderOnRegisterPayClickAndroidViewViewOnClickListener).setValue(eventHander));
                }
        }
        // 0x3d is every bit except 0x2, so a handler-only change skips all bean reads.
        if ((dirtyFlags & 0x3dL) != 0) {


                // Each inner mask combines 0x1, 0x20 and at most one field bit. For dirtyFlags
                // 0x4, only 0x25 & 0x4 is non-zero, so only getPapertitle runs and only
                // tvPaperTitle is set. A null bean leaves the string null, and the view gets null
                // text.
                if ((dirtyFlags & 0x29L) != 0) {
                        if (fee != null) {
                            // read fee.papernum
                            fee21 = fee.getPapernum();
                        }
                }
                if ((dirtyFlags & 0x21L) != 0) {
                        if (fee != null) {
                            // read fee.remitDate
                            fee11 = fee.getRemitDate();
                        }
                }
                if ((dirtyFlags & 0x31L) != 0) {
                        if (fee != null) {
                            // read fee.money
                            fee41 = fee.getMoney();
                        }
                }
                if ((dirtyFlags & 0x25L) != 0) {
                        if (fee != null) {
                            // read fee.papertitle
                            fee31 = fee.getPapertitle();
                        }
                }
        }
        if ((dirtyFlags & 0x22L) != 0) {

            this.tvLookInformation.setOnClickListener(eventHanderOnRegisterPayClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNotifyData, fee11);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaperMoney, fee41);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaperNumber, fee21);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaperTitle, fee31);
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
