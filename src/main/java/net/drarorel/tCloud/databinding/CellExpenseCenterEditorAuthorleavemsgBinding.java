/*
 * Holds the container of a cell that shows a message from a FeeDetail, along with the bound
 * FeeDetail in mFd. The static inflate and bind overloads without a component fill in the default
 * component and then call the library with this layout's resource id, which returns the concrete
 * subclass. The caller then supplies data through setFd, which the subclass implements, and reads
 * it back with getFd.
 */
package net.drarorel.tCloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.drarorel.network.api.response.entities.FeeDetail;
import net.drarorel.tCloud.R;

public abstract class CellExpenseCenterEditorAuthorleavemsgBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutAuthorLeaveMessage;

  /**
   * Null until setFd in the subclass stores a value; getFd returns it unchanged.
   */
  @Bindable
  protected FeeDetail mFd;

  /**
   * Only the container is exposed as a field. The message view is held privately by the subclass.
   */
  protected CellExpenseCenterEditorAuthorleavemsgBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutAuthorLeaveMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutAuthorLeaveMessage = layoutAuthorLeaveMessage;
  }

  /**
   * Abstract; the concrete class stores the value and schedules the refresh.
   */
  public abstract void setFd(@Nullable FeeDetail fd);

  @Nullable
  public FeeDetail getFd() {
    return mFd;
  }

  @NonNull
  public static CellExpenseCenterEditorAuthorleavemsgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // If root is null, attachToRoot has no parent to act on.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellExpenseCenterEditorAuthorleavemsgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The component goes straight to the library, which inflates this layout and casts the result.
    return ViewDataBinding.<CellExpenseCenterEditorAuthorleavemsgBinding>inflateInternal(inflater, R.layout.cell_expense_center_editor_authorleavemsg, root, attachToRoot, component);
  }

  @NonNull
  public static CellExpenseCenterEditorAuthorleavemsgBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellExpenseCenterEditorAuthorleavemsgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the caller must place the returned root view itself.
    return ViewDataBinding.<CellExpenseCenterEditorAuthorleavemsgBinding>inflateInternal(inflater, R.layout.cell_expense_center_editor_authorleavemsg, null, false, component);
  }

  public static CellExpenseCenterEditorAuthorleavemsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellExpenseCenterEditorAuthorleavemsgBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for the root view of this same layout, since the library picks the
    // binding class from the layout id.
    return (CellExpenseCenterEditorAuthorleavemsgBinding)bind(component, view, R.layout.cell_expense_center_editor_authorleavemsg);
  }
}
