/*
 * Gives typed access to one inflated paper section: twelve public views kept as final fields, plus
 * an observable fd. Unlike the invoice section, this layout has no nested binding, so the
 * constructor only stores the views it is handed. The inflate and bind overloads without a
 * component pass the default binding component to the deprecated overloads. Those call
 * inflateInternal or bind with this layout's id. setFd is abstract and implemented by the concrete
 * subclass, and getFd reads back what that subclass stored.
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

/**
 * Binding for the cell_expense_center_editor_paperinfo layout. Paper section of the fee detail screens: number, title, urgency, publish year/period and word count. The screens fill these
 * texts themselves, so no view carries an expression; fd is only held for the screens.
 */
public abstract class CellExpenseCenterEditorPaperinfoBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtPaperNO;

  @NonNull
  public final EditText edtPaperNum;

  @NonNull
  public final EditText edtPaperTitle;

  @NonNull
  public final EditText edtPublishPeriod;

  @NonNull
  public final EditText edtPublishYear;

  @NonNull
  public final EditText edtUrgentDegree;

  @NonNull
  public final LinearLayout layoutPaperNum;

  @NonNull
  public final LinearLayout layoutPublishPeriod;

  @NonNull
  public final LinearLayout layoutPublishYear;

  /**
   * line1 to line3 are typed as plain View, so without a cast only View methods such as
   * setVisibility are available on them.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  /**
   * Set through setFd in the concrete subclass and null until then; no view reads it during a
   * rebind.
   */
  @Bindable
  protected FeeDetail mFd;

  protected CellExpenseCenterEditorPaperinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtPaperNO,
      EditText edtPaperNum,
      EditText edtPaperTitle,
      EditText edtPublishPeriod,
      EditText edtPublishYear,
      EditText edtUrgentDegree,
      LinearLayout layoutPaperNum,
      LinearLayout layoutPublishPeriod,
      LinearLayout layoutPublishYear,
      View line1,
      View line2,
      View line3) {
    // Only stores the views. No setContainedBinding call is needed, because this layout includes
    // no other binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.edtPaperNO = edtPaperNO;
    this.edtPaperNum = edtPaperNum;
    this.edtPaperTitle = edtPaperTitle;
    this.edtPublishPeriod = edtPublishPeriod;
    this.edtPublishYear = edtPublishYear;
    this.edtUrgentDegree = edtUrgentDegree;
    this.layoutPaperNum = layoutPaperNum;
    this.layoutPublishPeriod = layoutPublishPeriod;
    this.layoutPublishYear = layoutPublishYear;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
  }

  /**
   * The concrete subclass records fd, registers it for change notifications and schedules a
   * rebind; that rebind changes no view.
   */
  public abstract void setFd(@Nullable FeeDetail fd);

  @Nullable
  public FeeDetail getFd() {
    // Returns the value last given to setFd, or null before the first call.
    return mFd;
  }

  @NonNull
  public static CellExpenseCenterEditorPaperinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default binding component, so callers only choose the parent and whether to
    // attach to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellExpenseCenterEditorPaperinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passing root lets the layout's root view take its layout parameters from the parent;
    // attachToRoot decides whether it is also added to that parent.
    return ViewDataBinding.<CellExpenseCenterEditorPaperinfoBinding>inflateInternal(inflater, R.layout.cell_expense_center_editor_paperinfo, root, attachToRoot, component);
  }

  @NonNull
  public static CellExpenseCenterEditorPaperinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellExpenseCenterEditorPaperinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view is created detached and without layout parameters from
    // a parent.
    return ViewDataBinding.<CellExpenseCenterEditorPaperinfoBinding>inflateInternal(inflater, R.layout.cell_expense_center_editor_paperinfo, null, false, component);
  }

  public static CellExpenseCenterEditorPaperinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellExpenseCenterEditorPaperinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated cell_expense_center_editor_paperinfo layout, since
    // this layout id selects the binding class that is returned.
    return (CellExpenseCenterEditorPaperinfoBinding)bind(component, view, R.layout.cell_expense_center_editor_paperinfo);
  }
}
