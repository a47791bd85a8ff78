/*
 * Copies the receiver's name and work unit from a FeeDetail into two text views. setFd records fd,
 * sets dirty bit 0x1 and requests a rebind. The constructor's invalidateAll sets bit 0x2 so that
 * the first binding pass runs even with no fd. executeBindings reads and clears mDirtyFlags under
 * the lock and writes both views whenever either bit is set.
 */
package net.drarorel.tCloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.drarorel.network.api.response.entities.FeeDetail;
import net.drarorel.tCloud.R;

/**
 * Concrete binding of cell_expense_center_author_payee. Copies fd into the bound views on each rebind.
 */
public class CellExpenseCenterAuthorPayeeBindingImpl extends CellExpenseCenterAuthorPayeeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No views are collected by id alone; all three are reached through binding tags, which
    // matches the three slots given to mapBindings.
    sViewsWithIds = null;
  }

  // views
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public CellExpenseCenterAuthorPayeeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private CellExpenseCenterAuthorPayeeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root layout, stored as layoutMoneyReceiver; slot 1 is the receiver name and
    // slot 2 the unit name. The 1 declares fd as the one observed field.
    super(bindingComponent, root, 1
      , (android.widget.LinearLayout) bindings[0]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[2]
      );
    // Clears the binding tags left on these views once they have been located.
    this.layoutMoneyReceiver.setTag(null);
    this.tvReceiverName.setTag(null);
    this.tvUnitName.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets bit 0x2 in place of whatever was pending; since executeBindings checks 0x3, both
        // views are rewritten on the next pass.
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
    // Variable id 4 is the only one handled; other ids return false without touching fd.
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
    // Rebinds the change listener at local field id 0 from any previous FeeDetail to this one
    // before fd is stored.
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
    // Only a field id 0 notification marks fd dirty; every other id returns false.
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
    // The flags are copied and reset under the lock, so a change that comes in during this pass
    // sets a fresh bit for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String fdActualReceiverName = null;
    java.lang.String fdWorkUnit = null;
    net.drarorel.network.api.response.entities.FeeDetail fd = mFd;

    if ((dirtyFlags & 0x3L) != 0) {

        // If fd is null both strings remain null, and the views receive null text.
        if (fd != null) {
          // read fd.actualReceiverName
          fdActualReceiverName = fd.getActualReceiverName();
          // read fd.workUnit
          fdWorkUnit = fd.getWorkUnit();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      // api target 1

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReceiverName, fdActualReceiverName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnitName, fdWorkUnit);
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
