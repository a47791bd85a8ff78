/*
 * Gives typed access to one inflated invoice section: five public views, the binding of the nested
 * company section, and the observable fd value. The inflate and bind overloads without a component
 * pass the default binding component to the deprecated overloads. Those call inflateInternal or
 * bind with this layout's id, so every path yields the same kind of object. Writes to fd go
 * through the abstract setFd, which the concrete subclass uses to record the change and schedule a
 * rebind; getFd reads the stored value back.
 */
package net.drarorel.tCloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.drarorel.network.api.response.entities.FeeDetail;
import net.drarorel.tCloud.R;

/**
 * Binding for the cell_expense_center_editor_invoiceinfo layout. Invoice section: unit or individual invoice, the invoice title and, for a unit, the nested company section.
 */
public abstract class CellExpenseCenterEditorInvoiceinfoBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtInvoiceTitle;

  @NonNull
  public final LinearLayout layoutInvoiceInfo;

  /**
   * This is the included company layout's own binding object, not a view; the constructor
   * registers it as contained so it is rebound along with this binding.
   */
  @NonNull
  public final CellLayoutInvoiceCompanyBinding layoutUnitInfo;

  @NonNull
  public final RadioButton rbtnIndividual;

  @NonNull
  public final RadioButton rbtnUnit;

  /**
   * Written by setFd in the concrete subclass; it stays null until setFd is first called.
   */
  @Bindable
  protected FeeDetail mFd;

  protected CellExpenseCenterEditorInvoiceinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtInvoiceTitle,
      LinearLayout layoutInvoiceInfo,
      CellLayoutInvoiceCompanyBinding layoutUnitInfo,
      RadioButton rbtnIndividual,
      RadioButton rbtnUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtInvoiceTitle = edtInvoiceTitle;
    this.layoutInvoiceInfo = layoutInvoiceInfo;
    this.layoutUnitInfo = layoutUnitInfo;
    this.rbtnIndividual = rbtnIndividual;
    this.rbtnUnit = rbtnUnit;
    // Registering the included binding as contained makes this binding its parent, so the company
    // section's rebind requests are scheduled through this one.
    setContainedBinding(this.layoutUnitInfo);
  }

  public abstract void setFd(@Nullable FeeDetail fd);

  @Nullable
  public FeeDetail getFd() {
    return mFd;
  }

  @NonNull
  public static CellExpenseCenterEditorInvoiceinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default binding component, so callers only choose the parent and whether to
    // attach to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellExpenseCenterEditorInvoiceinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passing root lets the layout's root view take its layout parameters from the parent;
    // attachToRoot decides whether it is also added to that parent.
    return ViewDataBinding.<CellExpenseCenterEditorInvoiceinfoBinding>inflateInternal(inflater, R.layout.cell_expense_center_editor_invoiceinfo, root, attachToRoot, component);
  }

  @NonNull
  public static CellExpenseCenterEditorInvoiceinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellExpenseCenterEditorInvoiceinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view is created detached and without layout parameters from
    // a parent.
    return ViewDataBinding.<CellExpenseCenterEditorInvoiceinfoBinding>inflateInternal(inflater, R.layout.cell_expense_center_editor_invoiceinfo, null, false, component);
  }

  public static CellExpenseCenterEditorInvoiceinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellExpenseCenterEditorInvoiceinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated cell_expense_center_editor_invoiceinfo layout,
    // since this layout id selects the binding class that is returned.
    return (CellExpenseCenterEditorInvoiceinfoBinding)bind(component, view, R.layout.cell_expense_center_editor_invoiceinfo);
  }
}
