/*
 * Binds the activity_editor_pay_author_step2_detail layout, exposing seven included cell bindings,
 * a title bar view and a bindable FeeDetail. It matches the step-one binding except that cells 3
 * and 4 use the receiver-info and receiver-account cell types instead of the payee ones. Instances
 * come from the static inflate or bind methods with the default binding component. Data is then
 * supplied through setFd, which a subclass implements.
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

public abstract class ActivityEditorPayAuthorStep2DetailBinding extends ViewDataBinding {
  @NonNull
  public final CellExpenseCenterEditorPaperinfoBinding cell1;

  @NonNull
  public final CellExpenseCenterAuthorFeeinfoBinding cell2;

  @NonNull
  public final CellExpenseCenterEditorReceiverinfoBinding cell3;

  @NonNull
  public final CellExpenseCenterEditorReceiverAccountBinding cell4;

  @NonNull
  public final CellExpenseCenterEditorAuthorleavemsgBinding cell5;

  @NonNull
  public final CellExpenseCenterAuthorRemitRegisterinfoBinding cell6;

  @NonNull
  public final CellExpenseCenterEditorEditorremarkBinding cell7;

  @NonNull
  public final View titleBar;

  /**
   * Backing field returned by getFd; since setFd is abstract, how this is filled depends on the
   * subclass.
   */
  @Bindable
  protected FeeDetail mFd;

  /**
   * Takes child bindings and the title bar already resolved from the inflated view tree;
   * _localFieldCount sizes the base class's table of observed fields.
   */
  protected ActivityEditorPayAuthorStep2DetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CellExpenseCenterEditorPaperinfoBinding cell1,
      CellExpenseCenterAuthorFeeinfoBinding cell2,
      CellExpenseCenterEditorReceiverinfoBinding cell3,
      CellExpenseCenterEditorReceiverAccountBinding cell4,
      CellExpenseCenterEditorAuthorleavemsgBinding cell5,
      CellExpenseCenterAuthorRemitRegisterinfoBinding cell6,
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

  public abstract void setFd(@Nullable FeeDetail Fd);

  @Nullable
  public FeeDetail getFd() {
    return mFd;
  }

  /**
   * Uses the default component; with attachToRoot true the inflated root is added to root.
   */
  @NonNull
  public static ActivityEditorPayAuthorStep2DetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant with a caller-supplied component; the overloads without one all route to this or the
   * two-argument form.
   */
  @NonNull
  @Deprecated
  public static ActivityEditorPayAuthorStep2DetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditorPayAuthorStep2DetailBinding>inflateInternal(inflater, R.layout.activity_editor_pay_author_step2_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditorPayAuthorStep2DetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller attaches the returned root
   * itself.
   */
  @NonNull
  @Deprecated
  public static ActivityEditorPayAuthorStep2DetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditorPayAuthorStep2DetailBinding>inflateInternal(inflater, R.layout.activity_editor_pay_author_step2_detail, null, false, component);
  }

  /**
   * Expects a view inflated from activity_editor_pay_author_step2_detail; the cast in the
   * component form depends on that.
   */
  public static ActivityEditorPayAuthorStep2DetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditorPayAuthorStep2DetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityEditorPayAuthorStep2DetailBinding)bind(component, view, R.layout.activity_editor_pay_author_step2_detail);
  }
}
