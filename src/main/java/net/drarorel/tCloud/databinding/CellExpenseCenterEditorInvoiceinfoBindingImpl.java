/*
 * Maps the inflated views into a five-slot array and copies fd into the title field and into the
 * nested company binding. A bit mask records what changed, so that executeBindings only updates
 * the affected views. setFd and whole-object notifications from fd set 0x1, notifications from the
 * included binding set 0x2, and invalidateAll sets 0x4. requestRebind then schedules
 * executeBindings, which clears the mask under the lock before it reads fd. The included binding
 * runs at the end of every pass, and invalidation, pending checks and the lifecycle owner are all
 * forwarded to it.
 */
package net.drarorel.tCloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.drarorel.network.api.response.entities.FeeDetail;
import net.drarorel.tCloud.R;

/**
 * Concrete binding of cell_expense_center_editor_invoiceinfo. Copies fd into the bound views on each rebind.
 */
public class CellExpenseCenterEditorInvoiceinfoBindingImpl extends CellExpenseCenterEditorInvoiceinfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot 0, the root LinearLayout, holds the include of cell_layout_invoice_company; its binding
    // goes into slot 2 of the five-slot array.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0,
      new String[] {"cell_layout_invoice_company"},
      new int[] {2},
      new int[] {R.layout.cell_layout_invoice_company});
    // The radio buttons have ids but no expressions, so they get fixed slots 3 and 4. Slot 1, the
    // title EditText, is found through its binding tag instead.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.rbtn_unit, 3);
    sViewsWithIds.put(R.id.rbtn_individual, 4);
  }

  // views
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public CellExpenseCenterEditorInvoiceinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree once and fills the five slots from the include table,
    // the id table and the views' binding tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private CellExpenseCenterEditorInvoiceinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observed local fields: 0 for fd and 1 for the included binding, as in
    // onFieldChange. Slots 4 and 3 are passed in that order because the parameters list the
    // individual button before the unit button.
    super(bindingComponent, root, 2
      , (android.widget.EditText) bindings[1]
      , (android.widget.LinearLayout) bindings[0]
      , (net.drarorel.tCloud.databinding.CellLayoutInvoiceCompanyBinding) bindings[2]
      , (android.widget.RadioButton) bindings[4]
      , (android.widget.RadioButton) bindings[3]
      );
    // The tags placed in the layout for mapping are no longer needed once the slots are filled, so
    // they are removed. setRootTag then stores this binding on the root view.
    this.edtInvoiceTitle.setTag(null);
    this.layoutInvoiceInfo.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of OR-ing drops a pending 0x2. The next line invalidates the included
        // binding itself, which covers that bit.
        mDirtyFlags = 0x4L;
    }
    layoutUnitInfo.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reports pending work while any bit is set here or while the included binding has work of its
    // own. The lock guards the mask against setFd and the change callbacks.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (layoutUnitInfo.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 4 is handled, the same id that setFd notifies. Any other id returns false, which
    // tells the caller the variable is not part of this layout.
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
    // Moves the observation of local field 0 to the new fd and drops the old one, so later
    // notifications from the old object no longer mark this binding dirty.
    updateRegistration(0, fd);
    this.mFd = fd;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Listeners of this binding learn that fd changed. The rebind that follows is scheduled, so
    // several setFd calls before the next frame lead to one pass.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so that the included binding runs under the same lifecycle owner as this one.
    layoutUnitInfo.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration, 0 for fd and 1 for the included
    // binding. Returning true reports that a rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeFd((net.drarorel.network.api.response.entities.FeeDetail) object, fieldId);
      case 1 :
        return onChangeLayoutUnitInfo((net.drarorel.tCloud.databinding.CellLayoutInvoiceCompanyBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeFd(FeeDetail fd, int fieldId) {
    // fieldId 0 is the notification that all of fd's properties changed. A notification for a
    // single named property returns false and is ignored.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLayoutUnitInfo(net.drarorel.tCloud.databinding.CellLayoutInvoiceCompanyBinding layoutUnitInfo, int fieldId) {
    // Sets 0x2, which executeBindings never tests, so such a change only makes the pass run the
    // included binding.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the mask in one locked step. A setFd that arrives during the pass
      // therefore sets fresh bits and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String fdInvoiceTitle = null;
    net.drarorel.network.api.response.entities.FeeDetail fd = mFd;

    // 0x5 combines fd (0x1) and invalidate-all (0x4). Example: after setFd the mask is 0x1, and
    // 0x1 & 0x5 is nonzero, so the title and the company section get the new fd. A change inside
    // the company binding alone leaves 0x2, and 0x2 & 0x5 is 0, so only the final
    // executeBindingsOn call acts.
    if ((dirtyFlags & 0x5L) != 0) {

        // With a null fd, fdInvoiceTitle stays null and the title field is set to null, so the old
        // title is not kept.
        if (fd != null) {
          // read fd.invoiceTitle
          fdInvoiceTitle = fd.getInvoiceTitle();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x5L) != 0) {
      // api target 1

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtInvoiceTitle, fdInvoiceTitle);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // Passes fd to the company binding even when fd is null, so both sections always hold the
      // same record.
      this.layoutUnitInfo.setFd(fd);
    }
    // Runs the included binding's pending work in this same pass, not in a later frame.
    executeBindingsOn(layoutUnitInfo);
  }
  // Listener Stub Implementations
  // callback impls
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): fd
      flag 1 (0x2L): layoutUnitInfo
      flag 2 (0x4L): null
  flag mapping end*/
  //end
}
