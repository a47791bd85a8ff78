/*
 * Abstract binding for the payee section. It holds the section's root LinearLayout, the
 * receiver-name view and the work-unit view as public fields, plus the FeeDetail variable.
 * Inflation and binding both route through ViewDataBinding with
 * R.layout.cell_expense_center_author_payee, and the subclass copies fd into the views.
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
 * Binding for the cell_expense_center_author_payee layout. Payee section: the receiver's name and work unit.
 */
public abstract class CellExpenseCenterAuthorPayeeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutMoneyReceiver;

  @NonNull
  public final TextView tvReceiverName;

  @NonNull
  public final TextView tvUnitName;

  /**
   * Changed only by the subclass's setFd and returned unchanged by getFd, so it is null until set.
   */
  @Bindable
  protected FeeDetail mFd;

  /**
   * Only stores the views handed over by the subclass, which located them in the inflated tree.
   */
  protected CellExpenseCenterAuthorPayeeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutMoneyReceiver,
      TextView tvReceiverName,
      TextView tvUnitName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutMoneyReceiver = layoutMoneyReceiver;
    this.tvReceiverName = tvReceiverName;
    this.tvUnitName = tvUnitName;
  }

  /**
   * The subclass records fd, starts observing it and asks for a rebind.
   */
  public abstract void setFd(@Nullable FeeDetail fd);

  @Nullable
  public FeeDetail getFd() {
    return mFd;
  }

  /**
   * Inflates with the default component; when attachToRoot is false, root is used only for layout
   * parameters.
   */
  @NonNull
  public static CellExpenseCenterAuthorPayeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellExpenseCenterAuthorPayeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellExpenseCenterAuthorPayeeBinding>inflateInternal(inflater, R.layout.cell_expense_center_author_payee, root, attachToRoot, component);
  }

  /**
   * Creates the layout without a parent, so it carries no layout parameters yet.
   */
  @NonNull
  public static CellExpenseCenterAuthorPayeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellExpenseCenterAuthorPayeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CellExpenseCenterAuthorPayeeBinding>inflateInternal(inflater, R.layout.cell_expense_center_author_payee, null, false, component);
  }

  /**
   * Builds the binding for an existing view of this layout instead of inflating a new one.
   */
  public static CellExpenseCenterAuthorPayeeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellExpenseCenterAuthorPayeeBinding bind(@NonNull View view, @Nullable Object component) {
    return (CellExpenseCenterAuthorPayeeBinding)bind(component, view, R.layout.cell_expense_center_author_payee);
  }
}
