/*
 * Wires OfflinePaymentInfoActivity's fields to views in its layout through ButterKnife, and sends
 * clicks on five views to the activity's single onViewClicked(View) handler. The two-argument
 * constructor does every lookup against a root view, and the one-argument form supplies the
 * window's decor view as that root. unbind reverses the work by nulling each field and removing
 * each listener. Five private View fields hold the clickable views so unbind can reach them,
 * including one the activity has no field for. Construction must come before unbind, and unbind
 * may run only once.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class OfflinePaymentInfoActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private OfflinePaymentInfoActivity target;

  /**
   * These hold the views that received click listeners, kept so unbind can detach them;
   * addressDetailClickView is the only one with no matching activity field.
   */
  private View paymentWayClickView;
  private View uploadPaymentClickView;
  private View payDateClickView;
  private View btnEditClickView;
  private View addressDetailClickView;

  public OfflinePaymentInfoActivity_ViewBinding(OfflinePaymentInfoActivity target) {
    // Using the decor view as root means the activity's content must already be set, or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public OfflinePaymentInfoActivity_ViewBinding(final OfflinePaymentInfoActivity target, View source) {
    this.target = target;

    // Reused for each view that has both a field and a listener: the view is found once, cast for
    // the field, stored for unbind, then given its listener.
    View view;
    target.mTvPaperTitle = Utils.findRequiredViewAsType(source, R.id.tv_paper_title, "field 'mTvPaperTitle'", TextView.class);
    target.mTvPaperNum = Utils.findRequiredViewAsType(source, R.id.tv_paper_num, "field 'mTvPaperNum'", TextView.class);
    target.mTvUrgent = Utils.findRequiredViewAsType(source, R.id.tv_urgent, "field 'mTvUrgent'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_actual_money, "field 'mTvMoney'", TextView.class);
    // The description names both the field and the method, so if the view is missing, the
    // exception from findRequiredView says what was expected instead of returning null.
    view = Utils.findRequiredView(source, R.id.tv_payment_means, "field 'mTvPaymentWay' and method 'onViewClicked'");
    target.mTvPaymentWay = Utils.castView(view, R.id.tv_payment_means, "field 'mTvPaymentWay'", TextView.class);
    paymentWayClickView = view;
    // The debouncing listener drops rapid repeat taps; because every click view forwards to the
    // same onViewClicked, that method can only tell them apart through the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAddressBelow = Utils.findRequiredViewAsType(source, R.id.ll_address_below, "field 'mAddressBelow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_upload_payment, "field 'mUploadPayment' and method 'onViewClicked'");
    target.mUploadPayment = Utils.castView(view, R.id.iv_upload_payment, "field 'mUploadPayment'", ImageView.class);
    uploadPaymentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSwitchInvoice = Utils.findRequiredViewAsType(source, R.id.switch_invoice, "field 'mSwitchInvoice'", Switch.class);
    target.mLayoutInvoiceUnit = Utils.findRequiredViewAsType(source, R.id.layout_invoice_unit, "field 'mLayoutInvoiceUnit'", LinearLayout.class);
    target.mLayoutInvoiceCompany = Utils.findRequiredViewAsType(source, R.id.layout_invoice_company, "field 'mLayoutInvoiceCompany'", LinearLayout.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_date, "field 'mTvPayDate' and method 'onViewClicked'");
    target.mTvPayDate = Utils.castView(view, R.id.tv_pay_date, "field 'mTvPayDate'", TextView.class);
    payDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtRemitCode = Utils.findRequiredViewAsType(source, R.id.et_remit_code, "field 'mEtRemitCode'", EditText.class);
    target.mEtPayPhone = Utils.findRequiredViewAsType(source, R.id.et_pay_phone, "field 'mEtPayPhone'", EditText.class);
    target.mEtInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.et_invoice_title, "field 'mEtInvoiceTitle'", EditText.class);
    target.mEtTaxCode = Utils.findRequiredViewAsType(source, R.id.et_tax_code, "field 'mEtTaxCode'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'mEtUnit'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtAuthorMsg = Utils.findRequiredViewAsType(source, R.id.et_author_msg, "field 'mEtAuthorMsg'", EditText.class);
    target.mEtEnrollAddress = Utils.findRequiredViewAsType(source, R.id.et_enroll_address, "field 'mEtEnrollAddress'", EditText.class);
    target.mEtEnrollPhone = Utils.findRequiredViewAsType(source, R.id.et_enroll_phone, "field 'mEtEnrollPhone'", EditText.class);
    target.mEtOpenBank = Utils.findRequiredViewAsType(source, R.id.et_open_bank, "field 'mEtOpenBank'", EditText.class);
    target.mEtBankAccount = Utils.findRequiredViewAsType(source, R.id.et_bank_account, "field 'mEtBankAccount'", EditText.class);
    target.mEtPostcode = Utils.findRequiredViewAsType(source, R.id.et_postcode, "field 'mEtPostcode'", EditText.class);
    target.mTvPaymentNumberRedStar = Utils.findRequiredViewAsType(source, R.id.tv_payment_number_red_star, "field 'mTvPaymentNumberRedStar'", TextView.class);
    // The edit button is the fourth view sharing onViewClicked; a new clickable view needs a field
    // lookup, a stored reference, a listener and a matching detach step in unbind.
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'mBtnEdit' and method 'onViewClicked'");
    target.mBtnEdit = Utils.castView(view, R.id.btn_edit, "field 'mBtnEdit'", Button.class);
    btnEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPayerName = Utils.findRequiredViewAsType(source, R.id.et_payer_name, "field 'mEtPayerName'", EditText.class);
    target.mPbProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress_bar, "field 'mPbProgressBar'", ProgressBar.class);
    // Only a listener is bound here, with no field, so the activity cannot reach this view through
    // a member; the stored reference exists only so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_address_detail, "method 'onViewClicked'");
    addressDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OfflinePaymentInfoActivity target = this.target;
    // A second call fails at once because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields so that the binding itself stops holding the activity.
    this.target = null;

    // Nulling each field drops the activity's references to the views; any use of these fields
    // after unbind throws a NullPointerException.
    target.mTvPaperTitle = null;
    target.mTvPaperNum = null;
    target.mTvUrgent = null;
    target.mTvMoney = null;
    target.mTvPaymentWay = null;
    target.mAddressBelow = null;
    target.mUploadPayment = null;
    target.mSwitchInvoice = null;
    target.mLayoutInvoiceUnit = null;
    target.mLayoutInvoiceCompany = null;
    target.mRadioGroup = null;
    target.mTvPayDate = null;
    target.mEtRemitCode = null;
    target.mEtPayPhone = null;
    target.mEtInvoiceTitle = null;
    target.mEtTaxCode = null;
    target.mEtName = null;
    target.mEtUnit = null;
    target.mEtAddress = null;
    target.mEtMobile = null;
    target.mEtAuthorMsg = null;
    target.mEtEnrollAddress = null;
    target.mEtEnrollPhone = null;
    target.mEtOpenBank = null;
    target.mEtBankAccount = null;
    target.mEtPostcode = null;
    target.mTvPaymentNumberRedStar = null;
    target.mBtnEdit = null;
    target.mEtPayerName = null;
    target.mPbProgressBar = null;

    // Each anonymous listener captures the final target, so a view that outlives the activity
    // would keep it reachable unless its listener is removed here.
    paymentWayClickView.setOnClickListener(null);
    paymentWayClickView = null;
    uploadPaymentClickView.setOnClickListener(null);
    uploadPaymentClickView = null;
    payDateClickView.setOnClickListener(null);
    payDateClickView = null;
    btnEditClickView.setOnClickListener(null);
    btnEditClickView = null;
    addressDetailClickView.setOnClickListener(null);
    addressDetailClickView = null;
  }
}
