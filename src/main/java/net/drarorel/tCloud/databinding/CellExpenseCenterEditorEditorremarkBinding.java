/*
 * Holds typed references to a remarks edit field and its container, plus the bound FeeDetail in
 * mFd. The static inflate and bind methods create the binding; overloads without a component
 * substitute the default component and then call the library with this layout's resource id. After
 * that, callers supply data through setFd, which the concrete subclass implements, and read it
 * back with getFd.
 */
package net.drarorel.tCloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.drarorel.network.api.response.entities.FeeDetail;
import net.drarorel.tCloud.R;

public abstract class CellExpenseCenterEditorEditorremarkBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtRemarks;

  @NonNull
  public final LinearLayout layoutPublishYear;

  /**
   * Null until the subclass's setFd stores a value; getFd returns it unchanged.
   */
  @Bindable
  protected FeeDetail mFd;

  /**
   * The superclass constructor must run first. Both views are stored as passed, and
   * _localFieldCount sizes the table of observed values.
   */
  protected CellExpenseCenterEditorEditorremarkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edtRemarks, LinearLayout layoutPublishYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtRemarks = edtRemarks;
    this.layoutPublishYear = layoutPublishYear;
  }

  /**
   * Abstract, so the class the library returns decides how the remark view is refreshed.
   */
  public abstract void setFd(@Nullable FeeDetail fd);

  @Nullable
  public FeeDetail getFd() {
    return mFd;
  }

  @NonNull
  public static CellExpenseCenterEditorEditorremarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root leaves attachToRoot with no parent to act on.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellExpenseCenterEditorEditorremarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component goes straight to the library, which inflates this layout and casts the result
    // to this type.
    return ViewDataBinding.<CellExpenseCenterEditorEditorremarkBinding>inflateInternal(inflater, R.layout.cell_expense_center_editor_editorremark, root, attachToRoot, component);
  }

  @NonNull
  public static CellExpenseCenterEditorEditorremarkBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellExpenseCenterEditorEditorremarkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is used and nothing is attached, so the caller must place the returned root view.
    return ViewDataBinding.<CellExpenseCenterEditorEditorremarkBinding>inflateInternal(inflater, R.layout.cell_expense_center_editor_editorremark, null, false, component);
  }

  public static CellExpenseCenterEditorEditorremarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellExpenseCenterEditorEditorremarkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for the root of this same layout, since the library picks the binding
    // class from the layout id.
    return (CellExpenseCenterEditorEditorremarkBinding)bind(component, view, R.layout.cell_expense_center_editor_editorremark);
  }
}
