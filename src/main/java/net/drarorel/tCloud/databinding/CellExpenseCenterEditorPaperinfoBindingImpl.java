/*
 * Maps thirteen inflated views into slots and stores fd, but its binding pass writes to no view.
 * executeBindings only copies and clears the dirty mask and reads fd into a local. setFd registers
 * fd as local field 0 and sets bit 0x1, a whole-object notification from fd sets the same bit, and
 * invalidateAll sets 0x2. Each of these leads to a pass that leaves every EditText as the screen
 * left it, so assigning fd never overwrites typed text.
 */
package net.drarorel.tCloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.drarorel.network.api.response.entities.FeeDetail;
import net.drarorel.tCloud.R;

/**
 * Concrete binding of cell_expense_center_editor_paperinfo. Holds fd; no view carries an expression.
 */
public class CellExpenseCenterEditorPaperinfoBindingImpl extends CellExpenseCenterEditorPaperinfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // There are no includes, so mapBindings gets a null table and fills every slot from the root
    // or from the id table below.
    sIncludes = null;
    // Slot 0 is the root LinearLayout, and the twelve ids fill slots 1 to 12, which gives the 13
    // slots that mapBindings allocates.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.edt_paper_no, 1);
    sViewsWithIds.put(R.id.edt_paper_title, 2);
    sViewsWithIds.put(R.id.edt_urgent_degree, 3);
    sViewsWithIds.put(R.id.line1, 4);
    sViewsWithIds.put(R.id.layout_publish_year, 5);
    sViewsWithIds.put(R.id.edt_publish_year, 6);
    sViewsWithIds.put(R.id.line2, 7);
    sViewsWithIds.put(R.id.layout_publish_period, 8);
    sViewsWithIds.put(R.id.edt_publish_period, 9);
    sViewsWithIds.put(R.id.line3, 10);
    sViewsWithIds.put(R.id.layout_paper_num, 11);
    sViewsWithIds.put(R.id.edt_paper_num, 12);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public CellExpenseCenterEditorPaperinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private CellExpenseCenterEditorPaperinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, fd, is observed. The slots are reordered to match the parameter order: for
    // example, edtPaperNum comes from slot 12 and layoutPublishYear from slot 5.
    super(bindingComponent, root, 1
      , (android.widget.EditText) bindings[1]
      , (android.widget.EditText) bindings[12]
      , (android.widget.EditText) bindings[2]
      , (android.widget.EditText) bindings[9]
      , (android.widget.EditText) bindings[6]
      , (android.widget.EditText) bindings[3]
      , (android.widget.LinearLayout) bindings[11]
      , (android.widget.LinearLayout) bindings[8]
      , (android.widget.LinearLayout) bindings[5]
      , (android.view.View) bindings[4]
      , (android.view.View) bindings[7]
      , (android.view.View) bindings[10]
      );
    // The root is not in the id table, so it is held privately. Its mapping tag is cleared, and
    // setRootTag stores this binding on it.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the whole-layout flag. Nothing tests it, so its only effect is to make
        // hasPendingBindings true until the next pass.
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
    // Only id 4, the one setFd notifies, is accepted; any other id returns false.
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
    // Moves the observation to the new fd, so notifications from the previous object stop marking
    // this binding dirty.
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
    // fieldId 0 means that all of fd's properties changed; a notification for a single property
    // returns false and causes no rebind.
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
      // Clearing the mask under the lock is what makes hasPendingBindings report false once the
      // pass has run.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    net.drarorel.network.api.response.entities.FeeDetail fd = mFd;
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
