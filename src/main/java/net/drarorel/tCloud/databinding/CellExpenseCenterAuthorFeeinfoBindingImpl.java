/*
 * Drives the fee section from a FeeDetail. setFd stores the object, sets dirty bit 0x1 and
 * requests a rebind. executeBindings later reads and clears mDirtyFlags under the lock and writes
 * estimation and actualCost into the text views. invalidateAll, called from the constructor, sets
 * bit 0x2 so that the first pass writes the views even before any fd is set. mDirtyFlags is the
 * only state shared between the setters and the binding pass.
 */
package net.drarorel.tCloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.drarorel.network.api.response.entities.FeeDetail;
import net.drarorel.tCloud.R;

/**
 * Concrete binding of cell_expense_center_author_feeinfo. Copies fd into the bound views on each rebind.
 */
public class CellExpenseCenterAuthorFeeinfoBindingImpl extends CellExpenseCenterAuthorFeeinfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views that have an id but no binding expression each get a fixed slot from 4 to 10 in the
    // bindings array, so the constructor can pick them up by index.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.layout_reference_money, 4);
    sViewsWithIds.put(R.id.line1, 5);
    sViewsWithIds.put(R.id.layout_actual_money, 6);
    sViewsWithIds.put(R.id.line2, 7);
    sViewsWithIds.put(R.id.layout_author_reward, 8);
    sViewsWithIds.put(R.id.view_author_reward_required_label, 9);
    sViewsWithIds.put(R.id.tv_payment_means, 10);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public CellExpenseCenterAuthorFeeinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings searches the inflated tree and fills an 11-slot array. Slot 0 is the root
    // layout, slots 1 to 3 are the three text views bound from fd, and slots 4 to 10 come from
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private CellExpenseCenterAuthorFeeinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the single observed field, fd, which is tracked under local field id 0.
    super(bindingComponent, root, 1
      , (android.widget.LinearLayout) bindings[6]
      , (android.widget.LinearLayout) bindings[8]
      , (android.widget.LinearLayout) bindings[4]
      , (android.view.View) bindings[5]
      , (android.view.View) bindings[7]
      , (android.widget.EditText) bindings[2]
      , (android.widget.EditText) bindings[3]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[9]
      );
    // Clears the tags that marked these views for mapBindings, leaving each view's tag free for
    // other use.
    this.tvActualMoney.setTag(null);
    this.tvAuthorReward.setTag(null);
    this.tvReferenceMoney.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs the flags; bit 0x2 alone is enough, because executeBindings
        // tests the mask 0x3, which covers both this bit and the fd bit.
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
    // 4 is the only variable id this binding accepts; any other id returns false, so the caller
    // can tell that nothing was set.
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
    // Registers the new fd under local field id 0 in place of the previous object, so
    // notifications from a replaced FeeDetail no longer reach this binding.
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
    // Only field id 0 marks fd dirty; a notification with any other field id returns false and
    // schedules no rebind.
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
      // Taking the snapshot and resetting the flags under one lock means a setFd that arrives
      // during this pass sets its bit again and triggers the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String fdEstimation = null;
    java.lang.String fdActualCost = null;
    net.drarorel.network.api.response.entities.FeeDetail fd = mFd;

    if ((dirtyFlags & 0x3L) != 0) {

        // A null fd leaves every string null, so the views are set to null text rather than
        // keeping their previous values.
        if (fd != null) {
          // read fd.estimation
          fdEstimation = fd.getEstimation();
          // read fd.actualCost
          fdActualCost = fd.getActualCost();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      // api target 1

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReferenceMoney, fdEstimation);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvActualMoney, fdActualCost);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAuthorReward, fdActualCost);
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
