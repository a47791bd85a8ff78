/*
 * Lets an editor enter the payee details for an author fee: payment method, receiver identity,
 * bank or postal account, remittance date and remarks. setPreviews fills the paper header, hides
 * rows this step does not use and wires the pickers. getData loads the fee detail through the base
 * observable and, in a separate request, the bank and city lists that the pickers and code lookups
 * need. The payment method decides which account block is visible, both when the detail arrives
 * and when the user picks a method. Submit checks the required fields first, while save does not.
 * prepareRequestParams copies the views back into mFeeDetail, turns bank and city names into their
 * codes and sets mStep.
 */
package net.drarorel.tCloud.view.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.List;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.FeeDetail;
import net.drarorel.network.api.response.entities.expenses.BankEntity;
import net.drarorel.network.api.response.entities.expenses.CityEntity;
import net.drarorel.network.api.response.entities.expenses.ConfirmPayeeInfoModel;
import net.drarorel.network.api.response.entities.expenses.OfflinePayInfoEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.network.services.expenses.ExpensesAuthor;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.Validator;
import net.drarorel.tCloud.databinding.ActivityEditorPayAuthorStep2DetailBinding;
import net.drarorel.tCloud.enums.FeeStageEnum;
import net.drarorel.tCloud.feature.ui.expense.citypicker.CityBean;
import net.drarorel.tCloud.feature.ui.expense.citypicker.CityConfig;
import net.drarorel.tCloud.feature.ui.expense.citypicker.CityPickerView;
import net.drarorel.tCloud.feature.ui.expense.citypicker.DistrictBean;
import net.drarorel.tCloud.feature.ui.expense.citypicker.OnCityItemClickListener;
import net.drarorel.tCloud.feature.ui.expense.citypicker.ProvinceBean;
import net.drarorel.tCloud.view.dialog.DateSelectDialog;
import net.drarorel.tCloud.view.dialog.WheelDialogFragment;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.Tools;

/**
 * 作者稿费：收款信息
 */
