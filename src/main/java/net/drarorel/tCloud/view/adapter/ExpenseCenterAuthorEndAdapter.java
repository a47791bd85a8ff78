/*
 * Lists expense-center entries for an author, showing title, paper number, notice time and fee. It
 * picks the action buttons from feeProperty and step. Review and page fees offer offline payment
 * and payment while step is "1", and otherwise a link to view the expense. Other fees lead to
 * confirming or viewing payee info. The pay button's behaviour also depends on the flag set
 * through setIsMagazineOpenSxpay, which is read when the button is clicked, not at bind time.
 */
package net.drarorel.tCloud.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.drarorel.network.api.response.entities.expenses.ExpensesCenterEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.CheckExpenseInfoActivity;
import net.drarorel.tCloud.view.activity.CheckPayeeInfoActivity;
import net.drarorel.tCloud.view.activity.ConfirmPayeeInfoActivity;
import net.drarorel.tCloud.view.activity.OfflinePaymentInfoActivity;
import net.drarorel.tCloud.view.activity.PayFillingActivity;
import net.drarorel.tCloud.view.adapter.viewholder.ExpenseCenterAuthorEndHolder;
import net.drarorel.tCloud.view.dialog.SavePayInfoDialog;
import net.drarorel.utils.Tools;

public class ExpenseCenterAuthorEndAdapter extends BaseRecycleViewAdapter<ExpensesCenterEntity.InfoBean, ExpenseCenterAuthorEndHolder> {

    private Context mContext;
    /**
     * When this is "1", the pay button opens PayFillingActivity. Any other non-null value shows a
     * dialog instead, and while it is null the pay button does nothing.
     */
    private String isMagazineOpenSxpay;

    public ExpenseCenterAuthorEndAdapter(List<ExpensesCenterEntity.InfoBean> datas, Context mContext) {
        super(datas);
        this.mContext = mContext;
    }

    public void setIsMagazineOpenSxpay(String isMagazineOpenSxpay) {
        this.isMagazineOpenSxpay = isMagazineOpenSxpay;
    }

    @Override
    public ExpenseCenterAuthorEndHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_expense_center_author, viewGroup, false);
        return new ExpenseCenterAuthorEndHolder(view);
    }

    @Override
    public void onBindViewHolder(ExpenseCenterAuthorEndHolder holder, int position) {
        // With no entries, both action buttons are hidden and nothing else is bound.
        if (datas == null || datas.size() <= 0) {
            holder.mTvActionLeft.setVisibility(View.GONE);
            holder.mTvActionRight.setVisibility(View.GONE);
            return;
        }
        ExpensesCenterEntity.InfoBean bean = datas.get(position);

        Tools.setTextSafe(holder.mTvPaperTitle, bean.papertitle);
        Tools.setTextSafe(holder.mTvPaperSequence, "稿号" + bean.papernum);
        Tools.setTextSafe(holder.mTvPaperInformDate, "通知" + bean.noticeTime);
        // money holds bean.money from index 0 up to two characters short of its length, and that
        // text is shown after the fee label.
        String money = Tools.splitString(bean.money, 0, bean.money.length() - 2);
        // When both step and feeProperty are empty, the row shows no fee and no buttons. The early
        // return also keeps the switch below from running.
        if (Tools.isEmpty(bean.step) && Tools.isEmpty(bean.feeProperty)) {
            holder.mTvPaperFee.setText("");
            holder.mTvActionLeft.setVisibility(View.GONE);
            holder.mTvActionRight.setVisibility(View.GONE);
            return;
        }
        // "1" labels the amount as a review fee, "2" as a page fee, and any other value as the
        // author's fee.
        switch (bean.feeProperty) {
            case "1":
                holder.mTvPaperFee.setText(String.valueOf("审稿费    " + money));
                break;
            case "2":
                holder.mTvPaperFee.setText(String.valueOf("版面费    " + money));
                break;
            default:
                holder.mTvPaperFee.setText(String.valueOf("作者稿费    " + money));
                break;
        }
        /*是否有缴费项*/
        if (bean.feeProperty.equals("1") || bean.feeProperty.equals("2")) {
            // Step "1" shows both pay choices; any other step leaves only a button to view the
            // expense details.
            if ("1".equals(bean.step)) {
                Tools.setTextSafe(holder.mTvActionLeft, mContext.getString(R.string.text_offline_pay));
                Tools.setTextSafe(holder.mTvActionRight, mContext.getString(R.string.text_pay));
                holder.mTvActionLeft.setVisibility(View.VISIBLE);
                holder.mTvActionRight.setVisibility(View.VISIBLE);
                // Listeners are set on every bind, replacing those from whatever row the recycled
                // holder showed before.
                holder.mTvActionLeft.setOnClickListener((v) -> OfflinePaymentInfoActivity.start(mContext, bean));
                holder.mTvActionRight.setOnClickListener((v) -> {
                    if (isMagazineOpenSxpay != null) {
                        if (isMagazineOpenSxpay.equals("1")) {
                            PayFillingActivity.start(mContext, bean);
                        } else {
                            // A new dialog is built on each click, and its confirm button only
                            // closes it.
                            SavePayInfoDialog savePayInfoDialog = new SavePayInfoDialog(mContext);
                            savePayInfoDialog.setContent(mContext.getString(R.string.text_dialog));
                            savePayInfoDialog.getSureView().setOnClickListener(view -> {
                                savePayInfoDialog.cancel();
                            });
                            savePayInfoDialog.show();
                        }

                    }
                });
            } else {
                Tools.setTextSafe(holder.mTvActionRight, mContext.getString(R.string.text_check_expenses_info));
                holder.mTvActionLeft.setVisibility(View.GONE);
                holder.mTvActionRight.setVisibility(View.VISIBLE);
                holder.mTvActionRight.setOnClickListener((v) -> CheckExpenseInfoActivity.start(mContext, bean));
            }
        } else {
            // For fees other than "1" and "2", the left button is always hidden and the right one
            // leads to payee info.
            holder.mTvActionLeft.setVisibility(View.GONE);
            // Step "1" means the payee info still needs confirming; any other step only lets the
            // author view it.
            if ("1".equals(bean.step)) {
                Tools.setTextSafe(holder.mTvActionRight, mContext.getString(R.string.text_confirm_payment_info));
                holder.mTvActionRight.setVisibility(View.VISIBLE);
                holder.mTvActionRight.setOnClickListener((v) -> ConfirmPayeeInfoActivity.start(mContext, bean));
            } else {
                Tools.setTextSafe(holder.mTvActionRight, mContext.getString(R.string.text_check_payment_info));
                holder.mTvActionRight.setVisibility(View.VISIBLE);
                holder.mTvActionRight.setOnClickListener((v) -> CheckPayeeInfoActivity.start(mContext, bean));
            }
        }
    }


}
