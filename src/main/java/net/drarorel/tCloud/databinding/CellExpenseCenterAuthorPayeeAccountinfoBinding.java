/*
 * Abstract binding for the payee account section. It exposes the section's root LinearLayout and
 * the two account text views as public fields and keeps the FeeDetail variable. All inflate and
 * bind paths reach ViewDataBinding with R.layout.cell_expense_center_author_payee_accountinfo. The
 * subclass fills the views from fd.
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

/**
 * Binding for the cell_expense_center_author_payee_accountinfo layout. Payee account section: the opening bank and the account number.
 */
public abstract class CellExpenseCenterAuthorPayeeAccountinfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutMoneyReceiverAccount;

  @NonNull
  public final TextView tvBankAccount;

  @NonNull
  public final TextView tvOpenBank;

  /**
   * Set only through the subclass's setFd; it stays null until the first call and can be reset to
   * null by setFd(null).
   */
  @Bindable
  protected FeeDetail mFd;

  /**
   * The subclass passes in the views it located and its count of observed fields; this constructor
   * only stores them.
   */
  protected CellExpenseCenterAuthorPayeeAccountinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutMoneyReceiverAccount,
      TextView tvBankAccount,
      TextView tvOpenBank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutMoneyReceiverAccount = layoutMoneyReceiverAccount;
    this.tvBankAccount = tvBankAccount;
    this.tvOpenBank = tvOpenBank;
  }

  /**
   * The subclass stores fd, observes it and schedules a rebind.
   */
  public abstract void setFd(@Nullable FeeDetail fd);

  @Nullable
  public FeeDetail getFd() {
    return mFd;
  }

  /**
   * Uses the default binding component; root supplies layout parameters and also receives the new
   * view when attachToRoot is true.
   */
  @NonNull
  public static CellExpenseCenterAuthorPayeeAccountinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellExpenseCenterAuthorPayeeAccountinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellExpenseCenterAuthorPayeeAccountinfoBinding>inflateInternal(inflater, R.layout.cell_expense_center_author_payee_accountinfo, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the inflated root has no layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static CellExpenseCenterAuthorPayeeAccountinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellExpenseCenterAuthorPayeeAccountinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CellExpenseCenterAuthorPayeeAccountinfoBinding>inflateInternal(inflater, R.layout.cell_expense_center_author_payee_accountinfo, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of creating a new one, using the default
   * component.
   */
  public static CellExpenseCenterAuthorPayeeAccountinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellExpenseCenterAuthorPayeeAccountinfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (CellExpenseCenterAuthorPayeeAccountinfoBinding)bind(component, view, R.layout.cell_expense_center_author_payee_accountinfo);
  }
}
