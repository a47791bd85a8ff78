/*
 * Shows one fee item passed in through start(), looks up the current author's name, and on a tap
 * of the pay view asks the expenses service for an order string and hands it to AliPayTool.
 * initData reads the InfoBean extra, fills the payer and amount, derives the fee label, collects
 * magazine id, port and local IP into fields, and then starts the author lookup. That lookup fills
 * uName and the order line. onViewClicked later reads those same fields into the pay request, so
 * the request carries whatever had arrived by the time of the tap. A progress dialog is opened
 * before each network call and closed by every callback of that call.
 */
package net.drarorel.tCloud.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.AuthorEntity;
import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.api.response.entities.expenses.ExpensesCenterEntity;
import net.drarorel.network.api.response.entities.list.AuthorListEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.feature.ui.expense.alipay.AliPayTool;
import net.drarorel.tCloud.feature.ui.expense.alipay.OnSuccessAndErrorListener;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.SharedPfUtil;
import net.drarorel.utils.Tools;

import pub.devrel.easypermissions.EasyPermissions;

public class PaymentDetailActivity extends BaseActivity {

    @BindView(R.id.tv_order_info)
    TextView tvOrderInfo;
    @BindView(R.id.tv_payer)
    TextView tvPayer;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    private String uName;

    /**
     * Request code for the permission request made from onViewClicked.
     */
    private static final int ALL_PERMS_CODE = 1000;
    /**
     * Paying goes ahead only when all five of these are granted; if any one is missing, the tap
     * requests them instead.
     */
    private static final String[] ALL_PERMS = new String[]{
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(v -> finish());
        titleBar.setTitle(R.string.text_payment_detail);
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_payment_detail;
    }

    /**
     * initData reads the bean back from the "info_bean" key with getSerializableExtra, so callers
     * must supply it under that key, as this method does.
     */
    public static void start(Context context, ExpensesCenterEntity.InfoBean infoBean) {
        Intent intent = new Intent(context, PaymentDetailActivity.class);
        intent.putExtra("info_bean", infoBean);
        context.startActivity(intent);
    }

    private ExpensesCenterEntity.InfoBean infoBean;
    private String feeType;
    private String mid;
    private String ip;
    private String port;
    private String money;

    @Override
    protected void initData() {
        infoBean = (ExpensesCenterEntity.InfoBean) getIntent().getSerializableExtra("info_bean");
        tvPayer.setText(LoginUser.getInstance().currentMagazineName); // 当前付款账号
        // Asks Tools.splitString for the span from 0 to length minus 2 of the stored amount; for a
        // six-character value the end index is 4. The result is both displayed and later sent as
        // total_fee.
        money = Tools.splitString(infoBean.money, 0, infoBean.money.length() - 2);
        Tools.setTextSafe(tvMoney, money);
        mid = LoginUser.getInstance().currentMagazineID;
        // The same magazine URL path is fetched again as the base path of the pay request.
        port = LoginUser.getInstance().getMagazineUrlPath();
        ip = Tools.getIPAddress(this);
        // Maps feeProperty codes "1", "2" and "3" to the fee label used in the order line and sent
        // as feeType; any other code leaves feeType null.
        switch (infoBean.feeProperty) {
            case "1":
                feeType = "审稿费";
                break;
            case "2":
                feeType = "版面费";
                break;
            case "3":
                feeType = "作者稿费";
                break;
            default:
                break;
        }

        // Started last, so feeType is already set when the response builds the order line.
        queryUserAcademicField();
    }

    private void queryUserAcademicField() {
        if (LoginUser.getInstance() != null) {
            LoadingUtil.showProgressDialog(this, "loading");
            // A missing token is read as the empty-string default and sent as is.
            String token = SharedPfUtil.getParam(this, "token", "");
            Magazine subJournal = LoginUserHelp.getInstance().getCurrentMagazine();
            // With no current magazine, no request is made.
            if (subJournal != null) {
                getAuthorDetail(subJournal.getMagazineUrl(), token, subJournal.magazineUserId);
            }
        }
    }

