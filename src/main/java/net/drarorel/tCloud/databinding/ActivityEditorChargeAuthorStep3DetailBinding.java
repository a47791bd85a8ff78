/*
 * Binds the step-3 charge-author detail screen. The layout holds seven included cell bindings and
 * a title bar view, each exposed as a final field, plus one bindable FeeDetail. Callers get an
 * instance from inflate, which inflates activity_editor_charge_author_step3_detail, or from bind
 * on a view that already holds that layout. They then hand a FeeDetail to setFd, which a concrete
 * subclass implements. The overloads without a component argument pass DataBindingUtil's default
 * component to the deprecated overloads.
 */
package net.drarorel.tCloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.drarorel.network.api.response.entities.FeeDetail;
import net.drarorel.tCloud.R;

public abstract class ActivityEditorChargeAuthorStep3DetailBinding extends ViewDataBinding {
  @NonNull
  public final CellExpenseCenterEditorPaperinfoBinding cell1;

  @NonNull
  public final CellExpenseCenterEditorFeeinfoBinding cell2;

  @NonNull
  public final CellExpenseCenterEditorInvoiceinfoBinding cell3;

  @NonNull
  public final CellExpenseCenterEditorInvoiceReceiverBinding cell4;

  @NonNull
  public final CellExpenseCenterEditorAuthorleavemsgBinding cell5;

  @NonNull
  public final CellExpenseCenterEditorConfirmMoneyBinding cell6;

  @NonNull
  public final CellExpenseCenterEditorEditorremarkBinding cell7;

  @NonNull
  public final View titleBar;

  /**
   * Holds the value last passed to setFd. It stays null until then, and getFd returns it
   * unchanged.
   */
  @Bindable
  protected FeeDetail mFd;

  /**
   * Receives the cells and title bar already resolved from the inflated view. _localFieldCount
   * sizes the base class's table of observed fields.
   */
  protected ActivityEditorChargeAuthorStep3DetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CellExpenseCenterEditorPaperinfoBinding cell1,
      CellExpenseCenterEditorFeeinfoBinding cell2, CellExpenseCenterEditorInvoiceinfoBinding cell3,
      CellExpenseCenterEditorInvoiceReceiverBinding cell4,
      CellExpenseCenterEditorAuthorleavemsgBinding cell5,
      CellExpenseCenterEditorConfirmMoneyBinding cell6,
      CellExpenseCenterEditorEditorremarkBinding cell7, View titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cell1 = cell1;
    this.cell2 = cell2;
    this.cell3 = cell3;
    this.cell4 = cell4;
    this.cell5 = cell5;
    this.cell6 = cell6;
    this.cell7 = cell7;
    this.titleBar = titleBar;
  }

  /**
   * Abstract here, so what setting fd does is decided by the concrete subclass.
   */
  public abstract void setFd(@Nullable FeeDetail fd);

  @Nullable
  public FeeDetail getFd() {
    return mFd;
  }

  @NonNull
  public static ActivityEditorChargeAuthorStep3DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditorChargeAuthorStep3DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the step-3 layout and returns its binding. When attachToRoot is
    // false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityEditorChargeAuthorStep3DetailBinding>inflateInternal(inflater, R.layout.activity_editor_charge_author_step3_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditorChargeAuthorStep3DetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditorChargeAuthorStep3DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is not attached and gets no layout params from a
    // container.
    return ViewDataBinding.<ActivityEditorChargeAuthorStep3DetailBinding>inflateInternal(inflater, R.layout.activity_editor_charge_author_step3_detail, null, false, component);
  }

  public static ActivityEditorChargeAuthorStep3DetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditorChargeAuthorStep3DetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for a view that already holds the step-3 layout and narrows it to this
    // type.
    return (ActivityEditorChargeAuthorStep3DetailBinding)bind(component, view, R.layout.activity_editor_charge_author_step3_detail);
  }
}
