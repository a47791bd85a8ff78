/*
 * Copies the tax code, bank account, enrolment address, telephone and opening bank of a FeeDetail
 * into five EditText views, batching updates through the mDirtyFlags bitmask. setFd and
 * whole-object changes on the FeeDetail set bit 0x1, and invalidateAll sets 0x2; each then
 * requests a rebind. executeBindings later swaps the mask to zero under the lock and, if either
 * bit was pending, reads all five getters and pushes them into the views. Outside its initializer,
 * every access to mDirtyFlags is synchronized on this binding, so setters and the rebind agree on
 * which bits are pending.
 */
package net.drarorel.tCloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.drarorel.tCloud.R;

public class CellLayoutInvoiceCompanyBindingImpl extends CellLayoutInvoiceCompanyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps views that have ids but no binding expression to their slots: tv_anchor goes to slot 7
   * and tv_address_detail to slot 8. mapBindings fills the remaining slots below 9.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tv_anchor, 7);
    sViewsWithIds.put(R.id.tv_address_detail, 8);
  }

  public CellLayoutInvoiceCompanyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root and returns 9 views indexed by slot, and the private constructor
    // casts each slot to its field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private CellLayoutInvoiceCompanyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed local fields: only the FeeDetail at local id 0 is watched.
    super(bindingComponent, root, 1
      , (android.widget.EditText) bindings[1]
      , (android.widget.EditText) bindings[6]
      , (android.widget.EditText) bindings[3]
      , (android.widget.EditText) bindings[4]
      , (android.widget.EditText) bindings[5]
      , (android.widget.LinearLayout) bindings[0]
      , (android.widget.LinearLayout) bindings[2]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[7]
      );
    this.edtTaxpayerID.setTag(null);
    this.etBankAccount.setTag(null);
    this.etEnrollAddress.setTag(null);
    this.etEnrollPhone.setTag(null);
    this.etOpenBank.setTag(null);
    this.layoutInvoiceCompany.setTag(null);
    this.llAddressBelow.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings fills all five fields even if setFd is
    // never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, but 0x2 alone is enough because executeBindings tests the mask
        // 0x3.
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
    // Only variable id 4 is accepted; any other id leaves the binding unchanged and returns false.
    boolean variableSet = true;
    // 4: id of the "fd" variable
    if (4 == variableId) {
      setFd((net.drarorel.network.api.response.entities.FeeDetail) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setFd(@Nullable net.drarorel.network.api.response.entities.FeeDetail Fd) {
    // Stops observing the previous FeeDetail and observes the new one under local id 0, so its
    // change events reach onFieldChange.
    updateRegistration(0, Fd);
    this.mFd = Fd;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Listeners of this binding learn of the new fd at once. The views change only when the
    // requested rebind runs.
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
    // 0: the whole object changed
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
      // Reading and zeroing the mask in one locked step means a setFd that arrives during the
      // rebind sets a fresh bit and requests another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String fdEnrollAddress = null;
    net.drarorel.network.api.response.entities.FeeDetail fd = mFd;
    java.lang.String fdOpenBank = null;
    java.lang.String fdTaxCode = null;
    java.lang.String fdEnrollTelephone = null;
    java.lang.String fdBankAccount = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With fd null, all five strings stay null and null is passed to every EditText.
        if (fd != null) {
          // read fd.enrollAddress
          fdEnrollAddress = fd.getEnrollAddress();
          // read fd.openBank
          fdOpenBank = fd.getOpenBank();
          // read fd.taxCode
          fdTaxCode = fd.getTaxCode();
          // read fd.enrollTelephone
          fdEnrollTelephone = fd.getEnrollTelephone();
          // read fd.bankAccount
          fdBankAccount = fd.getBankAccount();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtTaxpayerID, fdTaxCode);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etBankAccount, fdBankAccount);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEnrollAddress, fdEnrollAddress);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEnrollPhone, fdEnrollTelephone);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etOpenBank, fdOpenBank);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): fd
      flag 1 (0x2L): null
    flag mapping end*/
}
