/*
 * Wires the views of a PayFillingActivity layout into that activity's fields and routes clicks on
 * the address-detail view to its onViewClicked method, then undoes both in unbind. The
 * one-argument constructor looks views up under the activity window's decor view, and the
 * two-argument one under any given root. Each required lookup fails when the id is absent or the
 * view has another type. The target and the click view are held from construction until unbind,
 * and unbind may run only once per binding.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class PayFillingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding sets; unbind sets it to null, which is how a second unbind
   * is detected.
   */
  private PayFillingActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it; the view has no matching field on
   * the activity.
   */
  private View addressDetailView;

  public PayFillingActivity_ViewBinding(PayFillingActivity target) {
    // Searching the decor view means the activity's content view must already be set, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public PayFillingActivity_ViewBinding(final PayFillingActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what Butter Knife puts in its error when the id is missing or the
    // cast fails, so each one names the activity field involved.
    target.mTvPaperTitle = Utils.findRequiredViewAsType(source, R.id.tv_paper_title, "field 'mTvPaperTitle'", TextView.class);
    target.mTvPaperNum = Utils.findRequiredViewAsType(source, R.id.tv_paper_num, "field 'mTvPaperNum'", TextView.class);
    target.mTvUrgent = Utils.findRequiredViewAsType(source, R.id.tv_urgent, "field 'mTvUrgent'", TextView.class);
    target.mTvExpenseType = Utils.findRequiredViewAsType(source, R.id.tv_expense_type, "field 'mTvExpenseType'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mSwitchInvoice = Utils.findRequiredViewAsType(source, R.id.switch_invoice, "field 'mSwitchInvoice'", Switch.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mRbtnIndividual = Utils.findRequiredViewAsType(source, R.id.rbtn_individual, "field 'mRbtnIndividual'", RadioButton.class);
    target.mRbtnUnit = Utils.findRequiredViewAsType(source, R.id.rbtn_unit, "field 'mRbtnUnit'", RadioButton.class);
    target.mEtInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.et_invoice_title, "field 'mEtInvoiceTitle'", EditText.class);
    target.mEtTaxCode = Utils.findRequiredViewAsType(source, R.id.et_tax_code, "field 'mEtTaxCode'", EditText.class);
    target.mEtEnrollAddress = Utils.findRequiredViewAsType(source, R.id.et_enroll_address, "field 'mEtEnrollAddress'", EditText.class);
    target.mEtEnrollPhone = Utils.findRequiredViewAsType(source, R.id.et_enroll_phone, "field 'mEtEnrollPhone'", EditText.class);
    target.mEtOpenBank = Utils.findRequiredViewAsType(source, R.id.et_open_bank, "field 'mEtOpenBank'", EditText.class);
    target.mEtBankAccount = Utils.findRequiredViewAsType(source, R.id.et_bank_account, "field 'mEtBankAccount'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'mEtUnit'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mEtPostcode = Utils.findRequiredViewAsType(source, R.id.et_postcode, "field 'mEtPostcode'", EditText.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtAuthorMsg = Utils.findRequiredViewAsType(source, R.id.et_author_msg, "field 'mEtAuthorMsg'", EditText.class);
    target.mLayoutInvoiceUnit = Utils.findRequiredViewAsType(source, R.id.layout_invoice_unit, "field 'mLayoutInvoiceUnit'", LinearLayout.class);
    target.mLayoutInvoiceCompany = Utils.findRequiredViewAsType(source, R.id.layout_invoice_company, "field 'mLayoutInvoiceCompany'", LinearLayout.class);
    target.mAddressBelow = Utils.findRequiredViewAsType(source, R.id.ll_address_below, "field 'mAddressBelow'", LinearLayout.class);
    // Looked up without a cast and not stored on the activity; this view only serves as a click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_address_detail, "method 'onViewClicked'");
    addressDetailView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling this.target first makes a repeated unbind throw instead of
    // clearing the fields twice.
    PayFillingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields the constructor assigned, in the same order.
    target.mTvPaperTitle = null;
    target.mTvPaperNum = null;
    target.mTvUrgent = null;
    target.mTvExpenseType = null;
    target.mTvMoney = null;
    target.mSwitchInvoice = null;
    target.mRadioGroup = null;
    target.mRbtnIndividual = null;
    target.mRbtnUnit = null;
    target.mEtInvoiceTitle = null;
    target.mEtTaxCode = null;
    target.mEtEnrollAddress = null;
    target.mEtEnrollPhone = null;
    target.mEtOpenBank = null;
    target.mEtBankAccount = null;
    target.mEtName = null;
    target.mEtUnit = null;
    target.mEtAddress = null;
    target.mEtPostcode = null;
    target.mEtMobile = null;
    target.mEtAuthorMsg = null;
    target.mLayoutInvoiceUnit = null;
    target.mLayoutInvoiceCompany = null;
    target.mAddressBelow = null;

    // Removing the listener drops the anonymous listener's reference to the target activity.
    addressDetailView.setOnClickListener(null);
    addressDetailView = null;
  }
}
