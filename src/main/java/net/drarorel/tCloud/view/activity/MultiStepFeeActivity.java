/*
 * Shows a list of fee records passed in as JSON under the "costs" intent extra. It keeps only the
 * records whose fee property matches the extra's type and turns each into a SearchDataViewModel
 * whose view-type number comes from its property and step. initData wires up the RecyclerView and
 * the adapter, then displayStepFees fills the shared viewModels list that the adapter reads.
 * Tapping an item's urgent-pay view sends a reminder request. When five or more reminders were
 * already sent, a dialog first offers to send another or to dial the record's phone number.
 */
package net.drarorel.tCloud.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.drarorel.network.api.response.entities.FeeBean;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.enums.ResponseCode;
import net.drarorel.tCloud.feature.ui.expense.search.SearchDataViewModel;
import net.drarorel.tCloud.feature.ui.expense.search.adapter.ExpenseSearchAdapter;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.CommonDialog;
import net.drarorel.tCloud.view.widget.CommonItemDecoration;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;

import org.apache.cordova.intent.AppIntent;

public class MultiStepFeeActivity extends BaseActivity {
    private RecyclerView mStepFeeLv;
    private ExpenseSearchAdapter adapter;
    /**
     * Backing list handed to the adapter; displayStepFees appends to this same list and then calls
     * notifyDataSetChanged.
     */
    private List<SearchDataViewModel> viewModels = new ArrayList<>();
    /**
     * Held in a field so the button lambdas in onUrgentToPayClick can cancel the dialog, which is
     * assigned only after create() returns.
     */
    private CommonDialog dlg;

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(v -> finish());
        titleBar.setTitle("查看全部");
    }

    @Override
    protected void initData() {
        mStepFeeLv = findViewById(R.id.lv_step_fee);
        mStepFeeLv.addItemDecoration(new CommonItemDecoration(this, 3));
        mStepFeeLv.setLayoutManager(new LinearLayoutManager(this));
        super.initData();
        // The adapter must exist before displayStepFees runs, because that method attaches it and
        // fills its list.
        adapter = new ExpenseSearchAdapter(viewModels);
        // Only clicks on the urgent-pay view act; every other clicked view id is ignored.
        adapter.setOnItemClickListener((v, model, position) -> {
            switch (v.getId()) {
                case R.id.tv_urgent_pay:
                    onUrgentToPayClick(v, model.feeBean, position);
                    break;
                default:
                    break;
            }
        });
        displayStepFees();
    }

    public void onUrgentToPayClick(View view, FeeBean feeBean, int position) {
        String times = feeBean.getCuiTimes();
        String phone = feeBean.getPhone();
        // A missing reminder count counts as zero; a non-numeric count makes parseInt throw
        // NumberFormatException.
        if (times == null)
            times = "0";
        // Example: a count of "5" shows the dialog first, while "4" sends the reminder at once.
        if (Integer.parseInt(times) >= 5) {
            dlg = new CommonDialog.Builder(view.getContext())
                    .setTitle(String.format("催交次数已达%s次，是否尝试联系作者", times))
                    .setSubTitle(phone)
                    .setPositiveButton("继续催交", (dialog, which) -> {
                        urgentToPay(feeBean, position);
                        dlg.cancel();
                    })
                    .setNegativeButton("电话联系", (dialog, which) -> {
                        callPhone(phone);
                        dlg.cancel();
                    })
                    .create();
            dlg.show();
        } else {
            urgentToPay(feeBean, position);
        }
    }

    private void urgentToPay(FeeBean feeBean, int position) {
        LoadingUtil.showProgressDialog(this, "");
        String magazineId = LoginUser.getInstance().getMagazineUserId();
        // The request runs on the IO scheduler and its result is handled on the main thread, where
        // the dialogs and the adapter may be touched.
        HttpManager.getInstance().sFJApiService.urgentToPay(LoginUser.getInstance().getMagazineUrl(),
                feeBean.getMgid(),
                feeBean.getCostID(),
                feeBean.getPaperid(),
                magazineId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseUrgent -> {
                    LoadingUtil.closeProgressDialog();
                    if (ResponseCode.SUCCESS.value.equals(responseUrgent.Head.RspCode)) {
                        new AlertDialog.Builder(this)
                                .setMessage("催交成功")
                                .setPositiveButton(R.string.action_sure, (dialog, id) -> dialog.dismiss())
                                .create().show();
                        // The count is raised locally instead of reloaded: null becomes "1" and
                        // "4" becomes "5", so the next tap on this item goes through the dialog.
                        String cuiTimes = feeBean.getCuiTimes();
                        String time = String.valueOf(Integer.parseInt(cuiTimes == null ? "0" : cuiTimes) + 1);
                        feeBean.setCuiTimes(time);
                        // Passing the new count as payload lets the adapter rebind just this row.
                        adapter.notifyItemChanged(position, time);
                    } else if (ResponseCode.ERROR_SERVER.value.equals(responseUrgent.Head.RspCode))
                        Toast.makeText(this, responseUrgent.Head.RspDesc, Toast.LENGTH_SHORT).show();
                }, throwable -> LoadingUtil.closeProgressDialog());
    }

    private void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    private void displayStepFees() {
        // A RecyclerView registers an observer when an adapter is set on it, so this attaches the
        // adapter only once.
        if (!adapter.hasObservers())
            mStepFeeLv.setAdapter(adapter);
        String costs = getIntent().getStringExtra("costs");
        if (costs != null){
            AppIntent.CostAndType costAndType = new Gson().fromJson(costs, AppIntent.CostAndType.class);
            String type = costAndType.type;
            List<FeeBean> costList = costAndType.CostList;
            // Removing through the iterator filters the parsed list in place without a
            // ConcurrentModificationException.
            Iterator<FeeBean> iterator = costList.iterator();
            while (iterator.hasNext()) {
                FeeBean next = iterator.next();
                if (!next.getFeeProperty().equals(type))
                    iterator.remove();
            }
            List<SearchDataViewModel> models = handleSearchData(costList);
            // handleSearchData returns null for an empty list; then nothing is added, but the
            // adapter is still notified.
            if (models != null)
                viewModels.addAll(models);
            adapter.notifyDataSetChanged();
        }

    }

    private List<SearchDataViewModel> handleSearchData(List<FeeBean> costList) {
        if (costList != null && costList.size() > 0) {
            List<SearchDataViewModel> localSearchList = new ArrayList<>();
            for (int i = 0; i < costList.size(); i++) {
                FeeBean feeBean = costList.get(i);
                addModel(localSearchList, feeBean);
            }
            return localSearchList;
        }
        return null;
    }

    /**
     * Maps fee property and step to a view-type number: properties "1" and "2" with steps "0" to
     * "4" give 1 to 5, and property "3" with steps "0" to "3" gives 6 to 9. Any other property or
     * step adds nothing. For example, property "3" with step "2" gives 8, while property "3" with
     * step "4" is dropped.
     */
    private void addModel(List<SearchDataViewModel> localSearchList, FeeBean feeBean) {
        if (feeBean.getFeeProperty().equals("1") || feeBean.getFeeProperty().equals("2")) {
            switch (feeBean.getStep()) {
                case "0":
                    localSearchList.add(new SearchDataViewModel(feeBean, 1));
                    break;
                case "1":
                    localSearchList.add(new SearchDataViewModel(feeBean, 2));
                    break;
                case "2":
                    localSearchList.add(new SearchDataViewModel(feeBean, 3));
                    break;
                case "3":
                    localSearchList.add(new SearchDataViewModel(feeBean, 4));
                    break;
                case "4":
                    localSearchList.add(new SearchDataViewModel(feeBean, 5));
                    break;
            }
        } else if (feeBean.getFeeProperty().equals("3")) {
            switch (feeBean.getStep()) {
                case "0":
                    localSearchList.add(new SearchDataViewModel(feeBean, 6));
                    break;
                case "1":
                    localSearchList.add(new SearchDataViewModel(feeBean, 7));
                    break;
                case "2":
                    localSearchList.add(new SearchDataViewModel(feeBean, 8));
                    break;
                case "3":
                    localSearchList.add(new SearchDataViewModel(feeBean, 9));
                    break;
            }
        }

    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_multi_step_fee;
    }
}
