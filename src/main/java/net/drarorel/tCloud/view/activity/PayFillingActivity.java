/*
 * Collects invoice and delivery details for an offline fee payment and submits them. start passes
 * an expense item in the intent; initData reads it, fills the summary views and requests the
 * stored payment details, which setContent copies into the form. The switch and radio listeners
 * from setViews show or hide the invoice and company sections and track invoiceType. The title
 * bar's next action runs confirmRequest, which validates the form into mPayDetail and then calls
 * save, which posts the fields and opens the payment detail screen on success.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.drarorel.network.api.response.entities.expenses.ExpensesCenterEntity;
import net.drarorel.network.api.response.entities.expenses.OfflinePayInfoEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.feature.ui.expense.PayDetail;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.Tools;

import okhttp3.RequestBody;

public class PayFillingActivity extends BaseActivity
{
	/**
	 * Expense item read from the intent; save passes the same item on to PaymentDetailActivity.
	 */
	private ExpensesCenterEntity.InfoBean infoBean;
	/**
	 * Filled by confirmRequest and read by save; the same instance is kept across submit attempts.
	 */
	private PayDetail mPayDetail;
	@BindView(R.id.tv_paper_title) TextView mTvPaperTitle;
	@BindView(R.id.tv_paper_num) TextView mTvPaperNum;
	@BindView(R.id.tv_money) TextView mTvMoney;
	@BindView(R.id.radioGroup) RadioGroup mRadioGroup;
	@BindView(R.id.rbtn_individual) RadioButton mRbtnIndividual;
	@BindView(R.id.rbtn_unit) RadioButton mRbtnUnit;
	@BindView(R.id.tv_urgent) TextView mTvUrgent;
	@BindView(R.id.tv_expense_type) TextView mTvExpenseType;
	@BindView(R.id.et_invoice_title) EditText mEtInvoiceTitle;
	@BindView(R.id.et_tax_code) EditText mEtTaxCode;
	@BindView(R.id.et_enroll_address) EditText mEtEnrollAddress;
	@BindView(R.id.et_enroll_phone) EditText mEtEnrollPhone;
	@BindView(R.id.et_open_bank) EditText mEtOpenBank;
	@BindView(R.id.et_bank_account) EditText mEtBankAccount;
	@BindView(R.id.et_name) EditText mEtName;
	@BindView(R.id.et_unit) EditText mEtUnit;
	@BindView(R.id.et_address) EditText mEtAddress;
	@BindView(R.id.et_mobile) EditText mEtMobile;
	@BindView(R.id.et_postcode) EditText mEtPostcode;
	@BindView(R.id.et_author_msg) EditText mEtAuthorMsg;
	@BindView(R.id.switch_invoice) Switch mSwitchInvoice;
	@BindView(R.id.layout_invoice_unit) LinearLayout mLayoutInvoiceUnit;
	@BindView(R.id.layout_invoice_company) LinearLayout mLayoutInvoiceCompany;
	/**
	 * mid, costId and pid are set once in initData and reused as request parameters by getData and
	 * save.
	 */
	private String mid;
	private String costId;
	private String pid;
	/**
	 * Holds "0" for individual and "1" for company; only the radio listener assigns it.
	 */
	private String invoiceType;
	/**
	 * Starts false, so the first tap on the address detail expands it.
	 */
	private boolean isExpand;
	@BindView(R.id.ll_address_below)
	LinearLayout mAddressBelow;

	/**
	 * The "info_bean" key must match the one initData reads.
	 */
	public static void start(Context context, ExpensesCenterEntity.InfoBean infoBean)
	{
		Intent intent = new Intent(context, PayFillingActivity.class);
		intent.putExtra("info_bean", infoBean);
		context.startActivity(intent);
	}

	@Override
	protected int setLayoutResouceId()
	{
		return R.layout.activity_pay_filling;
	}

	@Override
	protected void initData()
	{
		mPayDetail = new PayDetail();
		// A missing extra leaves infoBean null, and the next field reads then throw a
		// NullPointerException.
		infoBean = (ExpensesCenterEntity.InfoBean) getIntent().getSerializableExtra("info_bean");
		mid = LoginUser.getInstance().currentMagazineID;
		costId = infoBean.costID;
		pid = infoBean.paperid;
		String expenseType = infoBean.feeProperty;
		Tools.setTextSafe(mTvPaperTitle, infoBean.papertitle);
		Tools.setTextSafe(mTvPaperNum, infoBean.papernum);
		// Shows money passed through Tools.splitString with start 0 and end length minus 2; money
		// must be non-null here.
		Tools.setTextSafe(mTvMoney, Tools.splitString(infoBean.money, 0, infoBean.money.length() - 2));
		// "1" shows urgent, "2" shows extra urgent, and anything else shows normal; a null flag
		// leaves the view untouched.
		if (infoBean.IsUrgent != null)
		{
			switch (infoBean.IsUrgent)
			{
				case "1":
					Tools.setTextSafe(mTvUrgent, "加急");
					break;
				case "2":
					Tools.setTextSafe(mTvUrgent, "特急");
					break;
				default:
					Tools.setTextSafe(mTvUrgent, "正常");
					break;
			}
		}
		if (!Tools.isEmpty(infoBean.feeProperty))
		{
			// "1" shows review fee, "2" shows page fee, and any other non-empty value shows author
			// fee.
			switch (infoBean.feeProperty)
			{
				case "1":
					mTvExpenseType.setText("审稿费");
					break;
				case "2":
					mTvExpenseType.setText("版面费");
					break;
				default:
					mTvExpenseType.setText("作者稿费");
					break;
			}
		}
		// The raw feeProperty code is sent as the expense type, not the label shown on screen.
		getData(mid, costId, pid, expenseType);
	}

	/**
	 * Shows a progress dialog and loads the stored payment details on an io thread, handling the
	 * result on the main thread. The dialog closes on both success and error, and the form is
	 * filled only when RspCode is "200" and a body is present.
	 */
	private void getData(String m_id, String costId, String p_id, String expenseType)
	{
		LoadingUtil.showProgressDialog(this, "loading");
		String userid = LoginUser.getInstance().magazineUserId;
		String roleid = LoginUser.getInstance().currentRoleID;
		String baseUrl = LoginUser.getInstance().getMagazineUrlPath();
		HttpManager.getInstance()
				.getExpensesService()
				.getDetail(baseUrl, m_id, costId, p_id, expenseType, userid, roleid)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(infoBeanGenericResponse -> {
					if (infoBeanGenericResponse.Head.RspCode.equals("200"))
					{
						if (infoBeanGenericResponse.Body != null)
						{
							setContent(infoBeanGenericResponse.Body);
						}
					}
					LoadingUtil.closeProgressDialog();
				}, throwable -> {
					LoadingUtil.closeProgressDialog();
				});
	}

	private void setContent(OfflinePayInfoEntity body)
	{
		// In the server's data "0" means an invoice is wanted; isNeedInvoice must be non-null.
		boolean isNeedInvoice = body.isNeedInvoice.equals("0");
		// If the switch listener is attached, a change here also shows or hides the invoice
		// section and checks the individual button; the radio check below runs afterward and sets
		// the final choice.
		mSwitchInvoice.setChecked(isNeedInvoice);
		if (isNeedInvoice)
		{
			mLayoutInvoiceUnit.setVisibility(View.VISIBLE);
			Tools.setTextSafe(mEtInvoiceTitle, body.invoiceTitle);
		}
		// "1" selects a company title and fills the tax and bank fields; any other value, or null,
		// selects individual.
		if (body.invoiceTitleType != null && body.invoiceTitleType.equals("1"))
		{
			mRadioGroup.check(R.id.rbtn_unit);
			mLayoutInvoiceCompany.setVisibility(View.VISIBLE);
			Tools.setTextSafe(mEtTaxCode, body.taxCode);
			Tools.setTextSafe(mEtEnrollAddress, body.enrollAddress);
			Tools.setTextSafe(mEtEnrollPhone, body.enrollTelephone);
			Tools.setTextSafe(mEtOpenBank, body.openBank);
			Tools.setTextSafe(mEtBankAccount, body.bankAccount);
		}
		else
		{
			mRadioGroup.check(R.id.rbtn_individual);
		}
		// The collector fields are filled whether or not an invoice is wanted.
		Tools.setTextSafe(mEtName, body.invoiceCollectorName);
		Tools.setTextSafe(mEtUnit, body.invoiceCollectorUnit);
		Tools.setTextSafe(mEtAddress, body.invoiceCollectorAddress);
		Tools.setTextSafe(mEtMobile, body.invoiceCollectorMobile);
		Tools.setTextSafe(mEtPostcode, body.invoiceCollectorPostalCode);
		Tools.setTextSafe(mEtAuthorMsg, body.noEdiorMessage);
	}

	@Override
	protected void setViews()
	{
		super.setViews();
		// Turning the invoice on resets the title type to individual; when that changes the
		// selection, the radio listener hides the company section and sets invoiceType to "0".
		mSwitchInvoice.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (isChecked)
			{
				mLayoutInvoiceUnit.setVisibility(View.VISIBLE);
				mRadioGroup.check(R.id.rbtn_individual);
			}
			else
			{
				mLayoutInvoiceUnit.setVisibility(View.GONE);
			}
		});
		mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
			switch (checkedId)
			{
				case R.id.rbtn_individual:
					mLayoutInvoiceCompany.setVisibility(View.GONE);
					invoiceType = "0";
					break;
				case R.id.rbtn_unit:
					mLayoutInvoiceCompany.setVisibility(View.VISIBLE);
					invoiceType = "1";
					break;
				default:
					break;
			}
		});
	}

	@Override
	protected void initTitleBar(TitleBar titleBar)
	{
		titleBar.setLeftText(R.string.action_cancel);
		titleBar.setLeftClickListener(v -> finish());

		// The "next step" action runs validation and then submission.
		titleBar.addAction(new TitleBar.TextAction(getString(R.string.next_step))
		{
			@Override
			public void performAction(View view)
			{
				confirmRequest();
			}
		});
	}

	/**
	 * Checks run in this order: invoice title, company tax code, the five collector fields, tax
	 * code length, then mobile length. The first failure shows a toast and returns, and nothing is
	 * sent. mPayDetail is filled as each check passes.
	 */
	private void confirmRequest()
	{
		// These labels line up by index with the views checked in the loop below: name, unit,
		// address, postcode, mobile.
		String[] validate = { "姓名", "单位", "地址", "邮编", "手机" };
		if (mSwitchInvoice.isChecked())
		{
			mPayDetail.isNeedInvoice = "0";
			mPayDetail.invoiceType = invoiceType;
			if (Tools.isEditTextEmpty(mEtInvoiceTitle))
			{
				Tools.showToast(this, "发票抬头不能为空");
				return;
			}
			mPayDetail.invoiceTitle = Tools.getEditText(mEtInvoiceTitle);
			if (invoiceType.equals("1"))
			{
				if (Tools.isEditTextEmpty(mEtTaxCode))
				{
					Tools.showToast(this, "纳税人识别号不能为空");
					return;
				}
				else
					mPayDetail.taxCode = Tools.getEditText(mEtTaxCode);
			}
			for (int i = 0, mEditTexts = validate.length; i < mEditTexts; i++)
			{
				View editText = new View[] { mEtName, mEtUnit, mEtAddress, mEtPostcode, mEtMobile }[i];
				if (Tools.isEditTextEmpty((EditText) editText))
				{
					Tools.showToast(this, validate[i] + "不能为空");
					return;
				}
			}
			if (invoiceType.equals("1"))
			{
				//单位时税号应为 15 17 18 20位
				int[] taCodeCondition = { 15, 17, 18, 20 };
				// The array is sorted as binarySearch requires, and a non-negative index means the
				// length is exactly one of the four values. For example, 18 characters gives index
				// 2 and passes, while 16 gives a negative result and a toast.
				int i = Arrays.binarySearch(taCodeCondition, Tools.getEditText(mEtTaxCode)
						.length());
				if (i < 0)
				{
					Tools.showToast(this, "纳税人识别号" + getString(R.string.text_input_err_toast));
					return;
				}
				else
				{
					//存值
					mPayDetail.enrollAddress = Tools.getEditText(mEtEnrollAddress);
					// The optional company fields are stored even when empty; save sends each one
					// that is non-null.
					mPayDetail.enrollTelephone = Tools.getEditText(mEtEnrollPhone);
					mPayDetail.openBankCode = Tools.getEditText(mEtOpenBank);
					mPayDetail.bankAccount = Tools.getEditText(mEtBankAccount);
				}
			}
			// Runs after the non-empty check, so an empty mobile has already been reported; a
			// 10-digit number fails here.
			if (Tools.getEditText(mEtMobile)
					.length() != 11)
			{
				Tools.showToast(this, "手机号应为11位");
				return;
			}
			mPayDetail.name = Tools.getEditText(mEtName);
			mPayDetail.unit = Tools.getEditText(mEtUnit);
			mPayDetail.address = Tools.getEditText(mEtAddress);
			mPayDetail.postalCode = Tools.getEditText(mEtPostcode);
			mPayDetail.mobile = Tools.getEditText(mEtMobile);
			mPayDetail.authorMsg = Tools.getEditText(mEtAuthorMsg);
			save();
		}
		else
		{
			// Without an invoice, only the flag "1" and the author message are stored.
			mPayDetail.isNeedInvoice = "1";
			mPayDetail.authorMsg = Tools.getEditText(mEtAuthorMsg);
			save();
		}
	}

	@OnClick({ R.id.tv_address_detail })
	public void onViewClicked(View view)
	{
		// Only the address detail toggle is bound here; other ids fall through and do nothing.
		switch (view.getId())
		{
			case R.id.tv_address_detail:
				//展开或收起地址详情
				if (isExpand)
				{
					isExpand = false;
					mAddressBelow.setVisibility(View.GONE);
				}
				else
				{
					isExpand = true;
					mAddressBelow.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Builds text request parts keyed by the server's field names. The type "s", the item ids and
	 * the invoice flag are always sent, the invoice fields only when the switch is on, and the
	 * company fields only for invoiceType "1". The author message is added last.
	 */
	private void save()
	{
		LoadingUtil.showProgressDialog(this, "loading");
		Map<String, RequestBody> map = new HashMap<>();
		map.put("type", Tools.toRequestBodyOfText("s"));
		map.put("mid", Tools.toRequestBodyOfText(mid));
		map.put("costid", Tools.toRequestBodyOfText(costId));
		map.put("pid", Tools.toRequestBodyOfText(pid));
		map.put("isNeedInvoice", Tools.toRequestBodyOfText(mPayDetail.isNeedInvoice));
		if (mSwitchInvoice.isChecked())
		{
			map.put("invoiceTitleType", Tools.toRequestBodyOfText(mPayDetail.invoiceType));
			map.put("invoiceTitle", Tools.toRequestBodyOfText(mPayDetail.invoiceTitle));
			if (mPayDetail.invoiceType.equals("1"))
			{
				map.put("taxCode", Tools.toRequestBodyOfText(mPayDetail.taxCode));
				if (mPayDetail.enrollAddress != null)
					map.put("enrollAddress", Tools.toRequestBodyOfText(mPayDetail.enrollAddress));
				if (mPayDetail.enrollTelephone != null)
					map.put("enrollTelephone", Tools.toRequestBodyOfText(mPayDetail.enrollTelephone));
				if (mPayDetail.openBankCode != null)
					map.put("openBankCode", Tools.toRequestBodyOfText(mPayDetail.openBankCode));
				if (mPayDetail.bankAccount != null)
					map.put("bankAccount", Tools.toRequestBodyOfText(mPayDetail.bankAccount));
			}
			map.put("invoiceCollectorName", Tools.toRequestBodyOfText(mPayDetail.name));
			map.put("invoiceCollectorUnit", Tools.toRequestBodyOfText(mPayDetail.unit));
			map.put("invoiceCollectorAddress", Tools.toRequestBodyOfText(mPayDetail.address));
			map.put("invoiceCollectorPostalCode", Tools.toRequestBodyOfText(mPayDetail.postalCode));
			map.put("invoiceCollectorMobile", Tools.toRequestBodyOfText(mPayDetail.mobile));
		}
		map.put("noEdiorMessage", Tools.toRequestBodyOfText(mPayDetail.authorMsg));
		String baseUrl = LoginUser.getInstance().getMagazineUrlPath();
		LoadingUtil.showProgressDialog(this, "loading");
		// Posts with a null third argument. On RspCode "200" it opens PaymentDetailActivity with
		// the same item; the dialog closes on success and on error, and this screen stays open.
		HttpManager.getInstance()
				.getExpensesService()
				.saveUploadImage(baseUrl, map, null)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(result -> {
					if (result.Head.RspCode.equals("200"))
					{
						PaymentDetailActivity.start(this, infoBean);
					}
					LoadingUtil.closeProgressDialog();
				}, throwable -> {
					LoadingUtil.closeProgressDialog();
				});
	}
}
