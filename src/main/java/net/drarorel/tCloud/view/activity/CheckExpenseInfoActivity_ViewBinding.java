/*
 * Wires CheckExpenseInfoActivity's view fields to the views of its layout, attaches click
 * handling, and undoes all of it in unbind. The constructor looks up every required id under the
 * source view and assigns the typed result straight into the activity's fields. It keeps its own
 * references only to the three clickable views, and all three forward to target.onViewClicked with
 * the clicked view. unbind must be called once; afterwards the activity's fields are null and the
 * listeners detached, and a second call throws.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

/**
 * Implements Unbinder so the caller can release every binding with one unbind call.
 */
public class CheckExpenseInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private CheckExpenseInfoActivity target;

  /**
   * The clickable views are kept so that unbind can still remove their listeners after the
   * activity's own fields are nulled.
   */
  private View viewivInvoiceImage;
  private View viewtvOpenPic;
  private View viewtvAddressDetail;

  public CheckExpenseInfoActivity_ViewBinding(CheckExpenseInfoActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each id under source in turn. A missing id stops binding at that point, leaving the
   * later fields unset.
   */
  public CheckExpenseInfoActivity_ViewBinding(final CheckExpenseInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing under
    // source or the view is not of the given class.
    target.mTvPaperTitle = Utils.findRequiredViewAsType(source, R.id.tv_paper_title, "field 'mTvPaperTitle'", TextView.class);
    target.mTvPaperNum = Utils.findRequiredViewAsType(source, R.id.tv_paper_num, "field 'mTvPaperNum'", TextView.class);
    // The field name mTvMoney differs from its id tv_actual_money, so renaming either side must
    // keep the pair in step.
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_actual_money, "field 'mTvMoney'", TextView.class);
    target.mTvRemitDate = Utils.findRequiredViewAsType(source, R.id.tv_remit_date, "field 'mTvRemitDate'", TextView.class);
    target.mTvPayerName = Utils.findRequiredViewAsType(source, R.id.tv_payer_name, "field 'mTvPayerName'", TextView.class);
    target.mTvRemitCode = Utils.findRequiredViewAsType(source, R.id.tv_remit_code, "field 'mTvRemitCode'", TextView.class);
    // Fetched untyped first because the view is both a field and a click source; castView then
    // checks its type.
    view = Utils.findRequiredView(source, R.id.tv_open_pic, "field 'mTvOpenPic' and method 'onViewClicked'");
    target.mTvOpenPic = Utils.castView(view, R.id.tv_open_pic, "field 'mTvOpenPic'", TextView.class);
    viewtvOpenPic = view;
    // DebouncingOnClickListener drops a quick second tap that arrives while the first is still
    // being handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so one activity method serves all three clickable
        // views.
        target.onViewClicked(p0);
      }
    });
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mRbIndividual = Utils.findRequiredViewAsType(source, R.id.rbtn_individual, "field 'mRbIndividual'", RadioButton.class);
    target.mRbUnit = Utils.findRequiredViewAsType(source, R.id.rbtn_unit, "field 'mRbUnit'", RadioButton.class);
    // The invoice form's inputs are checked as EditText, so changing any of these views to another
    // type in the layout makes binding fail.
    target.mEtInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.et_invoice_title, "field 'mEtInvoiceTitle'", EditText.class);
    target.mEtTaxCode = Utils.findRequiredViewAsType(source, R.id.et_tax_code, "field 'mEtTaxCode'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'mEtUnit'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtPostcode = Utils.findRequiredViewAsType(source, R.id.et_postcode, "field 'mEtPostcode'", EditText.class);
    target.mEtAuthorMsg = Utils.findRequiredViewAsType(source, R.id.et_author_msg, "field 'mEtAuthorMsg'", EditText.class);
    target.mEtEnrollAddress = Utils.findRequiredViewAsType(source, R.id.et_enroll_address, "field 'mEtEnrollAddress'", EditText.class);
    target.mEtEnrollPhone = Utils.findRequiredViewAsType(source, R.id.et_enroll_phone, "field 'mEtEnrollPhone'", EditText.class);
    target.mEtOpenBank = Utils.findRequiredViewAsType(source, R.id.et_open_bank, "field 'mEtOpenBank'", EditText.class);
    target.mEtBankAccount = Utils.findRequiredViewAsType(source, R.id.et_bank_account, "field 'mEtBankAccount'", EditText.class);
    target.mTvReceiveDate = Utils.findRequiredViewAsType(source, R.id.tv_receive_date, "field 'mTvReceiveDate'", TextView.class);
    target.mTvInvoiceNum = Utils.findRequiredViewAsType(source, R.id.tv_invoice_num, "field 'mTvInvoiceNum'", TextView.class);
    target.mTvMailWay = Utils.findRequiredViewAsType(source, R.id.tv_mail_way, "field 'mTvMailWay'", TextView.class);
    target.mTvMailDate = Utils.findRequiredViewAsType(source, R.id.tv_mail_date, "field 'mTvMailDate'", TextView.class);
    target.mTvMailNum = Utils.findRequiredViewAsType(source, R.id.tv_mail_num, "field 'mTvMailNum'", TextView.class);
    // Same pattern as tv_open_pic: the image is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.iv_invoice_image, "field 'mIvInvoiceImage' and method 'onViewClicked'");
    target.mIvInvoiceImage = Utils.castView(view, R.id.iv_invoice_image, "field 'mIvInvoiceImage'", ImageView.class);
    viewivInvoiceImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mAddressBelow is bound to ll_address_below, and this name pair must also be kept in step.
    target.mAddressBelow = Utils.findRequiredViewAsType(source, R.id.ll_address_below, "field 'mAddressBelow'", LinearLayout.class);
    target.mLayoutInvoiceUnit = Utils.findRequiredViewAsType(source, R.id.layout_invoice_unit, "field 'mLayoutInvoiceUnit'", LinearLayout.class);
    target.mLayoutInvoiceCompany = Utils.findRequiredViewAsType(source, R.id.layout_invoice_company, "field 'mLayoutInvoiceCompany'", LinearLayout.class);
    target.mSwitchInvoice = Utils.findRequiredViewAsType(source, R.id.switch_invoice, "field 'mSwitchInvoice'", Switch.class);
    target.mLlInvoiceMailInfo = Utils.findRequiredViewAsType(source, R.id.ll_invoice_mail_info, "field 'mLlInvoiceMailInfo'", LinearLayout.class);
    target.mPbProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress_bar, "field 'mPbProgressBar'", ProgressBar.class);
    // Both ll_expense_not0 and ll_expense_is0 are bound here, so both must exist in the layout.
    target.mLlExpenseNot0 = Utils.findRequiredViewAsType(source, R.id.ll_expense_not0, "field 'mLlExpenseNot0'", LinearLayout.class);
    target.mLlExpenseIs0 = Utils.findRequiredViewAsType(source, R.id.ll_expense_is0, "field 'mLlExpenseIs0'", LinearLayout.class);
    target.mTvExpenseType = Utils.findRequiredViewAsType(source, R.id.tv_expense_type, "field 'mTvExpenseType'", TextView.class);
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
    target.mTvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'mTvPayWay'", TextView.class);
    target.mTvPaymentNumberRedStar = Utils.findRequiredViewAsType(source, R.id.tv_payment_number_red_star, "field 'mTvPaymentNumberRedStar'", TextView.class);
    // mUrgent is bound to tv_urgent, another field whose name differs from its id.
    target.mUrgent = Utils.findRequiredViewAsType(source, R.id.tv_urgent, "field 'mUrgent'", TextView.class);
    // Only a click listener is bound here. The activity has no field for tv_address_detail, so the
    // view is remembered only in viewtvAddressDetail.
    view = Utils.findRequiredView(source, R.id.tv_address_detail, "method 'onViewClicked'");
    viewtvAddressDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's fields are reset.
    CheckExpenseInfoActivity target = this.target;
    // Guards against a second unbind, which would otherwise find the click views already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so nothing in the activity
    // still points into the old layout.
    target.mTvPaperTitle = null;
    target.mTvPaperNum = null;
    target.mTvMoney = null;
    target.mTvRemitDate = null;
    target.mTvPayerName = null;
    target.mTvRemitCode = null;
    target.mTvOpenPic = null;
    target.mTvPhoneNum = null;
    target.mRadioGroup = null;
    target.mRbIndividual = null;
    target.mRbUnit = null;
    target.mEtInvoiceTitle = null;
    target.mEtTaxCode = null;
    target.mEtName = null;
    target.mEtUnit = null;
    target.mEtAddress = null;
    target.mEtMobile = null;
    target.mEtPostcode = null;
    target.mEtAuthorMsg = null;
    target.mEtEnrollAddress = null;
    target.mEtEnrollPhone = null;
    target.mEtOpenBank = null;
    target.mEtBankAccount = null;
    target.mTvReceiveDate = null;
    target.mTvInvoiceNum = null;
    target.mTvMailWay = null;
    target.mTvMailDate = null;
    target.mTvMailNum = null;
    target.mIvInvoiceImage = null;
    target.mAddressBelow = null;
    target.mLayoutInvoiceUnit = null;
    target.mLayoutInvoiceCompany = null;
    target.mSwitchInvoice = null;
    target.mLlInvoiceMailInfo = null;
    target.mPbProgressBar = null;
    target.mLlExpenseNot0 = null;
    target.mLlExpenseIs0 = null;
    target.mTvExpenseType = null;
    target.mTvPayMoney = null;
    target.mTvPayWay = null;
    target.mTvPaymentNumberRedStar = null;
    target.mUrgent = null;

    // Each listener holds the final target reference, so it is removed. Otherwise a view that
    // outlives the activity would keep the activity reachable.
    viewivInvoiceImage.setOnClickListener(null);
    viewivInvoiceImage = null;
    viewtvOpenPic.setOnClickListener(null);
    viewtvOpenPic = null;
    viewtvAddressDetail.setOnClickListener(null);
    viewtvAddressDetail = null;
  }
}
