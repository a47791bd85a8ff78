/*
 * Declares the binding contract for the step11 item layout: bindable handler and FeeBean fields,
 * final references to nine views, and static factories. The factories inflate
 * R.layout.item_expense_center_editor_step11 or bind an existing view through ViewDataBinding.
 * setEventHander and setFee are abstract, so the subclass decides how a new value marks views for
 * rebinding.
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

public abstract class ItemExpenseCenterEditorStep11Binding extends androidx.databinding.ViewDataBinding {
  /**
   * Returned by getEventHander; writing it directly bypasses the subclass's rebind request.
   */
  @Bindable
  protected net.drarorel.tCloud.view.adapter.ExpenseCenterEditorEndAdapter.OnClickHandler mEventHander;
  /**
   * The fee bean the layout displays, returned by getFee; it may be null.
   */
  @Bindable
  protected net.drarorel.network.api.response.entities.FeeBean mFee;
  /**
   * Views are assigned once in the constructor and are declared non-null, so they can be used
   * without checks.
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
   * The subclass locates the views and passes them in this parameter order; _localFieldCount sizes
   * the base class's tracking of observed fields.
   */
  protected ItemExpenseCenterEditorStep11Binding(Object _bindingComponent, View _root,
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

  /**
   * Abstract so the subclass can set its dirty bits and request a rebind along with storing the
   * value.
   */
  public abstract void setEventHander(@Nullable ExpenseCenterEditorEndAdapter.OnClickHandler eventHander);

  @Nullable
  public ExpenseCenterEditorEndAdapter.OnClickHandler getEventHander() {
    return mEventHander;
  }

  /**
   * Abstract for the same reason; an implementation can also start observing the new bean.
   */
  public abstract void setFee(@Nullable FeeBean fee);

  @Nullable
  public FeeBean getFee() {
    return mFee;
  }

  /**
   * Forwards to the overload below with DataBindingUtil's default component.
   */
  @NonNull
  public static ItemExpenseCenterEditorStep11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExpenseCenterEditorStep11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated view is also
    // added to it.
    return ViewDataBinding.<ItemExpenseCenterEditorStep11Binding>inflateInternal(inflater, R.layout.item_expense_center_editor_step11, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, via the default component.
   */
  @NonNull
  public static ItemExpenseCenterEditorStep11Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExpenseCenterEditorStep11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemExpenseCenterEditorStep11Binding>inflateInternal(inflater, R.layout.item_expense_center_editor_step11, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ItemExpenseCenterEditorStep11Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExpenseCenterEditorStep11Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of item_expense_center_editor_step11.
    return (ItemExpenseCenterEditorStep11Binding)bind(component, view, R.layout.item_expense_center_editor_step11);
  }
}
