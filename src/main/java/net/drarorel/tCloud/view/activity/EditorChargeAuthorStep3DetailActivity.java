/*
 * Shows and edits the stage-three fee record for an author in the editor view: it fills a form
 * from the server's fee detail, collects payment, invoice and receipt data, and sends it on save
 * or submit. Setup runs in a fixed order: onCreate creates the binding, setPreviews wires the
 * static form and its listeners, getData loads the FeeDetail, and setPostViews then applies the
 * loaded values. The invoice switch and title buttons keep isNeedInvoice and invoiceIsUnit in step
 * with the form. These flags then steer both validation and the copy back into mFeeDetail. A
 * chosen payment-proof image is compared with the cached copy, compressed, and added to the shared
 * mFilePartList only when its content differs.
 */
package net.drarorel.tCloud.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.FeeDetail;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.ASimpleCache;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.Validator;
import net.drarorel.tCloud.common.XGlide;
import net.drarorel.tCloud.databinding.ActivityEditorChargeAuthorStep3DetailBinding;
import net.drarorel.tCloud.enums.FeeStageEnum;
import net.drarorel.tCloud.view.dialog.DateSelectDialog;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.FileUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 编辑端作者费用第三阶段详情
 */
public class EditorChargeAuthorStep3DetailActivity extends ExpenseCenterEditorEndBaseActivity<ActivityEditorChargeAuthorStep3DetailBinding> implements ExpenseCenterEditorEndBaseActivity.OnSaveOfSubmitClickListener {

