/*
 * Shows the saved offline payment record for one expense item, lets the user edit it, and submits
 * it as a multipart form. start() puts an ExpensesCenterEntity.InfoBean into the intent. initData
 * reads that bean, keeps its ids and calls getData, which fetches the saved details that
 * setContent copies into the form. The payment method is changed through a popup, the date through
 * a wheel dialog, the proof image through Matisse and then Luban compression, and the invoice
 * block through a switch and a radio group. The title bar's submit action runs confirmRequest,
 * which checks the required fields in order and only then calls submit; a successful response
 * opens SavePayInfoDialog.
 */
package net.drarorel.tCloud.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.expenses.ExpensesCenterEntity;
import net.drarorel.network.api.response.entities.expenses.OfflinePayInfoEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.common.XGlideSmallProgress;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.dialog.DateSelectDialog;
import net.drarorel.tCloud.view.dialog.SavePayInfoDialog;
import net.drarorel.tCloud.view.model.ActionItem;
import net.drarorel.tCloud.view.widget.PopSingleView;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.tCloud.view.widget.picture.ImagePagerActivity;
import net.drarorel.tCloud.view.widget.picture.PictureConfig;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.FileUtil;
import net.drarorel.utils.Tools;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 离线支付信息
 */
public class OfflinePaymentInfoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private static final String[] ALL_PERMS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request code that onActivityResult matches in order to recognise the result of the Matisse
     * picker.
     */
    protected static final int REQUEST_CODE_CHOOSE_PAYMENT = 1;
    /**
     * Request code passed to EasyPermissions when the screen asks for camera and storage access
     * before it opens the picker.
     */
    private static final int CAMERA_AND_READ_AND_WRITE_CODE = 1000;
    /**
     * Compressed proof image produced by Luban. Submit attaches it as the remitProof file part
     * only when it is non-null, so a record whose proof is already on the server is sent without a
     * new file.
     */
    private File imageFile;

    @BindView(R.id.tv_paper_title)
    TextView mTvPaperTitle;
    @BindView(R.id.tv_paper_num)
    TextView mTvPaperNum;
    @BindView(R.id.tv_actual_money)
    TextView mTvMoney;
    @BindView(R.id.tv_urgent)
    TextView mTvUrgent;
    @BindView(R.id.tv_payment_means)
    TextView mTvPaymentWay;
    @BindView(R.id.tv_payment_number_red_star)
    TextView mTvPaymentNumberRedStar;
    @BindView(R.id.tv_pay_date)
    TextView mTvPayDate;
    @BindView(R.id.et_payer_name)
    EditText mEtPayerName;
    @BindView(R.id.et_remit_code)
    EditText mEtRemitCode;
    @BindView(R.id.et_pay_phone)
    EditText mEtPayPhone;
    @BindView(R.id.iv_upload_payment)
    ImageView mUploadPayment;
    @BindView(R.id.btn_edit)
    Button mBtnEdit;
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
    @BindView(R.id.et_postcode)
    EditText mEtPostcode;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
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
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.layout_invoice_company)
    LinearLayout mLayoutInvoiceCompany;
    @BindView(R.id.layout_invoice_unit)
    LinearLayout mLayoutInvoiceUnit;
    @BindView(R.id.ll_address_below)
    LinearLayout mAddressBelow;
    @BindView(R.id.switch_invoice)
    Switch mSwitchInvoice;
    /**
     * Whether the section under the address row is shown. It starts false, and each tap on
     * tv_address_detail flips it together with the layout's visibility.
     */
    private boolean isExpand;
    /**
     * Taxpayer type sent as invoiceTitleType: "0" for an individual and "1" for a unit. The radio
     * group listener sets it, and confirmRequest sets it again from the checked button before
     * submit reads it.
     */
    private String invoiceType;
    /**
     * Payment method popup. initPopupView replaces it on every tap of the payment means row.
     */
    private PopSingleView titlePopup;
    @BindView(R.id.pb_progress_bar)
    ProgressBar mPbProgressBar;
    /**
     * Created on the first tap of the date row and reused afterwards, so the wheel keeps its last
     * position.
     */
    private DateSelectDialog mDateSelectDialog;

    /**
     * Payment method code sent as payMeans. The codes run from "0" to "5" in the same order as the
     * popup items and the labels in setContent, and codes "1" and "3" make the remit code
     * required.
     */
    private String mPayMeans;
    /**
     * This id, pid and mid are copied in initData and sent back unchanged by submit.
     */
    private String costId;
    private String pid;
    /**
     * Next step number, one more than the bean's step.
     */
    private String step;
    private String mid;
    /**
     * Download URL of a proof image that is already on the server. It stays null until setContent
     * finds a remitProof, and a tap on the image uses it before any newly picked photo.
     */
    private StringBuilder imageDownloadUrlSb;
    /**
     * File part for the proof image. It stays null unless imageFile was set before submit.
     */
    private MultipartBody.Part part;
    /**
     * Holds the URI string of the last picked photo, at most one entry. The preview uses it when
     * no server URL exists.
     */
    private ArrayList<String> photos;

    /**
     * Starts the screen. initData casts the extra back under the same "info_bean" key, so both
     * places must use the same key.
     */
    public static void start(Context context, ExpensesCenterEntity.InfoBean bean) {
        Intent intent = new Intent(context, OfflinePaymentInfoActivity.class);
        intent.putExtra("info_bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_offline_payment_info;
    }

    /**
     * Fills the header from the bean, stores the ids that submit needs, then starts getData. The
     * bean, its money and its step must be non-null, because each is dereferenced or parsed here.
     */
    @Override
    protected void initData() {
        ExpensesCenterEntity.InfoBean bean = (ExpensesCenterEntity.InfoBean) getIntent().getSerializableExtra("info_bean");
        Tools.setTextSafe(mTvPaperTitle, bean.papertitle);
        Tools.setTextSafe(mTvPaperNum, bean.papernum);
        // Asks for characters 0 up to length minus 2 of the money string, which drops the last two
        // characters; a five-character amount gives end index 3.
        String realtyMoney = Tools.splitString(bean.money, 0, bean.money.length() - 2);
        Tools.setTextSafe(mTvMoney, realtyMoney);
        // Codes "0", "1" and "2" map to the normal, urgent and extra-urgent labels, and any other
        // code shows normal. A null code leaves the view as the layout set it.
        if (bean.IsUrgent != null) {
            switch (bean.IsUrgent) {
                case "0":
                    Tools.setTextSafe(mTvUrgent, "正常");
                    break;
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
        mid = LoginUser.getInstance().currentMagazineID;
        costId = bean.costID;
        pid = bean.paperid;
        String feeProperty = bean.feeProperty;
        // Integer.valueOf throws NumberFormatException if step is not a whole number; a step of
        // "2" becomes "3".
        step = String.valueOf(Integer.valueOf(bean.step) + 1);
        photos = new ArrayList<>();
        getData(mid, costId, pid, feeProperty);
    }

    /**
     * Loads the saved record while a loading dialog is shown. The request runs on the io scheduler
     * and results come back on the main thread, so setContent can touch the views. The dialog
     * closes on both success and error. A non-200 code or an empty body leaves the form as
     * initData left it.
     */
    private void getData(String mid, String costId, String pid, String feeProperty) {
        LoadingUtil.showProgressDialog(this, "loading");
        String authorId = LoginUser.getInstance().magazineUserId;
        String UrlPath = LoginUser.getInstance().getMagazineUrlPath();
        String userRole = LoginUser.getInstance().currentRoleID;

        HttpManager.getInstance().getExpensesService().getDetail(UrlPath, mid, costId, pid, feeProperty, authorId, userRole)
                .subscribeOn(Schedulers.io())//请求网络 在调度者的io线程
                .observeOn(AndroidSchedulers.mainThread())//指定线程回调
                .subscribe(new Consumer<GenericResponse<OfflinePayInfoEntity>>() {
                    @Override
                    public void accept(GenericResponse<OfflinePayInfoEntity> response) throws Exception {
                        // Only a "200" code that comes with a body fills the form.
                        if (response.Head.RspCode.equals("200") && response.Body != null) {
                            OfflinePayInfoEntity info = response.Body;
                            setContent(info);
                        }
                        LoadingUtil.closeProgressDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingUtil.closeProgressDialog();
                    }
                });
    }

    /**
     * Copies the server record into the views. It is called only from the success path of getData.
     */
    private void setContent(OfflinePayInfoEntity info) {
        if (info.payMeans != null) {
            mPayMeans = info.payMeans;
            // Each code sets its label. Codes "1" and "3" also show the red star that marks the
            // remit code as required, which matches the check in confirmRequest. An unknown code
            // is still stored in mPayMeans, but the label stays empty, so confirmRequest stops at
            // the empty payment method check.
            switch (info.payMeans) {
                case "0":
                    mTvPaymentWay.setText("第三方支付平台");
                    break;
                case "1":
                    mTvPaymentWay.setText("银行汇款");
                    mTvPaymentNumberRedStar.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    mTvPaymentWay.setText("其他");
                    break;
                case "3":
                    mTvPaymentWay.setText("邮局汇款");
                    mTvPaymentNumberRedStar.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    mTvPaymentWay.setText("现金支付");
                    break;
                case "5":
                    mTvPaymentWay.setText("内部转账");
                    break;
                default:
            }
        }
        // Keeps the first ten characters of the server date, the length of a year-month-day
        // prefix.
        String remitDate = Tools.splitString(info.remitDate, 0, 10);
        Tools.setTextSafe(mTvPayDate, remitDate);
        Tools.setTextSafe(mEtPayerName, info.nameOrunit);
        Tools.setTextSafe(mEtRemitCode, info.remitCode);
        Tools.setTextSafe(mEtPayPhone, info.remitContactTelephone);
        // When a proof exists, builds its download URL from the magazine path and the remitProof
        // query, then shows a progress bar while XGlideSmallProgress loads the image.
        if (!Tools.isEmpty(info.remitProof)) {
            mPbProgressBar.setVisibility(View.VISIBLE);
            imageDownloadUrlSb = new StringBuilder();
            imageDownloadUrlSb.append("http://mobile.example" + "/").append(LoginUser.getInstance().getMagazineUrl() + "/")
                    .append("download2.aspx?").append(info.remitProof);
            // Turns off clicks on the image view once a server proof is present.
            mUploadPayment.setClickable(false);
            XGlideSmallProgress xGlideSmallProgress = new XGlideSmallProgress().
                    with(OfflinePaymentInfoActivity.this);
            xGlideSmallProgress.
                    load(String.valueOf(imageDownloadUrlSb), mPbProgressBar, mUploadPayment).
                    into(mUploadPayment);
        } else {
            mPbProgressBar.setVisibility(View.GONE);
        }
        Tools.setTextSafe(mEtInvoiceTitle, info.invoiceTitle);
        Tools.setTextSafe(mEtTaxCode, info.taxCode);
        Tools.setTextSafe(mEtName, info.invoiceCollectorName);
        Tools.setTextSafe(mEtUnit, info.invoiceCollectorUnit);
        Tools.setTextSafe(mEtAddress, info.invoiceCollectorAddress);
        Tools.setTextSafe(mEtMobile, info.invoiceCollectorMobile);
        Tools.setTextSafe(mEtPostcode, info.invoiceCollectorPostalCode);
        Tools.setTextSafe(mEtAuthorMsg, info.noEdiorMessage);


        // 发票设置
        boolean isNeedInvoice = info.isNeedInvoice.equals("0");
        // An isNeedInvoice of "0" means an invoice is wanted, the same meaning submit uses. When
        // it is "0", the switch is checked and the invoice layout is shown.
        mSwitchInvoice.setChecked(isNeedInvoice);
        if (isNeedInvoice) {
            mLayoutInvoiceUnit.setVisibility(View.VISIBLE);
        }

        // 纳税人类型
        if (info.invoiceTitleType != null && info.invoiceTitleType.equals("1")) {
            // Only "1" selects the unit option and fills the company-only registration and bank
            // fields. Null or any other value selects the individual option.
            mRadioGroup.check(R.id.rbtn_unit);
            mLayoutInvoiceCompany.setVisibility(View.VISIBLE);
            Tools.setTextSafe(mEtEnrollAddress, info.enrollAddress);
            Tools.setTextSafe(mEtEnrollPhone, info.enrollTelephone);
            Tools.setTextSafe(mEtOpenBank, info.openBank);
            Tools.setTextSafe(mEtBankAccount, info.bankAccount);
        } else {
            mRadioGroup.check(R.id.rbtn_individual);
        }

        // 作者留言
        Tools.setTextSafe(mEtAuthorMsg, info.noEdiorMessage);
    }

    /**
     * Cancel finishes without saving. The submit action always goes through validation first.
     */
    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLeftText(R.string.action_cancel);
        titleBar.setLeftClickListener((clickView) -> finish());

        titleBar.addAction(new TitleBar.TextAction(getString(R.string.text_confirm_and_submit)) {
            @Override
            public void performAction(View view) {
                OfflinePaymentInfoActivity.this.confirmRequest();
            }
        });
    }

    /**
     * Shown after a successful submit. Its confirm button opens ExpenseCenterAuthorEndActivity and
     * dismisses the dialog; it does not finish this activity.
     */
    private void saveInfoDialog() {
        SavePayInfoDialog dialog = new SavePayInfoDialog(OfflinePaymentInfoActivity.this);
        dialog.getSureView().setOnClickListener(v -> {
            ExpenseCenterAuthorEndActivity.start(OfflinePaymentInfoActivity.this);
            dialog.cancel();
        });
        dialog.show();
    }

    /**
     * 按钮点击提交时判断各个字段必填性
     */
    private void confirmRequest() {
        // The checks stop at the first failure, so each tap shows at most one toast. The order is
        // payment method, date, remit code for bank or post office payments, then the invoice
        // fields when the switch is on.
        if (TextUtils.isEmpty(mTvPaymentWay.getText().toString())) {
            Tools.showToast(OfflinePaymentInfoActivity.this,"结算方式不能为空");
            return;
        }
        if (Tools.isEmpty(mTvPayDate.getText().toString())) {
            Tools.showToast(OfflinePaymentInfoActivity.this,"支付日期不能为空");
            return;
        }
        // mPayMeans comes either from the server record or from the popup.
        if (mPayMeans.equals("1") || mPayMeans.equals("3")) {
            if (Tools.isEditTextEmpty(mEtRemitCode)) {
                Tools.showToast(this,"支付凭证号码不能为空");
                return;
            }
        }
        if (mSwitchInvoice.isChecked()) {
            // Derives invoiceType from the checked button, so submit sees the current choice even
            // if the radio listener never fired.
            invoiceType = mRadioGroup.getCheckedRadioButtonId() == R.id.rbtn_unit ? "1" : "0";
            if (Tools.isEditTextEmpty(mEtInvoiceTitle)) {
                Tools.showToast(this,"发票抬头不能为空");
                return;
            }

            if (invoiceType.equals("1")) {
                if (Tools.isEditTextEmpty(mEtTaxCode)) {
                    Tools.showToast(this,"纳税人识别号不能为空");
                    return;
                }
            }

            // hints and views are parallel arrays: index i names the field whose toast is shown,
            // so an empty postcode at i = 3 gives the postcode message.
            String[] hints = {"姓名", "单位", "地址", "邮编", "手机"};
            View[] views = {mEtName, mEtUnit, mEtAddress, mEtPostcode, mEtMobile};
            for (int i = 0; i < views.length; i++) {
                if (Tools.isEditTextEmpty((EditText) views[i])) {
                    String tip = hints[i] + "不能为空";
                    Tools.showToast(this,tip);
                    return;
                }
            }
            if (invoiceType.equals("1")) {
                // Arrays.binarySearch needs a sorted array, which this one is. A tax code of
                // length 18 finds index 2 and passes; length 16 returns a negative value and
                // fails.
                int[] lengths = new int[]{15, 17, 18, 20};
                boolean isSuccess = Arrays.binarySearch(lengths, Tools.getEditText(mEtTaxCode).length()) >= 0;
                if (!isSuccess) {
                    Tools.showToast(this,"纳税人识别号" + getString(R.string.text_input_err_toast));
                    return;
                }
            }
            // Only a lower bound is checked: 10 characters fail, while 11 or more pass.
            if (Tools.getEditText(mEtMobile).length() < 11) {
                Tools.showToast(this,"电话最少11位");
                return;
            }
        }
        submit();
    }

    /**
     * Wires the invoice switch and the taxpayer radio group so that layout visibility follows the
     * user's choices.
     */
    @Override
    protected void setViews() {
        super.setViews();
        mSwitchInvoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mLayoutInvoiceUnit.setVisibility(View.VISIBLE);
                } else {
                    mLayoutInvoiceUnit.setVisibility(View.GONE);
                }
            }
        });
        // Individual hides the company block and unit shows it. Submit sends that block only when
        // the type is "1".
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbtn_individual:
                        mLayoutInvoiceCompany.setVisibility(View.GONE);
                        invoiceType = "0";
                        break;
                    case R.id.rbtn_unit:
                        mLayoutInvoiceCompany.setVisibility(View.VISIBLE);
                        invoiceType = "1";
                        break;
                    default:
                }
            }
        });
    }

    /**
     * One ButterKnife handler for the date row, the payment means row, the address toggle, the
     * proof image and the edit button.
     */
    @OnClick({R.id.tv_pay_date, R.id.tv_payment_means, R.id.tv_address_detail,
            R.id.iv_upload_payment, R.id.btn_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The edit button always opens the picker to replace the proof, after the permission
            // check.
            case R.id.btn_edit:
                String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (EasyPermissions.hasPermissions(this, perms)) {
                    openPhotoPicker();
                } else {
                    EasyPermissions.requestPermissions(this, getString(R.string.camera_and_operate_storage_rationale),
                            CAMERA_AND_READ_AND_WRITE_CODE, perms);
                }
                break;

            case R.id.iv_upload_payment:
                // An empty image view opens the picker. Otherwise the image opens in a full-screen
                // preview, using the server URL first and the local photo second.
                if (mUploadPayment.getDrawable() == null) {
                    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    if (EasyPermissions.hasPermissions(this, permissions)) {
                        openPhotoPicker();
                    } else {
                        EasyPermissions.requestPermissions(this, getString(R.string.camera_and_operate_storage_rationale),
                                CAMERA_AND_READ_AND_WRITE_CODE, permissions);
                    }
                } else {
                    if (imageDownloadUrlSb != null) {
                        openPic(String.valueOf(imageDownloadUrlSb));
                    } else if (photos != null) {
                        openPic(photos.get(0));
                    }
                }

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
            case R.id.tv_pay_date:
                // 日期选择对话框
                if (mDateSelectDialog == null)
                    initWheelYearMonthDayDialog();
                // Shows the dialog; its confirm button writes the chosen date into mTvPayDate.
                mDateSelectDialog.show();
                break;
            // A new PopSingleView is built on each tap and then anchored under the payment method
            // text.
            case R.id.tv_payment_means:
                // 结算方式选择框
                initPopupView();
                titlePopup.show(mTvPaymentWay, 0);
                break;
            default:
        }
    }


    /**
     * Forwards the system result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * This is empty, so granting permission does not open the picker; the user has to tap again.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * Only a permanent denial sends the user to the app settings dialog; an ordinary denial does
     * nothing.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale(R.string.text_permission_action)
                    .build()
                    .show();
        }
    }

    /**
     * Matisse allows only JPEG or PNG, at most one item, and camera capture through the file
     * provider authority. The result comes back to onActivityResult with
     * REQUEST_CODE_CHOOSE_PAYMENT.
     */
    private void openPhotoPicker() {
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "net.drarorel.tCloud.provider"))
                .theme(R.style.Matisse_Zhihu)
                .countable(true)
                .maxSelectable(1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE_PAYMENT);
    }

    /**
     * Wraps the single path in a list for ImagePagerActivity, with page numbers hidden.
     */
    private void openPic(String item) {
        ArrayList<String> list = new ArrayList<>();
        list.add(item);
        PictureConfig config = new PictureConfig.
                Builder().
                setListData(list).
                setIsShowNumber(false).build();
        ImagePagerActivity.startActivity(OfflinePaymentInfoActivity.this, config);
    }

    /**
     * Cancelled pickers, where the result is not OK, and unknown request codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_PAYMENT:
                    if (data != null) {
                        List<Uri> uriList = Matisse.obtainResult(data);
                        if (!JudgeEmptyUtil.isNullOrEmpty(uriList)) {
                            // Clears the previous pick first, so photos holds only the latest URI.
                            photos.clear();
                            photos.add(uriList.get(0).toString());
                            // FileUtil turns the URI content into a file, which is then
                            // compressed. The preview changes only when compression succeeds.
                            compressPhoto(FileUtil.getFilePathByStream(this, uriList.get(0)));
                        }
                    }
                    break;
                default:
            }
        }
    }

    /**
     * Luban leaves images under its ignoreBy threshold of 100 KB uncompressed, and the filter
     * skips empty paths and .gif files.
     */
    private void compressPhoto(File file) {
        Luban.with(this)
                .load(file)
                .ignoreBy(100)
                .filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"))
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Stores the result for submit and shows it in the image view. A filled
                        // image view makes later taps open the preview instead of the picker.
                        imageFile = file;
                        Glide.with(OfflinePaymentInfoActivity.this).load(file).into(mUploadPayment);
                    }

                    // Errors are ignored, so imageFile keeps its previous value.
                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }

    /**
     * 初始化结算方式选择框，宽550，高度自适应
     */
    private void initPopupView() {
        // The popup is 550 px wide with a wrapping height. The item order must match the payMeans
        // codes, because the tapped position becomes the code.
        titlePopup = new PopSingleView(this, 550, ViewGroup.LayoutParams.WRAP_CONTENT);
        titlePopup.addAction(new ActionItem("第三方支付平台转账"));
        titlePopup.addAction(new ActionItem("银行汇款"));
        titlePopup.addAction(new ActionItem("其他"));
        titlePopup.addAction(new ActionItem("邮局汇款"));
        titlePopup.addAction(new ActionItem("现金支付"));
        titlePopup.addAction(new ActionItem("内部转账"));

        // Picking the label that is already shown only shows a toast, but mPayMeans is set from
        // the position in both branches.
        titlePopup.setItemOnClickListener((item, position) -> {
            // 点击的是当前已选的值时给出提示
            if (titlePopup.getAction(position).mTitle.equals(mTvPaymentWay.getText())) {
                Tools.showToast(OfflinePaymentInfoActivity.this,("当前已经为" + mTvPaymentWay.getText()));
                mPayMeans = String.valueOf(position);
            } else {
                if (position >= 0 && position < 7) {
                    mTvPaymentWay.setText(titlePopup.getAction(position).mTitle);
                    mPayMeans = String.valueOf(position);
                }
            }

            // 银行汇款和邮局汇款必填支付汇款号码
            if (mTvPaymentWay.getText().equals("邮局汇款") || mTvPaymentWay.getText().equals("银行汇款")) {
                // The red star is toggled by comparing the label text against the same two methods
                // that confirmRequest treats as requiring a remit code.
                mTvPaymentNumberRedStar.setVisibility(View.VISIBLE);
            } else {
                mTvPaymentNumberRedStar.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * 初始化 时间选择器 - 年月日
     */
    private void initWheelYearMonthDayDialog() {
        // The confirm button writes the year, month and day joined with slashes, then closes the
        // dialog; cancel only closes it.
        mDateSelectDialog = new DateSelectDialog(this);
        // The text written here is sent unchanged as remitDate by submit.
        mDateSelectDialog.getSureView().setOnClickListener(v -> {
            // 将部件的数据显示到页面上
            mTvPayDate.setText(String.valueOf(mDateSelectDialog.getSelectorYear() + "/" + mDateSelectDialog.getSelectorMonth() + "/"
                    + mDateSelectDialog.getSelectorDay()));
            mDateSelectDialog.cancel();
        });
        mDateSelectDialog.getCancleView().setOnClickListener(v -> mDateSelectDialog.cancel());
    }

    /**
     * Builds a text part for every form field plus an optional image part, then posts them through
     * saveUploadImage on the io scheduler.
     */
    private void submit() {
        LoadingUtil.showProgressDialog(this, "loading");
        Map<String, RequestBody> map = new HashMap<>();
        map.put("type", Tools.toRequestBodyOfText("a"));
        map.put("mid", Tools.toRequestBodyOfText(mid));
        map.put("costid", Tools.toRequestBodyOfText(costId));
        map.put("pid", Tools.toRequestBodyOfText(pid));
        map.put("step", Tools.toRequestBodyOfText(step));
        // actualCost is the shortened amount shown on screen, not the bean's original money
        // string.
        map.put("actualCost", Tools.toRequestBodyOfText(mTvMoney.getText().toString()));
        map.put("payMeans", Tools.toRequestBodyOfText(mPayMeans));
        map.put("remitDate", Tools.toRequestBodyOfText(mTvPayDate.getText().toString()));
        map.put("nameOrunit", Tools.toRequestBodyOfText(mEtPayerName.getText().toString()));
        map.put("remitCode", Tools.toRequestBodyOfText(mEtRemitCode.getText().toString()));
        map.put("remitContactTelephone", Tools.toRequestBodyOfText(Tools.getEditText(mEtPayPhone)));
        if (imageFile != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), imageFile);
            part = MultipartBody.Part.createFormData("remitProof", "remitProof" + imageFile.getName(), requestBody);
        }

        // The invoice fields are sent only when the switch is on. Otherwise isNeedInvoice is sent
        // as "1" and no other invoice keys are added.
        if (mSwitchInvoice.isChecked()) {
            // 是否需要发票，0表示需要发票，1表示不需要发票
            map.put("isNeedInvoice", Tools.toRequestBodyOfText("0"));
            // 纳税人类型 0表示个人，1表示单位
            map.put("invoiceTitleType", Tools.toRequestBodyOfText(invoiceType));
            map.put("invoiceTitle", Tools.toRequestBodyOfText(Tools.getEditText(mEtInvoiceTitle)));
            // The company registration and bank fields are sent only for the unit type.
            if (invoiceType.equals("1")) {
                map.put("taxCode", Tools.toRequestBodyOfText(Tools.getEditText(mEtTaxCode)));
                map.put("enrollAddress", Tools.toRequestBodyOfText(Tools.getEditText(mEtEnrollAddress)));
                map.put("enrollTelephone", Tools.toRequestBodyOfText(Tools.getEditText(mEtEnrollPhone)));
                map.put("openBankCode", Tools.toRequestBodyOfText(Tools.getEditText(mEtOpenBank)));
                map.put("bankAccount", Tools.toRequestBodyOfText(Tools.getEditText(mEtBankAccount)));

            }
            map.put("invoiceCollectorName", Tools.toRequestBodyOfText(Tools.getEditText(mEtName)));
            map.put("invoiceCollectorUnit", Tools.toRequestBodyOfText(Tools.getEditText(mEtUnit)));
            map.put("invoiceCollectorAddress", Tools.toRequestBodyOfText(Tools.getEditText(mEtAddress)));
            map.put("invoiceCollectorPostalCode", Tools.toRequestBodyOfText(Tools.getEditText(mEtPostcode)));
            map.put("invoiceCollectorMobile", Tools.toRequestBodyOfText(Tools.getEditText(mEtMobile)));
        } else {
            map.put("isNeedInvoice", Tools.toRequestBodyOfText("1"));
        }

        // The author message is sent whether or not the invoice switch is on.
        map.put("noEdiorMessage", Tools.toRequestBodyOfText(Tools.getEditText(mEtAuthorMsg)));
        String url = LoginUser.getInstance().getMagazineUrlPath();
        LoadingUtil.showProgressDialog(this, "loading");
        HttpManager.getInstance().getExpensesService().saveUploadImage(url, map, part).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<GenericResponse<Object>>() {
                              @Override
                              public void accept(GenericResponse<Object> response) throws Exception {
                                  // Only "200" counts as success. Any other code, or an error,
                                  // closes the loader and shows a failure toast, leaving the form
                                  // filled so the user can try again.
                                  if (response.Head.RspCode.equals("200")) {
                                      LoadingUtil.closeProgressDialog();
                                      saveInfoDialog();
                                  } else {
                                      LoadingUtil.closeProgressDialog();
                                      Tools.showToast(OfflinePaymentInfoActivity.this,"提交失败");
                                  }
                              }
                          },

                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LoadingUtil.closeProgressDialog();
                                Tools.showToast(OfflinePaymentInfoActivity.this,"提交失败");
                            }
                        });
    }
}
