/*
 * Screen for recording a payment to an author on a fee item. It fills the paper fields from
 * mFeeBean and loads the fee detail through the base class's response observable. It then shows or
 * hides the bank or post-office account section according to the fee's payment-means code. A
 * separate zipped request fills the bank name array, the bank name-to-id map and the city table
 * used by the bank wheel dialog and by request building. The user picks a bank, a province and
 * city, and a pay date through dialogs. Save sends the form as it stands, while submit first runs
 * checkRequiredFields. prepareRequestParams copies the form into mFeeDetail and sets mStep from
 * whether a pay date was entered.
 */
package net.drarorel.tCloud.view.activity;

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
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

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
import net.drarorel.tCloud.databinding.ActivityEditorPayAuthorStep3DetailBinding;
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
 * The activity is its own save/submit listener: onCreate registers it, and the base class calls
 * back onSaveClick or onSubmitClick with the expense type.
 */
public class EditorPayAuthorStep3DetailActivity extends ExpenseCenterEditorEndBaseActivity<ActivityEditorPayAuthorStep3DetailBinding>
        implements ExpenseCenterEditorEndBaseActivity.OnSaveOfSubmitClickListener {

    /**
     * Province the city picker opens on. After each selection with a non-empty province name it is
     * overwritten, so the next picker opens on the last province chosen.
     */
    private String defaultProvince = "北京市";
    /**
     * Raw payment-means code from the fee detail. "1" (bank) and "3" (post office) drive the
     * account layouts, the required-field checks and which account fields are sent; any other
     * value, or an empty one, hides the account section.
     */
    private String mPaymentMeans;
    private CityPickerView mCityPickerView = null;
    /**
     * Bank names in server order. It is filled only when all three zipped responses have a body;
     * until then it stays null and is passed as-is to the wheel dialog.
     */
    private String[] mBankNameArray;
    private String[] paymentMeans;
    /**
     * Maps a displayed bank name to its bank id, so prepareRequestParams can turn the chosen name
     * back into an id. If two banks share a name, the later one's id is kept.
     */
    private ArrayMap<String, String> mBankMap = new ArrayMap<>();
    /**
     * Holds only city entities with level 3 or above, keyed 0..n-1 in list order, so
     * prepareRequestParams can walk it by index.
     */
    private SparseArray<CityEntity> mCityArray = new SparseArray<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is assigned before super.onCreate so it is already in place when the base
        // class runs.
        mActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_editor_pay_author_step3_detail);
        super.onCreate(savedInstanceState);
        setOnSaveOrSubmitListener(this);
    }

    @Override
    protected void getData() {
        super.getData();
        // Both onNext and onError close this dialog, so it is dismissed whether or not the detail
        // request succeeds.
        LoadingUtil.showProgressDialog(this, "");
        mResponseObservable.subscribe(new Observer<GenericResponse<FeeDetail>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(GenericResponse<FeeDetail> feeDetailGenericResponse) {
                LoadingUtil.closeProgressDialog();
                // A null Body leaves the layout unbound and skips setPostViews, so the account
                // section keeps its inflated visibility.
                mFeeDetail = feeDetailGenericResponse.Body;
                if (null != mFeeDetail) {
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

        // This calls the private four-argument overload below, which shows its own progress dialog
        // and starts the bank, city and detail requests.
        getData(mFeeBean.getMgid(), mFeeBean.getCostID(), mFeeBean.getPaperid(),
                mFeeBean.getFeeProperty());
    }

    protected void setPostViews() {
        mPaymentMeans = mFeeDetail.getPayMeans();
        if (!TextUtils.isEmpty(mPaymentMeans)) {
            // The code is parsed and used directly as an index into the payment_means string
            // array. That array is loaded in setPreviews, so setPreviews must run before this
            // method.
            int index = Integer.valueOf(mPaymentMeans);
            mActivityBinding.cell2.tvPaymentMeans.setText(paymentMeans[index]);
            // For example, "1" shows element 1 with the bank layout and "3" shows element 3 with
            // the post layout. Any other parsed value, such as 2, hides the whole receiver-account
            // block.
            if(index == 1) {
                mActivityBinding.cell4.layoutReceiverAccount.setVisibility(View.VISIBLE);
                mActivityBinding.cell4.layoutForBankAccount.setVisibility(View.VISIBLE);
                mActivityBinding.cell4.layoutForPostAccount.setVisibility(View.GONE);
            } else if(index == 3){
                mActivityBinding.cell4.layoutReceiverAccount.setVisibility(View.VISIBLE);
                mActivityBinding.cell4.layoutForBankAccount.setVisibility(View.GONE);
                mActivityBinding.cell4.layoutForPostAccount.setVisibility(View.VISIBLE);
            } else
                mActivityBinding.cell4.layoutReceiverAccount.setVisibility(View.GONE);
        } else
            mActivityBinding.cell4.layoutReceiverAccount.setVisibility(View.GONE);
    }

    @Override
    protected void setPreviews() {
        // The title bar is set before super.setPreviews, which runs after it and can therefore use
        // it.
        mTitleBar = (TitleBar) mActivityBinding.titleBar;
        super.setPreviews();

        // A single picker is created here and reused. selectCity replaces its config and listener
        // on every call.
        mCityPickerView = new CityPickerView();
        mCityPickerView.init(EditorPayAuthorStep3DetailActivity.this);

        mActivityBinding.cell1.edtPaperNO.setText(mFeeBean.getPapernum());
        mActivityBinding.cell1.edtPaperTitle.setText(mFeeBean.getPapertitle());
        String urgentDegree = mFeeBean.getIsUrgent();
        // "0" maps to normal and "1" to urgent; any other value, null included, is shown as 特急.
        String urgentString = "0".equals(urgentDegree)? "正常" : "1".equals(urgentDegree)?"加急": "特急";
        mActivityBinding.cell1.edtUrgentDegree.setText(urgentString);
        mActivityBinding.cell1.layoutPublishYear.setVisibility(View.GONE);
        mActivityBinding.cell1.layoutPublishPeriod.setVisibility(View.GONE);
        mActivityBinding.cell1.layoutPaperNum.setVisibility(View.GONE);
        mActivityBinding.cell1.line1.setVisibility(View.GONE);
        mActivityBinding.cell1.line2.setVisibility(View.GONE);
        mActivityBinding.cell1.line3.setVisibility(View.GONE);

        mActivityBinding.cell2.layoutReferenceMoney.setVisibility(View.GONE);
        mActivityBinding.cell2.layoutActualMoney.setVisibility(View.GONE);
        mActivityBinding.cell2.viewAuthorRewardRequiredLabel.setVisibility(View.INVISIBLE);
        mActivityBinding.cell2.line1.setVisibility(View.GONE);
        mActivityBinding.cell2.line2.setVisibility(View.GONE);
        // Author reward and payment means cannot be edited here; payment means comes only from the
        // fee detail.
        mActivityBinding.cell2.tvAuthorReward.setEnabled(false);
        mActivityBinding.cell2.tvPaymentMeans.setEnabled(false);
        paymentMeans = getResources().getStringArray(R.array.payment_means);

        // The required marker matches the pay-date check in checkRequiredFields.
        mActivityBinding.cell6.tvPayDateRequiredLabel.setVisibility(View.VISIBLE);
        mActivityBinding.cell6.tvPayDate.setOnClickListener((v -> {
            // A new date dialog is built on each tap, so earlier selections are not carried over.
            DateSelectDialog dateSelectDialog = new DateSelectDialog(this);

            dateSelectDialog.getSureView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Year is formatted as a number and month and day as the dialog's strings,
                    // joined by slashes. prepareRequestParams later sends this text unchanged as
                    // the remit date.
                    String currentDateTime = String.format("%d/%s/%s",
                            dateSelectDialog.getSelectorYear(),
                            dateSelectDialog.getSelectorMonth(),
                            dateSelectDialog.getSelectorDay());
                    mActivityBinding.cell6.tvPayDate.setText(currentDateTime);
                    dateSelectDialog.dismiss();
                }
            });

            dateSelectDialog.getCancleView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dateSelectDialog.dismiss();
                }
            });
            dateSelectDialog.show();
        }));

        mActivityBinding.cell4.tvBankName.setOnClickListener((v -> selectBank()));
        // Tapping the province field shows only the province wheel; tapping the city field shows
        // province and city wheels. Both write to the same two text views.
        mActivityBinding.cell4.tvBankProvince.setOnClickListener((v -> selectCity(CityConfig.WheelType.PRO,
                mActivityBinding.cell4.tvBankProvince, mActivityBinding.cell4.tvBankCity)));
        mActivityBinding.cell4.tvBankCity.setOnClickListener((v -> selectCity(CityConfig.WheelType.PRO_CITY,
                mActivityBinding.cell4.tvBankProvince, mActivityBinding.cell4.tvBankCity)));
    }

    /**
     * 选择城市
     */
    private void selectCity(CityConfig.WheelType type, TextView tvProvince, TextView tvCity) {
        CityConfig config = new CityConfig.Builder().setCityWheelType(type)
                .province(defaultProvince).cityCyclic(false).setShowGAT(true).build();
        // The config is rebuilt on each call so the wheel type and the remembered default province
        // apply to this opening.
        mCityPickerView.setConfig(config);

        // The listener is replaced on each call, so a selection always lands in the views passed
        // in most recently.
        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                String provinceName = province.getName();
                String cityName = city.getName();
                tvProvince.setText(provinceName);
                tvCity.setText(cityName);
                if (!Tools.isEmpty(provinceName))
                    defaultProvince = provinceName;
            }
        });
        mCityPickerView.showCityPicker();
    }

    /**
     * 选择银行
     */
    private void selectBank() {
        Bundle args = new Bundle();
        // The flags stop the wheel dialog from being dismissed by back or by an outside touch, so
        // it closes only through its buttons.
        args.putBoolean("dialog_back", false);
        args.putBoolean("dialog_cancelable", false);
        args.putBoolean("dialog_cancelable_touch_out_side", false);
        args.putString("dialog_left", "取消");
        args.putString("dialog_right", "确定");
        // The bank names become the wheel entries; if the bank list has not loaded yet, this array
        // is null.
        args.putStringArray("dialog_wheel", mBankNameArray);
        DialogFragment dialogFragment = WheelDialogFragment.newInstance(WheelDialogFragment.class, args);

        ((WheelDialogFragment) dialogFragment).setWheelDialogListener(new WheelDialogFragment.OnWheelDialogListener() {
            @Override
            public void onClickLeft(DialogFragment dialogFragment, String value) {
                dialogFragment.dismiss();
            }

            @Override
            public void onClickRight(DialogFragment dialogFragment, String value) {
                // The confirm button writes the chosen name into tvBankName; prepareRequestParams
                // maps that name back to an id through mBankMap.
                dialogFragment.dismiss();
                mActivityBinding.cell4.tvBankName.setText(value);
            }

            @Override
            public void onValueChanged(DialogFragment dialogFragment, String value) {

            }
        });

        dialogFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * 获取银行、城市列表
     */
    private void getData(String mgid, String costId, String paperId, String feePro) {
        LoadingUtil.showProgressDialog(this, "loading");
        String muid = LoginUser.getInstance().magazineUserId;
        String roleId = LoginUser.getInstance().currentRoleID;
        String magazineUrlPath = LoginUser.getInstance().getMagazineUrlPath();
        ExpensesAuthor service = HttpManager.getInstance().getExpensesService();

        // zip emits once, after all three requests have answered. If any request fails, the error
        // branch closes the progress dialog and shows a message, and the bank and city data stay empty.
        Observable.zip(service.getBankList(magazineUrlPath), service.getCityList(magazineUrlPath),
                service.getDetail(magazineUrlPath, mgid, costId, paperId, feePro, muid, roleId),
                new Function3<GenericResponse<List<BankEntity>>,
                        GenericResponse<List<CityEntity>>,
                        GenericResponse<OfflinePayInfoEntity>, ConfirmPayeeInfoModel>() {
                    @Override
                    public ConfirmPayeeInfoModel apply(GenericResponse<List<BankEntity>> listGenericResponse,
                                                       GenericResponse<List<CityEntity>> listGenericResponse2,
                                                       GenericResponse<OfflinePayInfoEntity> records) throws Exception {
                        return new ConfirmPayeeInfoModel(listGenericResponse.Body,
                                listGenericResponse2.Body, records.Body);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(payInfoModel -> {
                    OfflinePayInfoEntity entity = payInfoModel.detailData;
                    List<BankEntity> bankList = payInfoModel.bankList;
                    List<CityEntity> cityList = payInfoModel.cityList;
                    // All three bodies must be non-null, or the bank and city tables are left
                    // untouched; the progress dialog is closed in either case.
                    if (entity != null && bankList != null && cityList != null) {
                        // For example, banks [A with id a1, B with id b2] give the array {A, B}
                        // and the map A to a1, B to b2.
                        mBankNameArray = new String[bankList.size()];
                        for (int i = 0; i < bankList.size(); i++) {
                            BankEntity bankEntity = bankList.get(i);
                            mBankNameArray[i] = bankEntity.bankName;
                            mBankMap.put(bankEntity.bankName, bankEntity.bankId);
                        }

                        // j counts only kept entries, so keys stay dense. For levels 2, 3, 4, 3 in
                        // that order, the last three are stored under keys 0, 1, 2.
                        int j = 0;
                        for (CityEntity entity1 : cityList) {
                            int level = Integer.valueOf(entity1.level);
                            if (level < 3)
                                continue;
                            mCityArray.put(j, entity1);
                            j++;
                        }
                    }

                    LoadingUtil.closeProgressDialog();
                }, throwable -> {
                    LoadingUtil.closeProgressDialog();
                    Toast.makeText(this, "银行、城市列表加载失败", Toast.LENGTH_SHORT).show();
                });
    }


    @Override
    protected boolean checkRequiredFields() {
        // Fields are checked in screen order. The first failure shows a toast and returns false,
        // so only one message appears per attempt.
        String value = mActivityBinding.cell3.edtReceiverName.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            Toast.makeText(this, "收款人为必填项", Toast.LENGTH_SHORT).show();
            return false;
        }

        value = mActivityBinding.cell3.edtUnitName.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            Toast.makeText(this, "单位名称为必填项", Toast.LENGTH_SHORT).show();
            return false;
        }

        value = mActivityBinding.cell3.edtIdCard.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            Toast.makeText(this, "身份证号为必填项", Toast.LENGTH_SHORT).show();
            return false;
        }

        value = mActivityBinding.cell3.edtPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            Toast.makeText(this, "手机号为必填项", Toast.LENGTH_SHORT).show();
            return false;
        }

        // The phone number is checked for emptiness first and only then for mobile format.
        if (!Validator.isMobile(value)) {
            Toast.makeText(this, "手机号格式有误", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Account fields are required only for codes "1" and "3"; any other payment means skips
        // this block entirely.
        if ("1".equals(mPaymentMeans)) { // 银行汇款
            value = mActivityBinding.cell4.edtBankAccount.getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                Toast.makeText(this, "银行账号为必填项", Toast.LENGTH_SHORT).show();
                return false;
            }
            value = mActivityBinding.cell4.tvBankName.getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                Toast.makeText(this, "开户行为必填项", Toast.LENGTH_SHORT).show();
                return false;
            }

            value =  mActivityBinding.cell4.tvBankProvince.getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                Toast.makeText(this, "开户行省份为必填项", Toast.LENGTH_SHORT).show();
                return false;
            }
            value =  mActivityBinding.cell4.tvBankCity.getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                Toast.makeText(this, "开户行城市为必填项", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else if("3".equals(mPaymentMeans)) { // 邮局汇款
            value = mActivityBinding.cell4.edtContactAddress.getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                Toast.makeText(this, "通信地址为必填项", Toast.LENGTH_SHORT).show();
                return false;
            }
            value = mActivityBinding.cell4.edtPostCode.getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                Toast.makeText(this, "邮编为必填项", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        value = mActivityBinding.cell6.tvPayDate.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            Toast.makeText(this, "支付日期为必填项", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @Override
    protected void prepareRequestParams() {
        // 支付方式
        mFeeDetail.setPayMeans(mPaymentMeans);

        // 收款人
        String value = mActivityBinding.cell3.edtReceiverName.getText().toString().trim();
        mFeeDetail.setActualReceiverName(value);

        // 单位
        value = mActivityBinding.cell3.edtUnitName.getText().toString().trim();
        mFeeDetail.setWorkUnit(value);

        // 身份证号
        value = mActivityBinding.cell3.edtIdCard.getText().toString().trim();
        mFeeDetail.setIdCard(value);

        // 手机号
        value = mActivityBinding.cell3.edtPhoneNumber.getText().toString().trim();
        mFeeDetail.setMobilePhone(value);

        if ("1".equals(mPaymentMeans)) {
            // These visibility changes apply the same rule as setPostViews.
            mActivityBinding.cell4.layoutReceiverAccount.setVisibility(View.VISIBLE);
            mActivityBinding.cell4.layoutForBankAccount.setVisibility(View.VISIBLE);
            mActivityBinding.cell4.layoutForPostAccount.setVisibility(View.GONE);

            // 银行账号
            value = mActivityBinding.cell4.edtBankAccount.getText().toString().trim();
            mFeeDetail.setBankAccount(value);

            // 开户行
            value = mActivityBinding.cell4.tvBankName.getText().toString().trim();
            // The id from mBankMap is stored as both the bank and the bank code. A name missing
            // from the map, for example when the bank list never loaded, gives null for both.
            mFeeDetail.setOpenBank(mBankMap.get(value));
            mFeeDetail.setOpenBankCode(mBankMap.get(value));

            // 开户行省份
            String province = mActivityBinding.cell4.tvBankProvince.getText().toString().trim();
            // 开户行城市
            String city = mActivityBinding.cell4.tvBankCity.getText().toString().trim();

            // Level-3 entries are matched against the province text and level-4 entries against
            // the city text, using contains. Each later match overwrites the code and name, so the
            // last matching entry in the array wins.
            for (int i = 0; i < mCityArray.size(); i++) {
                CityEntity entity = mCityArray.get(i);
                int level = Integer.valueOf(entity.level);
                if (level == 3 && province.contains(entity.Name)) {
                    mFeeDetail.setOpenBankProvinceCode(entity.Code);
                    mFeeDetail.setOpenBankProvince(entity.Name);
                }

                if (level == 4 && city.contains(entity.Name)) {
                    mFeeDetail.setOpenBankCityCode(entity.Code);
                    mFeeDetail.setOpenBankCity(entity.Name);
                }
            }
        } else if ("3".equals(mPaymentMeans)) {
            mActivityBinding.cell4.layoutReceiverAccount.setVisibility(View.VISIBLE);
            mActivityBinding.cell4.layoutForBankAccount.setVisibility(View.GONE);
            mActivityBinding.cell4.layoutForPostAccount.setVisibility(View.VISIBLE);

            // 通信地址
            value = mActivityBinding.cell4.edtContactAddress.getText().toString().trim();
            mFeeDetail.setMailingAddress(value);

            // 邮编
            value = mActivityBinding.cell4.edtPostCode.getText().toString().trim();
            mFeeDetail.setFeePostalCode(value);
        } else {
            mActivityBinding.cell4.layoutReceiverAccount.setVisibility(View.GONE);
        }

        // 支付日期
        value = mActivityBinding.cell6.tvPayDate.getText().toString().trim();
        mFeeDetail.setRemitDate(value);
        // A non-empty pay date moves the item to PAYTO_AUTHOR_DONE; an empty one keeps it at
        // WAIT_PAYTO_AUTHOR. The empty case can only come through save, because submit requires a
        // date.
        if (!TextUtils.isEmpty(value))
            mStep = FeeStageEnum.PAYTO_AUTHOR_DONE.stage;
        else
            mStep = FeeStageEnum.WAIT_PAYTO_AUTHOR.stage;

        // 登记人
        value = mActivityBinding.cell6.edtRegisterName.getText().toString().trim();
        mFeeDetail.setSubmitMan(value);

        // 支付凭证上的编号
        value = mActivityBinding.cell6.edtPaymentCredentialCode.getText().toString().trim();
        mFeeDetail.setRemitCode(value);

        // 备注
        value = mActivityBinding.cell7.edtRemarks.getText().toString().trim();
        mFeeDetail.setDescription(value);
    }

    @Override
    public void onSaveClick(String expenseType) {
        // Save skips checkRequiredFields, so a partly filled form can be stored.
        saveOrSubmit(mFieldParMap);
    }

    @Override
    public void onSubmitClick(String expenseType) {
        // Submit runs checkRequiredFields first, and nothing is sent unless every required field
        // passes.
        if(checkRequiredFields())
            saveOrSubmit(mFieldParMap);
    }
}
