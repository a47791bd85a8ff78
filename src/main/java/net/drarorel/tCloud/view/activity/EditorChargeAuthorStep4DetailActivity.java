/*
 * Shows a fee record loaded from the server and lets the user enter payment details, invoice
 * details and two photos, then hands the result to the base class's save or submit call.
 * setPreviews fills the basic fields from mFeeBean and wires every picker, switch and click
 * handler; getData subscribes to mResponseObservable, stores mFeeDetail, binds it and then calls
 * setPostViews to restore the invoice state and any already uploaded images. Picked photos come
 * back through onActivityResult under request code 1 (payment proof) or 2 (invoice), are
 * compressed in compressPhoto, and replace that photo's earlier multipart part in mFilePartList.
 * prepareRequestParams copies the form into mFeeDetail, and checkRequiredFields gates submit only;
 * save skips it.
 */
package net.drarorel.tCloud.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.FeeDetail;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.ASimpleCache;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.Validator;
import net.drarorel.tCloud.common.XGlide;
import net.drarorel.tCloud.databinding.ActivityEditorChargeAuthorStep4DetailBinding;
import net.drarorel.tCloud.enums.FeeStageEnum;
import net.drarorel.tCloud.view.dialog.DateSelectDialog;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.FileUtil;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 待办: 详情及录入支付单、发票信息
 */

public class EditorChargeAuthorStep4DetailActivity extends ExpenseCenterEditorEndBaseActivity<ActivityEditorChargeAuthorStep4DetailBinding> implements ExpenseCenterEditorEndBaseActivity.OnSaveOfSubmitClickListener {
    /**
     * True while the invoice switch is on. setPostViews reads it from the detail's "0" value, and
     * prepareRequestParams writes it back with the same mapping.
     */
    private boolean isNeedInvoice;
    /**
     * True for a unit invoice title, false for a personal one. Both radio listeners write it, so
     * the last listener to fire decides its value.
     */
    private boolean invoiceIsUnit;
    /**
     * Label of the chosen payment means; prepareRequestParams turns its position in paymentMeans
     * into the value sent.
     */
    private String mPaymentMeans;
    private String[] paymentMeans;
    /**
     * Set in onActivityResult before compression starts; compressPhoto's onSuccess reads them to
     * decide whether the new file is attached at all.
     */
    private boolean isPaymentImageModified;
    private boolean isInvoiceImageModified;

