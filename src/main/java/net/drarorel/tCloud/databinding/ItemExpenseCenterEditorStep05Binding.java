/*
 * Declares the binding contract for the step05 item layout: the nullable bindable handler and
 * FeeBean fields, the final references to the layout's views, and static factories. The factories
 * inflate R.layout.item_expense_center_editor_step05 or bind an existing view, and obtain the
 * concrete binding through ViewDataBinding. The setters are abstract, so each subclass decides how
 * a new value is turned into view updates.
 */
package net.drarorel.tCloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.drarorel.network.api.response.entities.FeeBean;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.adapter.ExpenseCenterEditorEndAdapter;

public abstract class ItemExpenseCenterEditorStep05Binding extends androidx.databinding.ViewDataBinding {
  /**
   * Read by the getter below; assigning it directly skips the dirty-flag marking that the abstract
   * setter performs in the subclass.
   */
  @Bindable
  protected net.drarorel.tCloud.view.adapter.ExpenseCenterEditorEndAdapter.OnClickHandler mEventHander;
  @Bindable
  protected net.drarorel.network.api.response.entities.FeeBean mFee;
  /**
   * Each view field is set once in the constructor and is non-null by annotation, so callers can
   * use it without checks.
   */
  @NonNull
  public final ImageView ivPaperUrgent;
  @NonNull
  public final ImageView ivUrgentStatus;
  @NonNull
  public final TextView tvActualMoney;
  @NonNull
  public final TextView tvInvoiceDate;
  @NonNull
  public final TextView tvLookDetail;
  @NonNull
  public final TextView tvPaperNo;
  @NonNull
  public final TextView tvPaperNumber;
  @NonNull
  public final TextView tvPaperTitle;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will register,
   * and the views arrive already located by the subclass.
   */
  protected ItemExpenseCenterEditorStep05Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPaperUrgent, ImageView ivUrgentStatus,
      TextView tvActualMoney, TextView tvInvoiceDate, TextView tvLookDetail, TextView tvPaperNo,
      TextView tvPaperNumber, TextView tvPaperTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPaperUrgent = ivPaperUrgent;
    this.ivUrgentStatus = ivUrgentStatus;
    this.tvActualMoney = tvActualMoney;
    this.tvInvoiceDate = tvInvoiceDate;
    this.tvLookDetail = tvLookDetail;
    this.tvPaperNo = tvPaperNo;
    this.tvPaperNumber = tvPaperNumber;
    this.tvPaperTitle = tvPaperTitle;
  }

  /**
   * Abstract so that the subclass can mark its own dirty bits and request a rebind when the
   * handler changes.
   */
  public abstract void setEventHander(@Nullable ExpenseCenterEditorEndAdapter.OnClickHandler eventHander);

  @Nullable
  public ExpenseCenterEditorEndAdapter.OnClickHandler getEventHander() {
    return mEventHander;
  }

  public abstract void setFee(@Nullable FeeBean fee);

  @Nullable
  public FeeBean getFee() {
    return mFee;
  }

  /**
   * Uses the default component, so callers that don't pass a DataBindingComponent get the one set
   * on DataBindingUtil.
   */
  @NonNull
  public static ItemExpenseCenterEditorStep05Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExpenseCenterEditorStep05Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root or root is only used for
    // layout parameters.
    return ViewDataBinding.<ItemExpenseCenterEditorStep05Binding>inflateInternal(inflater, R.layout.item_expense_center_editor_step05, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExpenseCenterEditorStep05Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the item view has no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExpenseCenterEditorStep05Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemExpenseCenterEditorStep05Binding>inflateInternal(inflater, R.layout.item_expense_center_editor_step05, null, false, component);
  }

  /**
   * Binds a view that has already been inflated from this layout, using the default component.
   */
  public static ItemExpenseCenterEditorStep05Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExpenseCenterEditorStep05Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of item_expense_center_editor_step05; a different
    // layout gives a different binding class.
    return (ItemExpenseCenterEditorStep05Binding)bind(component, view, R.layout.item_expense_center_editor_step05);
  }
}
