/*
 * Base screen for editing a fee record. On creation it reads a FeeBean from the launching intent,
 * sets up the title bar and starts a request for the fee detail, whose money and date fields are
 * reformatted before subscribers see them. Subclasses register a listener that receives the title
 * bar's save ("s") and submit ("a") clicks, and call saveOrSubmit, which runs their
 * prepareRequestParams, copies every FeeBean and FeeDetail field into mFieldParMap and posts the
 * multipart request. Picking a receipt image goes through openPhotoAlbum, which first secures
 * camera and storage permissions and remembers the caller's request code across the permission
 * round trip in mPendingRequestCode.
 */
package net.drarorel.tCloud.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.FeeBean;
import net.drarorel.network.api.response.entities.FeeDetail;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.FormatUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.enums.ResponseCode;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.RequestBodyUtil;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 说明：编辑费用基类抽取
 */
public abstract class ExpenseCenterEditorEndBaseActivity<T extends ViewDataBinding> extends FragmentActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * The same three permissions are used both to check access and to request it, so the image
     * picker opens only when all of them are held.
     */
    private static final String[] ALL_PERMS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    protected static final int REQUEST_CODE_CHOOSE_PAYMENT = 1;
    protected static final int REQUEST_CODE_CHOOSE_INVOICE = 2;
    /**
     * 0X2CA is 714. It is handed to setResult after a successful save or submit, so the launching
     * screen can tell that the record changed.
     */
    public static final int ACTIVITY_RESULT_CODE = 0X2CA;//保存或提交成功后的返回码
    private static final int RC_CAMERA_AND_READ_AND_WRITE_STORAGE = 0X3E9;
    protected static final int REQUEST_CODE_PHOTOGRAPHING = 0X1E6;

    private OnSaveOfSubmitClickListener onSaveOrSubmitListener;
    protected TitleBar mTitleBar;
    protected T mActivityBinding;
    protected FeeBean mFeeBean;
    protected FeeDetail mFeeDetail;
    protected String mStep;
    /**
     * Form fields keyed by the server's parameter names. put replaces an existing key, so a second
     * save overwrites the earlier values instead of adding duplicates.
     */
    protected Map<String, RequestBody> mFieldParMap = new HashMap<>();
    /**
     * Default file parts sent by the one-argument saveOrSubmit.
     */
    protected List<MultipartBody.Part> mFilePartList = new ArrayList<>();
    protected Observable<GenericResponse<FeeDetail>> mResponseObservable;
    private Disposable mSubscription;
    /**
     * Holds the picker request code while permissions are being asked for. It falls back to the
     * payment code, so a grant that was not started by openPhotoAlbum still opens the picker for
     * payment.
     */
    private int mPendingRequestCode = REQUEST_CODE_CHOOSE_PAYMENT;

    /**
     * The listener is called without a null check from both title bar actions, so it has to be
     * registered before the user can tap them.
     */
    public void setOnSaveOrSubmitListener(OnSaveOfSubmitClickListener onSaveOrSubmitListener) {
        this.onSaveOrSubmitListener = onSaveOrSubmitListener;
    }

    /**
     * 设置标题栏并接收数据
     */
    protected void setPreviews() {
        // mTitleBar is used directly below, so a subclass must have assigned it before onCreate
        // reaches this method.
        Intent intent = getIntent();
        //接收FeeBean数据
        mFeeBean = (FeeBean) intent.getSerializableExtra("fee_bean");
        //标题
        mTitleBar.setLeftText(R.string.text_cancel_and_save);//左上角返回按钮

        // The left button always asks before leaving. Saving hands "s" to the listener and keeps
        // the screen open, while abandoning finishes without sending anything.
        mTitleBar.setLeftClickListener(view -> {//左上角按钮点击显示弹框
            new AlertDialog.Builder(this)
                    .setMessage("是否将已输入的内容保存?")
                    .setPositiveButton(R.string.text_save, (dialog, which) -> {
                        dialog.dismiss();
                        onSaveOrSubmitListener.onSaveClick("s");
                    }).setNegativeButton(R.string.text_abandon, (dialog, which) -> {
                        dialog.dismiss();
                        finish();
                    })
                    .create()
                    .show();
            // This runs as soon as the left button is tapped, because show() does not wait for the
            // dialog. "type" is therefore set to "s" even if the user later chooses to abandon.
            mFieldParMap.put("type", RequestBodyUtil.createTextBody("s"));//type
        });
        // Submit skips any confirmation. It marks the form as "a" and hands control straight to
        // the listener.
        mTitleBar.addAction(new TitleBar.TextAction(getResources().getString(R.string.text_confirm_and_submit)) {
            @Override
            public void performAction(View view) {
                mFieldParMap.put("type", RequestBodyUtil.createTextBody("a"));//type
                onSaveOrSubmitListener.onSubmitClick("a");
            }
        });

        // The intent's action string doubles as the screen title. An intent without an action
        // makes requireNonNull throw, and the activity fails during onCreate.
        mTitleBar.setTitle(Objects.requireNonNull(intent.getAction()));//标题名称
    }


    /**
     * 创建请求参数
     */
    private void buildRequestParamsMap() {
        // All values come from mFeeBean and mFeeDetail, so both must be non-null. saveOrSubmit
        // checks mFeeDetail before calling this. The fields are written into mFieldParMap,
        // whatever map the caller passes on to the request.
        mFieldParMap.put("mid", RequestBodyUtil.createTextBody(mFeeBean.getMgid()));//mid
        mFieldParMap.put("costid", RequestBodyUtil.createTextBody(mFeeBean.getCostID()));//costid
        mFieldParMap.put("pid", RequestBodyUtil.createTextBody(mFeeBean.getPaperid()));//pid
        mFieldParMap.put("ChineseTitle", RequestBodyUtil.createTextBody(mFeeDetail.getChineseTitle()));//论文标题
        mFieldParMap.put("PaperNum", RequestBodyUtil.createTextBody(mFeeDetail.getPaperNum()));//稿件编号
        mFieldParMap.put("magazineID", RequestBodyUtil.createTextBody(mFeeDetail.getMagazineID()));//期刊编码
        mFieldParMap.put("actualCost", RequestBodyUtil.createTextBody(mFeeDetail.getActualCost()));//实际缴费
        mFieldParMap.put("estimation", RequestBodyUtil.createTextBody(mFeeDetail.getEstimation()));//估算
        mFieldParMap.put("yearid", RequestBodyUtil.createTextBody(mFeeDetail.getYearid()));//年份
        mFieldParMap.put("issuenum", RequestBodyUtil.createTextBody(mFeeDetail.getIssuenum()));//期号
        mFieldParMap.put("wordSize", RequestBodyUtil.createTextBody(mFeeDetail.getWordSize()));//文字字数
        mFieldParMap.put("pageNum", RequestBodyUtil.createTextBody(mFeeDetail.getPageNum()));//页码数量
        mFieldParMap.put("blackWhiteGrapNum", RequestBodyUtil.createTextBody(mFeeDetail.getBlackWhiteGrapNum()));//黑白图号数量
        mFieldParMap.put("colorGraphNum", RequestBodyUtil.createTextBody(mFeeDetail.getColorGraphNum()));//彩色图号
        mFieldParMap.put("graphFoldWordSize", RequestBodyUtil.createTextBody(mFeeDetail.getGraphFoldWordSize()));//图折字数

        mFieldParMap.put("payMeans", RequestBodyUtil.createTextBody(mFeeDetail.getPayMeans()));//汇款方式
        mFieldParMap.put("payer", RequestBodyUtil.createTextBody(mFeeDetail.getPayer()));//汇款人
        mFieldParMap.put("submitMan", RequestBodyUtil.createTextBody(mFeeDetail.getSubmitMan()));//投稿人
        mFieldParMap.put("nameOrunit", RequestBodyUtil.createTextBody(mFeeDetail.getNameOrunit()));//汇款人姓名或单位名称
        mFieldParMap.put("remitDate", RequestBodyUtil.createTextBody(mFeeDetail.getRemitDate()));//汇款日期
        mFieldParMap.put("remitContactTelephone", RequestBodyUtil.createTextBody(mFeeDetail.getRemitContactTelephone()));//汇款联系电话
        mFieldParMap.put("remitCode", RequestBodyUtil.createTextBody(mFeeDetail.getRemitCode()));//汇票编码
        mFieldParMap.put("isNeedInvoice", RequestBodyUtil.createTextBody(mFeeDetail.getIsNeedInvoice()));//是否需要发票

        mFieldParMap.put("invoiceTitleType", RequestBodyUtil.createTextBody(mFeeDetail.getInvoiceTitleType()));//发票抬头类型
        mFieldParMap.put("invoiceTitle", RequestBodyUtil.createTextBody(mFeeDetail.getInvoiceTitle()));//发票抬头
        mFieldParMap.put("taxCode", RequestBodyUtil.createTextBody(mFeeDetail.getTaxCode()));//税号
        mFieldParMap.put("addressDetail", RequestBodyUtil.createTextBody(mFeeDetail.getAddressDetail()));//详细地址
        mFieldParMap.put("enrollAddress", RequestBodyUtil.createTextBody(mFeeDetail.getEnrollAddress()));//注册地址
        mFieldParMap.put("enrollTelephone", RequestBodyUtil.createTextBody(mFeeDetail.getEnrollTelephone()));//注册电话
        mFieldParMap.put("openBankCode", RequestBodyUtil.createTextBody(mFeeDetail.getOpenBankCode()));//开户银行
        mFieldParMap.put("bankAccount", RequestBodyUtil.createTextBody(mFeeDetail.getBankAccount()));//银行账户
        mFieldParMap.put("bankNumber", RequestBodyUtil.createTextBody(mFeeDetail.getBankNumber()));//银行号
        mFieldParMap.put("openBankProvinceCode", RequestBodyUtil.createTextBody(mFeeDetail.getOpenBankProvinceCode()));//所在省
        mFieldParMap.put("openBankCityCode", RequestBodyUtil.createTextBody(mFeeDetail.getOpenBankCityCode()));//所在城市

        mFieldParMap.put("invoiceCollectorName", RequestBodyUtil.createTextBody(mFeeDetail.getInvoiceCollectorName()));//发票领取人
        mFieldParMap.put("invoiceCollectorUnit", RequestBodyUtil.createTextBody(mFeeDetail.getInvoiceCollectorUnit()));//领取人单位名称
        mFieldParMap.put("invoiceCollectorAddress", RequestBodyUtil.createTextBody(mFeeDetail.getInvoiceCollectorAddress()));//领取人地址
        mFieldParMap.put("invoiceCollectorMobile", RequestBodyUtil.createTextBody(mFeeDetail.getInvoiceCollectorMobile()));//领取人手机
        mFieldParMap.put("invoiceCollectorPostalCode", RequestBodyUtil.createTextBody(mFeeDetail.getInvoiceCollectorPostalCode()));//领取人邮编

        mFieldParMap.put("actualReceiverName", RequestBodyUtil.createTextBody(mFeeDetail.getActualReceiverName()));//实际接收人
        mFieldParMap.put("workUnit", RequestBodyUtil.createTextBody(mFeeDetail.getWorkUnit()));//工作单位

        mFieldParMap.put("documentType", RequestBodyUtil.createTextBody(mFeeDetail.getDocumentType()));//证件类型
        mFieldParMap.put("idCard", RequestBodyUtil.createTextBody(mFeeDetail.getIdCard()));//证件号码
        mFieldParMap.put("birthdayDate", RequestBodyUtil.createTextBody(mFeeDetail.getBirthdayDate()));//出生日期
        mFieldParMap.put("gender", RequestBodyUtil.createTextBody(mFeeDetail.getGender()));//性别
        mFieldParMap.put("mobilePhone", RequestBodyUtil.createTextBody(mFeeDetail.getMobilePhone()));//手机号码
        mFieldParMap.put("mailingAddress", RequestBodyUtil.createTextBody(mFeeDetail.getMailingAddress()));//邮寄地址
        mFieldParMap.put("feePostalCode", RequestBodyUtil.createTextBody(mFeeDetail.getFeePostalCode()));//邮编
        mFieldParMap.put("extraID", RequestBodyUtil.createTextBody(mFeeDetail.getExtraID()));//extraID

        mFieldParMap.put("invoiceNumber", RequestBodyUtil.createTextBody(mFeeDetail.getInvoiceNumber()));//发票号
        mFieldParMap.put("postInvoiceDate", RequestBodyUtil.createTextBody(mFeeDetail.getPostInvoiceDate()));//邮寄发票日期
        mFieldParMap.put("postInvoiceMode", RequestBodyUtil.createTextBody(mFeeDetail.getPostInvoiceMode()));//邮寄方式
        mFieldParMap.put("registerLetterCode", RequestBodyUtil.createTextBody(mFeeDetail.getRegisterLetterCode()));//挂号信编号
        mFieldParMap.put("receiveMoneyDate", RequestBodyUtil.createTextBody(mFeeDetail.getReceiveMoneyDate()));//收款日期

        mFieldParMap.put("noEdiorMessage", RequestBodyUtil.createTextBody(mFeeDetail.getNoEdiorMessage()));//noEdiorMessage
        mFieldParMap.put("description", RequestBodyUtil.createTextBody(mFeeDetail.getDescription()));//描述

        // prepareRequestParams runs just before this method, so a step value set there is the one
        // that gets sent.
        mFieldParMap.put("step", RequestBodyUtil.createTextBody(mStep));//步骤
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: getData reads mFeeBean, which setPreviews has just taken from the
        // intent.
        setPreviews();
        //请求数据
        getData();
    }


    /**
     * 检查必填项
     *
     * @return 满足必填要求返回true
     */
    protected abstract boolean checkRequiredFields();


    /**
     * 保存
     *
     * @param fieldParMap
     */
    protected void saveOrSubmit(Map<String, RequestBody> fieldParMap) {
        // Sends the shared mFilePartList, so images a subclass has added there go out with the
        // fields.
        saveOrSubmit(fieldParMap, mFilePartList);
    }

    /**
     * 保存
     *
     * @param fieldParMap
     * @param filePartList
     */
    protected void saveOrSubmit(Map<String, RequestBody> fieldParMap, List<MultipartBody.Part> filePartList) {
        // Until the detail has loaded there is nothing to fill in or send.
        if (mFeeDetail == null) {
            // If the detail has not loaded, the method returns early: no progress dialog is shown
            // and no request is made.
            return;
        }
        //准备参数
        prepareRequestParams();
        //添加请求字段
        buildRequestParamsMap();

        // The progress dialog is closed in both the success and the error callbacks, so a failed
        // network call does not leave it on screen.
        LoadingUtil.showProgressDialog(this, "");
        // The returned Disposable is not stored, so onDestroy does not cancel this request.
        HttpManager
                .getInstance()
                .sFJApiService
                .saveAndSubmit(LoginUser.getInstance().getMagazineUrl(), fieldParMap, filePartList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    LoadingUtil.closeProgressDialog();
                    if (response != null && response.Head != null) {
                        // Only the SUCCESS code sets the result and finishes. The toast below
                        // shows the server's RspDesc in either case. A null response or Head only
                        // closes the dialog.
                        if (ResponseCode.SUCCESS.value.equals(response.Head.RspCode)) {
                            setResult(ACTIVITY_RESULT_CODE, new Intent());
                            finish();
                        }
                        Toast.makeText(ExpenseCenterEditorEndBaseActivity.this, response.Head.RspDesc, Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> LoadingUtil.closeProgressDialog());
    }

    /**
     * 准备请求参数
     */
    protected abstract void prepareRequestParams();


    /**
     * 授权
     */
    @AfterPermissionGranted(RC_CAMERA_AND_READ_AND_WRITE_STORAGE)
    protected void requestPermission() {
        // Reached in two ways: from openPhotoAlbum, and through EasyPermissions calling it again
        // after all permissions are granted.
        String[] perms = ALL_PERMS;

        if (EasyPermissions.hasPermissions(this, perms)) {
            int requestCode = mPendingRequestCode;
            // The pending code is read and then reset before the picker opens. For example,
            // openPhotoAlbum(2) without permission stores 2, the grant brings the flow back here,
            // the picker opens with 2 and the field goes back to 1.
            mPendingRequestCode = REQUEST_CODE_CHOOSE_PAYMENT;
            openPhotoAlbum(requestCode);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.camera_and_operate_storage_rationale),
                    RC_CAMERA_AND_READ_AND_WRITE_STORAGE, perms);
        }
    }

    /**
     * 打开相册或拍照
     */
    protected void openPhotoAlbum() {
        // Uses the payment request code, so results come back tagged REQUEST_CODE_CHOOSE_PAYMENT.
        openPhotoAlbum(REQUEST_CODE_CHOOSE_PAYMENT);
    }

    /**
     * 打开相册或拍照(只选一张)
     *
     * @param requestCode 请求码
     */
    protected void openPhotoAlbum(int requestCode) {
        String[] perms = ALL_PERMS;
        if (EasyPermissions.hasPermissions(this, perms)) {
            // The picker allows one JPEG or PNG, with camera capture written through the app's
            // FileProvider authority. The selection returns to onActivityResult under the given
            // requestCode, which is how a subclass tells a payment image from an invoice image.
            Matisse.from(this)
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                    .capture(true)
                    .captureStrategy(
                            new CaptureStrategy(true, "net.drarorel.tCloud.provider"))
                    .theme(R.style.Matisse_Zhihu)
                    .countable(true)
                    .maxSelectable(1)
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .forResult(requestCode);
        } else {
            // The code is stored before permissions are requested, because the grant callback
            // re-enters requestPermission, which has no argument.
            mPendingRequestCode = requestCode;
            requestPermission();
        }
    }


    /**
     * 权限允许
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * 获取费用详情
     */
    protected void getData() {
        // mFeeBean comes from setPreviews and supplies the record's identifiers. The logged-in
        // user's magazine id and current role are sent with them.
        String mgid = mFeeBean.getMgid();
        String costID = mFeeBean.getCostID();
        String paperid = mFeeBean.getPaperid();
        String feeProperty = mFeeBean.getFeeProperty();
        String magazineUserId = LoginUser.getInstance().magazineUserId;
        String currentRoleID = LoginUser.getInstance().currentRoleID;
        mResponseObservable = HttpManager.getInstance().sFJApiService
                .getCostInfoDetail(LoginUser.getInstance().getMagazineUrl(), mgid, costID, paperid, feeProperty, magazineUserId, currentRoleID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> {
                    if (response != null && response.Body != null) {
                        formatFeeDetail(response.Body);
                    }
                    return response;
                });
        // Subscribing here starts the request. Both handlers are empty, so errors are dropped
        // without any message. Only the formatting in map has an effect.
        mSubscription = mResponseObservable.subscribe(response -> { }, throwable -> { });
    }

    private void formatFeeDetail(FeeDetail feeDetail) {
        // Two money fields and four date fields are rewritten through FormatUtil. Other fields
        // keep the server's text.
        feeDetail.setActualCost(FormatUtil.formatMoney(feeDetail.getActualCost()));//实际缴费
        feeDetail.setEstimation(FormatUtil.formatMoney(feeDetail.getEstimation()));//估算
        feeDetail.setRemitDate(FormatUtil.formatDate(feeDetail.getRemitDate()));//汇款日期
        feeDetail.setBirthdayDate(FormatUtil.formatDate(feeDetail.getBirthdayDate()));//出生日期
        feeDetail.setPostInvoiceDate(FormatUtil.formatDate(feeDetail.getPostInvoiceDate()));//邮寄发票日期
        feeDetail.setReceiveMoneyDate(FormatUtil.formatDate(feeDetail.getReceiveMoneyDate()));//收款日期
    }

    /**
     * 权限拒绝
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only permanently denied permissions lead to the settings dialog. After an ordinary
        // denial nothing happens, and the picker stays closed until it is asked for again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale(R.string.text_permission_action)
                    .build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions sorts the result into onPermissionsGranted or onPermissionsDenied. When
        // everything was granted, it also runs the method annotated with this request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes only the fee detail subscription made in getData, so its callbacks stop once
        // the activity is gone.
        if (mSubscription != null && !mSubscription.isDisposed()) {
            mSubscription.dispose();
        }
    }

    /**
     * @description //保存或提交，二选一
     */
    public interface OnSaveOfSubmitClickListener {
        /**
         * 保存点击事件
         *
         * @param type
         */
        void onSaveClick(String type);

        /**
         * 提交点击事件
         *
         * @param type
         */
        void onSubmitClick(String type);


    }
}
