/*
 * Abstract binding for the fee section layout. It holds the layout's views as final public fields
 * and the FeeDetail variable. Its static inflate and bind entry points all go through
 * ViewDataBinding with R.layout.cell_expense_center_author_feeinfo. The concrete subclass
 * implements setFd and writes FeeDetail values into the views when bindings run, so screens read
 * or adjust views through these fields and supply data only through setFd.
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

/**
 * Binding for the cell_expense_center_author_feeinfo layout. Fee section of the author-payment screens: reference amount, actual amount, author reward and payment means.
 * The payment means text is set by the screens.
 */
public abstract class CellExpenseCenterAuthorFeeinfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutActualMoney;

  @NonNull
  public final LinearLayout layoutAuthorReward;

  @NonNull
  public final LinearLayout layoutReferenceMoney;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final EditText tvActualMoney;

  @NonNull
  public final EditText tvAuthorReward;

  @NonNull
  public final TextView tvPaymentMeans;

  @NonNull
  public final TextView tvReferenceMoney;

  @NonNull
  public final TextView viewAuthorRewardRequiredLabel;

  /**
   * Written only by the subclass's setFd; getFd hands it back unchanged and returns null before
   * the first setFd or after setFd(null).
   */
  @Bindable
  protected FeeDetail mFd;

  /**
   * The views arrive already located in the inflated tree by the subclass; _localFieldCount is the
   * number of observable fields the subclass watches.
   */
  protected CellExpenseCenterAuthorFeeinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutActualMoney,
      LinearLayout layoutAuthorReward,
      LinearLayout layoutReferenceMoney,
      View line1,
      View line2,
      EditText tvActualMoney,
      EditText tvAuthorReward,
      TextView tvPaymentMeans,
      TextView tvReferenceMoney,
      TextView viewAuthorRewardRequiredLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutActualMoney = layoutActualMoney;
    this.layoutAuthorReward = layoutAuthorReward;
    this.layoutReferenceMoney = layoutReferenceMoney;
    this.line1 = line1;
    this.line2 = line2;
    this.tvActualMoney = tvActualMoney;
    this.tvAuthorReward = tvAuthorReward;
    this.tvPaymentMeans = tvPaymentMeans;
    this.tvReferenceMoney = tvReferenceMoney;
    this.viewAuthorRewardRequiredLabel = viewAuthorRewardRequiredLabel;
  }

  /**
   * The subclass stores fd, registers for its change notifications and schedules a rebind.
   */
  public abstract void setFd(@Nullable FeeDetail fd);

  @Nullable
  public FeeDetail getFd() {
    return mFd;
  }

  /**
   * Uses the default binding component. With attachToRoot true the new layout is added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static CellExpenseCenterAuthorFeeinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellExpenseCenterAuthorFeeinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the no-parent variant, both passing this layout id to
    // inflateInternal and returning the result as this binding type.
    return ViewDataBinding.<CellExpenseCenterAuthorFeeinfoBinding>inflateInternal(inflater, R.layout.cell_expense_center_author_feeinfo, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no layout parameters until a caller adds it
   * somewhere.
   */
  @NonNull
  public static CellExpenseCenterAuthorFeeinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellExpenseCenterAuthorFeeinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CellExpenseCenterAuthorFeeinfoBinding>inflateInternal(inflater, R.layout.cell_expense_center_author_feeinfo, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout instead of inflating a new one, using the
   * default component.
   */
  public static CellExpenseCenterAuthorFeeinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellExpenseCenterAuthorFeeinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here must match the layout the view came from for the cast to this
    // binding type to hold.
    return (CellExpenseCenterAuthorFeeinfoBinding)bind(component, view, R.layout.cell_expense_center_author_feeinfo);
  }
}