    /**
     * Runs the request on an IO thread and handles the result on the main thread, where the text
     * views may be updated.
     */
    private void getAuthorDetail(final String baseUrl, String token, String userid) {
        HttpManager.getInstance().cEditApiService
                .getAuthorDetail(baseUrl, token, userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<GenericResponse<AuthorListEntity>>() {
                    @Override
                    public void onNext(GenericResponse<AuthorListEntity> response) {
                        super.onNext(response);
                        // Only RspCode "200" with a non-empty author list changes anything, and
                        // the first author in the list is taken as the name.
                        if ("200".equals(response.Head.RspCode)) {
                            AuthorListEntity bean = response.Body;
                            if (bean.authorList != null && bean.authorList.size() > 0) {
                                AuthorEntity user = bean.authorList.get(0);
                                // Without an author name, the order line is shown without one and
                                // uName keeps its previous value, which is null on first load.
                                if (!TextUtils.isEmpty(user.getAuthorName())) {
                                    uName = user.getAuthorName();
                                    tvOrderInfo.setText(
                                            String.valueOf(feeType + "[" + infoBean.papernum + "]" + uName));
                                } else {
                                    tvOrderInfo.setText(String.valueOf(feeType + "[" + infoBean.papernum + "]"));
                                }
                            }
                        }
                        // Closes the dialog as soon as the response is handled rather than waiting
                        // for onComplete.
                        LoadingUtil.closeProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        LoadingUtil.closeProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingUtil.closeProgressDialog();
                    }
                });
    }

    /**
     * Only tv_pay is bound to this handler, so the switch has a single case.
     */
    @OnClick({R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                if (EasyPermissions.hasPermissions(this, ALL_PERMS)) {
                    LoadingUtil.showProgressDialog(this, "loading");
                    // The parameters come from fields set in initData and getAuthorDetail;
                    // username is null if the author lookup has not filled uName yet.
                    Map<String, String> payParam = new HashMap<>();
                    payParam.put("mid", mid);
                    payParam.put("costid", infoBean.costID);
                    payParam.put("total_fee", money);
                    payParam.put("ip", ip);
                    payParam.put("feeType", feeType);
                    payParam.put("papernum", infoBean.papernum);
                    payParam.put("username", uName);
                    payParam.put("title", infoBean.papertitle);
                    payParam.put("port", port);
                    HttpManager.getInstance().getExpensesService()
                            .pay(LoginUser.getInstance().getMagazineUrlPath(), payParam)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(payOrderEntityGenericResponse -> {
                                LoadingUtil.closeProgressDialog();
                                // Payment starts only when RspCode is "200" and Body, the order
                                // string, is non-empty; otherwise the dialog just closes.
                                if (payOrderEntityGenericResponse.Head.RspCode.equals("200") && !TextUtils.isEmpty(payOrderEntityGenericResponse.Body)) {
                                    // Shows the server's RspDesc before the payment screen opens.
                                    Tools.showToast(TCloudApplication.getContext(), payOrderEntityGenericResponse.Head.RspDesc);
                                    AliPayTool.aliPay(this, payOrderEntityGenericResponse.Body, new OnSuccessAndErrorListener() {
                                        @Override
                                        public void onSuccess(String result) {
                                            Tools.showToast(TCloudApplication.getContext(), "支付成功");
                                            // On success the author expense screen is started from
                                            // the application context, and this activity is not
                                            // finished.
                                            ExpenseCenterAuthorEndActivity.start(TCloudApplication.getContext());
                                        }

                                        @Override
                                        public void onError(String error) {
                                            Tools.showToast(TCloudApplication.getContext(), "支付失败" + error);
                                        }
                                    });
                                }
                            }, e -> LoadingUtil.closeProgressDialog());
                } else { // 请求权限
                    // Asks for every permission in ALL_PERMS under ALL_PERMS_CODE, with a
                    // rationale text.
                    EasyPermissions.requestPermissions(this, "需要开启权限", ALL_PERMS_CODE, ALL_PERMS);
                }
                break;
        }
    }
}
