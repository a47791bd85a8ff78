/*
 * Gives typed access to the receiver-info cell layout: four EditText fields plus the bindable
 * FeeDetail in mFd. The static inflate methods build the tree from
 * R.layout.cell_expense_center_editor_receiverinfo, and bind wraps an existing one. Both yield a
 * concrete subclass whose constructor supplies the four fields. Callers set data through setFd and
 * read it back with getFd.
 */
package net.drarorel.tCloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.drarorel.network.api.response.entities.FeeDetail;
import net.drarorel.tCloud.R;

public abstract class CellExpenseCenterEditorReceiverinfoBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtIdCard;

  @NonNull
  public final EditText edtPhoneNumber;

  @NonNull
  public final EditText edtReceiverName;

  @NonNull
  public final EditText edtUnitName;

  @Bindable
  protected FeeDetail mFd;

  /**
   * _localFieldCount is the number of observable variables the library must track for this
   * binding.
   */
  protected CellExpenseCenterEditorReceiverinfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edtIdCard, EditText edtPhoneNumber, EditText edtReceiverName,
      EditText edtUnitName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtIdCard = edtIdCard;
    this.edtPhoneNumber = edtPhoneNumber;
    this.edtReceiverName = edtReceiverName;
    this.edtUnitName = edtUnitName;
  }

  /**
   * Implemented by the subclass, which also re-registers listening on Fd and schedules a rebind.
   */
  public abstract void setFd(@Nullable FeeDetail Fd);

  @Nullable
  public FeeDetail getFd() {
    return mFd;
  }

  @NonNull
  public static CellExpenseCenterEditorReceiverinfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root supplies only layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellExpenseCenterEditorReceiverinfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CellExpenseCenterEditorReceiverinfoBinding>inflateInternal(inflater, R.layout.cell_expense_center_editor_receiverinfo, root, attachToRoot, component);
  }

  @NonNull
  public static CellExpenseCenterEditorReceiverinfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Has no parent, so the returned tree is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellExpenseCenterEditorReceiverinfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CellExpenseCenterEditorReceiverinfoBinding>inflateInternal(inflater, R.layout.cell_expense_center_editor_receiverinfo, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from this layout, because the layout id picks the
   * binding class.
   */
  public static CellExpenseCenterEditorReceiverinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellExpenseCenterEditorReceiverinfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CellExpenseCenterEditorReceiverinfoBinding)bind(component, view, R.layout.cell_expense_center_editor_receiverinfo);
  }
}
