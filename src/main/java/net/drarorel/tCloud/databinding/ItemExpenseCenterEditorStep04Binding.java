/*
 * Declares the views and bindable variables for the item_expense_center_editor_step04 layout, and
 * the static ways to get a binding for it. inflate creates the layout and returns its binding, and
 * bind wraps a view already inflated from it; overloads without a component use DataBindingUtil's
 * default component. A subclass implements setFee and setEventHander, and the getters return mFee
 * and mEventHander as stored.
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

public abstract class ItemExpenseCenterEditorStep04Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPaperUrgent;

  @NonNull
  public final ImageView ivUrgentStatus;

  @NonNull
  public final TextView tvInvoiceReceiver;

  @NonNull
  public final TextView tvMailInvoice;

  @NonNull
  public final TextView tvPaperFee;

  @NonNull
  public final TextView tvPaperNo;

  @NonNull
  public final TextView tvPaperNumber;

  @NonNull
  public final TextView tvPaperTitle;

  /**
   * The fee bean shown by this row; null until setFee is called.
   */
  @Bindable
  protected FeeBean mFee;

  /**
   * Handler that the row's click listeners call; null until setEventHander is called.
   */
  @Bindable
  protected ExpenseCenterEditorEndAdapter.OnClickHandler mEventHander;

  /**
   * _localFieldCount is the number of observable objects a subclass may register with the base
   * class.
   */
  protected ItemExpenseCenterEditorStep04Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPaperUrgent, ImageView ivUrgentStatus,
      TextView tvInvoiceReceiver, TextView tvMailInvoice, TextView tvPaperFee, TextView tvPaperNo,
      TextView tvPaperNumber, TextView tvPaperTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPaperUrgent = ivPaperUrgent;
    this.ivUrgentStatus = ivUrgentStatus;
    this.tvInvoiceReceiver = tvInvoiceReceiver;
    this.tvMailInvoice = tvMailInvoice;
    this.tvPaperFee = tvPaperFee;
    this.tvPaperNo = tvPaperNo;
    this.tvPaperNumber = tvPaperNumber;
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
  public static ItemExpenseCenterEditorStep04Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and attachToRoot controls whether the inflated view is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExpenseCenterEditorStep04Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExpenseCenterEditorStep04Binding>inflateInternal(inflater, R.layout.item_expense_center_editor_step04, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExpenseCenterEditorStep04Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExpenseCenterEditorStep04Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view gets no parent layout parameters and is not attached.
    return ViewDataBinding.<ItemExpenseCenterEditorStep04Binding>inflateInternal(inflater, R.layout.item_expense_center_editor_step04, null, false, component);
  }

  public static ItemExpenseCenterEditorStep04Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExpenseCenterEditorStep04Binding bind(@NonNull View view,
      @Nullable Object component) {
    // bind finds the binding class from the layout id, so the cast holds only for a view inflated
    // from item_expense_center_editor_step04.
    return (ItemExpenseCenterEditorStep04Binding)bind(component, view, R.layout.item_expense_center_editor_step04);
  }
}
