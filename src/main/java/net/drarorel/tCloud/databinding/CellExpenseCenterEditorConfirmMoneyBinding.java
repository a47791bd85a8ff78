/*
 * Holds typed references to a cell's container and three text views, plus the bound FeeDetail in
 * mFd. Callers get an instance through the static inflate or bind methods; overloads without a
 * component pass the default component on to the library call that carries this layout's resource
 * id. The caller then supplies a FeeDetail through setFd, which the concrete subclass implements
 * to store it and refresh the date view, and can read it back through getFd.
 */
package net.drarorel.tCloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.drarorel.network.api.response.entities.FeeDetail;
import net.drarorel.tCloud.R;

public abstract class CellExpenseCenterEditorConfirmMoneyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutConfirmMoney;

  @NonNull
  public final TextView tvAnchor;

  @NonNull
  public final TextView tvMoneyReceiveDate;

  @NonNull
  public final TextView tvMoneyReceiveDateLable;

  /**
   * Null until setFd in the subclass assigns it; getFd returns it as stored.
   */
  @Bindable
  protected FeeDetail mFd;

  /**
   * The superclass constructor runs first. The four views are stored as passed, and
   * _localFieldCount sizes the library's table of observed values.
   */
  protected CellExpenseCenterEditorConfirmMoneyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutConfirmMoney, TextView tvAnchor,
      TextView tvMoneyReceiveDate, TextView tvMoneyReceiveDateLable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutConfirmMoney = layoutConfirmMoney;
    this.tvAnchor = tvAnchor;
    this.tvMoneyReceiveDate = tvMoneyReceiveDate;
    this.tvMoneyReceiveDateLable = tvMoneyReceiveDateLable;
  }

  /**
   * Abstract; the class returned by inflate or bind decides how a new value reaches the views.
   */
  public abstract void setFd(@Nullable FeeDetail fd);

  @Nullable
  public FeeDetail getFd() {
    return mFd;
  }

  @NonNull
  public static CellExpenseCenterEditorConfirmMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, and attachToRoot then has no parent to act on.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellExpenseCenterEditorConfirmMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the component straight to the library, which inflates this layout and casts the
    // binding.
    return ViewDataBinding.<CellExpenseCenterEditorConfirmMoneyBinding>inflateInternal(inflater, R.layout.cell_expense_center_editor_confirm_money, root, attachToRoot, component);
  }

  @NonNull
  public static CellExpenseCenterEditorConfirmMoneyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellExpenseCenterEditorConfirmMoneyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so the caller must attach the returned root view.
    return ViewDataBinding.<CellExpenseCenterEditorConfirmMoneyBinding>inflateInternal(inflater, R.layout.cell_expense_center_editor_confirm_money, null, false, component);
  }

  public static CellExpenseCenterEditorConfirmMoneyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellExpenseCenterEditorConfirmMoneyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only when view is the root of this same layout; the library chooses the class from the
    // layout id.
    return (CellExpenseCenterEditorConfirmMoneyBinding)bind(component, view, R.layout.cell_expense_center_editor_confirm_money);
  }
}
