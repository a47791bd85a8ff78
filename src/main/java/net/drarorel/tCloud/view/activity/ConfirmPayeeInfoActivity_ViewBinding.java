/*
 * Binds the payee-confirmation screen's views to fields on ConfirmPayeeInfoActivity, wires three
 * tappable fields to its click handler, and undoes all of it on unbind. The two-argument
 * constructor looks up each required view by id under the given root, casts it to the declared
 * widget type and stores it on the target. The bank, province and city views all call the target's
 * onViewClicked through debouncing listeners. Those three views are also kept here so unbind can
 * detach their listeners, and unbind works once only.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class ConfirmPayeeInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value is how unbind knows the bindings were
   * already cleared.
   */
  private ConfirmPayeeInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view; the same holds for the
   * province and city views below.
   */
  private View etOpenBankView;
  private View etOpenAccountProvinceView;

  private View etOpenAccountCityView;

  public ConfirmPayeeInfoActivity_ViewBinding(ConfirmPayeeInfoActivity target) {
    // Searches from the window's decor view, so every id bound below must exist in the activity's
    // content by the time this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmPayeeInfoActivity_ViewBinding(final ConfirmPayeeInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // description only appears in that exception's message.
    target.tvPaperTitle = Utils.findRequiredViewAsType(source, R.id.tv_paper_title, "field 'tvPaperTitle'", TextView.class);
    target.tvPaperNum = Utils.findRequiredViewAsType(source, R.id.tv_paper_num, "field 'tvPaperNum'", TextView.class);
    target.mTvUrgent = Utils.findRequiredViewAsType(source, R.id.tv_urgent, "field 'mTvUrgent'", TextView.class);
    target.tvPayPeople = Utils.findRequiredViewAsType(source, R.id.tv_pay_people, "field 'tvPayPeople'", TextView.class);
    target.mTvPaymentWay = Utils.findRequiredViewAsType(source, R.id.tv_payment_means, "field 'mTvPaymentWay'", TextView.class);
    target.mEtPayee = Utils.findRequiredViewAsType(source, R.id.et_payee, "field 'mEtPayee'", EditText.class);
    target.mEtUnitName = Utils.findRequiredViewAsType(source, R.id.et_unit_name, "field 'mEtUnitName'", EditText.class);
    target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'mEtIdCard'", EditText.class);
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
    target.mEtBankAccount = Utils.findRequiredViewAsType(source, R.id.et_bank_account, "field 'mEtBankAccount'", EditText.class);
    // Found as a plain View first so that one instance both fills the field and carries the
    // listener; the message names both the field and the method, so a missing id reports what
    // depended on it.
    view = Utils.findRequiredView(source, R.id.et_open_bank, "field 'mEtOpenBank' and method 'onViewClicked'");
    target.mEtOpenBank = Utils.castView(view, R.id.et_open_bank, "field 'mEtOpenBank'", TextView.class);
    etOpenBankView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three tappable fields reach the same handler, which must tell them apart by the
        // view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_open_account_province, "field 'mEtOpenAccountProvince' and method 'onViewClicked'");
    target.mEtOpenAccountProvince = Utils.castView(view, R.id.et_open_account_province, "field 'mEtOpenAccountProvince'", TextView.class);
    etOpenAccountProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_open_account_city, "field 'mEtOpenAccountCity' and method 'onViewClicked'");
    target.mEtOpenAccountCity = Utils.castView(view, R.id.et_open_account_city, "field 'mEtOpenAccountCity'", TextView.class);
    etOpenAccountCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutPayeeAccountInfo = Utils.findRequiredViewAsType(source, R.id.ll_payee_account_info, "field 'mLayoutPayeeAccountInfo'", LinearLayout.class);
    target.mllPayeeBankAccountInfo = Utils.findRequiredViewAsType(source, R.id.ll_payee_bank_account_info, "field 'mllPayeeBankAccountInfo'", LinearLayout.class);
    target.mllPayeePostOfficeAccountInfo = Utils.findRequiredViewAsType(source, R.id.ll_payee_post_office_account_info, "field 'mllPayeePostOfficeAccountInfo'", LinearLayout.class);
    target.mEtMailingAddress = Utils.findRequiredViewAsType(source, R.id.et_mailing_address, "field 'mEtMailingAddress'", EditText.class);
    target.mEtPostcode = Utils.findRequiredViewAsType(source, R.id.et_postcode, "field 'mEtPostcode'", EditText.class);
    target.mEtAuthorMsg = Utils.findRequiredViewAsType(source, R.id.et_author_msg, "field 'mEtAuthorMsg'", EditText.class);
  }

  @Override
  public void unbind() {
    ConfirmPayeeInfoActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null on the
    // next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field on the activity is nulled so it no longer holds views once the bindings
    // are gone.
    target.tvPaperTitle = null;
    target.tvPaperNum = null;
    target.mTvUrgent = null;
    target.tvPayPeople = null;
    target.mTvPaymentWay = null;
    target.mEtPayee = null;
    target.mEtUnitName = null;
    target.mEtIdCard = null;
    target.mEtPhoneNum = null;
    target.mEtBankAccount = null;
    target.mEtOpenBank = null;
    target.mEtOpenAccountProvince = null;
    target.mEtOpenAccountCity = null;
    target.mLayoutPayeeAccountInfo = null;
    target.mllPayeeBankAccountInfo = null;
    target.mllPayeePostOfficeAccountInfo = null;
    target.mEtMailingAddress = null;
    target.mEtPostcode = null;
    target.mEtAuthorMsg = null;

    // The listeners capture the activity, so leaving them on the views would keep the activity
    // reachable through those views.
    etOpenBankView.setOnClickListener(null);
    etOpenBankView = null;
    etOpenAccountProvinceView.setOnClickListener(null);
    etOpenAccountProvinceView = null;
    etOpenAccountCityView.setOnClickListener(null);
    etOpenAccountCityView = null;
  }
}
