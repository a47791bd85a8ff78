/*
 * Holds typed references to one cell layout's views (two edit fields, a container and two text
 * views) and the FeeDetail bound to them in mFd. The static inflate and bind methods are the entry
 * points. Each overload without a component falls back to the default component and ends in the
 * library's inflate or bind call with this layout's resource id, which returns the concrete
 * subclass. Callers then pass a FeeDetail to setFd, which the subclass implements to store it and
 * schedule a view refresh, and can read it back through getFd.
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

public abstract class CellExpenseCenterAuthorRemitRegisterinfoBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtPaymentCredentialCode;

  @NonNull
  public final EditText edtRegisterName;

  @NonNull
  public final LinearLayout layoutMoneyRegisterInfo;

  @NonNull
  public final TextView tvPayDate;

  @NonNull
  public final TextView tvPayDateRequiredLabel;

  /**
   * Starts null; setFd in the subclass writes it, and getFd returns it as stored.
   */
  @Bindable
  protected FeeDetail mFd;

  /**
   * The superclass constructor must run before the fields are set. Each view is stored as given,
   * so the caller passes them already cast and non-null, and _localFieldCount sizes the library's
   * table of observed values.
   */
  protected CellExpenseCenterAuthorRemitRegisterinfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edtPaymentCredentialCode, EditText edtRegisterName,
      LinearLayout layoutMoneyRegisterInfo, TextView tvPayDate,
      TextView tvPayDateRequiredLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtPaymentCredentialCode = edtPaymentCredentialCode;
    this.edtRegisterName = edtRegisterName;
    this.layoutMoneyRegisterInfo = layoutMoneyRegisterInfo;
    this.tvPayDate = tvPayDate;
    this.tvPayDateRequiredLabel = tvPayDateRequiredLabel;
  }

  /**
   * Abstract, so the concrete class returned by inflate or bind decides how the value is stored
   * and when the views are refreshed.
   */
  public abstract void setFd(@Nullable FeeDetail fd);

  @Nullable
  public FeeDetail getFd() {
    return mFd;
  }

  @NonNull
  public static CellExpenseCenterAuthorRemitRegisterinfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. In that case there is no parent to attach to, whatever attachToRoot says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellExpenseCenterAuthorRemitRegisterinfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The component is handed straight to the library, which inflates this layout and returns its
    // binding cast to this type.
    return ViewDataBinding.<CellExpenseCenterAuthorRemitRegisterinfoBinding>inflateInternal(inflater, R.layout.cell_expense_center_author_remit_registerinfo, root, attachToRoot, component);
  }

  @NonNull
  public static CellExpenseCenterAuthorRemitRegisterinfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellExpenseCenterAuthorRemitRegisterinfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned root view to
    // a parent itself.
    return ViewDataBinding.<CellExpenseCenterAuthorRemitRegisterinfoBinding>inflateInternal(inflater, R.layout.cell_expense_center_author_remit_registerinfo, null, false, component);
  }

  public static CellExpenseCenterAuthorRemitRegisterinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellExpenseCenterAuthorRemitRegisterinfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of this same layout, because the library picks the
    // binding class from the layout id.
    return (CellExpenseCenterAuthorRemitRegisterinfoBinding)bind(component, view, R.layout.cell_expense_center_author_remit_registerinfo);
  }
}
