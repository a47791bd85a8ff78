/*
 * Keeps the post-invoice cell's four text views in step with one FeeDetail through a dirty-bit
 * scheme. The constructor maps the view tree into an array, hands the needed entries to the
 * parent's fields, and calls invalidateAll. setFd and onChangeFd set bit 0x1, invalidateAll sets
 * bit 0x2, and each of them leads to a rebind request. executeBindings later takes and clears the
 * bits under the object lock. It then reads the invoice number, register letter code, post mode
 * and post date from Fd and writes each one into its matching view.
 */
package net.drarorel.tCloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.drarorel.network.api.response.entities.FeeDetail;
import net.drarorel.tCloud.R;

public class CellExpenseCenterEditorPostInvoiceBindingImpl extends CellExpenseCenterEditorPostInvoiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Holds views that have an id but no binding expression. Each value is the view's slot in
        // the bindings array, placed after slots 0 to 4, which are found through binding tags.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_payment_credential_pic, 5);
        sViewsWithIds.put(R.id.textView4, 6);
        sViewsWithIds.put(R.id.iv_upload_Einvoice, 7);
        sViewsWithIds.put(R.id.btn_reselect_invoice, 8);
        sViewsWithIds.put(R.id.textView5, 9);
        sViewsWithIds.put(R.id.tv_anchor, 10);
    }

    public CellExpenseCenterEditorPostInvoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: slots 0 to 4 come from binding tags and slots 5 to 10 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CellExpenseCenterEditorPostInvoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed objects, which is just Fd at local field 0. The array
        // indices decide which view lands in which field, so a swapped index would bind the wrong
        // widget.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[8]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags that mapBindings relied on, which frees those views' tags for
        // app code.
        this.edtInvoiceNO.setTag(null);
        this.edtPostCredentialsCode.setTag(null);
        this.edtPostMeans.setTag(null);
        this.layoutPostInvoice.setTag(null);
        this.tvPostDate.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit so the first rebind writes every view, even before any FeeDetail
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the all-ones starting value. 0x2 still
                // falls inside the 0x3 mask that executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. This includes the all-ones starting value that exists
            // before the constructor's invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id so the caller can tell this layout has no such variable.
        // A non-null value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        // 4 is the binding variable id of fd
        if (4 == variableId) {
            setFd((net.drarorel.network.api.response.entities.FeeDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFd(@Nullable FeeDetail Fd) {
        // Moves the change listener from the previous FeeDetail to this one at local field 0, so a
        // notifyChange on Fd reaches onFieldChange.
        updateRegistration(0, Fd);
        this.mFd = Fd;
        synchronized(this) {
            // Example: right after construction the flags are 0x2; setFd makes them 0x3, and one
            // executeBindings pass clears both bits.
            mDirtyFlags |= 0x1L;
        }
        // Announces that fd itself was replaced, for anything observing this binding.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is tracked. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFd((net.drarorel.network.api.response.entities.FeeDetail) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFd(FeeDetail Fd, int fieldId) {
        // field id 0 means all properties changed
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
            // Takes the snapshot and resets it under the lock, so that bits set while the views
            // are being written survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fdRegisterLetterCode = null;
        java.lang.String fdInvoiceNumber = null;
        java.lang.String fdPostInvoiceMode = null;
        java.lang.String fdPostInvoiceDate = null;
        net.drarorel.network.api.response.entities.FeeDetail Fd = mFd;

        if ((dirtyFlags & 0x3L) != 0) {



                // When Fd is null, all four strings stay null and the views are written empty.
                if (Fd != null) {
                    // read Fd.registerLetterCode
                    fdRegisterLetterCode = Fd.getRegisterLetterCode();
                    // read Fd.invoiceNumber
                    fdInvoiceNumber = Fd.getInvoiceNumber();
                    // read Fd.postInvoiceMode
                    fdPostInvoiceMode = Fd.getPostInvoiceMode();
                    // read Fd.postInvoiceDate
                    fdPostInvoiceDate = Fd.getPostInvoiceDate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter skips a write when the new text equals what the view already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtInvoiceNO, fdInvoiceNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtPostCredentialsCode, fdRegisterLetterCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtPostMeans, fdPostInvoiceMode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPostDate, fdPostInvoiceDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Fd
        flag 1 (0x2L): null
    flag mapping end*/
}