    /**
     * Keyed by the two image views. Each holds either the single server URL from setPostViews or
     * the URIs returned by the picker; a missing or empty entry makes a tap open the album instead
     * of the viewer.
     */
    private Map<ImageView, List<Uri>> mImageUriListMap;
    /**
     * Kept so onActivityResult can look up the cached bitmap of the uploaded image under the same
     * key.
     */
    private String payProofImageDownloadUrl;
    private String invoiceImageDownloadUrl;
    /**
     * The parts last added for each photo, remembered so a later pick can remove exactly that part
     * from mFilePartList.
     */
    private MultipartBody.Part mPayProofPart;
    private MultipartBody.Part mInvoicePart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_editor_charge_author_step4_detail);
        super.onCreate(savedInstanceState);
        mImageUriListMap = new HashMap<>();
        setOnSaveOrSubmitListener(this);
    }

    @Override
    protected void setPreviews() {
        mTitleBar = (net.drarorel.tCloud.view.widget.TitleBar) mActivityBinding.titleBar;
        super.setPreviews();

        //隐藏几项表格
        mActivityBinding.cell1.layoutPublishYear.setVisibility(View.GONE);
        mActivityBinding.cell1.layoutPublishPeriod.setVisibility(View.GONE);
        mActivityBinding.cell1.layoutPaperNum.setVisibility(View.GONE);
        mActivityBinding.cell1.line1.setVisibility(View.GONE);
        mActivityBinding.cell1.line2.setVisibility(View.GONE);
        mActivityBinding.cell1.line3.setVisibility(View.GONE);
        //填充基本信息
        mActivityBinding.cell1.edtPaperNO.setText(mFeeBean.getPapernum());
        mActivityBinding.cell1.edtPaperTitle.setText(mFeeBean.getPapertitle());
        String isUrgent = mFeeBean.getIsUrgent();
        // Any value other than "0" or "1", including null, shows 特急; for example "2" gives 特急 and
        // "1" gives 加急.
        String s = "0".equals(isUrgent) ? "正常" : ("1".equals(isUrgent) ? "加急" : "特急");
        mActivityBinding.cell1.edtUrgentDegree.setText(s);

        //实际支付金额不可编辑，不可点击
        mActivityBinding.cell2.tvActualMoney.setEnabled(false);
        mActivityBinding.cell2.tvActualMoney.setClickable(false);
        mActivityBinding.cell2.viewActualmoneyRequiredLabel.setVisibility(View.INVISIBLE);

        // 默认选中第二种支付方式，点击可重新选择
        paymentMeans = getResources().getStringArray(R.array.payment_means);
        // The second entry is the default, so the payment_means array must hold at least two
        // items.
        mPaymentMeans = paymentMeans[1];
        mActivityBinding.cell2.tvPaymentMeans.setText(mPaymentMeans);
        mActivityBinding.cell2.tvPaymentMeans.setOnClickListener(v -> {
            AlertDialog dialog = new AlertDialog.Builder(EditorChargeAuthorStep4DetailActivity.this)
                    .setItems(paymentMeans, (dialog1, which) -> {
                        mPaymentMeans = paymentMeans[which];
                        mActivityBinding.cell2.tvPaymentMeans.setText(mPaymentMeans);
                    })
                    .create();
            dialog.show();
        });

        //录入支付人信息
        mActivityBinding.cell2.viewPaydateRequiredLabel.setVisibility(View.VISIBLE);
        mActivityBinding.cell2.tvPayDate.setOnClickListener(v -> {
            final DateSelectDialog dialog = new DateSelectDialog(this);
            // v is the tapped tvPayDate itself, so the cast writes the chosen year, month and day,
            // joined by slashes, back into that view.
            dialog.getSureView().setOnClickListener(v2 -> {
                TextView textView = (TextView) v;
                String date = String.format("%d/%s/%s", dialog.getSelectorYear(), dialog.getSelectorMonth(), dialog.getSelectorDay());
                textView.setText(date);
                dialog.dismiss();
            });
            dialog.getCancleView().setOnClickListener(v2 -> dialog.dismiss());
            dialog.show();
        });

        //是否需要发票
        mActivityBinding.cell2.switchInvoice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isNeedInvoice = isChecked;
            mActivityBinding.cell3.layoutInvoiceInfo.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            mActivityBinding.cell4.layoutInvoiceReceiver.setVisibility(isNeedInvoice ? View.VISIBLE : View.GONE);
            mActivityBinding.cell7.layoutPostInvoice.setVisibility(isNeedInvoice ? View.VISIBLE : View.GONE);
        });
        //付款凭证照片：无图时选图，有图时查看大图（随后被 mOnClickListener 覆盖）
        mActivityBinding.cell2.ivUploadPayment.setOnClickListener(v -> {
            List<Uri> uris = mImageUriListMap.get(mActivityBinding.cell2.ivUploadPayment);
            if (JudgeEmptyUtil.isNullOrEmpty(uris)) {
                openPhotoAlbum(1);
            } else {
                Intent intent = PicDisplayActivity.getCallIntent(this);
                intent.putParcelableArrayListExtra("img_list", (ArrayList<? extends Parcelable>) uris);
                intent.putExtra("img_list_position", 0);
                startActivity(intent);
            }
        });
        //选个人/单位
        mActivityBinding.cell3.rbtnIndividual.setOnCheckedChangeListener((buttonView, isChecked) -> {
            invoiceIsUnit = !isChecked;
            mActivityBinding.cell3.layoutUnitInfo.layoutInvoiceCompany.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        });
        mActivityBinding.cell3.rbtnUnit.setOnCheckedChangeListener((buttonView, isChecked) -> {
            invoiceIsUnit = isChecked;
            mActivityBinding.cell3.layoutUnitInfo.layoutInvoiceCompany.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });

        //显示收到款那一项
        mActivityBinding.cell6.layoutConfirmMoney.setVisibility(View.VISIBLE);
        mActivityBinding.cell6.tvMoneyReceiveDateLable.setVisibility(View.VISIBLE);
        // Same date dialog as the payment date; the text shown here is what checkRequiredFields
        // requires and prepareRequestParams sends as the receive date.
        mActivityBinding.cell6.tvMoneyReceiveDate.setOnClickListener(v -> {
            final DateSelectDialog dialog = new DateSelectDialog(this);
            dialog.getSureView().setOnClickListener(v2 -> {
                TextView textView = (TextView) v;
                String date = String.format("%d/%s/%s", dialog.getSelectorYear(), dialog.getSelectorMonth(), dialog.getSelectorDay());
                textView.setText(date);
                dialog.dismiss();
            });
            dialog.getCancleView().setOnClickListener(v2 -> dialog.dismiss());
            dialog.show();
        });

        //邮寄时间选择
        mActivityBinding.cell7.tvPostDate.setOnClickListener(v -> {
            final DateSelectDialog dialog = new DateSelectDialog(this);
            dialog.getSureView().setOnClickListener(v2 -> {
                TextView textView = (TextView) v;
                String date = String.format("%d/%s/%s", dialog.getSelectorYear(), dialog.getSelectorMonth(), dialog.getSelectorDay());
                textView.setText(date);
                dialog.dismiss();
            });
            dialog.getCancleView().setOnClickListener(v2 -> dialog.dismiss());
            dialog.show();
        });

        //添加图片及重选按钮的点击监听
        mActivityBinding.cell2.btnReselect.setOnClickListener(mOnClickListener);
        mActivityBinding.cell2.ivUploadPayment.setOnClickListener(mOnClickListener);
        mActivityBinding.cell7.btnReselectInvoice.setOnClickListener(mOnClickListener);
        mActivityBinding.cell7.ivUploadEinvoice.setOnClickListener(mOnClickListener);
    }

    /**
     * Routes by view ID: the reselect buttons always open the album, while tapping an image opens
     * the viewer, or the album if that image has no URIs yet.
     */
    private View.OnClickListener mOnClickListener = v -> {
        switch (v.getId()) {
            case R.id.btn_reselect: //重选付款凭证照片
                openPhotoAlbum(1);
                break;
            case R.id.btn_reselect_invoice:  //重选发票照片
                openPhotoAlbum(2);
                break;
            case R.id.iv_upload_Einvoice:
                lookBiggerImage(mImageUriListMap.get(mActivityBinding.cell7.ivUploadEinvoice), 2);
                break;
            case R.id.iv_upload_payment:
                lookBiggerImage(mImageUriListMap.get(mActivityBinding.cell2.ivUploadPayment), 1);
                break;
        }
    };

    /**
     * requestCode is only passed on to openPhotoAlbum when uris is null or empty; onActivityResult
     * treats 1 as the payment proof and 2 as the invoice.
     */
    private void lookBiggerImage(List<Uri> uris, int requestCode) {
        if (!JudgeEmptyUtil.isNullOrEmpty(uris)) {
            Intent intent = PicDisplayActivity.getCallIntent(EditorChargeAuthorStep4DetailActivity.this);
            intent.putParcelableArrayListExtra("img_list", (ArrayList<? extends Parcelable>) uris);
            intent.putExtra("img_list_position", 0);
            startActivity(intent);
        } else {
            openPhotoAlbum(requestCode);
        }
    }

    @Override
    protected void getData() {
        super.getData();
        // The progress dialog is closed in both onNext and onError, so a failed request does not
        // leave it on screen.
        LoadingUtil.showProgressDialog(this, "");
        mResponseObservable.subscribe(new Observer<GenericResponse<FeeDetail>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(GenericResponse<FeeDetail> response) {
                LoadingUtil.closeProgressDialog();
                mFeeDetail = response.Body;
                // A null body leaves the form unbound and skips setPostViews, so the switch and
                // radio buttons keep their default states.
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

    private void setPostViews() {
        // "0" means an invoice is wanted, matching the "0: 开票" mapping written back in
        // prepareRequestParams.
        isNeedInvoice = "0".equals(mFeeDetail.getIsNeedInvoice());
        invoiceIsUnit = "1".equals(mFeeDetail.getInvoiceTitleType());

        String proofImageRelPath = mFeeDetail.getRemitProof();
        String invoiceImageRelPath = mFeeDetail.getInvoiceFileID();
        // Each stored relative path becomes the query of a download URL built from the user's
        // magazine path. An empty path leaves the URL field null and adds no map entry, so tapping
        // that image opens the album.
        if (!TextUtils.isEmpty(proofImageRelPath)) {  //已上传付款凭证照片
            payProofImageDownloadUrl = "http://mobile.publisher.example/" + LoginUser.getInstance().getMagazineUrl() + "/download2.aspx?" + proofImageRelPath;
            new XGlide().with(this).load(payProofImageDownloadUrl).into(mActivityBinding.cell2.ivUploadPayment);
            mImageUriListMap.put(mActivityBinding.cell2.ivUploadPayment, new ArrayList<Uri>((Arrays.asList(Uri.parse(payProofImageDownloadUrl)))));
        }
        if (!TextUtils.isEmpty(invoiceImageRelPath)) {  //已上传发票照片
            invoiceImageDownloadUrl = "http://mobile.publisher.example/" + LoginUser.getInstance().getMagazineUrl() + "/download2.aspx?" + invoiceImageRelPath;
            new XGlide().with(this).load(invoiceImageDownloadUrl).into(mActivityBinding.cell7.ivUploadEinvoice);
            mImageUriListMap.put(mActivityBinding.cell7.ivUploadEinvoice, new ArrayList<Uri>((Arrays.asList(Uri.parse(invoiceImageDownloadUrl)))));
        }

        // 是否需要发票
        mActivityBinding.cell2.switchInvoice.setChecked(isNeedInvoice);
        mActivityBinding.cell3.layoutInvoiceInfo.setVisibility(isNeedInvoice ? View.VISIBLE : View.GONE);
        // When no invoice is wanted both radio buttons end up unchecked, whatever title type the
        // record holds.
        mActivityBinding.cell3.rbtnUnit.setChecked(isNeedInvoice ? invoiceIsUnit : false);
        mActivityBinding.cell3.rbtnIndividual.setChecked(isNeedInvoice ? !invoiceIsUnit : false);
        mActivityBinding.cell4.layoutInvoiceReceiver.setVisibility(isNeedInvoice ? View.VISIBLE : View.GONE);
        mActivityBinding.cell7.layoutPostInvoice.setVisibility(isNeedInvoice ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick changes nothing: the map, the modified flags and the parts stay as they
        // were.
        if (resultCode == Activity.RESULT_OK) {
            List<Uri> uris = Matisse.obtainResult(data);
            if (!JudgeEmptyUtil.isNullOrEmpty(uris)) {
                int size = uris.size();
                // Only the last selected URI is turned into a file and compressed, while the whole
                // list is stored in the map for the viewer.
                Uri uri = uris.get(size - 1);
                File imageFile = FileUtil.getFilePathByStream(EditorChargeAuthorStep4DetailActivity.this, uri);
                if (requestCode == 1) {  //付款凭证照片
                    Bitmap cacheBitmap = ASimpleCache.get(EditorChargeAuthorStep4DetailActivity.this).getAsBitmap(payProofImageDownloadUrl);
                    mImageUriListMap.put(mActivityBinding.cell2.ivUploadPayment, uris);

                    // 与缓存的已上传图片内容一致则视为未修改
                    isPaymentImageModified = !(cacheBitmap != null && cacheBitmap.sameAs(BitmapFactory.decodeFile(imageFile.getAbsolutePath())));
                } else if (requestCode == 2) {  //发票照片
                    Bitmap cacheBitmap = ASimpleCache.get(EditorChargeAuthorStep4DetailActivity.this).getAsBitmap(invoiceImageDownloadUrl);
                    mImageUriListMap.put(mActivityBinding.cell7.ivUploadEinvoice, uris);

                    isInvoiceImageModified = !(cacheBitmap != null && cacheBitmap.sameAs(BitmapFactory.decodeFile(imageFile.getAbsolutePath())));
                }
                // Runs after the flag is set, because the asynchronous onSuccess reads it to
                // decide whether to build a part.
                compressPhoto(imageFile, requestCode);
            }
        }
    }

    private void compressPhoto(File imgFile, final int requestCode) {
        // Files of 100 KB or less are passed through without compression, and GIF or empty paths
        // are filtered out of compression.
        Luban.with(EditorChargeAuthorStep4DetailActivity.this)
                .load(imgFile)
                .ignoreBy(100)
                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        RequestBody requestFile = okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/*"), file);
                        if (requestCode == 1) {
                            // The old part is removed first, so picking again never leaves two
                            // parts for one photo; an unchanged photo still updates the preview
                            // but sends no part.
                            mFilePartList.remove(mPayProofPart);
                            mPayProofPart = null;
                            if (isPaymentImageModified) {
                                // The form field name is "remitProof", and the sent file name is
                                // that prefix followed by the compressed file's name.
                                MultipartBody.Part part = MultipartBody.Part.createFormData("remitProof", "remitProof" + file.getName(), requestFile);
                                // Picking again replaces any earlier "remitProof" part.
                                mPayProofPart = part;
                                mFilePartList.add(part);
                            }
                            Glide.with(EditorChargeAuthorStep4DetailActivity.this).load(file).into(mActivityBinding.cell2.ivUploadPayment);
                        } else if (requestCode == 2) {
                            mFilePartList.remove(mInvoicePart);
                            mInvoicePart = null;
                            if (isInvoiceImageModified) {
                                // Same handling as the payment proof, under the form field
                                // "InvoiceFileID".
                                MultipartBody.Part part = MultipartBody.Part.createFormData("InvoiceFileID", "InvoiceFileID" + file.getName(), requestFile);
                                mInvoicePart = part;
                                mFilePartList.add(part);
                            }
                            Glide.with(EditorChargeAuthorStep4DetailActivity.this).load(file).into(mActivityBinding.cell7.ivUploadEinvoice);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }

    @Override
    protected void prepareRequestParams() {
        // Sends the index of the chosen label as text: the second entry becomes "1". With no match
        // PayMeans keeps its loaded value.
        for (int i = 0; i < paymentMeans.length; i++) {
            if (paymentMeans[i].equals(mPaymentMeans)) {
                mFeeDetail.setPayMeans(String.valueOf(i));  //支付方式
                break;
            }
        }
        // Dates are sent exactly as displayed, in the slash-joined form written by the date
        // dialogs.
        String payDate = mActivityBinding.cell2.tvPayDate.getText().toString().trim();
        mFeeDetail.setRemitDate(payDate); //支付日期

        String certiCode = mActivityBinding.cell2.edtPaymentCredentialCode.getText().toString().trim();
        mFeeDetail.setRemitCode(certiCode); //支付凭证

        String assignName = mActivityBinding.cell2.edtPayerName.getText().toString().trim();
        mFeeDetail.setNameOrunit(assignName);

        String assignPhone = mActivityBinding.cell2.edtPaymentContactPhone.getText().toString().trim();
        mFeeDetail.setRemitContactTelephone(assignPhone);

        //发票信息
        mFeeDetail.setIsNeedInvoice(isNeedInvoice ? "0" : "1"); //是否需要发票，0：开票，1：不开票
        // When no invoice is wanted, these fields are not written and keep whatever values the
        // loaded detail had.
        if (isNeedInvoice) {
            mFeeDetail.setInvoiceTitleType(invoiceIsUnit ? "1" : "0");  //发票抬头类型: 0：个人；1：单位
            String titleName = mActivityBinding.cell3.edtInvoiceTitle.getText().toString().trim();
            mFeeDetail.setInvoiceTitle(titleName);
            // The unit fields are read even for a personal title, so any text left in the hidden
            // unit layout is sent too.
            String taxId = mActivityBinding.cell3.layoutUnitInfo.edtTaxpayerID.getText().toString().trim();
            mFeeDetail.setTaxCode(taxId);
            String enrollAdd = mActivityBinding.cell3.layoutUnitInfo.etEnrollAddress.getText().toString().trim();
            mFeeDetail.setEnrollAddress(enrollAdd);
            String enrollPhone = mActivityBinding.cell3.layoutUnitInfo.etEnrollPhone.getText().toString().trim();
            mFeeDetail.setEnrollTelephone(enrollPhone);
            String bankCode = mActivityBinding.cell3.layoutUnitInfo.etOpenBank.getText().toString().trim();
            mFeeDetail.setOpenBankCode(bankCode);
            String bankAccount = mActivityBinding.cell3.layoutUnitInfo.etBankAccount.getText().toString().trim();
            mFeeDetail.setBankAccount(bankAccount);

            String receiveName = mActivityBinding.cell4.edtInvoiceReceiverName.getText().toString().trim();
            mFeeDetail.setInvoiceCollectorName(receiveName);
            String receiveUnit = mActivityBinding.cell4.edtInvoiceReceiverUnit.getText().toString().trim();
            mFeeDetail.setInvoiceCollectorUnit(receiveUnit);
            String receiveAddress = mActivityBinding.cell4.edtInvoiceReceiverAddress.getText().toString().trim();
            mFeeDetail.setInvoiceCollectorAddress(receiveAddress);
            String receivePhone = mActivityBinding.cell4.edtInvoiceReceiverPhone.getText().toString().trim();
            mFeeDetail.setInvoiceCollectorMobile(receivePhone);
            String receivePostcode = mActivityBinding.cell4.etPostcode.getText().toString().trim();
            mFeeDetail.setInvoiceCollectorPostalCode(receivePostcode);

            String invoiceNO = mActivityBinding.cell7.edtInvoiceNO.getText().toString().trim();
            mFeeDetail.setInvoiceNumber(invoiceNO);
            String postWay = mActivityBinding.cell7.edtPostMeans.getText().toString().trim();
            mFeeDetail.setPostInvoiceMode(postWay);
            String postTime = mActivityBinding.cell7.tvPostDate.getText().toString().trim();
            mFeeDetail.setPostInvoiceDate(postTime);
            String postNO = mActivityBinding.cell7.edtPostCredentialsCode.getText().toString().trim();
            mFeeDetail.setRegisterLetterCode(postNO);
        }
        String receiveTime = mActivityBinding.cell6.tvMoneyReceiveDate.getText().toString().trim();
        mFeeDetail.setReceiveMoneyDate(receiveTime);

        String memo = mActivityBinding.cell8.edtRemarks.getText().toString().trim();
        mFeeDetail.setDescription(memo);

        // Marks the record as moving to the WAIT_LOOKUP_FEE stage.
        mStep = FeeStageEnum.WAIT_LOOKUP_FEE.stage;
    }

    @Override
    protected boolean checkRequiredFields() {
        // Checks run in order and stop at the first failure with a toast: pay date, receive date,
        // then the invoice checks.
        String payDate = mActivityBinding.cell2.tvPayDate.getText().toString().trim();
        if (TextUtils.isEmpty(payDate)) {
            Toast.makeText(this, "支付日期为必填项", Toast.LENGTH_SHORT).show();
            return false;
        }

        String receiveTime = mActivityBinding.cell6.tvMoneyReceiveDate.getText().toString().trim(); //收款日期
        if (TextUtils.isEmpty(receiveTime)) {
            Toast.makeText(this, "收款日期为必填项", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (isNeedInvoice) {
            String taxId = mActivityBinding.cell3.layoutUnitInfo.edtTaxpayerID.getText().toString().trim(); //单位纳税人识别号
            if (invoiceIsUnit) {  // 单位
                // An empty taxpayer ID passes, and a non-empty one is checked only for a unit
                // title.
                if (!TextUtils.isEmpty(taxId) && !Validator.isTaxID(taxId)) {
                    Toast.makeText(this, "纳税人识别号不正确", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }

            String phoneNumber = mActivityBinding.cell4.edtInvoiceReceiverPhone.getText().toString().trim();  //手机号码
            // The receiver phone is optional, but if present it must pass Validator.isMobile.
            if (!TextUtils.isEmpty(phoneNumber) && !Validator.isMobile(phoneNumber)) {
                Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
                return false;
            }

            // The post date is required only when an invoice is wanted, because the post section
            // is hidden otherwise.
            String postTime = mActivityBinding.cell7.tvPostDate.getText().toString().trim();  //邮寄时间
            if (TextUtils.isEmpty(postTime)) {
                Toast.makeText(this, "邮发时间为必填项", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        return true;
    }

    @Override
    public void onSaveClick(String operation) {
        // Save sends the current field map and file parts without running checkRequiredFields.
        saveOrSubmit(mFieldParMap, mFilePartList);
    }

    @Override
    public void onSubmitClick(String operation) {
        // Submit sends only when every check passes; a failure leaves the form open with its toast
        // shown.
        if (checkRequiredFields()) {
            saveOrSubmit(mFieldParMap, mFilePartList);
        }
    }

}
