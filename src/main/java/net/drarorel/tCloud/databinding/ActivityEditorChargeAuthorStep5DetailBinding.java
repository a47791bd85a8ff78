/*
 * Declares the typed handle for the step-5 detail layout. Public fields expose the eight included
 * cell bindings, the content container and the title bar, and mFd holds the FeeDetail the screen
 * shows. The static inflate and bind methods create or attach an instance for that layout
 * resource, and the subclass supplies setFd, which decides how the value reaches the cells.
 */
package net.drarorel.tCloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.drarorel.network.api.response.entities.FeeDetail;
import net.drarorel.tCloud.R;

public abstract class ActivityEditorChargeAuthorStep5DetailBinding extends ViewDataBinding {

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
  public final CellExpenseCenterEditorPostInvoiceBinding cell7;

  @NonNull
  public final CellExpenseCenterEditorEditorremarkBinding cell8;

  /**
   * Container that hosts the included cells.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final View titleBar;

  @Bindable
  protected FeeDetail mFd;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The view
   * arguments are stored exactly as the subclass passes them.
   */
  protected ActivityEditorChargeAuthorStep5DetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CellExpenseCenterEditorPaperinfoBinding cell1,
      CellExpenseCenterEditorFeeinfoBinding cell2, CellExpenseCenterEditorInvoiceinfoBinding cell3,
      CellExpenseCenterEditorInvoiceReceiverBinding cell4,
      CellExpenseCenterEditorAuthorleavemsgBinding cell5,
      CellExpenseCenterEditorConfirmMoneyBinding cell6,
      CellExpenseCenterEditorPostInvoiceBinding cell7,
      CellExpenseCenterEditorEditorremarkBinding cell8, LinearLayout layoutContent, View titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cell1 = cell1;
    this.cell2 = cell2;
    this.cell3 = cell3;
    this.cell4 = cell4;
    this.cell5 = cell5;
    this.cell6 = cell6;
    this.cell7 = cell7;
    this.cell8 = cell8;
    this.layoutContent = layoutContent;
    this.titleBar = titleBar;
  }

  /**
   * The subclass stores the value in mFd and schedules a rebind.
   */
  public abstract void setFd(@Nullable FeeDetail fd);

  @Nullable
  public FeeDetail getFd() {
    return mFd;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the new views are added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityEditorChargeAuthorStep5DetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates activity_editor_charge_author_step5_detail through the base class and types the
   * result as this binding, using the given component.
   */
  @NonNull
  @Deprecated
  public static ActivityEditorChargeAuthorStep5DetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding
        .<ActivityEditorChargeAuthorStep5DetailBinding>inflateInternal(inflater, R.layout.activity_editor_charge_author_step5_detail, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no container supplies layout parameters to the new root.
   */
  @NonNull
  public static ActivityEditorChargeAuthorStep5DetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditorChargeAuthorStep5DetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding
        .<ActivityEditorChargeAuthorStep5DetailBinding>inflateInternal(inflater, R.layout.activity_editor_charge_author_step5_detail, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static ActivityEditorChargeAuthorStep5DetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to the base class bind with this layout's resource id and casts the result to this
   * type.
   */
  @Deprecated
  public static ActivityEditorChargeAuthorStep5DetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityEditorChargeAuthorStep5DetailBinding)bind(component, view, R.layout.activity_editor_charge_author_step5_detail);
  }
}
