/*
 * Holds the typed view references and two bindable variables for the
 * item_expense_center_editor_step13 row layout, plus static factories that inflate or bind that
 * layout. Every factory ends in ViewDataBinding.inflateInternal or bind with this layout id and
 * casts the result, and the overloads without a component pass DataBindingUtil's default one.
 * setFee and setEventHander are left to subclasses; the getters only return what those setters
 * stored in mFee and mEventHander.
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

public abstract class ItemExpenseCenterEditorStep13Binding extends ViewDataBinding {
  /**
   * Public final references to the row's views, filled once by the constructor from the subclass.
   */
  @NonNull
  public final ImageView ivPaperUrgent;

  @NonNull
  public final TextView tvLookInformation;

  @NonNull
  public final TextView tvNotifyData;

  @NonNull
  public final TextView tvPaperFee;

  @NonNull
  public final TextView tvPaperInformDate;

  @NonNull
  public final TextView tvPaperMoney;

  @NonNull
  public final TextView tvPaperNumber;

  @NonNull
  public final TextView tvPaperSequence;

  @NonNull
  public final TextView tvPaperTitle;

  /**
   * Changed only through the subclass setter; getFee returns it without causing a rebind.
   */
  @Bindable
  protected FeeBean mFee;

  @Bindable
  protected ExpenseCenterEditorEndAdapter.OnClickHandler mEventHander;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass may register.
   */
  protected ItemExpenseCenterEditorStep13Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPaperUrgent, TextView tvLookInformation,
      TextView tvNotifyData, TextView tvPaperFee, TextView tvPaperInformDate,
      TextView tvPaperMoney, TextView tvPaperNumber, TextView tvPaperSequence,
      TextView tvPaperTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPaperUrgent = ivPaperUrgent;
    this.tvLookInformation = tvLookInformation;
    this.tvNotifyData = tvNotifyData;
    this.tvPaperFee = tvPaperFee;
    this.tvPaperInformDate = tvPaperInformDate;
    this.tvPaperMoney = tvPaperMoney;
    this.tvPaperNumber = tvPaperNumber;
    this.tvPaperSequence = tvPaperSequence;
    this.tvPaperTitle = tvPaperTitle;
  }

  public abstract void setFee(@Nullable FeeBean fee);

  @Nullable
  public FeeBean getFee() {
    return mFee;
  }

  public abstract void setEventHander(@Nullable ExpenseCenterEditorEndAdapter.OnClickHandler EventHander);

  @Nullable
  public ExpenseCenterEditorEndAdapter.OnClickHandler getEventHander() {
    return mEventHander;
  }

  @NonNull
  public static ItemExpenseCenterEditorStep13Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated row is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExpenseCenterEditorStep13Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemExpenseCenterEditorStep13Binding)ViewDataBinding.inflateInternal(inflater, R.layout.item_expense_center_editor_step13, null, false, component);
  }

  @NonNull
  public static ItemExpenseCenterEditorStep13Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExpenseCenterEditorStep13Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemExpenseCenterEditorStep13Binding)ViewDataBinding.inflateInternal(inflater, R.layout.item_expense_center_editor_step13, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout in a binding, using the default component.
   */
  public static ItemExpenseCenterEditorStep13Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExpenseCenterEditorStep13Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemExpenseCenterEditorStep13Binding)bind(component, view, R.layout.item_expense_center_editor_step13);
  }
}
