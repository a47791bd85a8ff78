/*
 * Declares the typed handles for the step-3 detail layout (seven included cell bindings, a content
 * LinearLayout and a title bar) and its bindable FeeDetail value, and leaves setFd to a concrete
 * subclass. The static inflate and bind methods turn the activity_editor_pay_author_step3_detail
 * layout, or a view already inflated from it, into this type. Overloads that take no component use
 * DataBindingUtil's default component.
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

public abstract class ActivityEditorPayAuthorStep3DetailBinding extends ViewDataBinding {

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
  public final LinearLayout layoutContent;

  @NonNull
  public final View titleBar;

  /**
   * Written by setFd in the subclass and returned by getFd; it stays null until set.
   */
  @Bindable
  protected FeeDetail mFd;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The
   * handles are stored as given, with no null checks.
   */
  protected ActivityEditorPayAuthorStep3DetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CellExpenseCenterEditorPaperinfoBinding cell1,
      CellExpenseCenterAuthorFeeinfoBinding cell2, CellExpenseCenterEditorReceiverinfoBinding cell3,
      CellExpenseCenterEditorReceiverAccountBinding cell4,
      CellExpenseCenterEditorAuthorleavemsgBinding cell5,
      CellExpenseCenterAuthorRemitRegisterinfoBinding cell6,
      CellExpenseCenterEditorEditorremarkBinding cell7, LinearLayout layoutContent, View titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cell1 = cell1;
    this.cell2 = cell2;
    this.cell3 = cell3;
    this.cell4 = cell4;
    this.cell5 = cell5;
    this.cell6 = cell6;
    this.cell7 = cell7;
    this.layoutContent = layoutContent;
    this.titleBar = titleBar;
  }

  public abstract void setFd(@Nullable FeeDetail Fd);

  @Nullable
  public FeeDetail getFd() {
    return mFd;
  }

  @NonNull
  public static ActivityEditorPayAuthorStep3DetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot keep their usual LayoutInflater
    // meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditorPayAuthorStep3DetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditorPayAuthorStep3DetailBinding>inflateInternal(inflater, net.drarorel.tCloud.R.layout.activity_editor_pay_author_step3_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditorPayAuthorStep3DetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditorPayAuthorStep3DetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attaching, the layout's root is inflated without a parent to resolve
    // its layout params against.
    return ViewDataBinding.<ActivityEditorPayAuthorStep3DetailBinding>inflateInternal(inflater, net.drarorel.tCloud.R.layout.activity_editor_pay_author_step3_detail, null, false, component);
  }

  public static ActivityEditorPayAuthorStep3DetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditorPayAuthorStep3DetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the step-3 detail layout.
    return (ActivityEditorPayAuthorStep3DetailBinding)bind(component, view, net.drarorel.tCloud.R.layout.activity_editor_pay_author_step3_detail);
  }
}
