/*
 * Shows the payee form for one fee record, lets the user fill it in, and saves it as a draft or
 * submits it. The InfoBean passed to start is read in initData, which calls getData to fetch the
 * bank list, city list and saved detail together. setContent then fills the form and sets
 * isShowBank or isShowPostcode from the payment means. Both title-bar actions go through
 * confirmRequest, which validates the fields and resolves the bank, province and city codes before
 * saveOrSubmit sends the form. bankList and cityList stay null until the load returns them, and
 * confirmRequest does nothing while they are null.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.drarorel.network.api.response.entities.expenses.BankEntity;
import net.drarorel.network.api.response.entities.expenses.CityEntity;
import net.drarorel.network.api.response.entities.expenses.ConfirmPayeeInfoModel;
import net.drarorel.network.api.response.entities.expenses.ExpensesCenterEntity;
import net.drarorel.network.api.response.entities.expenses.OfflinePayInfoEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.network.services.expenses.ExpensesAuthor;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.feature.ui.expense.citypicker.CityBean;
import net.drarorel.tCloud.feature.ui.expense.citypicker.CityConfig;
import net.drarorel.tCloud.feature.ui.expense.citypicker.CityPickerView;
import net.drarorel.tCloud.feature.ui.expense.citypicker.DistrictBean;
import net.drarorel.tCloud.feature.ui.expense.citypicker.OnCityItemClickListener;
import net.drarorel.tCloud.feature.ui.expense.citypicker.ProvinceBean;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.dialog.SavePayInfoDialog;
import net.drarorel.tCloud.view.dialog.SureCancelDialog;
import net.drarorel.tCloud.view.dialog.WheelDialogFragment;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.Tools;

public class ConfirmPayeeInfoActivity extends BaseActivity {

    @BindView(R.id.tv_paper_title)
    TextView tvPaperTitle;
    @BindView(R.id.tv_paper_num)
    TextView tvPaperNum;
    @BindView(R.id.tv_pay_people)
    TextView tvPayPeople;
    @BindView(R.id.tv_payment_means)
    TextView mTvPaymentWay;
    @BindView(R.id.et_payee)
    EditText mEtPayee;
    @BindView(R.id.et_unit_name)
    EditText mEtUnitName;
    @BindView(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @BindView(R.id.et_id_card)
    EditText mEtIdCard;
    @BindView(R.id.et_author_msg)
    EditText mEtAuthorMsg;
    @BindView(R.id.et_bank_account)
    EditText mEtBankAccount;
    @BindView(R.id.et_open_bank)
    TextView mEtOpenBank;
    @BindView(R.id.et_open_account_province)
    TextView mEtOpenAccountProvince;
    @BindView(R.id.et_open_account_city)
    TextView mEtOpenAccountCity;
    @BindView(R.id.et_mailing_address)
    EditText mEtMailingAddress;
    @BindView(R.id.et_postcode)
    EditText mEtPostcode;
    @BindView(R.id.tv_urgent)
    TextView mTvUrgent;

    @BindView(R.id.ll_payee_bank_account_info)
    LinearLayout mllPayeeBankAccountInfo;
    @BindView(R.id.ll_payee_post_office_account_info)
    LinearLayout mllPayeePostOfficeAccountInfo;
    @BindView(R.id.ll_payee_account_info)
    LinearLayout mLayoutPayeeAccountInfo;

    private CityPickerView mCityPickerView = new CityPickerView();
    /**
     * Set only in setContent when payMeans is "1". It adds the bank-account checks in
     * confirmRequest and the bank keys in saveOrSubmit.
     */
    private boolean isShowBank;
    /**
     * Set only in setContent when payMeans is "3". It adds the mailing-address and postcode checks
     * and request keys.
     */
    private boolean isShowPostcode;
    /**
     * A new dialog is created on every tap of the left title action. Any field, validation or
     * request method that ends the flow cancels it if it is non-null, so it can still point to an
     * earlier, already cancelled dialog.
     */
    private SureCancelDialog dialog;
    /**
     * Holds bank names in the same order as bankList. It stays null unless the whole load succeeds
     * with all three parts non-null, and it feeds the wheel in selectBank.
     */
    private String[] bankNameArray;
    /**
     * Preselects the province wheel. selectCity replaces it with the last non-empty province the
     * user picked.
     */
    private String defaultProvince = "北京市";
    private String mid;
    private String costId;
    private String pid;
    /**
     * The record's step plus one. It is sent only when submitting.
     */
    private String step;
    private String payMeans;
    /**
     * Sent as "type" when the cancel dialog's confirm button saves a draft.
     */
    private String saveType = "s";
    /**
     * Sent as "type" when the confirm-and-submit action is used.
     */
    private String submitType = "a";
    /**
     * Both lists are assigned from the zip result even when the detail is null. The guard in
     * confirmRequest checks only these two lists.
     */
    private List<BankEntity> bankList;
    private List<CityEntity> cityList;
    /**
     * These three codes are resolved in confirmRequest just before sending. They are not cleared
     * between attempts, so when no entry matches, the value from an earlier attempt (or null) is
     * sent.
     */
    private String bankId;
    private String provinceCode;
    private String cityCode;

    public static void start(Context context, ExpensesCenterEntity.InfoBean infoBean) {
        // The bean is read back with getSerializableExtra under the same "info_bean" key, so the
        // key must stay in step with initData.
        Intent intent = new Intent(context, ConfirmPayeeInfoActivity.class);
        intent.putExtra("info_bean", infoBean);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_confirm_payment;
    }

    @Override
    protected void initData() {
        mCityPickerView.init(this);
        // infoBean is dereferenced at once, so the activity must be opened through start or with
        // this extra present.
        ExpensesCenterEntity.InfoBean infoBean = (ExpensesCenterEntity.InfoBean) getIntent().getSerializableExtra("info_bean");
        Tools.setTextSafe(tvPaperTitle, infoBean.papertitle);
        Tools.setTextSafe(tvPaperNum, infoBean.papernum);
        // A null IsUrgent leaves the urgency label untouched. "1" and "2" map to their labels, and
        // any other value shows the normal label.
        if (infoBean.IsUrgent != null) {
            switch (infoBean.IsUrgent) {
                case "1"://加急
                    Tools.setTextSafe(mTvUrgent, "加急");
                    break;
                case "2": //特急
                    Tools.setTextSafe(mTvUrgent, "特急");
                    break;
                default:
                    Tools.setTextSafe(mTvUrgent, "正常");
                    break;
            }
        }

        // These ids are kept in fields because saveOrSubmit sends them back with the form.
        mid = LoginUser.getInstance().currentMagazineID;
        costId = infoBean.costID;
        pid = infoBean.paperid;
        String feeProperty = infoBean.feeProperty;
        // The step string is parsed and incremented, so "2" becomes "3". A non-numeric or null
        // step throws NumberFormatException here.
        step = String.valueOf(Integer.valueOf(infoBean.step) + 1);

        getData(mid, costId, pid, feeProperty);
    }

    @Override
    protected void initTitleBar(TitleBar mTitleBar) {
        // The left action asks whether to save as a draft before leaving.
        mTitleBar.setLeftText(R.string.text_cancel_and_save);
        //取消保存
        mTitleBar.setLeftClickListener(view -> {
            dialog = new SureCancelDialog(ConfirmPayeeInfoActivity.this);
            dialog.setContent(getString(R.string.text_cancel_dialog));
            // Confirm saves a draft without the step. The dialog stays open until confirmRequest
            // fails validation or the save request finishes.
            dialog.getSureView().setOnClickListener(view1 -> confirmRequest(saveType, false));
            // Cancel discards the edits and closes the screen without any request.
            dialog.getCancelView().setOnClickListener(view12 -> {
                dialog.cancel();
                finish();
            });
            dialog.show();
        });
        //确定并提交
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.text_confirm_and_submit)) {
            @Override
            public void performAction(View view) {
                // Submitting goes straight to validation with no confirmation dialog.
                confirmRequest(submitType, true);
            }
        });

    }

    private void getData(String mid, String costId, String pid, String feeProperty) {
        // The progress dialog is closed in both the success and the error handlers below.
        LoadingUtil.showProgressDialog(this, "loading");
        String userId = LoginUser.getInstance().magazineUserId;
        String currentRoleID = LoginUser.getInstance().currentRoleID;
        String magazineUrlPath = LoginUser.getInstance().getMagazineUrlPath();
        ExpensesAuthor expensesService = HttpManager.getInstance().getExpensesService();

        // zip waits for all three requests and emits one combined model from their bodies. If any
        // request fails, only the error handler runs.
        Observable.zip(
                expensesService.getBankList(magazineUrlPath),
                expensesService.getCityList(magazineUrlPath),
                expensesService.getDetail(magazineUrlPath, mid, costId, pid, feeProperty, userId, currentRoleID),
                (response, response2, response3) -> new ConfirmPayeeInfoModel(response.Body, response2.Body, response3.Body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(confirmPayeeInfoModel -> {
                    // Runs on the main thread because of observeOn, so the views can be touched
                    // here.
                    OfflinePayInfoEntity detailData = confirmPayeeInfoModel.detailData;
                    bankList = confirmPayeeInfoModel.bankList;
                    cityList = confirmPayeeInfoModel.cityList;
                    // If any part is missing, the form is left empty and bankNameArray stays null,
                    // but the lists assigned above are kept.
                    if (detailData != null && bankList != null && cityList != null) {
                        List<String> bankName = new ArrayList<>();
                        int size = bankList.size();
                        for (int i = 0; i < size; i++) {
                            bankName.add(bankList.get(i).bankName);
                        }
                        // The names keep their list order, so wheel position i matches bankList
                        // entry i.
                        bankNameArray = bankName.toArray(new String[bankList.size()]);

                        setContent(detailData);
                    }
                    LoadingUtil.closeProgressDialog();
                }, e -> {
                    LoadingUtil.closeProgressDialog();
                    Tools.showToast(ConfirmPayeeInfoActivity.this, "银行、城市列表加载失败");
                });


    }

    /**
     * Fills the read-only payer and payment-way labels, then the editable fields that apply to
     * every payment means.
     */
    private void setContent(OfflinePayInfoEntity detailData) {
        Tools.setTextSafe(tvPayPeople, detailData.payer);
        // A null payMeans leaves the field null, so saveOrSubmit sends a null "payMeans".
        if (detailData.payMeans != null) {
            payMeans = detailData.payMeans;
            // Only "1" (bank) and "3" (post office) reveal an account section and set a flag. The
            // other known codes only change the label, and an unknown code leaves the label as it
            // was.
            switch (detailData.payMeans) {
                case "1"://银行
                    mTvPaymentWay.setText("银行汇款");
                    mLayoutPayeeAccountInfo.setVisibility(View.VISIBLE);
                    mllPayeeBankAccountInfo.setVisibility(View.VISIBLE);
                    Tools.setTextSafe(mEtBankAccount, detailData.bankAccount);
                    Tools.setTextSafe(mEtOpenBank, detailData.openBank);
                    Tools.setTextSafe(mEtOpenAccountProvince, detailData.openBankProvince);
                    Tools.setTextSafe(mEtOpenAccountCity, detailData.openBankCity);

                    isShowBank = true;
                    break;
                case "3"://邮局
                    mTvPaymentWay.setText("邮局汇款");
                    mLayoutPayeeAccountInfo.setVisibility(View.VISIBLE);
                    mllPayeePostOfficeAccountInfo.setVisibility(View.VISIBLE);
                    Tools.setTextSafe(mEtMailingAddress, detailData.mailingAddress);
                    Tools.setTextSafe(mEtPostcode, detailData.feePostalCode);
                    isShowPostcode = true;
                    break;
                case "2":
                    mTvPaymentWay.setText("其他");

                    break;
                case "0":
                    mTvPaymentWay.setText("第三方支付平台");
                    break;
                case "5":
                    mTvPaymentWay.setText("内部转账");
                    break;
                case "4":
                    mTvPaymentWay.setText("现金支付");
                    break;
            }

        }
        Tools.setTextSafe(mEtPayee, detailData.actualReceiverName);
        Tools.setTextSafe(mEtUnitName, detailData.workUnit);
        Tools.setTextSafe(mEtIdCard, detailData.idCard);
        Tools.setTextSafe(mEtPhoneNum, detailData.mobilePhone);
        Tools.setTextSafe(mEtAuthorMsg, detailData.noEdiorMessage);
    }

    /**
     * Each failed check shows a toast, cancels the pending dialog and returns without sending. The
     * checks run in this order: bank fields, postal fields, the four common fields, ID length,
     * then phone length.
     */
    private void confirmRequest(String type, boolean isSubmit) {
        // Without the lists no codes can be resolved, so nothing is sent until the load has
        // delivered them.
        if (bankList == null || cityList == null) {
            if (dialog != null) {
                dialog.cancel();
            }
            return;
        }

        // Each array pairs a label with its field by position. The first empty field in array
        // order is the one reported, so the two arrays must stay in the same order.
        if (isShowBank) {
            String[] strings = {"收款人", "单位名称", "身份证号", "手机", "银行账号"};
            View[] views = new View[]{mEtPayee, mEtUnitName, mEtIdCard, mEtPhoneNum, mEtBankAccount};
            // The bound 5 matches the length of both arrays and must change with them.
            for (int i = 0; i < 5; i++) {
                if (Tools.isEditTextEmpty((EditText) views[i])) {
                    Tools.showToast(ConfirmPayeeInfoActivity.this, getString(R.string.text_please_input) + strings[i]);
                    if (dialog != null) {
                        dialog.cancel();
                    }
                    return;
                }
            }

            // These are picker-filled TextViews, not EditTexts, so they are read through getText
            // rather than isEditTextEmpty.
            String[] bank = {"开户银行", "开户省份", "开户城市"};
            TextView[] textViews = new TextView[]{mEtOpenBank, mEtOpenAccountProvince, mEtOpenAccountCity};
            for (int i = 0; i < 3; i++) {
                if (Tools.isEmpty(textViews[i].getText().toString())) {
                    Tools.showToast(ConfirmPayeeInfoActivity.this, "请选择" + bank[i]);
                    if (dialog != null) {
                        dialog.cancel();
                    }
                    return;
                }
            }
        }

        // For postal payment the same four common fields are checked first, then the address and
        // postcode.
        if (isShowPostcode) {
            String[] strings = {"收款人", "单位名称", "身份证号", "手机", "通信地址", "邮编"};
            View[] views = new View[]{mEtPayee, mEtUnitName, mEtIdCard, mEtPhoneNum, mEtMailingAddress, mEtPostcode};
            for (int i = 0; i < 6; i++) {
                if (Tools.isEditTextEmpty((EditText) views[i])) {
                    Tools.showToast(ConfirmPayeeInfoActivity.this, getString(R.string.text_please_input) + strings[i]);
                    if (dialog != null) {
                        dialog.cancel();
                    }
                    return;
                }
            }
        }

        // This runs for every payment means, so "other", cash and similar methods still need these
        // four fields.
        String[] strings = {"收款人", "单位名称", "身份证号", "手机"};
        View[] views = new View[]{mEtPayee, mEtUnitName, mEtIdCard, mEtPhoneNum};
        for (int i = 0; i < 4; i++) {
            if (Tools.isEditTextEmpty((EditText) views[i])) {
                Tools.showToast(ConfirmPayeeInfoActivity.this, getString(R.string.text_please_input) + strings[i]);
                if (dialog != null) {
                    dialog.cancel();
                }
                return;
            }
        }

        // The ID number must be exactly 18 characters, so 17 or 19 characters are rejected.
        if (Tools.getEditText(mEtIdCard).length() != 18) {
            Tools.showToast(ConfirmPayeeInfoActivity.this, "身份证号" + getString(R.string.text_input_err_toast));
            if (dialog != null) {
                dialog.cancel();
            }
            return;
        }
        // The phone must have at least 11 characters, and longer values pass.
        if (Tools.getEditText(mEtPhoneNum).length() < 11) {
            Tools.showToast(ConfirmPayeeInfoActivity.this, "电话最少为11位");
            if (dialog != null) {
                dialog.cancel();
            }
            return;
        }
        // Codes are resolved only for bank payment, matching the keys saveOrSubmit adds when
        // isShowBank is true.
        if (isShowBank) {
            String s = mEtOpenBank.getText().toString();
            int size = bankList.size();
            for (int i = 0; i < size; i++) {
                // The first bank whose name equals the chosen text supplies bankId, and the loop
                // stops there. The chosen text comes from bankNameArray, so it is an exact name.
                if (s.equals(bankList.get(i).bankName)) {
                    bankId = bankList.get(i).bankId;
                    break;
                }
            }

            String openBankProvince = mEtOpenAccountProvince.getText().toString();
            int size2 = cityList.size();
            // The test runs the other way from the bank lookup: the picker's text must contain the
            // list entry's Name. The province and city lookups scan the same cityList, and each
            // keeps the first entry of its level (3 province, 4 city) that matches.
            for (int i = 0; i < size2; i++) {
                if ("3".equals(cityList.get(i).level) && openBankProvince.contains(cityList.get(i).Name)) {
                    provinceCode = cityList.get(i).Code;
                    break;
                }
            }
            String openBankCity = mEtOpenAccountCity.getText().toString();
            for (int i = 0; i < size2; i++) {
                if ("4".equals(cityList.get(i).level) && openBankCity.contains(cityList.get(i).Name)) {
                    cityCode = cityList.get(i).Code;
                    break;
                }
            }
        }

        // The flags are passed as arguments, and saveOrSubmit reads these rather than the fields.
        saveOrSubmit(type, isSubmit, isShowBank, isShowPostcode);

    }

    /**
     * Both the province and city views open the same picker and both write into both views. Only
     * the wheel type differs: province only, or province with city.
     */
    @OnClick({R.id.et_open_account_province, R.id.et_open_account_city, R.id.et_open_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_open_bank:
                selectBank();
                break;
            case R.id.et_open_account_province:
                selectCity(CityConfig.WheelType.PRO, mEtOpenAccountProvince, mEtOpenAccountCity);
                break;
            case R.id.et_open_account_city:
                selectCity(CityConfig.WheelType.PRO_CITY, mEtOpenAccountProvince, mEtOpenAccountCity);
                break;
        }
    }

    /**
     * Builds the form map for the server. step is included only on submit, documentType is always
     * "1", and the bank or postal keys are added only when their flag is set.
     */
    private void saveOrSubmit(String type, boolean isSubmit, boolean isShowBank, boolean isShowPostcode) {
        LoadingUtil.showProgressDialog(this, "loading");
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("mid", mid);
        map.put("costid", costId);
        map.put("pid", pid);
        if (isSubmit) {
            map.put("step", step);
        }
        // The payer is sent from the label filled in setContent.
        map.put("nameOrunit", tvPayPeople.getText().toString());
        map.put("payMeans", payMeans);
        map.put("actualReceiverName", mEtPayee.getText().toString());
        map.put("workUnit", mEtUnitName.getText().toString());
        map.put("documentType", "1");
        map.put("idCard", mEtIdCard.getText().toString());
        map.put("mobilePhone", mEtPhoneNum.getText().toString());

        if (isShowBank) {

            map.put("bankAccount", mEtBankAccount.getText().toString());
            map.put("openBankCode", bankId);
            map.put("openBankProvinceCode", provinceCode);
            map.put("openBankCityCode", cityCode);
        }

        if (isShowPostcode) {
            map.put("mailingAddress", mEtMailingAddress.getText().toString());
            map.put("feePostalCode", mEtPostcode.getText().toString());
        }

        map.put("noEdiorMessage", mEtAuthorMsg.getText().toString());


        String magazineUrlPath = LoginUser.getInstance().getMagazineUrlPath();
        // The request uses the same magazine path as the lookups in getData.
        HttpManager.getInstance().getExpensesService().saveDetail(magazineUrlPath, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(genericResponse -> {
                    // Success is decided only by the RspCode string "200". Any other code counts
                    // as a failed save or submit.
                    if (genericResponse.Head.RspCode.equals("200")) {
                        LoadingUtil.closeProgressDialog();
                        if (isSubmit) {
                            submitSuccessDialog();
                        } else {
                            Tools.showToast(ConfirmPayeeInfoActivity.this, "保存成功");

                        }
                        // On any success, saving a draft or submitting, the end activity is
                        // started right away.
                        ExpenseCenterAuthorEndActivity.start(ConfirmPayeeInfoActivity.this);


                    } else {
                        LoadingUtil.closeProgressDialog();
                        if (isSubmit) {
                            Tools.showToast(ConfirmPayeeInfoActivity.this, "提交失败");

                        } else {
                            Tools.showToast(ConfirmPayeeInfoActivity.this, "保存失败");

                        }
                    }
                    // The cancel dialog, if any, is closed after every response, success or
                    // failure.
                    if (dialog != null) {
                        dialog.cancel();
                    }
                }, e -> {
                    // Network or parsing errors get the same toast as a non-200 reply.
                    LoadingUtil.closeProgressDialog();
                    if (dialog != null) {
                        dialog.cancel();
                    }
                    if (isSubmit) {
                        Tools.showToast(ConfirmPayeeInfoActivity.this, "提交失败");

                    } else {
                        Tools.showToast(ConfirmPayeeInfoActivity.this, "保存失败");

                    }
                });

    }

    /**
     * A fresh config is built on every open, so the wheel starts on the last chosen province.
     */
    private void selectCity(CityConfig.WheelType cityWheelType, TextView et_open_account_province, TextView et_open_account_city) {
        CityConfig cityConfig = new CityConfig.Builder()
                .setCityWheelType(cityWheelType)
                .province(defaultProvince)
                .cityCyclic(false)
                .setShowGAT(true)
                .build();
        mCityPickerView.setConfig(cityConfig);
        // The listener writes both names whichever wheel type is shown. Replacing the listener on
        // each call keeps only the latest target views.
        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                String provinceString = province.getName();
                String cityString = city.getName();
                et_open_account_province.setText(provinceString);
                et_open_account_city.setText(cityString);
                // An empty province name is not stored, so the previous default stays.
                if (!Tools.isEmpty(provinceString)) {
                    defaultProvince = provinceString;
                }
            }
        });
        // The chosen text is matched later in confirmRequest against cityList names to get the
        // province and city codes.
        mCityPickerView.showCityPicker();
    }

    /**
     * 开户行
     */
    private void selectBank() {
        // These bundle entries set up the wheel dialog: its dismiss behaviour and the button
        // labels.
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        bundle.putString("dialog_left", "取消");
        bundle.putString("dialog_right", "确定");

        // bankNameArray is null when the initial load did not fully succeed.
        bundle.putStringArray("dialog_wheel", bankNameArray);
        DialogFragment fragment = WheelDialogFragment.newInstance(WheelDialogFragment.class, bundle);
        ((WheelDialogFragment) fragment).setWheelDialogListener(new WheelDialogFragment.OnWheelDialogListener() {
            @Override
            public void onClickLeft(DialogFragment dialog, String value) {
                // Cancel keeps the current bank text.
                dialog.dismiss();
            }

            @Override
            public void onClickRight(DialogFragment dialog, String value) {
                dialog.dismiss();
                // The chosen name is matched exactly against bankList in confirmRequest to find
                // bankId.
                mEtOpenBank.setText(value);
            }

            @Override
            public void onValueChanged(DialogFragment dialog, String value) {

            }
        });
        fragment.show(getSupportFragmentManager(), "");
    }

    /**
     * The success dialog's confirm button starts the end activity and closes the dialog.
     */
    private void submitSuccessDialog() {
        SavePayInfoDialog dialogFragment = new SavePayInfoDialog(this);
        dialogFragment.getSureView().setOnClickListener(view -> {
            ExpenseCenterAuthorEndActivity.start(this);

            dialogFragment.cancel();
        });
        dialogFragment.show();
    }
}
