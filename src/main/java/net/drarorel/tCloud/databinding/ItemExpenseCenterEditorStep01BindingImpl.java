/*
 * Renders a FeeBean into three text views and sets a notify-to-pay click listener on tvNotifyPay,
 * updating only the views whose inputs changed. Each input owns a bit in mDirtyFlags: 0x1 for the
 * fee, 0x2 for the handler, 0x4 and 0x8 for the fee's title and number, and 0x10 set by
 * invalidateAll. setFee, setEventHander and the FeeBean change callbacks set bits and request a
 * rebind. executeBindings clears the mask under the lock and updates each view whose mask overlaps
 * the pending bits. One reused OnClickListenerImpl forwards clicks to the current handler.
 */
package net.drarorel.tCloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.drarorel.tCloud.R;

public class ItemExpenseCenterEditorStep01BindingImpl extends ItemExpenseCenterEditorStep01Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 5 and 6 hold tv_paper_no and iv_paper_urgent, which have ids but no binding expression.
   * mapBindings fills slots 0 to 4.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tv_paper_no, 5);
    sViewsWithIds.put(R.id.iv_paper_urgent, 6);
  }
  // views
  @NonNull
  private final net.drarorel.tCloud.view.MConstraintLayout rootLayout;
  // listeners
  private OnClickListenerImpl onNotifyToPayClickListener;

  public ItemExpenseCenterEditorStep01BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns 7 slots, and slot 0 is the root MConstraintLayout stored as rootLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemExpenseCenterEditorStep01BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
      , (android.widget.ImageView) bindings[6]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[1]
      );
    this.rootLayout = (net.drarorel.tCloud.view.MConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvNotifyPay.setTag(null);
    this.tvPaperNumber.setTag(null);
    this.tvPaperStage.setTag(null);
    this.tvPaperTitle.setTag(null);
    setRootTag(root);
    // Leaves 0x10 pending so the first pass fills every view and sets the listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is part of every mask tested in executeBindings, so this bit alone forces every
        // update.
        mDirtyFlags = 0x10L;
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
    // Id 3 selects the handler and id 5 selects the fee; any other id returns false and changes
    // nothing.
    boolean variableSet = true;
    // 3: id of the "eventHander" variable, 5: id of the "fee" variable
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
    // The handler is never registered for observation, so this setter is the only place that sets
    // 0x2.
    this.mEventHander = EventHander;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  public void setFee(@Nullable net.drarorel.network.api.response.entities.FeeBean Fee) {
    // Registers the new fee as local field 0 so its property changes reach onChangeFee.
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
    // 0: the whole object changed
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // fee.papertitle changed
    else if (fieldId == 14) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    // fee.papernum changed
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String paperStageText = null;
    android.view.View.OnClickListener eventHannderNotifyToPayAndroidxDatabindingViewDataBindingSafeUnboxOjbEventHanderNew = null;
    net.drarorel.network.api.response.entities.FeeBean fee = mFee;
    net.drarorel.tCloud.view.adapter.ExpenseCenterEditorEndAdapter.OnClickHandler eventHander = mEventHander;
    java.lang.String fdPapernum = null;
    java.lang.String fdPapertitle = null;

    // 0x1d is the union of the three fee masks below, so the fee is read only if one of those bits
    // is pending.
    if ((dirtyFlags & 0x1dL) != 0) {


        // Each mask is 0x1 plus 0x10 plus the bit of the single property that view shows. For
        // example, after a title-only change the mask is 0x4, which meets 0x15 but not 0x19 or
        // 0x11, so only tvPaperTitle is rewritten.
        if ((dirtyFlags & 0x19L) != 0) {
            if (fee != null) {
                // read fee.papernum
                fdPapernum = fee.getPapernum();
            }
        }
        // The stage label has no property bit of its own, so it updates only when the whole fee is
        // dirty or everything is invalidated.
        if ((dirtyFlags & 0x11L) != 0) {
                // read "<label>:" + fee.processInstanceName
                paperStageText = "\u7a3f\u4ef6\u72b6\u6001:" + (fee != null ? fee.getProcessInstanceName() : null);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            if (fee != null) {
                // read fee.papertitle
                fdPapertitle = fee.getPapertitle();
            }
        }
    }
    if ((dirtyFlags & 0x12L) != 0) {

          // A null handler leaves the listener variable null, so tvNotifyPay's click listener is
          // cleared. Otherwise the single OnClickListenerImpl is created on first use and given
          // the new handler.
          if (eventHander != null) {
            // read eventHander::OnNotifyToPay
            eventHannderNotifyToPayAndroidxDatabindingViewDataBindingSafeUnboxOjbEventHanderNew = (((onNotifyToPayClickListener == null) ? (onNotifyToPayClickListener = new OnClickListenerImpl()) : onNotifyToPayClickListener).setValue(eventHander));
          }
      this.tvNotifyPay.setOnClickListener(eventHannderNotifyToPayAndroidxDatabindingViewDataBindingSafeUnboxOjbEventHanderNew);
    }
    if ((dirtyFlags & 0x19L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaperNumber, fdPapernum);
    }
    if ((dirtyFlags & 0x11L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaperStage, paperStageText);
    }
    if ((dirtyFlags & 0x15L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaperTitle, fdPapertitle);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private net.drarorel.tCloud.view.adapter.ExpenseCenterEditorEndAdapter.OnClickHandler value;
    /**
     * Returns null for a null handler, so the caller sets no listener rather than one holding
     * null.
     */
    public OnClickListenerImpl setValue(net.drarorel.tCloud.view.adapter.ExpenseCenterEditorEndAdapter.OnClickHandler value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        // Forwards the clicked view to the handler stored by the latest setValue.
        this.value.onNotifyToPayClick(arg0); 
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): fee
      flag 1 (0x2L): eventHander
      flag 2 (0x4L): fee.papertitle
      flag 3 (0x8L): fee.papernum
      flag 4 (0x10L): null
    flag mapping end*/
}
