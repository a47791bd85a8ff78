/*
 * Holds typed references to the views of the invoice-company cell layout and one bindable
 * FeeDetail. Its static factories either inflate that layout or attach to a view that is already
 * inflated. Every factory ends in a ViewDataBinding call keyed by
 * R.layout.cell_layout_invoice_company, using the default binding component unless one is passed
 * in. The subclass supplies setFd and copies the FeeDetail text fields into the five EditText
 * views, while this class only stores mFd and returns it from getFd.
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

public abstract class CellLayoutInvoiceCompanyBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtTaxpayerID;

  @NonNull
  public final EditText etBankAccount;

  @NonNull
  public final EditText etEnrollAddress;

  @NonNull
  public final EditText etEnrollPhone;

  @NonNull
  public final EditText etOpenBank;

  @NonNull
  public final LinearLayout layoutInvoiceCompany;

  @NonNull
  public final LinearLayout llAddressBelow;

  @NonNull
  public final TextView tvAddressDetail;

  @NonNull
  public final TextView tvAnchor;

  /**
   * Written by the subclass's setFd and null until a FeeDetail is set, so getFd may return null.
   */
  @Bindable
  protected FeeDetail mFd;

  /**
   * Only stores the views it is given. The subclass finds them in the inflated tree and passes
   * them in this parameter order, so a swapped argument would silently attach the wrong view to a
   * field.
   */
  protected CellLayoutInvoiceCompanyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtTaxpayerID, EditText etBankAccount, EditText etEnrollAddress,
      EditText etEnrollPhone, EditText etOpenBank, LinearLayout layoutInvoiceCompany,
      LinearLayout llAddressBelow, TextView tvAddressDetail, TextView tvAnchor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtTaxpayerID = edtTaxpayerID;
    this.etBankAccount = etBankAccount;
    this.etEnrollAddress = etEnrollAddress;
    this.etEnrollPhone = etEnrollPhone;
    this.etOpenBank = etOpenBank;
    this.layoutInvoiceCompany = layoutInvoiceCompany;
    this.llAddressBelow = llAddressBelow;
    this.tvAddressDetail = tvAddressDetail;
    this.tvAnchor = tvAnchor;
  }

  public abstract void setFd(@Nullable FeeDetail fd);

  @Nullable
  public FeeDetail getFd() {
    return mFd;
  }

  @NonNull
  public static CellLayoutInvoiceCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot true the inflated view is added to
    // root; with false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellLayoutInvoiceCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellLayoutInvoiceCompanyBinding>inflateInternal(inflater, R.layout.cell_layout_invoice_company, root, attachToRoot, component);
  }

  @NonNull
  public static CellLayoutInvoiceCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellLayoutInvoiceCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is detached and gets no layout params from a
    // parent.
    return ViewDataBinding.<CellLayoutInvoiceCompanyBinding>inflateInternal(inflater, R.layout.cell_layout_invoice_company, null, false, component);
  }

  public static CellLayoutInvoiceCompanyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellLayoutInvoiceCompanyBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view that is already inflated. The cast assumes the view came
    // from cell_layout_invoice_company.
    return (CellLayoutInvoiceCompanyBinding)bind(component, view, R.layout.cell_layout_invoice_company);
  }
}
