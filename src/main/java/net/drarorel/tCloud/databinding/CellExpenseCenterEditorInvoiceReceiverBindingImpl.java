/*
 * Fills five editable fields of the invoice receiver section from a FeeDetail: name, unit,
 * address, mobile and postal code. setFd records fd, sets dirty bit 0x1 and requests a rebind. The
 * constructor's invalidateAll sets bit 0x2 so that the first pass writes the fields even without
 * fd. executeBindings snapshots and clears mDirtyFlags under the lock, reads all five strings in
 * one batch, then writes them together. Nothing here reads the fields back, so text typed into
 * them does not flow into fd.
 */
package net.drarorel.tCloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.drarorel.network.api.response.entities.FeeDetail;
import net.drarorel.tCloud.R;

/**
 * Concrete binding of cell_expense_center_editor_invoice_receiver. Copies fd into the bound views on each rebind.
 */
public class CellExpenseCenterEditorInvoiceReceiverBindingImpl extends CellExpenseCenterEditorInvoiceReceiverBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // The five anchor views have ids but no bindings; they take slots 6 to 10 so the constructor
    // can pass them on by index.
    sViewsWithIds.put(R.id.tv_anchor, 6);
    sViewsWithIds.put(R.id.tv_anchor2, 7);
    sViewsWithIds.put(R.id.tv_anchor3, 8);
    sViewsWithIds.put(R.id.tv_anchor4, 9);
    sViewsWithIds.put(R.id.tv_anchor5, 10);
  }

  // views
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public CellExpenseCenterEditorInvoiceReceiverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots: 0 is the root LinearLayout, 1 to 5 are the five EditTexts bound from fd, and 6
    // to 10 are the anchor TextViews from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private CellExpenseCenterEditorInvoiceReceiverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The views are passed in the superclass constructor's parameter order, so slot numbers do not
    // follow field order; the 1 declares fd as the single observed field.
    super(bindingComponent, root, 1
      , (android.widget.EditText) bindings[3]
      , (android.widget.EditText) bindings[1]
      , (android.widget.EditText) bindings[4]
      , (android.widget.EditText) bindings[2]
      , (android.widget.EditText) bindings[5]
      , (android.widget.LinearLayout) bindings[0]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[10]
      );
    // Only views that carried binding tags need them cleared; the anchor views were found by id
    // and are left alone.
    this.edtInvoiceReceiverAddress.setTag(null);
    this.edtInvoiceReceiverName.setTag(null);
    this.edtInvoiceReceiverPhone.setTag(null);
    this.edtInvoiceReceiverUnit.setTag(null);
    this.etPostcode.setTag(null);
    this.layoutInvoiceReceiver.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites pending flags with 0x2; the 0x3 test in executeBindings then writes all five
        // fields on the next pass.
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
    // Id 4 is the only variable accepted; for other ids this returns false and fd is unchanged.
    if (4 == variableId) {
      setFd((net.drarorel.network.api.response.entities.FeeDetail) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFd(@Nullable FeeDetail fd) {
    // Moves observation at local field id 0 to the new FeeDetail, so notifications from a replaced
    // object stop marking this binding dirty.
    updateRegistration(0, fd);
    this.mFd = fd;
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
  private boolean onChangeFd(FeeDetail fd, int fieldId) {
    // Only field id 0 sets the fd bit and returns true; any other field id is ignored.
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
    // Reading and zeroing the flags in one locked block keeps a setFd made during this pass from
    // being dropped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String fdInvoiceCollectorName = null;
    java.lang.String fdInvoiceCollectorUnit = null;
    java.lang.String fdInvoiceCollectorAddress = null;
    java.lang.String fdInvoiceCollectorMobile = null;
    java.lang.String fdInvoiceCollectorPostalCode = null;
    net.drarorel.network.api.response.entities.FeeDetail fd = mFd;

    if ((dirtyFlags & 0x3L) != 0) {

        // With fd null all five strings stay null, and each EditText is set to null text, clearing
        // what it showed.
        if (fd != null) {
          // read fd.invoiceCollectorName
          fdInvoiceCollectorName = fd.getInvoiceCollectorName();
          // read fd.invoiceCollectorUnit
          fdInvoiceCollectorUnit = fd.getInvoiceCollectorUnit();
          // read fd.invoiceCollectorAddress
          fdInvoiceCollectorAddress = fd.getInvoiceCollectorAddress();
          // read fd.invoiceCollectorMobile
          fdInvoiceCollectorMobile = fd.getInvoiceCollectorMobile();
          // read fd.invoiceCollectorPostalCode
          fdInvoiceCollectorPostalCode = fd.getInvoiceCollectorPostalCode();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      // api target 1

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtInvoiceReceiverName, fdInvoiceCollectorName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtInvoiceReceiverUnit, fdInvoiceCollectorUnit);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtInvoiceReceiverAddress, fdInvoiceCollectorAddress);
      // The collector's mobile number is written into the phone field and, on the next line, the
      // postal code into etPostcode.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtInvoiceReceiverPhone, fdInvoiceCollectorMobile);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPostcode, fdInvoiceCollectorPostalCode);
    }
  }
  // Listener Stub Implementations
  // callback impls
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): fd
      flag 1 (0x2L): null
  flag mapping end*/
  //end
}