public class EditorPayAuthorStep2DetailActivity extends
        ExpenseCenterEditorEndBaseActivity<ActivityEditorPayAuthorStep2DetailBinding>
        implements ExpenseCenterEditorEndBaseActivity.OnSaveOfSubmitClickListener {
    /**
     * Holds the chosen payment method in one of two forms: the numeric index string loaded from
     * the detail in setPostViews, or the display name picked in the dialog. Every reader of this
     * field has to accept both forms.
     */
    private String mPaymentMeans;
    /**
     * Display names from R.array.payment_means, loaded in setPreviews. A name's position is the
     * code stored as payMeans, with 1 used for bank transfer and 3 for postal remittance
     * throughout this class. It is null until setPreviews runs, so setPostViews and
     * checkRequiredFields rely on that call having happened first.
     */
    private String[] paymentMeans;
    //默认为北京
    private String defaultProvince = "北京市";

    /**
     * One picker is shared by the province and city fields; selectCity replaces its config and
     * listener each time it opens.
     */
    private CityPickerView mCityPickerView = null;
    /**
     * Maps a bank's display name to its id, so prepareRequestParams can turn the name shown in
     * tvBankName into the id it sends. If a name appears twice in the list, the id of its last
     * occurrence is kept.
     */
    private ArrayMap<String, String> mBankMap = new ArrayMap<>();
    /**
     * City entries of level 3 and above, stored under keys 0 to n-1 with no gaps so that
     * prepareRequestParams can walk them by index.
     */
    private SparseArray<CityEntity> mCityArray = new SparseArray<>();
    /**
     * Wheel items for selectBank, in the order the bank list arrived. It stays null until the
     * lists have loaded.
     */
    private String[] mBankNameArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is assigned before super.onCreate, so anything the base class runs during
        // its onCreate can already read mActivityBinding.
        mActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_editor_pay_author_step2_detail);
        super.onCreate(savedInstanceState);
        // Routes the base class's save and submit clicks to onSaveClick and onSubmitClick in this
        // class.
        setOnSaveOrSubmitListener(this);
    }

    @Override
    protected void getData() {
        super.getData();
        LoadingUtil.showProgressDialog(this, "");
        // When the detail arrives, its body becomes mFeeDetail, is bound to the layout and drives
        // the account block through setPostViews. A null body leaves the views untouched, and an
        // error only closes the progress dialog.
        mResponseObservable.subscribe(new Observer<GenericResponse<FeeDetail>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(GenericResponse<FeeDetail> response) {
                LoadingUtil.closeProgressDialog();
                mFeeDetail = response.Body;
                if (mFeeDetail != null) {
                    mActivityBinding.setFd(mFeeDetail);
                    setPostViews();
                }
            }

            @Override
            public void onError(Throwable e) {
                LoadingUtil.closeProgressDialog();
            }

            @Override
            public void onComplete() {

            }
        });
        // Loads the bank and city lists with the same fee keys. This request runs alongside the
        // detail request and does not wait for it.
        getData(mFeeBean.getMgid(),
                mFeeBean.getCostID(),
                mFeeBean.getPaperid(),
                mFeeBean.getFeeProperty());
    }

    protected void setPostViews() {
        mPaymentMeans = mFeeDetail.getPayMeans();
        if (!TextUtils.isEmpty(mPaymentMeans)) {
            // Here payMeans is the index string. For example, "3" shows paymentMeans[3], reveals
            // the postal block and hides the bank block. An empty value, or any index other than 1
            // or 3, hides the whole receiver-account block.
            int index = Integer.valueOf(mPaymentMeans);
            mActivityBinding.cell2.tvPaymentMeans.setText(paymentMeans[index]);
            if (index == 1) {
                mActivityBinding.cell4.layoutReceiverAccount.setVisibility(View.VISIBLE);
                mActivityBinding.cell4.layoutForBankAccount.setVisibility(View.VISIBLE);
                mActivityBinding.cell4.layoutForPostAccount.setVisibility(View.GONE);
            } else if (index == 3) {
                mActivityBinding.cell4.layoutReceiverAccount.setVisibility(View.VISIBLE);
                mActivityBinding.cell4.layoutForBankAccount.setVisibility(View.GONE);
                mActivityBinding.cell4.layoutForPostAccount.setVisibility(View.VISIBLE);
            } else {
                mActivityBinding.cell4.layoutReceiverAccount.setVisibility(View.GONE);
            }
        } else {
            mActivityBinding.cell4.layoutReceiverAccount.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setPreviews() {
        // mTitleBar is set before super.setPreviews so the base setup already has the title bar
        // when it runs.
        mTitleBar = (TitleBar) mActivityBinding.titleBar;
        super.setPreviews();
        mCityPickerView = new CityPickerView();
        mCityPickerView.init(this);
        mActivityBinding.cell1.edtPaperNO.setText(mFeeBean.getPapernum());
        mActivityBinding.cell1.edtPaperTitle.setText(mFeeBean.getPapertitle());
        String urgent = mFeeBean.getIsUrgent();
        // Maps the urgency code to a label: "0" is normal and "1" is urgent. Any other value,
        // including null, falls through to the most urgent label.
        String urgentMsg = "0".equals(urgent) ? "正常" : "1".equals(urgent) ? "加急" : "特急";
        mActivityBinding.cell1.edtUrgentDegree.setText(urgentMsg);
        mActivityBinding.cell1.layoutPublishYear.setVisibility(View.GONE);
        mActivityBinding.cell1.layoutPublishPeriod.setVisibility(View.GONE);
        mActivityBinding.cell1.layoutPaperNum.setVisibility(View.GONE);
        mActivityBinding.cell1.line1.setVisibility(View.GONE);
        mActivityBinding.cell1.line2.setVisibility(View.GONE);
        mActivityBinding.cell1.line3.setVisibility(View.GONE);

        mActivityBinding.cell2.layoutReferenceMoney.setVisibility(View.GONE);
        mActivityBinding.cell2.layoutActualMoney.setVisibility(View.GONE);
        mActivityBinding.cell2.line1.setVisibility(View.GONE);
        mActivityBinding.cell2.line2.setVisibility(View.GONE);
        // The array is loaded here, before the click listener below is registered. Both the dialog
        // items and the position checks read from it.
        paymentMeans = getResources().getStringArray(R.array.payment_means);
        mActivityBinding.cell2.tvPaymentMeans.setOnClickListener(v -> {
                    AlertDialog mDialog = new AlertDialog
                            .Builder(this)
                            .setItems(paymentMeans, (dialog, which) -> {
                                // Stores the name, not the index, so mPaymentMeans now holds the
                                // display form; prepareRequestParams later turns it back into the
                                // index.
                                mPaymentMeans = paymentMeans[which];
                                mActivityBinding.cell2.tvPaymentMeans.setText(mPaymentMeans);
                                // Compares by name against the fixed positions 1 and 3, the same
                                // split that setPostViews makes by index.
                                if (paymentMeans[1].equals(mPaymentMeans)) {//银行转账
                                    mActivityBinding.cell4.layoutReceiverAccount.setVisibility(View.VISIBLE);
                                    mActivityBinding.cell4.layoutForBankAccount.setVisibility(View.VISIBLE);
                                    mActivityBinding.cell4.layoutForPostAccount.setVisibility(View.GONE);
                                } else if (paymentMeans[3].equals(mPaymentMeans)) {//邮局汇款
                                    mActivityBinding.cell4.layoutReceiverAccount.setVisibility(View.VISIBLE);
                                    mActivityBinding.cell4.layoutForBankAccount.setVisibility(View.GONE);
                                    mActivityBinding.cell4.layoutForPostAccount.setVisibility(View.VISIBLE);
                                } else {
                                    mActivityBinding.cell4.layoutReceiverAccount.setVisibility(View.GONE);
                                }
                            })
                            .create();
                    mDialog.show();
                }
        );
        mActivityBinding.cell4.tvBankName.setOnClickListener(v -> selectBank());
        // The province field opens a province-only wheel and the city field a province-plus-city
        // wheel. Both write into the same two text views, so picking from either one rewrites the
        // province shown.
        mActivityBinding.cell4.tvBankProvince.setOnClickListener(v -> selectCity(CityConfig.WheelType.PRO, mActivityBinding.cell4.tvBankProvince,mActivityBinding.cell4.tvBankCity));
        mActivityBinding.cell4.tvBankCity.setOnClickListener(v -> selectCity(CityConfig.WheelType.PRO_CITY, mActivityBinding.cell4.tvBankProvince,mActivityBinding.cell4.tvBankCity));
        mActivityBinding.cell6.tvPayDate.setOnClickListener(v -> {
            DateSelectDialog dialog = new DateSelectDialog(EditorPayAuthorStep2DetailActivity.this);
            dialog.getSureView().setOnClickListener(view -> {
                int year = dialog.getSelectorYear();
                String month = dialog.getSelectorMonth();
                String day = dialog.getSelectorDay();
                // The year comes as an int and the month and day as strings from the dialog; they
                // are joined with slashes. prepareRequestParams later reads this text as the remit
                // date.
                String dates =String.format("%d/%s/%s",year,month,day);
                // v is the clicked tvPayDate, cast back so the date lands in the view that opened
                // the dialog.
                TextView content = (TextView) v;
                content.setText(dates);
                dialog.dismiss();
            });
            dialog.getCancleView().setOnClickListener(view -> dialog.dismiss());
            dialog.show();
        });
    }

    private void selectCity(CityConfig.WheelType type,TextView pro,TextView tvCity) {
        // Each open builds a fresh config that starts at defaultProvince. The wheel therefore
        // reopens on the last province chosen, or on the initial default before any pick.
        CityConfig cityConfig = new CityConfig.Builder()
                .setCityWheelType(type)//设置是几级联动
                .province(defaultProvince)
                .cityCyclic(false)//省市县级联滚轮是否循环滚动
                .setShowGAT(true)//是否显示港澳台数据
                .build();
        mCityPickerView.setConfig(cityConfig);
        //返回当前选择市的监听
        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                String provinceName = province.getName();
                String cityName = city.getName();
                pro.setText(provinceName);
                tvCity.setText(cityName);
                // Only a non-empty province name replaces the starting province for the next open.
                if(!Tools.isEmpty(provinceName)) {
                    defaultProvince = provinceName;
                }
            }
        });
        mCityPickerView.showCityPicker();//展示
    }

    private void selectBank() {
        // Options passed to WheelDialogFragment.newInstance. The wheel entries are mBankNameArray,
        // which the list load fills.
        Bundle bank = new Bundle();
        bank.putBoolean("dialog_back", false);
        bank.putBoolean("dialog_cancelable", false);
        bank.putBoolean("dialog_cancelable_touch_out_side", false);
        bank.putString("dialog_left", "取消");
        bank.putString("dialog_right", "确定");
        bank.putStringArray("dialog_wheel", mBankNameArray);

        WheelDialogFragment bankDialog =
                WheelDialogFragment.newInstance(WheelDialogFragment.class, bank);
        bankDialog.setWheelDialogListener(new WheelDialogFragment.OnWheelDialogListener() {
            @Override
            public void onClickLeft(DialogFragment dialogFragment, String bank) {
                dialogFragment.dismiss();
            }

            @Override
            public void onClickRight(DialogFragment dialogFragment, String bank) {
                // Confirming stores only the display name on screen. The matching id is looked up
                // in mBankMap when the request is prepared.
                dialogFragment.dismiss();
                mActivityBinding.cell4.tvBankName.setText(bank);
            }

            @Override
            public void onValueChanged(DialogFragment dialogFragment, String s) {

            }
        });
        bankDialog.show(getSupportFragmentManager(), "");
    }

    private void getData(String mgid, String workAssignNum, String paperid, String costType) {
        LoadingUtil.showProgressDialog(this, "loading");
        // The user id, role id and base URL come from the shared login state and are passed to the
        // requests below.
        String magazineUserId = LoginUser.getInstance().magazineUserId;
        String roleId = LoginUser.getInstance().currentRoleID;
        String base_url = LoginUser.getInstance().getMagazineUrlPath();
        ExpensesAuthor aModel = HttpManager.getInstance().getExpensesService();
        // zip emits only after the bank list, the city list and the detail have all arrived. If
        // any one request fails, the whole result is dropped, the progress dialog is closed and a
        // message is shown. The requests run on the io scheduler, and the result is handled on the
        // main thread so views and fields can be touched.
        Observable.zip(aModel.getBankList(base_url),
                aModel.getCityList(base_url),
                aModel.getDetail(base_url, mgid, workAssignNum, paperid, costType, magazineUserId, roleId),
                (bankListResponse, cityListResponse, detailResponse) -> new ConfirmPayeeInfoModel(
                        bankListResponse.Body,
                        cityListResponse.Body,
                        detailResponse.Body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(model -> {
            OfflinePayInfoEntity detailData = model.detailData;
            List<BankEntity> bankList = model.bankList;
            List<CityEntity> cityList = model.cityList;
            // The lists are stored only when all three bodies are non-null. Otherwise the bank
            // wheel and the code lookups stay empty, but the progress dialog below still closes.
            if (null != detailData && null != bankList && null != cityList) {
                // The loop fills the wheel array and the name-to-id map together, so each name
                // shown in the wheel can be resolved back to its id.
                mBankNameArray = new String[bankList.size()];
                for (int i = 0; i < bankList.size(); i++) {
                    BankEntity bank = bankList.get(i);
                    mBankNameArray[i] = bank.bankName;
                    mBankMap.put(bank.bankName, bank.bankId);
                }
                // 只保留省级及以下的城市数据
                int i = 0;
                // Entries with a level below 3 are skipped, and the kept ones are packed under
                // consecutive keys. For example, levels 1, 3, 2, 4 store the level-3 entry at key
                // 0 and the level-4 entry at key 1.
                for (CityEntity city : cityList) {
                    if (Integer.valueOf(city.level) >= 3) {
                        mCityArray.put(i, city);
                        i++;
                    }
                }
            }
            LoadingUtil.closeProgressDialog();
        }, error -> {
            LoadingUtil.closeProgressDialog();
            Toast.makeText(this, "银行、城市列表加载失败", Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    protected boolean checkRequiredFields() {
        // Checks run in screen order and stop at the first failure with its own toast, so the user
        // fixes one field at a time.
        String content = mActivityBinding.cell2.tvAuthorReward.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "作者稿费为必填项", Toast.LENGTH_SHORT).show();
            return false;
        }
        content = mActivityBinding.cell3.edtReceiverName.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "收款人为必填项", Toast.LENGTH_SHORT).show();
            return false;
        }
        content = mActivityBinding.cell3.edtUnitName.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "单位名称为必填项", Toast.LENGTH_SHORT).show();
            return false;
        }
        content = mActivityBinding.cell3.edtIdCard.getText().toString().trim();
        // The ID card number has no separate empty check; Validator.isIDCard alone decides whether
        // it passes.
        if (!Validator.isIDCard(content)) {
            Toast.makeText(this, "身份证号格式有误", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The phone number is checked for presence first and then for format, which gives two
        // distinct messages.
        content = mActivityBinding.cell3.edtPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "手机号为必填项", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!Validator.isMobile(content)) {
            Toast.makeText(this, "手机号格式有误", Toast.LENGTH_SHORT).show();
            return false;
        }
        // mPaymentMeans 可能是序号，也可能是选中的名称
        if ("1".equals(mPaymentMeans) || paymentMeans[1].equals(mPaymentMeans)) {//银行转账
            content = mActivityBinding.cell4.edtBankAccount.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(this, "银行账号为必填项", Toast.LENGTH_SHORT).show();
                return false;
            }
            content = mActivityBinding.cell4.tvBankName.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(this, "开户行为必填项", Toast.LENGTH_SHORT).show();
                return false;
            }
            content = mActivityBinding.cell4.tvBankProvince.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(this, "开户行省份为必填项", Toast.LENGTH_SHORT).show();
                return false;
            }
            content = mActivityBinding.cell4.tvBankCity.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(this, "开户行城市为必填项", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else if ("3".equals(mPaymentMeans) || paymentMeans[3].equals(mPaymentMeans)) {//邮局汇款
            content = mActivityBinding.cell4.edtContactAddress.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(this, "通信地址为必填项", Toast.LENGTH_SHORT).show();
                return false;
            }
            content = mActivityBinding.cell4.edtPostCode.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(this, "邮编为必填项", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    @Override
    protected void prepareRequestParams() {
        String content = mActivityBinding.cell2.tvAuthorReward.getText().toString().trim();
        // The reward text is stored as the actual cost exactly as typed, after trimming.
        mFeeDetail.setActualCost(content);
        // Any zero amount ("0", "0.00") counts as zero. Empty or non-numeric text counts as
        // non-zero. The save path reaches this without checkRequiredFields.
        boolean zeroReward;
        try {
            zeroReward = new BigDecimal(content).compareTo(BigDecimal.ZERO) == 0;
        } catch (NumberFormatException e) {
            zeroReward = false;
        }
        if (zeroReward) {
            mStep = FeeStageEnum.PAYTO_AUTHOR_DONE.stage;
        } else {
            mStep = FeeStageEnum.WAIT_PAYTO_AUTHOR.stage;
        }
        // Turns a name picked in the dialog back into its index; for example, the name at position
        // 1 is stored as "1". When mPaymentMeans matches no entry, setPayMeans is skipped and
        // mFeeDetail keeps the payMeans it was loaded with.
        for (int i = 0; i < paymentMeans.length; i++) {
            if (paymentMeans[i].equals(mPaymentMeans)) {
                mFeeDetail.setPayMeans(String.valueOf(i));//付款方式
                break;
            }
        }
        content = mActivityBinding.cell3.edtReceiverName.getText().toString().trim();
        mFeeDetail.setActualReceiverName(content);//收款人
        content = mActivityBinding.cell3.edtUnitName.getText().toString().trim();
        mFeeDetail.setWorkUnit(content);//单位名称
        content = mActivityBinding.cell3.edtIdCard.getText().toString().trim();
        mFeeDetail.setIdCard(content);//身份证号
        content = mActivityBinding.cell3.edtPhoneNumber.getText().toString().trim();
        mFeeDetail.setMobilePhone(content);//手机号

        // Branches on the stored code rather than on mPaymentMeans, so both forms of that field
        // lead here. The account block's visibility is reset to match the method before its fields
        // are read.
        if ("1".equals(mFeeDetail.getPayMeans())) {//银行转账
            mActivityBinding.cell4.layoutReceiverAccount.setVisibility(View.VISIBLE);
            mActivityBinding.cell4.layoutForBankAccount.setVisibility(View.VISIBLE);
            mActivityBinding.cell4.layoutForPostAccount.setVisibility(View.GONE);
            content = mActivityBinding.cell4.edtBankAccount.getText().toString().trim();
            mFeeDetail.setBankAccount(content);//银行账号
            content = mActivityBinding.cell4.tvBankName.getText().toString().trim();
            // Both bank fields receive the bank id from mBankMap. A name that is not in the map,
            // for example before the lists load, gives null.
            mFeeDetail.setOpenBank(mBankMap.get(content));//开户行
            mFeeDetail.setOpenBankCode(mBankMap.get(content));
            content = mActivityBinding.cell4.tvBankProvince.getText().toString().trim();
            String bankProvince = content;//开户行省份
            content = mActivityBinding.cell4.tvBankCity.getText().toString().trim();
            String bankCity = content;//开户行城市
            // Matches by containment. Each level-3 entry whose Name appears in the province text
            // sets the province code and name. Each level-4 entry whose Name appears in the city
            // text sets the city code and name. The loop does not stop at a match, so when several
            // entries match, the last one in mCityArray wins.
            for (int i = 0; i < mCityArray.size(); i++) {
                CityEntity city = mCityArray.get(i);
                if (Integer.valueOf(city.level) == 3 && bankProvince.contains(city.Name)) {
                    mFeeDetail.setOpenBankProvinceCode(city.Code);
                    mFeeDetail.setOpenBankProvince(city.Name);
                }
                if (Integer.valueOf(city.level) == 4 && bankCity.contains(city.Name)) {
                    mFeeDetail.setOpenBankCityCode(city.Code);
                    mFeeDetail.setOpenBankCity(city.Name);
                }
            }
        } else if ("3".equals(mFeeDetail.getPayMeans())) {//邮局汇款
            mActivityBinding.cell4.layoutReceiverAccount.setVisibility(View.VISIBLE);
            mActivityBinding.cell4.layoutForBankAccount.setVisibility(View.GONE);
            mActivityBinding.cell4.layoutForPostAccount.setVisibility(View.VISIBLE);
            content = mActivityBinding.cell4.edtContactAddress.getText().toString().trim();
            mFeeDetail.setMailingAddress(content);//通信地址
            content = mActivityBinding.cell4.edtPostCode.getText().toString().trim();
            mFeeDetail.setFeePostalCode(content);//邮编
        } else {
            mActivityBinding.cell4.layoutReceiverAccount.setVisibility(View.GONE);
        }
        // The date is kept in a local variable because, besides being stored, it decides mStep at
        // the end of this method.
        String payDate = mActivityBinding.cell6.tvPayDate.getText().toString().trim();
        mFeeDetail.setRemitDate(payDate);//汇款日期
        content = mActivityBinding.cell6.edtRegisterName.getText().toString().trim();
        mFeeDetail.setSubmitMan(content);//登记人
        content = mActivityBinding.cell6.edtPaymentCredentialCode.getText().toString().trim();
        mFeeDetail.setRemitCode(content);//汇款凭证号
        content = mActivityBinding.cell7.edtRemarks.getText().toString().trim();
        mFeeDetail.setDescription(content);//备注
        if (!TextUtils.isEmpty(payDate)) {
            mStep = FeeStageEnum.PAYTO_AUTHOR_DONE.stage;//填写了汇款日期，直接变成已完成
        } else {
            mStep = FeeStageEnum.WAIT_PAYTO_AUTHOR.stage;
        }
    }

    @Override
    public void onSaveClick(String type) {
        // Save sends without calling checkRequiredFields, so it goes through even when required
        // fields are empty.
        saveOrSubmit(mFieldParMap);
    }

    @Override
    public void onSubmitClick(String type) {
        // Submit runs the checks first and sends nothing when one fails; the failing check has
        // already shown its toast.
        if(checkRequiredFields()) {
            saveOrSubmit(mFieldParMap);
        }
    }
}
