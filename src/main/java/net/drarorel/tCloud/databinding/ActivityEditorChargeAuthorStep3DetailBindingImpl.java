/*
 * Implements the step-3 detail binding by splitting the inflated tree into a ten-slot array,
 * wrapping seven included cell layouts as child bindings, and passing a single FeeDetail to all of
 * them. setFd and the onChange handlers only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the instance lock. When the fd bit or
 * the full-refresh bit is set, it pushes fd into every cell, and it then runs each cell's
 * bindings. invalidateAll, hasPendingBindings and setLifecycleOwner forward to each cell so the
 * parent and its children stay in step.
 */
package net.drarorel.tCloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import net.drarorel.network.api.response.entities.FeeDetail;
import net.drarorel.tCloud.R;

public class ActivityEditorChargeAuthorStep3DetailBindingImpl extends ActivityEditorChargeAuthorStep3DetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Ten slots in the index space that mapBindings fills: 0 and 1 are the two LinearLayouts, 2 is
    // the title bar, and 3 to 9 are the included cells.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // The cells are included under the view at index 1. The three arrays are parallel, so the
    // first layout name lands in slot 3 and becomes cell1, and the seventh lands in slot 9 and
    // becomes cell7.
    sIncludes.setIncludes(1, 
            new String[] {"cell_expense_center_editor_paperinfo", "cell_expense_center_editor_feeinfo", "cell_expense_center_editor_invoiceinfo", "cell_expense_center_editor_invoice_receiver", "cell_expense_center_editor_authorleavemsg", "cell_expense_center_editor_confirm_money", "cell_expense_center_editor_editorremark"},
            new int[] {3, 4, 5, 6, 7, 8, 9},
            new int[] {R.layout.cell_expense_center_editor_paperinfo,
                R.layout.cell_expense_center_editor_feeinfo,
                R.layout.cell_expense_center_editor_invoiceinfo,
                R.layout.cell_expense_center_editor_invoice_receiver,
                R.layout.cell_expense_center_editor_authorleavemsg,
                R.layout.cell_expense_center_editor_confirm_money,
                R.layout.cell_expense_center_editor_editorremark});
    sViewsWithIds = new SparseIntArray();
    // The title bar is found by its view id rather than by a binding tag, and it goes into slot 2.
    sViewsWithIds.put(R.id.titleBar, 2);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;

  public ActivityEditorChargeAuthorStep3DetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root once and fills the ten-slot array that the private constructor
    // unpacks by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityEditorChargeAuthorStep3DetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 8 observed local fields are the seven cells plus fd, which matches cases 0 to 7 in
    // onFieldChange.
    super(bindingComponent, root, 8
        , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorPaperinfoBinding) bindings[3]
        , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorFeeinfoBinding) bindings[4]
        , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorInvoiceinfoBinding) bindings[5]
        , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorInvoiceReceiverBinding) bindings[6]
        , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorAuthorleavemsgBinding) bindings[7]
        , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorConfirmMoneyBinding) bindings[8]
        , (net.drarorel.tCloud.databinding.CellExpenseCenterEditorEditorremarkBinding) bindings[9]
        , (android.view.View) bindings[2]
        );
    // Marks each cell as contained in this binding so that its rebinds are driven from this
    // parent.
    setContainedBinding(this.cell1);
    setContainedBinding(this.cell2);
    setContainedBinding(this.cell3);
    setContainedBinding(this.cell4);
    setContainedBinding(this.cell5);
    setContainedBinding(this.cell6);
    setContainedBinding(this.cell7);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Stores this binding on the root view so a later bind call on the same view can find it.
    setRootTag(root);
    // Starts with a full refresh so the first executeBindings pass pushes fd, still null at this
    // point, into every cell.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. 0x100 (flag 8) is the full-refresh bit, and executeBindings
        // tests it together with the fd bit through its 0x120 mask.
        mDirtyFlags = 0x100L;
    }
    cell1.invalidateAll();
    cell2.invalidateAll();
    cell3.invalidateAll();
    cell4.invalidateAll();
    cell5.invalidateAll();
    cell6.invalidateAll();
    cell7.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Checks this binding's own flags first and then each cell in turn. It returns true at the
        // first one that still has work.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (cell1.hasPendingBindings()) {
        return true;
    }
    if (cell2.hasPendingBindings()) {
        return true;
    }
    if (cell3.hasPendingBindings()) {
        return true;
    }
    if (cell4.hasPendingBindings()) {
        return true;
    }
    if (cell5.hasPendingBindings()) {
        return true;
    }
    if (cell6.hasPendingBindings()) {
        return true;
    }
    if (cell7.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any id this layout does not declare, so the caller can tell the value was
    // ignored. A value passed under id 4 must be a FeeDetail, or the cast fails.
    boolean variableSet = true;
    // 4 is the binding id of "fd"
    if (4 == variableId) {
      setFd((FeeDetail) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFd(@Nullable FeeDetail Fd) {
    // Registers the new FeeDetail under local field 5 in place of the old one. Field 5 is the id
    // that onFieldChange routes to onChangeFd.
    updateRegistration(5, Fd);
    this.mFd = Fd;
    synchronized(this) {
      // Flag 5 (0x20) is the fd bit. executeBindings sees it through its 0x120 mask and forwards
      // fd to every cell.
      mDirtyFlags |= 0x20L;
    }
    // Uses property id 4, the same id that setVariable accepts for fd.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Each cell gets the same owner as this parent binding.
    super.setLifecycleOwner(lifecycleOwner);
    cell1.setLifecycleOwner(lifecycleOwner);
    cell2.setLifecycleOwner(lifecycleOwner);
    cell3.setLifecycleOwner(lifecycleOwner);
    cell4.setLifecycleOwner(lifecycleOwner);
    cell5.setLifecycleOwner(lifecycleOwner);
    cell6.setLifecycleOwner(lifecycleOwner);
    cell7.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids do not follow cell order: 0 is cell5, 4 is cell1, 5 is fd, 6 is cell7 and 7
    // is cell6. Each handler sets the bit whose index equals its id, so id 3 (cell2) sets 0x8.
    switch (localFieldId) {
      case 0 :
        return onChangeCell5((net.drarorel.tCloud.databinding.CellExpenseCenterEditorAuthorleavemsgBinding) object, fieldId);
      case 1 :
        return onChangeCell4((net.drarorel.tCloud.databinding.CellExpenseCenterEditorInvoiceReceiverBinding) object, fieldId);
      case 2 :
        return onChangeCell3((net.drarorel.tCloud.databinding.CellExpenseCenterEditorInvoiceinfoBinding) object, fieldId);
      case 3 :
        return onChangeCell2((net.drarorel.tCloud.databinding.CellExpenseCenterEditorFeeinfoBinding) object, fieldId);
      case 4 :
        return onChangeCell1((net.drarorel.tCloud.databinding.CellExpenseCenterEditorPaperinfoBinding) object, fieldId);
      case 5 :
        return onChangeFd((FeeDetail) object, fieldId);
      case 6 :
        return onChangeCell7((net.drarorel.tCloud.databinding.CellExpenseCenterEditorEditorremarkBinding) object, fieldId);
      case 7 :
        return onChangeCell6((net.drarorel.tCloud.databinding.CellExpenseCenterEditorConfirmMoneyBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCell5(net.drarorel.tCloud.databinding.CellExpenseCenterEditorAuthorleavemsgBinding Cell5, int fieldId) {
    // Only field id 0, meaning the whole object changed, marks the cell dirty. A change to a
    // single property returns false and sets no bit.
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    return true;
  }
  private boolean onChangeCell4(net.drarorel.tCloud.databinding.CellExpenseCenterEditorInvoiceReceiverBinding Cell4, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    return true;
  }
  private boolean onChangeCell3(net.drarorel.tCloud.databinding.CellExpenseCenterEditorInvoiceinfoBinding Cell3, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    return true;
  }
  private boolean onChangeCell2(net.drarorel.tCloud.databinding.CellExpenseCenterEditorFeeinfoBinding Cell2, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    return true;
  }
  private boolean onChangeCell1(net.drarorel.tCloud.databinding.CellExpenseCenterEditorPaperinfoBinding Cell1, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    return true;
  }
  private boolean onChangeFd(FeeDetail Fd, int fieldId) {
    // Same rule as the cell handlers, written the other way round: only a whole-object change sets
    // the fd bit 0x20.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCell7(net.drarorel.tCloud.databinding.CellExpenseCenterEditorEditorremarkBinding Cell7, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x40L;
    }
    return true;
  }
  private boolean onChangeCell6(net.drarorel.tCloud.databinding.CellExpenseCenterEditorConfirmMoneyBinding Cell6, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x80L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock, so a bit set by another thread during this pass
    // is kept for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FeeDetail fd = mFd;

    // 0x120 is the fd bit (0x20) or the full-refresh bit (0x100). If only cell3 changed,
    // dirtyFlags is 0x4, so this test fails and fd is not pushed again, but the cells still run
    // below.
    if ((dirtyFlags & 0x120L) != 0) {

        cell1.setFd(fd);
        cell2.setFd(fd);
        cell3.setFd(fd);
        cell4.setFd(fd);
        cell5.setFd(fd);
        cell6.setFd(fd);
        cell7.setFd(fd);
    }
    // Each cell is asked to execute its own bindings on every pass, whichever bits were set.
    executeBindingsOn(cell1);
    executeBindingsOn(cell2);
    executeBindingsOn(cell3);
    executeBindingsOn(cell4);
    executeBindingsOn(cell5);
    executeBindingsOn(cell6);
    executeBindingsOn(cell7);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): cell5
      flag 1 (0x2L): cell4
      flag 2 (0x4L): cell3
      flag 3 (0x8L): cell2
      flag 4 (0x10L): cell1
      flag 5 (0x20L): fd
      flag 6 (0x40L): cell7
      flag 7 (0x80L): cell6
      flag 8 (0x100L): null
    flag mapping end*/
}
