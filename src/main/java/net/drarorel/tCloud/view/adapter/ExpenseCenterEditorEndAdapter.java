/*
 * Shows a list of fee records as rows whose layout is picked from feeProperty and status, and
 * wires each row to click targets that open a detail screen or send a payment reminder. setStatus
 * and setFeeProperty must be called before the first row is created, because onCreateViewHolder
 * parses status to choose the layout. onBindViewHolder makes the bound bean the current one,
 * builds an OnClickHandler that captures that bean, and binds it into the row. The reminder path
 * calls the server, raises the bean's reminder count locally and rebinds the row so its label
 * updates.
 */
package net.drarorel.tCloud.view.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.drarorel.network.api.response.entities.FeeBean;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.databinding.ItemExpenseCenterEditorStep01Binding;
import net.drarorel.tCloud.databinding.ItemExpenseCenterEditorStep02Binding;
import net.drarorel.tCloud.databinding.ItemExpenseCenterEditorStep03Binding;
import net.drarorel.tCloud.databinding.ItemExpenseCenterEditorStep04Binding;
import net.drarorel.tCloud.databinding.ItemExpenseCenterEditorStep05Binding;
import net.drarorel.tCloud.databinding.ItemExpenseCenterEditorStep11Binding;
import net.drarorel.tCloud.databinding.ItemExpenseCenterEditorStep12Binding;
import net.drarorel.tCloud.databinding.ItemExpenseCenterEditorStep13Binding;
import net.drarorel.tCloud.databinding.ItemExpenseCenterEditorStep14Binding;
import net.drarorel.tCloud.enums.ResponseCode;
import net.drarorel.tCloud.view.activity.EditorChargeAuthorStep1DetailActivity;
import net.drarorel.tCloud.view.activity.EditorChargeAuthorStep2DetailActivity;
import net.drarorel.tCloud.view.activity.EditorChargeAuthorStep3DetailActivity;
import net.drarorel.tCloud.view.activity.EditorChargeAuthorStep4DetailActivity;
import net.drarorel.tCloud.view.activity.EditorChargeAuthorStep5DetailActivity;
import net.drarorel.tCloud.view.activity.EditorPayAuthorStep1DetailActivity;
import net.drarorel.tCloud.view.activity.EditorPayAuthorStep2DetailActivity;
import net.drarorel.tCloud.view.activity.EditorPayAuthorStep3DetailActivity;
import net.drarorel.tCloud.view.activity.EditorPayAuthorStep4DetailActivity;
import net.drarorel.tCloud.view.adapter.viewholder.ExpenseCenterEditorEndHolder;
import net.drarorel.tCloud.view.widget.CommonDialog;
import net.drarorel.user.LoginUser;

public class ExpenseCenterEditorEndAdapter extends BaseRecycleViewAdapter<FeeBean, ExpenseCenterEditorEndHolder> {

    /**
     * Layouts used when feeProperty is "1" or "2". They are indexed directly by status, so status
     * must be 0 to 4 here.
     */
    private static final int itemLayoutGroup1[] = new int[]{
        R.layout.item_expense_center_editor_step01,
        R.layout.item_expense_center_editor_step02,
        R.layout.item_expense_center_editor_step03,
        R.layout.item_expense_center_editor_step04,
        R.layout.item_expense_center_editor_step05,
    };
    /**
     * Layouts for every other feeProperty. They are indexed by status modulo 4, so status "5"
     * picks the second entry.
     */
    private static final int itemLayoutGroup2[] = new int[]{
        R.layout.item_expense_center_editor_step11,
        R.layout.item_expense_center_editor_step12,
        R.layout.item_expense_center_editor_step13,
        R.layout.item_expense_center_editor_step14,
    };
    /**
     * Filled from resources each time a view is created. It is the reminder label's background
     * while the count is 5 or less.
     */
    private int defaultBgColor = 0;
    private OnClickHandler mClickHandler;
    /**
     * The reminder dialog that is currently open. Its button callbacks cancel it through this
     * field, because the lambdas are built before create() returns the dialog.
     */
    private CommonDialog dlg;
    /**
     * Set as the action on every detail-screen intent that the handlers start.
     */
    private String mAction;
    /**
     * Called from each row's long-press listener. The row listener returns false, so the long
     * press is not reported as consumed.
     */
    private View.OnLongClickListener mLongClickListener;