    /**
     * Holds either one remote Uri for the proof already on the server or the picker's result, and
     * is what the preview screen is given.
     */
    private List<Uri> mImageUriList;  // 存放选择截图回传的 Uri 的集合
    /**
     * Payment-method labels, kept so prepareRequestParams can turn the chosen label back into its
     * index.
     */
    private String[] paymentMeans;
    /**
     * Currently shown payment-method label; it is matched against paymentMeans by text, not by
     * position.
     */
    private String mPaymentMeans;
    private boolean isNeedInvoice;// 是否需要发票
    private boolean invoiceIsUnit;// 发票抬头是否为单位
    private String imageDownloadUrl; // 图片下载地址
    private boolean isImageModified;  // 图片是否被修改
    /**
     * Last proof part put into mFilePartList, kept so a later pick can remove it and leave at most
     * one proof part in the list.
     */
    private MultipartBody.Part mRemitProofPart;
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.btn_reselect) { // 重新选择
                openPhotoAlbum();
            } else if (view.getId() == R.id.iv_upload_payment) { // 图片点击跳转界面预览
                // With no image yet, tapping the thumbnail acts like the reselect button;
                // otherwise it opens the preview at the first image.
                if (JudgeEmptyUtil.isNullOrEmpty(mImageUriList)) {
                    openPhotoAlbum();
                } else {
                    Intent callIntent = PicDisplayActivity.getCallIntent(EditorChargeAuthorStep3DetailActivity.this);
                    callIntent.putParcelableArrayListExtra("img_list", (ArrayList<? extends Parcelable>) mImageUriList);
                    callIntent.putExtra("img_list_position", 0);
                    startActivity(callIntent);
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is created before super.onCreate runs, so any base-class setup during that
        // call can already reach mActivityBinding.
        mActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_editor_charge_author_step3_detail);
        super.onCreate(savedInstanceState);
        setOnSaveOrSubmitListener(this);
    }

    @Override
    protected void setPreviews() {
        // The title bar is assigned before super.setPreviews, so the base class sees this screen's
        // bar.
        mTitleBar = (net.drarorel.tCloud.view.widget.TitleBar) mActivityBinding.titleBar;
        super.setPreviews();
        // 支付方式
        paymentMeans = getResources().getStringArray(R.array.payment_means);
        // ----------cell1 论文相关信息----------
        mActivityBinding.cell1.layoutPublishYear.setVisibility(View.GONE);
        mActivityBinding.cell1.layoutPublishPeriod.setVisibility(View.GONE);
        mActivityBinding.cell1.layoutPaperNum.setVisibility(View.GONE);
        mActivityBinding.cell1.line1.setVisibility(View.GONE);
        mActivityBinding.cell1.line2.setVisibility(View.GONE);
        mActivityBinding.cell1.line3.setVisibility(View.GONE);
        mActivityBinding.cell1.edtPaperNO.setText(mFeeBean.getPapernum());
        mActivityBinding.cell1.edtPaperTitle.setText(mFeeBean.getPapertitle());
        String isUrgent = mFeeBean.getIsUrgent();
        // Any value other than "0" or "1", null included, falls through to the third label, so "2"
        // and "" both show it.
        String urgentDegree = "0".equals(isUrgent) ? "正常" : "1".equals(isUrgent) ? "加急" : "特急";
        mActivityBinding.cell1.edtUrgentDegree.setText(urgentDegree);
        // ----------cell2 cell3 cell4 cell6 cell7相关view通用的逻辑----------
        //是否为必填项标识
        mActivityBinding.cell2.tvActualMoney.setEnabled(false);
        // Actual money is read-only here and its required marker is hidden, unlike the payment
        // date marker below.
        mActivityBinding.cell2.tvActualMoney.setClickable(false);
        mActivityBinding.cell2.viewActualmoneyRequiredLabel.setVisibility(View.INVISIBLE);
        //设置支付方式
        String[] stringArray = getResources().getStringArray(R.array.payment_means);
        // Index 1 is the default label until the user picks one or setPostViews applies the saved
        // PayMeans.
        mPaymentMeans = stringArray[1];
        mActivityBinding.cell2.tvPaymentMeans.setText(mPaymentMeans);
        mActivityBinding.cell2.tvPaymentMeans.setOnClickListener(view -> {
            new AlertDialog.Builder(EditorChargeAuthorStep3DetailActivity.this).setItems(stringArray, (dialogInterface, which) -> {
                mPaymentMeans = stringArray[which];
                mActivityBinding.cell2.tvPaymentMeans.setText(mPaymentMeans);
            }).create().show();
        });
        // 设置汇款时间
        mActivityBinding.cell2.viewPaydateRequiredLabel.setVisibility(View.VISIBLE);
        // The clicked view is captured as tvDate so the confirm handler writes the picked date
        // into that same TextView. The format joins the year with the month and day strings as
        // year/month/day.
        mActivityBinding.cell2.tvPayDate.setOnClickListener(tvDate->{
        DateSelectDialog dateSelectDlg = new DateSelectDialog(EditorChargeAuthorStep3DetailActivity.this);
        dateSelectDlg.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String time = String.format("%d/%s/%s", dateSelectDlg.getSelectorYear(),
                        dateSelectDlg.getSelectorMonth(), dateSelectDlg.getSelectorDay());
                ((TextView)(tvDate)).setText(time);
                dateSelectDlg.dismiss();
            }
        });
        dateSelectDlg.getCancleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateSelectDlg.dismiss();
            }
        });
        dateSelectDlg.show();});
        // 收款确认的收款日期
        // 设置收款日期
        mActivityBinding.cell6.tvMoneyReceiveDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View tvDate) {
                DateSelectDialog dateSelectDlg = new DateSelectDialog(EditorChargeAuthorStep3DetailActivity.this);
                dateSelectDlg.getSureView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String time = String.format("%d/%s/%s", dateSelectDlg.getSelectorYear(),
                                dateSelectDlg.getSelectorMonth(), dateSelectDlg.getSelectorDay());
                        ((TextView)(tvDate)).setText(time);
                        dateSelectDlg.dismiss();
                    }
                });
                dateSelectDlg.getCancleView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dateSelectDlg.dismiss();
                    }
                });
                dateSelectDlg.show();
            }
        });
        //设置 需要发票 的开关监听事件
        mActivityBinding.cell2.switchInvoice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.isNeedInvoice = isChecked;
            mActivityBinding.cell3.layoutInvoiceInfo.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            mActivityBinding.cell4.layoutInvoiceReceiver.setVisibility(!this.isNeedInvoice ? View.GONE : View.VISIBLE);
        });
        // 设置重新选择和图片的点击监听
        mActivityBinding.cell2.btnReselect.setOnClickListener(mClickListener);
        mActivityBinding.cell2.ivUploadPayment.setOnClickListener(mClickListener);
        // 设置发票抬头监听事件
        mActivityBinding.cell3.rbtnIndividual.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.invoiceIsUnit = !isChecked;
            mActivityBinding.cell3.layoutUnitInfo.layoutInvoiceCompany.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        });
        mActivityBinding.cell3.rbtnUnit.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.invoiceIsUnit = isChecked;
            mActivityBinding.cell3.layoutUnitInfo.layoutInvoiceCompany.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });

        // 设置收款确认和收款日期标签可见
        mActivityBinding.cell6.layoutConfirmMoney.setVisibility(View.VISIBLE);
        mActivityBinding.cell6.tvMoneyReceiveDateLable.setVisibility(View.VISIBLE);

    }

    /**
     * 获取费用详情
     */
    @Override
    protected void getData() {

        super.getData();
        LoadingUtil.showProgressDialog(EditorChargeAuthorStep3DetailActivity.this, "");
        // Relies on super.getData having prepared mResponseObservable. The progress dialog is
        // closed on success and on error; an error leaves the form as setPreviews built it, with
        // no message shown.
        mResponseObservable.subscribe(new Observer<GenericResponse<FeeDetail>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(GenericResponse<FeeDetail> feeDetailGenericResponse) {
                LoadingUtil.closeProgressDialog();
                mFeeDetail = feeDetailGenericResponse.Body;
                // A response with a null Body skips binding and setPostViews, so the form keeps
                // its defaults.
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
    }

    /**
     * 根据 mFeeDetail数据对post动态显示
     */
    private void setPostViews() {
        // The server encodes "needs an invoice" as "0" and a unit title as "1";
        // prepareRequestParams writes the same codes back.
        isNeedInvoice = "0".equals(mFeeDetail.getIsNeedInvoice());  // 判断是否需要发票
        invoiceIsUnit = "1".equals(mFeeDetail.getInvoiceTitleType());  // 判断发票抬头是否为单位
        // 加载汇款凭证图片
        String remitProof = mFeeDetail.getRemitProof();
        if (!TextUtils.isEmpty(remitProof)) {
            String magazineUrl = LoginUser.getInstance().getMagazineUrl();
            // The saved proof is fetched through the magazine path with remitProof as the query
            // string. The single Uri lets the thumbnail open the preview without a new pick.
            imageDownloadUrl = "http://mob.example/" + magazineUrl + "/download2.aspx?" + remitProof;
            mImageUriList = new ArrayList<>(Arrays.asList(Uri.parse(imageDownloadUrl)));
            new XGlide().with(this).load(imageDownloadUrl).into(mActivityBinding.cell2.ivUploadPayment);

        }
        // 设置支付方式(PayMeans 字段)
        String payMeans = mFeeDetail.getPayMeans();
        if (!TextUtils.isEmpty(payMeans)) {
            // PayMeans must be a numeric string. The modulo keeps the index inside the array: with
            // four labels, "5" gives 5 % 4 = 1, the second label.
            int intValue = Integer.valueOf(payMeans);
            String[] stringArray = getResources().getStringArray(R.array.payment_means);
            mPaymentMeans = stringArray[intValue % stringArray.length];
            mActivityBinding.cell2.tvPaymentMeans.setText(mPaymentMeans);
        }

        // 根据 isNeedInvoice决定是否展示发票头的信息 和 收件人地址项
        if (isNeedInvoice) {
            // Only the invoice-needed branch checks a radio button, so invoiceIsUnit reaches the
            // form through the radio listeners.
            mActivityBinding.cell3.rbtnUnit.setChecked(invoiceIsUnit);
            mActivityBinding.cell3.rbtnIndividual.setChecked(!invoiceIsUnit);
            mActivityBinding.cell3.layoutInvoiceInfo.setVisibility(View.VISIBLE);
        } else {
            // Both blocks are hidden explicitly here because the switch listener fires only when
            // the state actually changes. If the switch is already off, setChecked(false) does
            // nothing.
            mActivityBinding.cell3.layoutInvoiceInfo.setVisibility(View.GONE);
            mActivityBinding.cell4.layoutInvoiceReceiver.setVisibility(View.GONE);
        }
        // When this turns the switch on, its listener also shows cell4, which the branch above
        // does not set.
        mActivityBinding.cell2.switchInvoice.setChecked(isNeedInvoice);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any OK result is treated as a Matisse pick whatever the requestCode. Only the last
        // chosen Uri is used as the proof.
        if (resultCode == RESULT_OK) {
            mImageUriList = Matisse.obtainResult(data);
            if (!JudgeEmptyUtil.isNullOrEmpty(mImageUriList)) {
                File file = FileUtil.getFilePathByStream(this, mImageUriList.get(mImageUriList.size() - 1));
                Bitmap bitmapCache = ASimpleCache.get(this).getAsBitmap(imageDownloadUrl);
                // 只有当缓存中有图片且与所选图片内容相同时才视为未修改
                isImageModified = null == bitmapCache || !bitmapCache.sameAs(BitmapFactory.decodeFile(file.getAbsolutePath()));
                // Compression runs even for an unchanged image; onSuccess then decides whether a
                // part is sent.
                compressPhoto(file, requestCode);
            }
        }
    }


    /**
     * 对文件进行压缩
     */
    private void compressPhoto(File file, int requestCode) {
        // 使用luban进行压缩
        Luban.with(this)
                .load(file)
                .ignoreBy(100) // 单位kb
                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File newFile) {
                        // The previous proof part is removed first, so repeated picks never stack
                        // several proof parts in mFilePartList. If the new image is unchanged, no
                        // proof part remains and nothing new is uploaded.
                        mFilePartList.remove(mRemitProofPart);
                        mRemitProofPart = null;
                        if (isImageModified) {
                            // 进行文件封装
                            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), newFile);
                            // The form field is "remitProof" and the file name is prefixed with
                            // it. For example, a compressed "a.jpg" is sent as "remitProofa.jpg".
                            MultipartBody.Part image = MultipartBody.Part.createFormData("remitProof", "remitProof" + newFile.getName(), requestFile);
                            mRemitProofPart = image;
                            mFilePartList.add(image);
                        }
                        // 重新加载图片
                        Glide.with(EditorChargeAuthorStep3DetailActivity.this).load(newFile).placeholder(R.mipmap.feiyong_id).into(mActivityBinding.cell2.ivUploadPayment);
                    }

                    // A failed compression leaves mFilePartList without a proof part, because the
                    // removal happens only in onSuccess.
                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();

    }

    /**
     * Checks run in the form's order and stop at the first failure with one toast: payment date,
     * then invoice fields, then receipt date.
     */
    @Override
    protected boolean checkRequiredFields() {
        // 检验支付日期
        String remitDate = mActivityBinding.cell2.tvPayDate.getText().toString().trim();
        if (TextUtils.isEmpty(remitDate)) {
            Toast.makeText(this, "支付日期为必填项", Toast.LENGTH_SHORT).show();
            return false;
        }
        // 判断发票抬头相关信息是否合法
        if (isNeedInvoice) {
            // 若是单位,判断纳税人识别号是否合法
            String taxCode = mActivityBinding.cell3.layoutUnitInfo.edtTaxpayerID.getText().toString().trim();
            // The tax ID is checked only for a unit title and only when filled in, so an empty tax
            // ID passes.
            if (invoiceIsUnit && !TextUtils.isEmpty(taxCode) && !Validator.isTaxID(taxCode)) {
                Toast.makeText(this, "纳税人识别号不正确", Toast.LENGTH_SHORT).show();
                return false;
            }
            // 若存在手机号格式的判断
            String phone = mActivityBinding.cell4.edtInvoiceReceiverPhone.getText().toString().trim();
            // The receiver phone is optional; only a non-empty value must match
            // Validator.isMobile.
            if (!TextUtils.isEmpty(phone) && !Validator.isMobile(phone)) {
                Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        String moneyReceiveData = mActivityBinding.cell6.tvMoneyReceiveDate.getText().toString().trim();
        if(TextUtils.isEmpty(moneyReceiveData)){
            Toast.makeText(this, "收款日期为必填项", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 将界面填写数据封装到 mFeeDetail 中
     */
    @Override
    protected void prepareRequestParams() {
        // 支付方式
        for (int i = 0; i < paymentMeans.length; i++) {
            if (paymentMeans[i].equals(mPaymentMeans)) {
                mFeeDetail.setPayMeans(String.valueOf(i));
                break;
            }
        }
        String remitDate = mActivityBinding.cell2.tvPayDate.getText().toString().trim();
        mFeeDetail.setRemitDate(remitDate);
        String remitCode = mActivityBinding.cell2.edtPaymentCredentialCode.getText().toString().trim();
        mFeeDetail.setRemitCode(remitCode);
        String nameOrUnit = mActivityBinding.cell2.edtPayerName.getText().toString().trim();
        mFeeDetail.setNameOrunit(nameOrUnit);
        String contactPhone = mActivityBinding.cell2.edtPaymentContactPhone.getText().toString().trim();
        mFeeDetail.setRemitContactTelephone(contactPhone);
        // The flags are written back in the codes setPostViews reads: needs invoice is "0", unit
        // title is "1".
        mFeeDetail.setIsNeedInvoice(isNeedInvoice ? "0" : "1");
        // Invoice and receiver fields are copied only when an invoice is wanted; otherwise the
        // values loaded into mFeeDetail stay unchanged.
        if (isNeedInvoice) {
            mFeeDetail.setInvoiceTitleType(invoiceIsUnit ? "1" : "0");
            String invoiceTitle = mActivityBinding.cell3.edtInvoiceTitle.getText().toString().trim();
            mFeeDetail.setInvoiceTitle(invoiceTitle);
            String taxCode = mActivityBinding.cell3.layoutUnitInfo.edtTaxpayerID.getText().toString().trim();
            mFeeDetail.setTaxCode(taxCode);
            String address = mActivityBinding.cell3.layoutUnitInfo.etEnrollAddress.getText().toString().trim();
            mFeeDetail.setEnrollAddress(address);
            String enrollTelephone = mActivityBinding.cell3.layoutUnitInfo.etEnrollPhone.getText().toString().trim();
            mFeeDetail.setEnrollTelephone(enrollTelephone);
            String openBankCode = mActivityBinding.cell3.layoutUnitInfo.etOpenBank.getText().toString().trim();
            mFeeDetail.setOpenBankCode(openBankCode);
            String bankAccount = mActivityBinding.cell3.layoutUnitInfo.etBankAccount.getText().toString().trim();
            mFeeDetail.setBankAccount(bankAccount);
            String invoiceCollectorName = mActivityBinding.cell4.edtInvoiceReceiverName.getText().toString().trim();
            mFeeDetail.setInvoiceCollectorName(invoiceCollectorName);
            String invoiceCollectorUnit = mActivityBinding.cell4.edtInvoiceReceiverUnit.getText().toString().trim();
            mFeeDetail.setInvoiceCollectorUnit(invoiceCollectorUnit);
            String invoiceAddress = mActivityBinding.cell4.edtInvoiceReceiverAddress.getText().toString().trim();
            mFeeDetail.setInvoiceCollectorAddress(invoiceAddress);
            String invoiceCollectorMobile = mActivityBinding.cell4.edtInvoiceReceiverPhone.getText().toString().trim();
            mFeeDetail.setInvoiceCollectorMobile(invoiceCollectorMobile);
            String invoiceCollectorPostalCode = mActivityBinding.cell4.etPostcode.getText().toString().trim();
            mFeeDetail.setInvoiceCollectorPostalCode(invoiceCollectorPostalCode);
            // The next stage depends on the invoice choice: awaiting invoice mailing if one is
            // needed, otherwise awaiting the online lookup.
            mStep = FeeStageEnum.WAIT_POST_INVOICE.stage;  // 等待邮寄发票
        } else {
            mStep = FeeStageEnum.WAIT_LOOKUP_FEE.stage;  // 等待在线查询
        }
        String receiveMoneyDate = mActivityBinding.cell6.tvMoneyReceiveDate.getText().toString().trim();
        mFeeDetail.setReceiveMoneyDate(receiveMoneyDate);
        String description = mActivityBinding.cell7.edtRemarks.getText().toString().trim();
        mFeeDetail.setDescription(description);
    }


    /**
     * 点击保存按钮触发
     */
    @Override
    public void onSaveClick(String saveLabel) {
        // Saving skips checkRequiredFields, so a draft can be stored with empty dates or invalid
        // invoice fields.
        saveOrSubmit(mFieldParMap, mFilePartList);
    }

    /**
     * 点击提交按钮触发
     */
    @Override
    public void onSubmitClick(String submitLabel) {
        // Submitting sends the same maps as saving, but only after every required-field check
        // passes.
        if (checkRequiredFields()) {
            saveOrSubmit(mFieldParMap, mFilePartList);
        }
    }


}
