/*
 * Gives typed access to the receiver-account cell layout: nine view references plus the bindable
 * FeeDetail in mFd. The static inflate methods create the tree from
 * R.layout.cell_expense_center_editor_receiver_account, and bind wraps an existing tree. Either
 * way, a concrete subclass's constructor fills the final fields. setFd is left to that subclass,
 * which stores the value and schedules the text refresh; getFd returns the stored value.
 */
package net.drarorel.tCloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.drarorel.network.api.response.entities.FeeDetail;
import net.drarorel.tCloud.R;

public abstract class CellExpenseCenterEditorReceiverAccountBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtBankAccount;

  @NonNull
  public final EditText edtContactAddress;

  @NonNull
  public final EditText edtPostCode;

  @NonNull
  public final LinearLayout layoutForBankAccount;

  @NonNull
  public final LinearLayout layoutForPostAccount;

  @NonNull
  public final LinearLayout layoutReceiverAccount;

  @NonNull
  public final TextView tvBankCity;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvBankProvince;

  @Bindable
  protected FeeDetail mFd;

  /**
   * Views arrive already found by the subclass. _localFieldCount tells the library how many
   * observable variables it must track.
   */
  protected CellExpenseCenterEditorReceiverAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edtBankAccount, EditText edtContactAddress,
      EditText edtPostCode, LinearLayout layoutForBankAccount, LinearLayout layoutForPostAccount,
      LinearLayout layoutReceiverAccount, TextView tvBankCity, TextView tvBankName,
      TextView tvBankProvince) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtBankAccount = edtBankAccount;
    this.edtContactAddress = edtContactAddress;
    this.edtPostCode = edtPostCode;
    this.layoutForBankAccount = layoutForBankAccount;
    this.layoutForPostAccount = layoutForPostAccount;
    this.layoutReceiverAccount = layoutReceiverAccount;
    this.tvBankCity = tvBankCity;
    this.tvBankName = tvBankName;
    this.tvBankProvince = tvBankProvince;
  }

  /**
   * The subclass in this document also re-registers the change listener on Fd and requests a
   * rebind here.
   */
  public abstract void setFd(@Nullable FeeDetail Fd);

  @Nullable
  public FeeDetail getFd() {
    return mFd;
  }

  @NonNull
  public static CellExpenseCenterEditorReceiverAccountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component. root may be null, and with attachToRoot false it only
    // lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellExpenseCenterEditorReceiverAccountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates and binds in one call. component goes to binding adapters that need an instance.
    return ViewDataBinding.<CellExpenseCenterEditorReceiverAccountBinding>inflateInternal(inflater, R.layout.cell_expense_center_editor_receiver_account, root, attachToRoot, component);
  }

  @NonNull
  public static CellExpenseCenterEditorReceiverAccountBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and has no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellExpenseCenterEditorReceiverAccountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CellExpenseCenterEditorReceiverAccountBinding>inflateInternal(inflater, R.layout.cell_expense_center_editor_receiver_account, null, false, component);
  }

  /**
   * The view must be the root of a tree built from this layout, since the layout id below selects
   * the binding class.
   */
  public static CellExpenseCenterEditorReceiverAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellExpenseCenterEditorReceiverAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CellExpenseCenterEditorReceiverAccountBinding)bind(component, view, R.layout.cell_expense_center_editor_receiver_account);
  }
}