    private String status;
    private String feeProperty;
    /**
     * Taken from the most recently bound row. The handlers use it for dialogs, toasts and intents,
     * and startActivity casts it to Activity.
     */
    private Context context;
    /**
     * The bean last bound or tapped, which getFeeBean gives. Each row's click handler keeps its
     * own row's bean.
     */
    private FeeBean mFeeBean;

    public ExpenseCenterEditorEndAdapter(String action, View.OnLongClickListener onLongClickListener) {
        mAction = action;
        mLongClickListener = onLongClickListener;
    }

    @Override
    public ExpenseCenterEditorEndHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Works out the layout index from status. For example, with feeProperty "3" and status
        // "6", the index is 6 % 4 = 2, which gives the step13 layout. A null or non-numeric status
        // throws here.
        int index;
        if ("1".equals(feeProperty) || "2".equals(feeProperty)) {
            index = Integer.parseInt(status);
        } else {
            index = Integer.parseInt(status) % itemLayoutGroup2.length;
        }
        // Uses the same feeProperty test as above, so the index always matches the group it was
        // computed for.
        int itemLayoutId = ("1".equals(feeProperty) || "2".equals(feeProperty)) ? itemLayoutGroup1[index] : itemLayoutGroup2[index];
        defaultBgColor = parent.getResources().getColor(R.color.blue_bg);
        // Not attached to the parent, because RecyclerView attaches the row itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
            , itemLayoutId, parent, false);
        return new ExpenseCenterEditorEndHolder(binding);
    }

    public FeeBean getFeeBean() {
        return mFeeBean;
    }


    public void setStatus(String status) {
        this.status = status;
    }

    public void setFeeProperty(String feeProperty) {
        this.feeProperty = feeProperty;
    }

    @Override
    public void onBindViewHolder(ExpenseCenterEditorEndHolder holder, final int position) {
        mFeeBean = datas.get(position);
        // Hands the bean to the row's generic binding before the layout-specific setup below.
        holder.getBinding().setVariable(5, mFeeBean);
        ViewDataBinding binding = holder.getBinding();
        context = holder.getBinding().getRoot().getContext();
        // The previous handler is kept only when it already holds this row's bean. Otherwise a new
        // handler captures the mFeeBean just set above.
        if (mClickHandler == null || mClickHandler.mFeeBean != mFeeBean) {
            mClickHandler = new OnClickHandler();
        }
        // Tapping a row makes its bean the current one for getFeeBean.
        holder.getBinding().getRoot().setOnClickListener(view -> mFeeBean = datas.get(position));
        holder.getBinding().getRoot().setOnLongClickListener(view -> {
            mLongClickListener.onLongClick(view);
            return false;
        });
        // Works out which row layout was inflated. Every layout gets the urgency icon and the
        // handler; only step02 also shows and colors the reminder count.
        if (binding instanceof ItemExpenseCenterEditorStep01Binding) {
            ItemExpenseCenterEditorStep01Binding binding1 = (ItemExpenseCenterEditorStep01Binding) binding;
            setUrgentLabel(binding1.ivPaperUrgent, mFeeBean);
            binding1.setEventHander(mClickHandler);
        } else if (binding instanceof ItemExpenseCenterEditorStep02Binding) {
            ItemExpenseCenterEditorStep02Binding binding1 = (ItemExpenseCenterEditorStep02Binding) binding;
            binding1.setEventHander(mClickHandler);
            setUrgentLabel(binding1.ivPaperUrgent, mFeeBean);
            binding1.tvUrgentPay.setText(String.format("催交(%s)", mFeeBean.getCuiTimes()));
            // A missing cuiTimes counts as zero; Integer.valueOf throws if it is not numeric. Above
            // 5 reminders the label turns grey, e.g. 6 is grey and 5 is not.
            binding1.tvUrgentPay.setBackgroundColor(mFeeBean.getCuiTimes() != null && Integer.valueOf(mFeeBean.getCuiTimes()) > 5 ? 0xFF888888 : defaultBgColor);
        } else if (binding instanceof ItemExpenseCenterEditorStep03Binding) {
            ItemExpenseCenterEditorStep03Binding binding1 = (ItemExpenseCenterEditorStep03Binding) binding;
            setUrgentLabel(binding1.ivPaperUrgent, mFeeBean);
            binding1.setEventHander(mClickHandler);
        } else if (binding instanceof ItemExpenseCenterEditorStep04Binding) {
            ItemExpenseCenterEditorStep04Binding binding1 = (ItemExpenseCenterEditorStep04Binding) binding;
            setUrgentLabel(binding1.ivPaperUrgent, mFeeBean);
            binding1.setEventHander(mClickHandler);
        } else if (binding instanceof ItemExpenseCenterEditorStep05Binding) {
            ItemExpenseCenterEditorStep05Binding binding1 = (ItemExpenseCenterEditorStep05Binding) binding;
            setUrgentLabel(binding1.ivPaperUrgent, mFeeBean);
            binding1.setEventHander(mClickHandler);
        } else if (binding instanceof ItemExpenseCenterEditorStep11Binding) {
            ItemExpenseCenterEditorStep11Binding binding1 = (ItemExpenseCenterEditorStep11Binding) binding;
            setUrgentLabel(binding1.ivPaperUrgent, mFeeBean);
            binding1.setEventHander(mClickHandler);
        } else if (binding instanceof ItemExpenseCenterEditorStep12Binding) {
            ItemExpenseCenterEditorStep12Binding binding1 = (ItemExpenseCenterEditorStep12Binding) binding;
            setUrgentLabel(binding1.ivPaperUrgent, mFeeBean);
            binding1.setEventHander(mClickHandler);
        } else if (binding instanceof ItemExpenseCenterEditorStep13Binding) {
            ItemExpenseCenterEditorStep13Binding binding1 = (ItemExpenseCenterEditorStep13Binding) binding;
            setUrgentLabel(binding1.ivPaperUrgent, mFeeBean);
            binding1.setEventHander(mClickHandler);
        } else if (binding instanceof ItemExpenseCenterEditorStep14Binding) {
            ItemExpenseCenterEditorStep14Binding binding1 = (ItemExpenseCenterEditorStep14Binding) binding;
            setUrgentLabel(binding1.ivPaperUrgent, mFeeBean);
            binding1.setEventHander(mClickHandler);
        }
        // Applies the new bindings at once, so a recycled row is not drawn with the previous
        // bean's values.
        holder.getBinding().executePendingBindings();
    }

    /**
     * Maps isUrgent "1" and "2" to the two urgency icons. Any other value, including null, clears
     * the image with resource id 0.
     */
    private void setUrgentLabel(ImageView iv, FeeBean bean) {
        if ("1".equals(bean.getIsUrgent())) {
            iv.setImageResource(R.mipmap.fee_urgent_level1);
        } else if ("2".equals(bean.getIsUrgent())) {
            iv.setImageResource(R.mipmap.fee_urgent_level2);
        } else {
            iv.setImageResource(0);
        }
    }

    /**
     * Click targets bound into the row layouts. Every handler reads the bean of the row it was
     * made for.
     */
    public class OnClickHandler {
        /**
         * Copies the adapter's current bean when the handler is constructed. The handler therefore
         * has to be created only after onBindViewHolder has set mFeeBean.
         */
        private final FeeBean mFeeBean = ExpenseCenterEditorEndAdapter.this.mFeeBean;

        /**
         * A missing count is treated as "0". At 5 reminders or more, a dialog offers to send again
         * or to phone the author; for example, 5 shows the dialog and 4 sends at once. Note that
         * the grey label only starts above 5.
         */
        public void onUrgentToPayClick(View view) {
            String cuiTimes = mFeeBean.getCuiTimes();
            String phone = mFeeBean.getPhone();
            if (null == cuiTimes) {
                cuiTimes = "0";
            }
            if (Integer.parseInt(cuiTimes) >= 5) {
                CommonDialog.Builder builder = new CommonDialog.Builder(view.getContext());
                // The title shows the current count and the subtitle shows the phone number. The
                // positive button sends the reminder and the negative button opens the dialer.
                dlg = builder.setTitle(String.format("催交次数已达%s次，是否尝试联系作者", cuiTimes))
                    .setSubTitle(phone)
                    .setPositiveButton("继续催交", (dialog, which) -> {
                        urgentToPay(view, mFeeBean);
                        dlg.cancel();
                    }).setNegativeButton("电话联系", (dialog, which) -> {
                        callPhone(phone);
                        dlg.cancel();
                    }).create();
                dlg.show();
            } else {
                urgentToPay(view, mFeeBean);
            }
        }

        /**
         * Each of these click targets opens one detail screen through startActivity, all carrying
         * this handler's bean.
         */
        public void onNotifyToPayClick(View view) {
            startActivity(EditorChargeAuthorStep1DetailActivity.class);
        }

        public void onRegisterReceiveClick(View view) {
            startActivity(EditorChargeAuthorStep2DetailActivity.class);
        }

        public void onConfirmReceiveClick(View view) {
            startActivity(EditorChargeAuthorStep3DetailActivity.class);
        }

        public void onPostInvoiceClick(View view) {
            startActivity(EditorChargeAuthorStep4DetailActivity.class);
        }

        public void onLookupDetailClick(View view) {
            startActivity(EditorChargeAuthorStep5DetailActivity.class);
        }

        public void onNotifyAuthorClick(View view) {
            startActivity(EditorPayAuthorStep1DetailActivity.class);
        }

        public void onWaitAuthorConfirmClick(View view) {
            startActivity(EditorPayAuthorStep2DetailActivity.class);
        }

        public void onRegisterPayClick(View view) {
            startActivity(EditorPayAuthorStep3DetailActivity.class);
        }

        public void onLookInformationClick(View view) {
            startActivity(EditorPayAuthorStep4DetailActivity.class);
        }

        /**
         * Sends the bean under "fee_bean" and mAction as the intent action. It starts the screen
         * for a result with request code 345, so context must be an Activity.
         */
        private void startActivity(Class<? extends Activity> targetActClz) {
            Intent intent = new Intent(context, targetActClz);
            intent.putExtra("fee_bean", mFeeBean);
            intent.setAction(mAction);
            ((Activity) context).startActivityForResult(intent, 345);
        }

        /**
         * Shows a progress dialog, runs the request on the io scheduler and handles the reply on
         * the main thread. The progress dialog is closed on every reply and on error. A success
         * code shows a confirmation, a server-error code shows the server's message, and any other
         * code only closes the progress dialog.
         */
        private void urgentToPay(View view, FeeBean bean) {
            LoadingUtil.showProgressDialog(context, "");
            String UserID = LoginUser.getInstance().getMagazineUserId();
            HttpManager.getInstance().sFJApiService
                .urgentToPay(LoginUser.getInstance().getMagazineUrl(), bean.getMgid(), bean.getCostID(), bean.getPaperid(), UserID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            LoadingUtil.closeProgressDialog();
                            if (ResponseCode.SUCCESS.value.equals(response.Head.RspCode)) {
                                new AlertDialog.Builder(context).setMessage("催交成功")
                                    .setPositiveButton(R.string.action_sure, (dialog, which) -> dialog.dismiss())
                                    .create().show();
                                // Counts the reminder locally so the label and the 5-reminder
                                // check update without a reload. A missing cuiTimes counts as zero.
                                bean.setCuiTimes(String.valueOf(Integer.parseInt(bean.getCuiTimes() == null ? "0" : bean.getCuiTimes()) + 1));
                                // Rebinds the row, so step02 redraws its count text and color.
                                notifyItemChanged(datas.indexOf(mFeeBean));
                            } else if (ResponseCode.ERROR_SERVER.value.equals(response.Head.RspCode)) {
                                Toast.makeText(context, response.Head.RspDesc, Toast.LENGTH_SHORT).show();
                            }
                        },
                        throwable -> LoadingUtil.closeProgressDialog());
        }

        /**
         * ACTION_DIAL only opens the dialer with the number filled in. It does not place the call.
         */
        private void callPhone(String phone) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phone));
            context.startActivity(intent);
        }

    }
}
