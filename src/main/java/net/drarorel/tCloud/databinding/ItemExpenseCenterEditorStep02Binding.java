/*
 * Holds typed references to the eleven views of item_expense_center_editor_step02, two ImageViews
 * and nine TextViews, plus a bindable FeeBean and ExpenseCenterEditorEndAdapter.OnClickHandler.
 * Its inflate and bind factories follow the same pattern as the other item bindings. Both setters
 * are abstract, so a concrete subclass decides how fee and handler reach the views. This class
 * only keeps them in protected fields that getFee and getEventHander return.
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

public abstract class ItemExpenseCenterEditorStep02Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPaperUrgent;

  @NonNull
  public final ImageView ivUrgentStatus;

  @NonNull
  public final TextView tvNotifyData;

  @NonNull
  public final TextView tvPaperFee;

  @NonNull
  public final TextView tvPaperMoney;

  @NonNull
  public final TextView tvPaperNo;

  @NonNull
  public final TextView tvPaperNumber;

  @NonNull
  public final TextView tvPaperStage;

  @NonNull
  public final TextView tvPaperTitle;

  @NonNull
  public final TextView tvRegisterReceive;

  @NonNull
  public final TextView tvUrgentPay;

  /**
   * Null until setEventHander stores a handler; getEventHander returns it as stored.
   */
  @Bindable
  protected ExpenseCenterEditorEndAdapter.OnClickHandler mEventHander;

  /**
   * Null until setFee stores a fee; getFee returns it as stored.
   */
  @Bindable
  protected FeeBean mFee;

  /**
   * Assigns each view parameter to the field of the same name. Arguments passed in the wrong order
   * would attach the wrong view without any error, since several parameters share the TextView
   * type.
   */
  protected ItemExpenseCenterEditorStep02Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPaperUrgent, ImageView ivUrgentStatus,
      TextView tvNotifyData, TextView tvPaperFee, TextView tvPaperMoney, TextView tvPaperNo,
      TextView tvPaperNumber, TextView tvPaperStage, TextView tvPaperTitle,
      TextView tvRegisterReceive, TextView tvUrgentPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPaperUrgent = ivPaperUrgent;
    this.ivUrgentStatus = ivUrgentStatus;
    this.tvNotifyData = tvNotifyData;
    this.tvPaperFee = tvPaperFee;
    this.tvPaperMoney = tvPaperMoney;
    this.tvPaperNo = tvPaperNo;
    this.tvPaperNumber = tvPaperNumber;
    this.tvPaperStage = tvPaperStage;
    this.tvPaperTitle = tvPaperTitle;
    this.tvRegisterReceive = tvRegisterReceive;
    this.tvUrgentPay = tvUrgentPay;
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
  public static ItemExpenseCenterEditorStep02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot true the view is added to root; with
    // false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExpenseCenterEditorStep02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExpenseCenterEditorStep02Binding>inflateInternal(inflater, R.layout.item_expense_center_editor_step02, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExpenseCenterEditorStep02Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExpenseCenterEditorStep02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null and false give a detached view with no layout params from a parent.
    return ViewDataBinding.<ItemExpenseCenterEditorStep02Binding>inflateInternal(inflater, R.layout.item_expense_center_editor_step02, null, false, component);
  }

  public static ItemExpenseCenterEditorStep02Binding bind(@NonNull View view) {
    // Uses the default component to look up the binding of a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExpenseCenterEditorStep02Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from item_expense_center_editor_step02.
    return (ItemExpenseCenterEditorStep02Binding)bind(component, view, R.layout.item_expense_center_editor_step02);
  }
}
