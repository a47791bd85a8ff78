/*
 * Declares the typed binding for the item_expense_center_editor_step14 layout: its ImageView and
 * TextView references, the bindable handler and FeeBean, and static factories. The inflate
 * overloads build the layout through ViewDataBinding.inflateInternal. bind wraps a view that
 * already exists. Both use the default DataBindingComponent unless one is passed. The setters are
 * left abstract for a subclass that stores the value, marks it dirty and schedules the view
 * updates. The getters just return the stored fields.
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

public abstract class ItemExpenseCenterEditorStep14Binding extends ViewDataBinding {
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
   * Set only through the subclass setters. Because the field is protected, executeBindings can
   * read it without a getter.
   */
  @Bindable
  protected ExpenseCenterEditorEndAdapter.OnClickHandler mEventHander;

  @Bindable
  protected FeeBean mFee;

  /**
   * _localFieldCount is how many observer slots the base class reserves for observable variables.
   */
  protected ItemExpenseCenterEditorStep14Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPaperUrgent, TextView tvLookInformation,
      TextView tvNotifyData, TextView tvPaperFee, TextView tvPaperInformDate, TextView tvPaperMoney,
      TextView tvPaperNumber, TextView tvPaperSequence, TextView tvPaperTitle) {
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

  public abstract void setEventHander(@Nullable ExpenseCenterEditorEndAdapter.OnClickHandler eventHander);

  @Nullable
  public ExpenseCenterEditorEndAdapter.OnClickHandler getEventHander() {
    return mEventHander;
  }

  public abstract void setFee(@Nullable FeeBean Fee);

  @Nullable
  public FeeBean getFee() {
    return mFee;
  }

  @NonNull
  public static ItemExpenseCenterEditorStep14Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a non-null root, the parent still supplies layout parameters but
    // the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExpenseCenterEditorStep14Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExpenseCenterEditorStep14Binding>inflateInternal(inflater, R.layout.item_expense_center_editor_step14, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExpenseCenterEditorStep14Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExpenseCenterEditorStep14Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemExpenseCenterEditorStep14Binding>inflateInternal(inflater, R.layout.item_expense_center_editor_step14, null, false, component);
  }

  public static ItemExpenseCenterEditorStep14Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExpenseCenterEditorStep14Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding class for this layout id and casts the result to this type.
    return (ItemExpenseCenterEditorStep14Binding)bind(component, view, R.layout.item_expense_center_editor_step14);
  }
}
