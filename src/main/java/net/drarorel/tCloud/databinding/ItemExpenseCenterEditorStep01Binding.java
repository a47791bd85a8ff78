/*
 * Holds references to the views of an expense-center editor list item, together with two bindable
 * values: a FeeBean and an ExpenseCenterEditorEndAdapter.OnClickHandler. Its static factories
 * inflate item_expense_center_editor_step01 or bind a view that is already inflated. The subclass
 * implements both setters, while here mFee and mEventHander are only stored and returned by their
 * getters, and both stay null until set. Factories without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads.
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

public abstract class ItemExpenseCenterEditorStep01Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPaperUrgent;

  @NonNull
  public final TextView tvNotifyPay;

  @NonNull
  public final TextView tvPaperNo;

  @NonNull
  public final TextView tvPaperNumber;

  @NonNull
  public final TextView tvPaperStage;

  @NonNull
  public final TextView tvPaperTitle;

  /**
   * The handler whose notify-to-pay callback the subclass attaches to tvNotifyPay; when it is
   * null, no click listener is set.
   */
  @Bindable
  protected ExpenseCenterEditorEndAdapter.OnClickHandler mEventHander;

  /**
   * The fee record whose number, title and process stage the subclass writes into the text views.
   */
  @Bindable
  protected FeeBean mFee;

  /**
   * Stores the six views in the order the subclass reads them from its bindings array.
   * _localFieldCount tells the base class how many observable fields are tracked.
   */
  protected ItemExpenseCenterEditorStep01Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPaperUrgent, TextView tvNotifyPay, TextView tvPaperNo,
      TextView tvPaperNumber, TextView tvPaperStage, TextView tvPaperTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPaperUrgent = ivPaperUrgent;
    this.tvNotifyPay = tvNotifyPay;
    this.tvPaperNo = tvPaperNo;
    this.tvPaperNumber = tvPaperNumber;
    this.tvPaperStage = tvPaperStage;
    this.tvPaperTitle = tvPaperTitle;
  }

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

  @NonNull
  public static ItemExpenseCenterEditorStep01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExpenseCenterEditorStep01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExpenseCenterEditorStep01Binding>inflateInternal(inflater, R.layout.item_expense_center_editor_step01, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExpenseCenterEditorStep01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExpenseCenterEditorStep01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates a detached view.
    return ViewDataBinding.<ItemExpenseCenterEditorStep01Binding>inflateInternal(inflater, R.layout.item_expense_center_editor_step01, null, false, component);
  }

  public static ItemExpenseCenterEditorStep01Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExpenseCenterEditorStep01Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from item_expense_center_editor_step01.
    return (ItemExpenseCenterEditorStep01Binding)bind(component, view, R.layout.item_expense_center_editor_step01);
  }
}
