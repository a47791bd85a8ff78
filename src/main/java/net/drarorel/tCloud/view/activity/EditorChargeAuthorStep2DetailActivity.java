/*
 * Edits the payment and invoice step of an author's fee record. It fills the form from a fetched
 * FeeDetail and writes the form back into it before saving or submitting. setPreviews wires the
 * fixed widgets and listeners, getData loads the record and hands it to setPostViews, and
 * prepareRequestParams copies the fields back and picks the next fee stage. The isNeedInvoice and
 * invoiceIsUnit flags are shared between the loaded data, the switch and radio listeners, and the
 * outgoing record. A picked remittance-proof image is compressed and goes into mFilePartList only
 * when it differs from the cached download; submit validates and sends those parts, while save
 * sends only the field map.
 */
package net.drarorel.tCloud.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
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
import net.drarorel.tCloud.databinding.ActivityEditorChargeAuthorStep2DetailBinding;
import net.drarorel.tCloud.enums.FeeStageEnum;
import net.drarorel.tCloud.view.dialog.DateSelectDialog;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.FileUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class EditorChargeAuthorStep2DetailActivity
		extends ExpenseCenterEditorEndBaseActivity<ActivityEditorChargeAuthorStep2DetailBinding>
		implements ExpenseCenterEditorEndBaseActivity.OnSaveOfSubmitClickListener {

	/**
	 * Mirrors the invoice switch; true means an invoice is wanted, which the record stores as "0".
	 */
	private boolean isNeedInvoice;
	/**
	 * True when the invoice title is for a unit rather than an individual; the record stores "1"
	 * for unit and "0" for individual.
	 */
	private boolean invoiceIsUnit;

	/**
	 * Labels for payment methods; each label's array index is the code stored in the record's
	 * payMeans.
	 */
	private String[] paymentMeans;//支付方式
	private String mPaymentMeans;//已选择的支付方式
	private String imageDownloadUrl;//图片网络路径
	private List<Uri> mImageUriList;
	private boolean isImageModified;//被修改了图片,则判断为需要提交图片文件
	/**
	 * The proof part this screen last put into mFilePartList, kept so it can be removed before a
	 * replacement is added and the list never holds two proof parts from here.
	 */
	private MultipartBody.Part mRemitProofPart;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The binding is assigned before super.onCreate runs, so anything the base onCreate does
		// with mActivityBinding sees this layout's binding.
		mActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_editor_charge_author_step2_detail);
		super.onCreate(savedInstanceState);
		setOnSaveOrSubmitListener(this);
	}

	@Override
	protected void getData() {
		super.getData();
		// The dialog is closed in both onError and onNext.
		LoadingUtil.showProgressDialog(this, "");
		mResponseObservable.subscribe(new Observer<GenericResponse<FeeDetail>>() {
			@Override
			public void onError(Throwable e) {
				LoadingUtil.closeProgressDialog();
			}

			@Override
			public void onComplete() {
			}

			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onNext(GenericResponse<FeeDetail> response) {
				LoadingUtil.closeProgressDialog();
				mFeeDetail = response.Body;
				// With a null body the form keeps only the defaults set in setPreviews.
				if (mFeeDetail != null) {
					mActivityBinding.setFd(mFeeDetail);
                    setPostViews();
				}
			}
		});
	}

    /**
     * Fills the payment-method label, proof image and invoice widgets from mFeeDetail; it indexes
     * paymentMeans, so setPreviews must have filled that array first.
     */
    private void setPostViews() {
        isNeedInvoice = "0".equals(mFeeDetail.getIsNeedInvoice());
        invoiceIsUnit = "1".equals(mFeeDetail.getInvoiceTitleType());

        // Server codes are array indices: payMeans "2" selects paymentMeans[2]; a code with no
        // matching index keeps the default label.
        for (int i = 0; i < paymentMeans.length; i++) {
            if (String.valueOf(i).equals(mFeeDetail.getPayMeans())) {
                mPaymentMeans = paymentMeans[i];
                mActivityBinding.cell2.tvPaymentMeans.setText(mPaymentMeans);
                break;
            }
        }

        String remitProof = mFeeDetail.getRemitProof();
        if (!TextUtils.isEmpty(remitProof)) {
            // The same URL is the cache key later read in onActivityResult to tell whether a newly
            // picked image differs from this one.
            imageDownloadUrl = "http://mobile.journal-host.example/" + LoginUser.getInstance().getMagazineUrl() + "/download2.aspx?" + remitProof;
            // A mutable list holding the one remote URI, so tapping the thumbnail opens the viewer
            // instead of the album.
            mImageUriList = new ArrayList<>(Arrays.asList(Uri.parse(imageDownloadUrl)));
            new XGlide().with(this).load(imageDownloadUrl).into(mActivityBinding.cell2.ivUploadPayment);
        }

        // Without an invoice both the invoice info and receiver blocks are hidden; with one, only
        // the info block is shown here.
        if (isNeedInvoice) {
            mActivityBinding.cell3.layoutInvoiceInfo.setVisibility(View.VISIBLE);
            mActivityBinding.cell3.rbtnUnit.setChecked(invoiceIsUnit);
            mActivityBinding.cell3.rbtnIndividual.setChecked(!invoiceIsUnit);
        } else {
            mActivityBinding.cell3.layoutInvoiceInfo.setVisibility(View.GONE);
            mActivityBinding.cell4.layoutInvoiceReceiver.setVisibility(View.GONE);
        }
        // setChecked fires the switch listener when the state changes, which then sets both
        // blocks' visibility from the same flag.
        mActivityBinding.cell2.switchInvoice.setChecked(isNeedInvoice);
    }

    @Override
	protected void setPreviews() {
		// mTitleBar is set before super.setPreviews runs so the base method sees it.
		mTitleBar = (TitleBar) mActivityBinding.titleBar;
		super.setPreviews();
		mActivityBinding.cell1.layoutPublishYear.setVisibility(View.GONE);//发表年限
		mActivityBinding.cell1.layoutPublishPeriod.setVisibility(View.GONE);//发表期号
		mActivityBinding.cell1.layoutPaperNum.setVisibility(View.GONE);//论文编号
		mActivityBinding.cell1.line1.setVisibility(View.GONE);
		mActivityBinding.cell1.line2.setVisibility(View.GONE);
		mActivityBinding.cell1.line3.setVisibility(View.GONE);

		mActivityBinding.cell1.edtPaperNO.setText(mFeeBean.getPapernum());//论文编号
		mActivityBinding.cell1.edtPaperTitle.setText(mFeeBean.getPapertitle());//论文标题

		String isUrgent = mFeeBean.getIsUrgent();
		// "0" shows normal and "1" urgent; every other value, null included, shows the highest
		// urgency label.
		String urgentDegree = "0".equals(isUrgent) ? "正常" : ("1".equals(isUrgent) ? "加急" : "特急");
		mActivityBinding.cell1.edtUrgentDegree.setText(urgentDegree);//加急程度

		// The amount is read-only here, so its required marker and the auto-calculate control are
		// hidden.
		mActivityBinding.cell2.tvActualMoney.setEnabled(false);//支付金额
		mActivityBinding.cell2.tvActualMoney.setClickable(false);//支付金额
		mActivityBinding.cell2.viewActualmoneyRequiredLabel.setVisibility(View.INVISIBLE);//支付金额为必填项标签
		mActivityBinding.cell2.tvAutoCalculate.setVisibility(View.GONE);//自动计算金额

		//监听支付方式点击,选择器
		paymentMeans = getResources().getStringArray(R.array.payment_means);
		// Default selection before any record arrives; setPostViews overrides it when payMeans
		// matches an index.
		mPaymentMeans = paymentMeans[1];
		mActivityBinding.cell2.tvPaymentMeans.setText(mPaymentMeans);
		mActivityBinding.cell2.tvPaymentMeans.setOnClickListener(view -> new AlertDialog.Builder(this).setItems(paymentMeans, (d, which) -> {
			mPaymentMeans = paymentMeans[which];
			mActivityBinding.cell2.tvPaymentMeans.setText(mPaymentMeans);
		}).create().show());

		mActivityBinding.cell2.viewPaydateRequiredLabel.setVisibility(View.VISIBLE);//支付日期为必填项标签
		//支付日期
		mActivityBinding.cell2.tvPayDate.setOnClickListener(view -> {
			DateSelectDialog dialog = new DateSelectDialog(this);
			dialog.getSureView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The year is formatted as a number and month and day as the strings the
					// dialog returns, joined by slashes; prepareRequestParams stores this text as
					// the remit date.
					String dateText = String.format("%d/%s/%s",
							dialog.getSelectorYear(), dialog.getSelectorMonth(),
							dialog.getSelectorDay());
					mActivityBinding.cell2.tvPayDate.setText(dateText);
					dialog.dismiss();
				}
			});
			dialog.getCancleView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
		});

		//是否需要发票
		mActivityBinding.cell2.switchInvoice.setOnCheckedChangeListener((v, isNeedInvoice) -> {
			// The lambda parameter shadows the field, so the field is written through this.
			this.isNeedInvoice = isNeedInvoice;
			mActivityBinding.cell3.layoutInvoiceInfo.setVisibility(isNeedInvoice ? View.VISIBLE : View.GONE);//发票信息
			mActivityBinding.cell4.layoutInvoiceReceiver.setVisibility(this.isNeedInvoice ? View.VISIBLE : View.GONE);//发票邮寄地址
		});

		//发票抬头类型:个人
		mActivityBinding.cell3.rbtnIndividual.setOnCheckedChangeListener((v, isChecked) -> {
			// Each radio listener writes invoiceIsUnit from its own state, negated for individual
			// and as is for unit, and shows or hides the company block to match.
			invoiceIsUnit = !isChecked;
			mActivityBinding.cell3.layoutUnitInfo.layoutInvoiceCompany.setVisibility(isChecked ? View.GONE : View.VISIBLE);
		});
		//发票抬头类型:单位
		mActivityBinding.cell3.rbtnUnit.setOnCheckedChangeListener((v, invoiceIsUnit) -> {
			this.invoiceIsUnit = invoiceIsUnit;
			mActivityBinding.cell3.layoutUnitInfo.layoutInvoiceCompany.setVisibility(invoiceIsUnit ? View.VISIBLE : View.GONE);
		});

		//收款日期
		mActivityBinding.cell6.tvMoneyReceiveDate.setOnClickListener(v -> {
			DateSelectDialog dialog = new DateSelectDialog(this);
			// The date is written into the clicked view itself, which prepareRequestParams reads
			// back as the money-receive date.
			dialog.getSureView().setOnClickListener(v1 -> {
				String s = String.format("%d/%s/%s",
						dialog.getSelectorYear(), dialog.getSelectorMonth(),
						dialog.getSelectorDay());
				((TextView) v).setText(s);
				dialog.dismiss();
			});
			dialog.getCancleView().setOnClickListener(v12 -> dialog.dismiss());
			dialog.show();
		});

		//打开相册或浏览图片
		mActivityBinding.cell2.ivUploadPayment.setOnClickListener(mClickListener);
		mActivityBinding.cell2.btnReselect.setOnClickListener(mClickListener);
	}

	/**
	 * The thumbnail opens the album when no image URI is known and otherwise the full-screen
	 * viewer at the first image; the reselect button always opens the album.
	 */
	private View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.btn_reselect) {
				openPhotoAlbum();
			} else if (id == R.id.iv_upload_payment) {//浏览图片
				if (JudgeEmptyUtil.isNullOrEmpty(mImageUriList)) {
					openPhotoAlbum();
				} else {
					Intent intent = PicDisplayActivity.getCallIntent(EditorChargeAuthorStep2DetailActivity.this);
					intent.putParcelableArrayListExtra("img_list", (ArrayList<Uri>) mImageUriList);
					intent.putExtra("img_list_position", 0);
					startActivity(intent);
				}
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the album result with request code 1 is processed here, and only the last selected
		// URI is used.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			mImageUriList = Matisse.obtainResult(data);
			if (JudgeEmptyUtil.isNullOrEmpty(mImageUriList)) {
				return;
			}
			File compressFile = FileUtil.getFilePathByStream(this, mImageUriList.get(mImageUriList.size() - 1));
			Bitmap bitmap = ASimpleCache.get(this).getAsBitmap(imageDownloadUrl);
			//选择后的图片和原始图片内容不同，则为图片已修改标识位设置为 true,反之为 false;
			isImageModified = !(bitmap != null && bitmap.sameAs(BitmapFactory.decodeFile(compressFile.getAbsolutePath())));

			compressPhoto(compressFile);

		} else if (requestCode == 486) {
			openPhotoAlbum(1);
		}
	}


	private void compressPhoto(File compressFile) {
		// Luban leaves files under 100 KB uncompressed, and the filter keeps empty paths and GIFs
		// out of compression; the result arrives in onSuccess.
		Luban.with(this)
				.load(compressFile)
				.ignoreBy(100)
				.filter(s -> !TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif"))
				.setCompressListener(new OnCompressListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(File file) {
						// The previous proof part is dropped first so reselecting never stacks
						// parts; if the new image matches the original, no proof part is added at
						// all.
						mFilePartList.remove(mRemitProofPart);
						mRemitProofPart = null;
						if (isImageModified) {
							RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
							MultipartBody.Part remitProof = MultipartBody.Part.createFormData("remitProof", "remitProof" + file.getName(), requestFile);
							mRemitProofPart = remitProof;
							mFilePartList.add(remitProof);
						}
						// The thumbnail shows the new file whether or not it will be uploaded.
						Glide.with(EditorChargeAuthorStep2DetailActivity.this).load(file).placeholder(R.mipmap.feiyong_id).into(mActivityBinding.cell2.ivUploadPayment);
					}

					@Override
					public void onError(Throwable e) {
					}
				}).launch();
	}

	/**
	 * Only the pay date is mandatory; when an invoice is wanted, the phone and, for a unit title,
	 * the tax ID are format-checked only if filled in.
	 */
	@Override
	protected boolean checkRequiredFields() {
		//支付日期判断
		if (TextUtils.isEmpty(mActivityBinding.cell2.tvPayDate.getText().toString().trim())) {
			Toast.makeText(this, "支付日期为必填项", Toast.LENGTH_SHORT).show();
			return false;
		}

		//发票信息判断
		if (isNeedInvoice) {
			//纳税人识别号格式判断
			String taxID = mActivityBinding.cell3.layoutUnitInfo.edtTaxpayerID.getText().toString().trim();
			if (invoiceIsUnit && !TextUtils.isEmpty(taxID) && !Validator.isTaxID(taxID)) {
				Toast.makeText(this, "纳税人识别号不正确", Toast.LENGTH_SHORT).show();
				return false;
			}

			//手机号判断
			String phone = mActivityBinding.cell4.edtInvoiceReceiverPhone.getText().toString().trim();
			if (!TextUtils.isEmpty(phone) && !Validator.isMobile(phone)) {
				Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		return true;
	}

	@Override
	protected void prepareRequestParams() {
		// Reverse of setPostViews: the selected label's index becomes the stored code, so
		// paymentMeans[1] stores "1".
		for (int i = 0; i < paymentMeans.length; i++) {
			if (paymentMeans[i].equals(mPaymentMeans)) {
				mFeeDetail.setPayMeans(String.valueOf(i));//支付方式
				break;
			}
		}
		mFeeDetail.setRemitDate(mActivityBinding.cell2.tvPayDate.getText().toString().trim());//支付日期
		mFeeDetail.setRemitCode(mActivityBinding.cell2.edtPaymentCredentialCode.getText().toString().trim());//支付凭证码
		mFeeDetail.setNameOrunit(mActivityBinding.cell2.edtPayerName.getText().toString().trim());//付款人姓名/单位
		mFeeDetail.setRemitContactTelephone(mActivityBinding.cell2.edtPaymentContactPhone.getText().toString().trim());//支付时联系电话

		mFeeDetail.setIsNeedInvoice(isNeedInvoice ? "0" : "1");//是否需要发票,0：需要，1：不需要
		// Invoice fields are copied only when an invoice is wanted; otherwise the record keeps the
		// invoice values it was loaded with.
		if (isNeedInvoice) {
			mFeeDetail.setInvoiceTitleType(invoiceIsUnit ? "1" : "0");//发票抬头类型,0：个人，1：单位
			mFeeDetail.setInvoiceTitle(mActivityBinding.cell3.edtInvoiceTitle.getText().toString().trim());//发票抬头
			mFeeDetail.setTaxCode(mActivityBinding.cell3.layoutUnitInfo.edtTaxpayerID.getText().toString().trim());//纳税人识别号
			mFeeDetail.setEnrollAddress(mActivityBinding.cell3.layoutUnitInfo.etEnrollAddress.getText().toString().trim());//注册地址
			mFeeDetail.setEnrollTelephone(mActivityBinding.cell3.layoutUnitInfo.etEnrollPhone.getText().toString().trim());//注册电话
			mFeeDetail.setOpenBankCode(mActivityBinding.cell3.layoutUnitInfo.etOpenBank.getText().toString().trim());//开户银行
			mFeeDetail.setBankAccount(mActivityBinding.cell3.layoutUnitInfo.etBankAccount.getText().toString().trim());//银行账户

			mFeeDetail.setInvoiceCollectorName(mActivityBinding.cell4.edtInvoiceReceiverName.getText().toString().trim());//发票收件人
			mFeeDetail.setInvoiceCollectorUnit(mActivityBinding.cell4.edtInvoiceReceiverUnit.getText().toString().trim());//发票收件人单位
			mFeeDetail.setInvoiceCollectorAddress(mActivityBinding.cell4.edtInvoiceReceiverAddress.getText().toString().trim());//发票收件人地址
			mFeeDetail.setInvoiceCollectorMobile(mActivityBinding.cell4.edtInvoiceReceiverPhone.getText().toString().trim());//发票收件人手机
			mFeeDetail.setInvoiceCollectorPostalCode(mActivityBinding.cell4.etPostcode.getText().toString().trim());//发票收件人邮编
		}

		String receiveDate = mActivityBinding.cell6.tvMoneyReceiveDate.getText().toString().trim();
		mFeeDetail.setReceiveMoneyDate(receiveDate);
		// Invoice wanted and a receive date given leads to WAIT_POST_INVOICE; no invoice leads to
		// WAIT_LOOKUP_FEE whatever the date; invoice wanted without a date leads to
		// WAIT_RECV_MONEY.
		if (isNeedInvoice && !TextUtils.isEmpty(receiveDate)) {
			mStep = FeeStageEnum.WAIT_POST_INVOICE.stage;
		} else if (!isNeedInvoice) {
			mStep = FeeStageEnum.WAIT_LOOKUP_FEE.stage;
		} else {
			mStep = FeeStageEnum.WAIT_RECV_MONEY.stage;
		}

		String description = mActivityBinding.cell7.edtRemarks.getText().toString().trim();//备注
		mFeeDetail.setDescription(description);

	}

	@Override
	public void onSaveClick(String stage) {
        // Save skips checkRequiredFields and sends only mFieldParMap, so no image part goes with
        // it.
        saveOrSubmit(mFieldParMap);
	}

	@Override
	public void onSubmitClick(String stage) {
		// Submit sends the file parts as well, but only after the required-field check passes.
		if (checkRequiredFields()) {
            saveOrSubmit(mFieldParMap, mFilePartList);
		}
	}

}
