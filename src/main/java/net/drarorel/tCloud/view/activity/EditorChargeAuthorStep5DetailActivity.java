/*
 * Shows one author-fee record as a read-only detail screen: after the base class loads the record,
 * it fills the bound views, loads the payment proof and e-invoice images, and shows or hides the
 * invoice sections. setPreviews fills the header fields from mFeeBean and wires the invoice radio
 * buttons, then walks the whole layout and disables every leaf view except the two image views.
 * getData subscribes to the inherited response observable, and its onNext hands the record to
 * setPostViews. mImageUriListMap links those two image views to their remote URIs, so tapping one
 * opens the full-size viewer.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.FeeDetail;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.common.XGlide;
import net.drarorel.tCloud.databinding.ActivityEditorChargeAuthorStep5DetailBinding;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;

public class EditorChargeAuthorStep5DetailActivity extends ExpenseCenterEditorEndBaseActivity<ActivityEditorChargeAuthorStep5DetailBinding>
    implements ExpenseCenterEditorEndBaseActivity.OnSaveOfSubmitClickListener {

  /**
   * Keyed by the image view that was tapped; each value holds a single remote URI and is always
   * built as an ArrayList, which lookBiggerImage relies on when it casts.
   */
  private Map<ImageView, List<Uri>> mImageUriListMap;
  /**
   * True when the invoice title is for a unit rather than an individual; set from the record and
   * updated by both radio buttons.
   */
  private boolean invoiceIsUnit;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The binding is assigned before super.onCreate so it is already set when the base class setup
    // runs.
    mActivityBinding =
        DataBindingUtil.setContentView(
            this, R.layout.activity_editor_charge_author_step5_detail);
    super.onCreate(savedInstanceState);

    mImageUriListMap = new HashMap<>();

    setOnSaveOrSubmitListener(this);
  }

  @Override
  protected void prepareRequestParams() {

  }

  @Override
  protected void getData() {
    // The base call prepares mResponseObservable, which this method then subscribes to.
    super.getData();// 获取费用信息

    LoadingUtil.showProgressDialog(this, "");
    mResponseObservable.subscribe(new Observer<GenericResponse<FeeDetail>>() {

      @Override
      public void onSubscribe(Disposable d) {
      }

      @Override
      public void onNext(GenericResponse<FeeDetail> response) {
        // The dialog is closed on success and on error, so it is not left open either way; a null
        // body leaves the views empty.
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
  }

  /**
   * 初始化邮寄支付方式部分所有控件参数
   */
  private void setPostViews() {
    // In this record, "0" marks an invoice as required and "1" marks a unit invoice title; any
    // other value counts as false.
    boolean isRequiredInvoice = "0".equals(mFeeDetail.getIsNeedInvoice());
    invoiceIsUnit = "1".equals(mFeeDetail.getInvoiceTitleType());
    String pay = mFeeDetail.getRemitProof();//汇款凭证
    String invoice = mFeeDetail.getInvoiceFileID();//电子发票

    //如果图片存在，显示图片
    String baseUrl = "http://mob.journal.example/";
    String param = "/download2.aspx?";
    String magazineUrl = LoginUser.getInstance().getMagazineUrl();
    // Each image URL is the base host, then the magazine path, then the download page with the
    // file ID as its query. An empty ID skips both the load and the map entry, so tapping that
    // image does nothing.
    if (!TextUtils.isEmpty(pay)) {
      String payUrl = baseUrl + magazineUrl + param + pay;
      new XGlide().with(this).load(payUrl).into(mActivityBinding.cell2.ivUploadPayment);
      mImageUriListMap.put(mActivityBinding.cell2.ivUploadPayment,
          new ArrayList<>(Arrays.asList(Uri.parse(payUrl))));
    }
    if (!TextUtils.isEmpty(invoice)) {
      String invoiceUrl = baseUrl + magazineUrl + param + invoice;
      new XGlide().with(this).load(invoiceUrl).into(mActivityBinding.cell7.ivUploadEinvoice);
      mImageUriListMap.put(mActivityBinding.cell7.ivUploadEinvoice,
          new ArrayList<>(Arrays.asList(Uri.parse(invoiceUrl))));
    }

    //显示汇款方式
    String payMeans = mFeeDetail.getPayMeans();
    if (!TextUtils.isEmpty(payMeans)) {
      // The stored code is parsed as a byte and used as an index into the payment_means array,
      // e.g. "2" picks the third entry; a non-numeric or out-of-range code throws.
      mActivityBinding.cell2.tvPaymentMeans
          .setText(getResources().getStringArray(R.array.payment_means)[Byte.valueOf(payMeans)]);
    }

    if (isRequiredInvoice) {
      mActivityBinding.cell3.layoutInvoiceInfo.setVisibility(View.VISIBLE);
      // The radio listeners set in setPreviews fire on these calls, so the company block is shown
      // or hidden to match.
      mActivityBinding.cell3.rbtnUnit.setChecked(invoiceIsUnit);
      mActivityBinding.cell3.rbtnIndividual.setChecked(!invoiceIsUnit);
    } else {
      mActivityBinding.cell3.layoutInvoiceInfo.setVisibility(View.GONE);
      mActivityBinding.cell4.layoutInvoiceReceiver.setVisibility(View.GONE);
      mActivityBinding.cell7.layoutPostInvoice.setVisibility(View.GONE);
    }
    mActivityBinding.cell2.switchInvoice.setChecked(isRequiredInvoice);
  }

  @Override
  protected void setPreviews() {
    // The title bar is assigned before super.setPreviews so the base class works on this screen's
    // bar.
    mTitleBar = (TitleBar) mActivityBinding.titleBar;
    super.setPreviews();

    mTitleBar.removeAllActions();
    mTitleBar.setLeftText("");
    mTitleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
    mTitleBar.setLeftClickListener(view -> finish());

    //隐藏出版年、期等条目
    mActivityBinding.cell1.layoutPublishYear.setVisibility(View.GONE);
    mActivityBinding.cell1.layoutPublishPeriod.setVisibility(View.GONE);
    mActivityBinding.cell1.layoutPaperNum.setVisibility(View.GONE);

    mActivityBinding.cell1.line1.setVisibility(View.GONE);
    mActivityBinding.cell1.line2.setVisibility(View.GONE);
    mActivityBinding.cell1.line3.setVisibility(View.GONE);

    mActivityBinding.cell1.edtPaperNO.setText(mFeeBean.getPapernum());
    mActivityBinding.cell1.edtPaperTitle.setText(mFeeBean.getPapertitle());

    String isUrgent = mFeeBean.getIsUrgent();
    // "0" shows normal and "1" shows urgent; any other value, null included, shows the highest
    // urgency.
    String isUrgentText =
        "0".equals(isUrgent) ? "正常" : ("1".equals(isUrgent) ? "加急" : "特急");
    mActivityBinding.cell1.edtUrgentDegree.setText(isUrgentText);

    //隐藏实收款必填标记
    mActivityBinding.cell2.viewActualmoneyRequiredLabel.setVisibility(View.INVISIBLE);
    // The two radio listeners mirror each other: each updates invoiceIsUnit and shows the company
    // block only for a unit title.
    mActivityBinding.cell3.rbtnIndividual.setOnCheckedChangeListener((compoundButton, b) -> {
      invoiceIsUnit = !b;
      mActivityBinding.cell3.layoutUnitInfo.layoutInvoiceCompany
          .setVisibility(b ? View.GONE : View.VISIBLE);
    });
    mActivityBinding.cell3.rbtnUnit.setOnCheckedChangeListener((compoundButton, b) -> {
      invoiceIsUnit = b;
      mActivityBinding.cell3.layoutUnitInfo.layoutInvoiceCompany
          .setVisibility(b ? View.VISIBLE : View.GONE);
    });

    //隐藏汇款日期必填标记
    mActivityBinding.cell2.viewPaydateRequiredLabel.setVisibility(View.INVISIBLE);
    //显示确认金额条目
    mActivityBinding.cell6.layoutConfirmMoney.setVisibility(View.VISIBLE);

    // This runs last, so the disabling also covers the fields filled just above.
    traversalViewGroup(mActivityBinding.layoutContent);
  }

  /**
   * 遍历所有子view，除上传图片控件外全部置为不可用，图片控件点击时查看大图
   */
  private void traversalViewGroup(ViewGroup viewGroup) {
    int count = viewGroup.getChildCount();
    // Only leaf views are disabled or given click handlers; nested groups are searched recursively
    // and left enabled.
    for (int i = 0; i < count; i++) {
      View view = viewGroup.getChildAt(i);
      if (view instanceof ViewGroup) {
        traversalViewGroup((ViewGroup) view);
      } else if (!(view instanceof ScrollView)){
        if (view.getId() == R.id.iv_upload_payment || view.getId() == R.id.iv_upload_Einvoice) {
          // The map is read when the image is tapped, not now, so an image whose URI arrives later
          // from getData still opens.
          view.setOnClickListener(v -> {
            if (v.getId() == R.id.iv_upload_payment) {
              List<Uri> uris = mImageUriListMap.get(mActivityBinding.cell2.ivUploadPayment);
              if (!JudgeEmptyUtil.isNullOrEmpty(uris)) {
                lookBiggerImage(uris);
              }
            } else if (v.getId() == R.id.iv_upload_Einvoice) {
              List<Uri> uris = mImageUriListMap.get(mActivityBinding.cell7.ivUploadEinvoice);
              if (!JudgeEmptyUtil.isNullOrEmpty(uris)) {
                lookBiggerImage(uris);
              }
            }
          });
        } else {
          view.setEnabled(false);
        }
      }
    }
  }

  private void lookBiggerImage(List<Uri> uris) {
    Intent intent = PicDisplayActivity.getCallIntent(this);
    // The cast holds because every list in the map is created as an ArrayList; the viewer opens at
    // the first image.
    intent.putParcelableArrayListExtra("img_list", (ArrayList<Uri>) uris);
    intent.putExtra("img_list_position", 0);
    startActivity(intent);
  }

  @Override
  protected boolean checkRequiredFields() {
    return false;
  }

  @Override
  public void onSaveClick(String magazineId) {
  }

  @Override
  public void onSubmitClick(String magazineId) {
  }

}
