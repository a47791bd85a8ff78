/*
 * Shows one expense record as a read-only form. start puts the record's InfoBean into the intent.
 * initData fills the title, number, urgency and amount from it, locks every input through
 * setViewEnable, and then calls getData. getData asks the expenses service for the detail, using
 * the logged-in user's journal, user and role ids. On a "200" reply, setContent fills the payment,
 * invoice and mailing fields and starts loading the invoice image. setContent also builds the two
 * image URLs in the fields invoice and imageDownloadUrlSb, which onViewClicked later reads to open
 * a picture viewer.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import net.drarorel.network.api.response.entities.expenses.ExpensesCenterEntity;
import net.drarorel.network.api.response.entities.expenses.OfflinePayInfoEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.common.XGlideSmallProgress;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.tCloud.view.widget.picture.ImagePagerActivity;
import net.drarorel.tCloud.view.widget.picture.PictureConfig;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.Tools;

/**
 * 查看费用详情信息
 */
public class CheckExpenseInfoActivity extends BaseActivity {
    @BindView(R.id.tv_paper_title)
    TextView mTvPaperTitle;
    @BindView(R.id.tv_paper_num)
    TextView mTvPaperNum;
    @BindView(R.id.tv_actual_money)
    TextView mTvMoney;
    @BindView(R.id.tv_remit_date)
    TextView mTvRemitDate;
    @BindView(R.id.tv_payer_name)
    TextView mTvPayerName;
    @BindView(R.id.tv_remit_code)
    TextView mTvRemitCode;
    @BindView(R.id.tv_open_pic)
    TextView mTvOpenPic;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.rbtn_individual)
    RadioButton mRbIndividual;
    @BindView(R.id.rbtn_unit)
    RadioButton mRbUnit;
    @BindView(R.id.et_invoice_title)
    EditText mEtInvoiceTitle;
    @BindView(R.id.et_tax_code)
    EditText mEtTaxCode;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_unit)
    EditText mEtUnit;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_postcode)
    EditText mEtPostcode;
    @BindView(R.id.et_author_msg)
    EditText mEtAuthorMsg;
    @BindView(R.id.et_enroll_address)
    EditText mEtEnrollAddress;
    @BindView(R.id.et_enroll_phone)
    EditText mEtEnrollPhone;
    @BindView(R.id.et_open_bank)
    EditText mEtOpenBank;
    @BindView(R.id.et_bank_account)
    EditText mEtBankAccount;
    @BindView(R.id.tv_receive_date)
    TextView mTvReceiveDate;
    @BindView(R.id.tv_invoice_num)
    TextView mTvInvoiceNum;
    @BindView(R.id.tv_mail_way)
    TextView mTvMailWay;
    @BindView(R.id.tv_mail_date)
    TextView mTvMailDate;
    @BindView(R.id.tv_mail_num)
    TextView mTvMailNum;
    @BindView(R.id.iv_invoice_image)
    ImageView mIvInvoiceImage;
    @BindView(R.id.ll_address_below)
    LinearLayout mAddressBelow;
    @BindView(R.id.layout_invoice_unit)
    LinearLayout mLayoutInvoiceUnit;
    @BindView(R.id.layout_invoice_company)
    LinearLayout mLayoutInvoiceCompany;
    @BindView(R.id.switch_invoice)
    Switch mSwitchInvoice;
    @BindView(R.id.ll_invoice_mail_info)
    LinearLayout mLlInvoiceMailInfo;
    @BindView(R.id.pb_progress_bar)
    ProgressBar mPbProgressBar;
    @BindView(R.id.ll_expense_not0)
    LinearLayout mLlExpenseNot0;
    @BindView(R.id.ll_expense_is0)
    LinearLayout mLlExpenseIs0;
    @BindView(R.id.tv_expense_type)
    TextView mTvExpenseType;
    @BindView(R.id.tv_pay_money)
    TextView mTvPayMoney;
    @BindView(R.id.tv_pay_way)
    TextView mTvPayWay;
    @BindView(R.id.tv_payment_number_red_star)
    TextView mTvPaymentNumberRedStar;
    @BindView(R.id.tv_urgent)
    TextView mUrgent;


    /**
     * URL of the invoice image; set only when the detail carries an InvoiceFileID, otherwise null,
     * and in that case tapping the image opens nothing.
     */
    private StringBuilder invoice;
    /**
     * Whether the extra address section is shown; it starts false and each tap on the address
     * detail view flips it.
     */
    private boolean isExpand;

   /**
    * The record travels as a Serializable extra under "info_bean", the key initData reads it back
    * with.
    */
   public  static void start(Context context, ExpensesCenterEntity.InfoBean infoBean) {
        Intent starter = new Intent(context, CheckExpenseInfoActivity.class);
        starter.putExtra("info_bean", infoBean);
        context.startActivity(starter);
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_check_expense_info;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();

        ExpensesCenterEntity.InfoBean infoBean = (ExpensesCenterEntity.InfoBean) intent.getSerializableExtra("info_bean");
        Tools.setTextSafe(mTvPaperTitle, infoBean.papertitle);
        Tools.setTextSafe(mTvPaperNum, infoBean.papernum);

        // With a null IsUrgent the urgency text is left as the layout sets it. "1" and "2" map to
        // the two urgent labels and any other value to normal.
        if (infoBean.IsUrgent != null) {
         switch (infoBean.IsUrgent)
          {
            case "1":
                Tools.setTextSafe(mUrgent,"加急");
               break;
            case "2":
                Tools.setTextSafe(mUrgent,"特急");
                break;
            default:
                Tools.setTextSafe(mUrgent,"正常");
                break;
            }
        }

        // The end index is two short of the amount's length. Only a result exactly equal to "0.00"
        // selects the zero-amount layout; any other text shows the amount in the non-zero layout.
        String money = Tools.splitString(infoBean.money, 0, infoBean.money.length() - 2);
        if (money.equals("0.00")) {
            mLlExpenseIs0.setVisibility(View.VISIBLE);
            //判断版面费类型
            if (!Tools.isEmpty(infoBean.feeProperty)) {

                // "3" and any unlisted value both show the author-fee label. The amount is written
                // here only when feeProperty is not empty.
                switch (infoBean.feeProperty) {
                    case "1":
                        mTvExpenseType.setText("审稿费");
                        break;
                    case "2":
                        mTvExpenseType.setText("版面费");
                        break;
                    case "3":
                    default:
                        mTvExpenseType.setText("作者稿费");
                        break;
                }
                mTvPayMoney.setText(money);
            }
        } else {
            mLlExpenseNot0.setVisibility(View.VISIBLE);
            Tools.setTextSafe(mTvMoney, money);
        }

        // Fields are locked before the request so nothing can be edited while the detail loads.
        setViewEnable();

        // The record's feeProperty is sent as the cost type of the detail request.
        getData(LoginUser.getInstance().currentMagazineID, infoBean.costID, infoBean.paperid, infoBean.feeProperty);
    }

    //获取数据
    private void getData(String currentMagazineID, String costID, String paperid, String costType) {
        // Closed when the answer arrives or when the request fails.
        LoadingUtil.showProgressDialog(this, "loading");

        String magazineUserId = LoginUser.getInstance().magazineUserId;
        String currentRoleID = LoginUser.getInstance().currentRoleID;
        String magazineUrlPath = LoginUser.getInstance().getMagazineUrlPath();
        HttpManager.getInstance().getExpensesService()
                .getDetail(magazineUrlPath, currentMagazineID, costID, paperid, costType, magazineUserId, currentRoleID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(offlinePayInfoEntityGenericResponse -> {
                    LoadingUtil.closeProgressDialog();
                    String rspCode = offlinePayInfoEntityGenericResponse.Head.RspCode;
                    // Only code "200" with a non-null body fills the form. Other replies just
                    // close the dialog and leave the fields set from the intent.
                    if (rspCode.equals("200")) {

                        if (offlinePayInfoEntityGenericResponse.Body != null) {
                            OfflinePayInfoEntity body = offlinePayInfoEntityGenericResponse.Body;
                            setContent(body);
                        }
                    }

                }, throwable -> LoadingUtil.closeProgressDialog());
    }

    /**
     * Download URL of the remittance proof; built only when remitProof is not empty.
     */
    private StringBuilder imageDownloadUrlSb;

    private void setContent(OfflinePayInfoEntity body) {
        // Bank and post-office remittances also show the red star next to the payment number;
        // unlisted codes leave the payment-way text unchanged.
        if (body.payMeans != null) {
            switch (body.payMeans) {
                case "0":
                    mTvPayWay.setText("第三方支付平台");
                    break;
                case "1":
                    mTvPayWay.setText("银行汇款");
                    mTvPaymentNumberRedStar.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    mTvPayWay.setText("其他");
                    break;
                case "3":
                    mTvPayWay.setText("邮局汇款");
                    mTvPaymentNumberRedStar.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    mTvPayWay.setText("现金支付");
                    break;
                case "5":
                    mTvPayWay.setText("内部转账");
                    break;
                default:
                    break;
            }
        }

        // The remittance date is cut to its first ten characters before display; the receive and
        // mail dates below are cut the same way.
        String remitDate = Tools.splitString(body.remitDate, 0, 10);
        Tools.setTextSafe(mTvRemitDate, remitDate);
        Tools.setTextSafe(mTvPayerName, body.nameOrunit);
        Tools.setTextSafe(mTvRemitCode, body.remitCode);
        if (Tools.isEmpty(body.remitProof)) {
            mTvOpenPic.setText("");
            mTvOpenPic.setClickable(false);
        } else {
            imageDownloadUrlSb = new StringBuilder();
            // The URL joins a fixed host, the journal's URL segment from LoginUser and the proof
            // value as the query string of download2.aspx.
            imageDownloadUrlSb.append("http://mob.example").append("/").append(LoginUser.getInstance().getMagazineUrl()).append("/download2.aspx?").append(body.remitProof);
        }

        Tools.setTextSafe(mTvPhoneNum, body.remitContactTelephone);

        // The switch is checked, and the invoice sections are shown, when the server value equals
        // "0".
        boolean isNeedInvoice = body.isNeedInvoice.equals("0");
        mSwitchInvoice.setChecked(isNeedInvoice);
        if (isNeedInvoice) {
            mLayoutInvoiceUnit.setVisibility(View.VISIBLE);
            mLlInvoiceMailInfo.setVisibility(View.VISIBLE);
        }

        //发票抬头类型：单位或个人
        if (body.invoiceTitleType != null && body.invoiceTitleType.equals("1")) {
            mRadioGroup.check(R.id.rbtn_unit);
            mLayoutInvoiceCompany.setVisibility(View.VISIBLE);
            Tools.setTextSafe(mEtEnrollAddress, body.enrollAddress);
            Tools.setTextSafe(mEtEnrollPhone, body.enrollTelephone);
            Tools.setTextSafe(mEtOpenBank, body.openBank);
            Tools.setTextSafe(mEtBankAccount, body.bankAccount);
        } else {
            mRadioGroup.check(R.id.rbtn_individual);
        }

        Tools.setTextSafe(mEtInvoiceTitle, body.invoiceTitle);
        Tools.setTextSafe(mEtTaxCode, body.taxCode);
        Tools.setTextSafe(mEtName, body.invoiceCollectorName);
        Tools.setTextSafe(mEtUnit, body.invoiceCollectorUnit);
        Tools.setTextSafe(mEtAddress, body.invoiceCollectorAddress);
        Tools.setTextSafe(mEtMobile, body.invoiceCollectorMobile);
        Tools.setTextSafe(mEtPostcode, body.invoiceCollectorPostalCode);
        Tools.setTextSafe(mEtAuthorMsg, body.noEdiorMessage);

        if (!Tools.isEmpty(body.receiveMoneyDate)) {
            String receiveMoneyDate = Tools.splitString(body.receiveMoneyDate, 0, 10);
            Tools.setTextSafe(mTvReceiveDate, receiveMoneyDate);
        }


        //vat
        Tools.setTextSafe(mTvInvoiceNum, body.invoiceNumber);
        Tools.setTextSafe(mTvMailWay, body.postInvoiceMode);
        String mailDate = Tools.splitString(body.postInvoiceDate, 0, 10);
        Tools.setTextSafe(mTvMailDate, mailDate);
        Tools.setTextSafe(mTvMailNum, body.registerLetterCode);

        // The image is loaded through XGlideSmallProgress, which is given the progress bar as well
        // as the target view. The view is left unclickable here.
        if (body.InvoiceFileID != null) {
            mPbProgressBar.setVisibility(View.VISIBLE);
            invoice = new StringBuilder();
            invoice.append("http://mob.example").append("/").append(LoginUser.getInstance().getMagazineUrl())
                    .append("/download2.aspx?")
                    .append(body.InvoiceFileID);
            mIvInvoiceImage.setClickable(false);
            XGlideSmallProgress requestBuilder = new XGlideSmallProgress();
            requestBuilder.with(this).load(String.valueOf(invoice), mPbProgressBar, mIvInvoiceImage)
                    .into(mIvInvoiceImage);
        } else {
            mPbProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initTitleBar(TitleBar bar) {
        bar.setLeftImageResource(R.mipmap.titlebar_back_white);
        bar.setLeftClickListener(view -> {
            finish();
        });
    }

    /**
     * The two image entries open the picture viewer; the address entry toggles the section below
     * the address.
     */
    @OnClick({R.id.iv_invoice_image, R.id.tv_open_pic, R.id.tv_address_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_invoice_image://vat发票
                // With no invoice URL, null is passed and openPic does nothing.
                openPic(invoice == null ? null : String.valueOf(invoice));
                break;
            case R.id.tv_open_pic://汇款凭证
                openPic(String.valueOf(imageDownloadUrlSb));
                break;
            case R.id.tv_address_detail:
                if (isExpand) {
                    isExpand = false;
                    mAddressBelow.setVisibility(View.GONE);
                } else {
                    isExpand = true;
                    mAddressBelow.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    private void setViewEnable() {
        // Every input is disabled and its hint cleared, so empty fields show blank rather than
        // prompt text.
        EditText[] editTextArr = {mEtEnrollAddress, mEtEnrollPhone, mEtOpenBank, mEtBankAccount,
                mEtAuthorMsg, mEtInvoiceTitle, mEtTaxCode, mEtName, mEtUnit, mEtAddress, mEtMobile, mEtPostcode};
        for (EditText editText : editTextArr) {
            editText.setEnabled(false);
            editText.setHint("");
        }
        mSwitchInvoice.setEnabled(false);
        // The radio buttons are made unclickable, so setContent's programmatic check is the only
        // way the header type changes.
        mRbIndividual.setClickable(false);
        mRbUnit.setClickable(false);

    }

    private void openPic(String url) {
        // A null URL is ignored. Otherwise the viewer opens with a one-item list and its image
        // counter hidden.
        if (url != null) {
            ArrayList<String> imgWrappers = new ArrayList<>();
            imgWrappers.add(url);
            ImagePagerActivity.startActivity(this, new PictureConfig.Builder()
                    .setListData(imgWrappers)
                    .setIsShowNumber(false)
                    .build());
        }
    }
}
