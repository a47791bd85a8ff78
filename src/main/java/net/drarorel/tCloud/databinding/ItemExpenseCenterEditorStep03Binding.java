/*
 * Declares the views and bindable variables for the item_expense_center_editor_step03 layout, and
 * the static ways to obtain a binding for it. The inflate overloads inflate that layout and return
 * its binding, while bind wraps a view already inflated from it. Overloads without a component
 * argument pass DataBindingUtil's default component. Subclasses supply setFee and setEventHander,
 * which store into mFee and mEventHander and schedule a rebind, and the getters return those
 * fields as stored.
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

public abstract class ItemExpenseCenterEditorStep03Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPaperUrgent;

  @NonNull
  public final TextView tvActionRight;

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
   * The fee bean the row displays; null until setFee is called.
   */
  @Bindable
  protected FeeBean mFee;

  /**
   * Click handler that the row's listeners forward to; null until setEventHander is called.
   */
  @Bindable
  protected ExpenseCenterEditorEndAdapter.OnClickHandler mEventHander;

  /**
   * _localFieldCount tells the base class how many observable objects a subclass may register for
   * change events.
   */
  protected ItemExpenseCenterEditorStep03Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPaperUrgent, TextView tvActionRight, TextView tvNotifyData,
      TextView tvPaperFee, TextView tvPaperInformDate, TextView tvPaperMoney,
      TextView tvPaperNumber, TextView tvPaperSequence, TextView tvPaperTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPaperUrgent = ivPaperUrgent;
    this.tvActionRight = tvActionRight;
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

  public abstract void setEventHander(@Nullable ExpenseCenterEditorEndAdapter.OnClickHandler eventHander);

  @Nullable
  public ExpenseCenterEditorEndAdapter.OnClickHandler getEventHander() {
    return mEventHander;
  }

  @NonNull
  public static ItemExpenseCenterEditorStep03Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated view is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExpenseCenterEditorStep03Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExpenseCenterEditorStep03Binding>inflateInternal(inflater, R.layout.item_expense_center_editor_step03, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExpenseCenterEditorStep03Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExpenseCenterEditorStep03Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated without a parent's layout parameters and is not
    // attached anywhere.
    return ViewDataBinding.<ItemExpenseCenterEditorStep03Binding>inflateInternal(inflater, R.layout.item_expense_center_editor_step03, null, false, component);
  }

  public static ItemExpenseCenterEditorStep03Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExpenseCenterEditorStep03Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from item_expense_center_editor_step03, because bind looks up
    // the binding class by that layout id.
    return (ItemExpenseCenterEditorStep03Binding)bind(component, view, R.layout.item_expense_center_editor_step03);
  }
}
