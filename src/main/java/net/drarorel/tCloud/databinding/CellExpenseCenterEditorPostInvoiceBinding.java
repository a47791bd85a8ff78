/*
 * Gives typed access to the post-invoice cell layout: eleven view references plus the bindable
 * FeeDetail held in mFd. The static inflate methods build a new view tree from
 * R.layout.cell_expense_center_editor_post_invoice, and bind wraps a tree that already exists.
 * Both paths end in a concrete subclass whose constructor fills the final view fields. Callers
 * then pass a FeeDetail to setFd, which the subclass implements to store mFd and schedule a text
 * refresh; getFd only reads that stored value back.
 */
package net.drarorel.tCloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.drarorel.network.api.response.entities.FeeDetail;
import net.drarorel.tCloud.R;

public abstract class CellExpenseCenterEditorPostInvoiceBinding extends ViewDataBinding {
  @NonNull
  public final Button btnReselectInvoice;

  @NonNull
  public final EditText edtInvoiceNO;

  @NonNull
  public final EditText edtPostCredentialsCode;

  @NonNull
  public final EditText edtPostMeans;

  @NonNull
  public final ImageView ivUploadEinvoice;

  @NonNull
  public final LinearLayout layoutPaymentCredentialPic;

  @NonNull
  public final LinearLayout layoutPostInvoice;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvAnchor;

  @NonNull
  public final TextView tvPostDate;

  @Bindable
  protected FeeDetail mFd;

  /**
   * Receives views that the subclass has already located in the inflated tree. _localFieldCount
   * sizes the library's table of observed objects, with one slot for each observable variable.
   */
  protected CellExpenseCenterEditorPostInvoiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnReselectInvoice, EditText edtInvoiceNO,
      EditText edtPostCredentialsCode, EditText edtPostMeans, ImageView ivUploadEinvoice,
      LinearLayout layoutPaymentCredentialPic, LinearLayout layoutPostInvoice, TextView textView4,
      TextView textView5, TextView tvAnchor, TextView tvPostDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReselectInvoice = btnReselectInvoice;
    this.edtInvoiceNO = edtInvoiceNO;
    this.edtPostCredentialsCode = edtPostCredentialsCode;
    this.edtPostMeans = edtPostMeans;
    this.ivUploadEinvoice = ivUploadEinvoice;
    this.layoutPaymentCredentialPic = layoutPaymentCredentialPic;
    this.layoutPostInvoice = layoutPostInvoice;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.tvAnchor = tvAnchor;
    this.tvPostDate = tvPostDate;
  }

  /**
   * An implementation must register for changes on Fd and request a rebind, not just assign mFd,
   * or the views keep showing old text.
   */
  public abstract void setFd(@Nullable FeeDetail Fd);

  @Nullable
  public FeeDetail getFd() {
    return mFd;
  }

  @NonNull
  public static CellExpenseCenterEditorPostInvoiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component. With attachToRoot false, root only supplies layout
    // parameters and the returned tree is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellExpenseCenterEditorPostInvoiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the layout and builds the binding in one step. component is passed on to any
    // binding adapters that need an instance to work.
    return ViewDataBinding.<CellExpenseCenterEditorPostInvoiceBinding>inflateInternal(inflater, R.layout.cell_expense_center_editor_post_invoice, root, attachToRoot, component);
  }

  @NonNull
  public static CellExpenseCenterEditorPostInvoiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root view takes no layout parameters from a container and stays
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellExpenseCenterEditorPostInvoiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CellExpenseCenterEditorPostInvoiceBinding>inflateInternal(inflater, R.layout.cell_expense_center_editor_post_invoice, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from this layout, because the layout id passed below
   * decides which binding class is built.
   */
  public static CellExpenseCenterEditorPostInvoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellExpenseCenterEditorPostInvoiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CellExpenseCenterEditorPostInvoiceBinding)bind(component, view, R.layout.cell_expense_center_editor_post_invoice);
  }
}
