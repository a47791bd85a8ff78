/*
 * Searches expense records by keyword and lets the user send an urgent-pay request for a listed
 * row. Each search sends the login magazine, user and role, cached once in onCreate, with the
 * keyword and page to sFJApiService.searchExpense. The reply's FeeBean list becomes
 * SearchDataViewModel rows whose type, chosen from fee property and step, picks the row layout in
 * ExpenseSearchAdapter. The activity fills the viewModels list it gave the adapter and notifies
 * the adapter after each page. A row's tv_urgent_pay click calls urgentToPay, first offering a
 * phone call once cuiTimes reaches five.
 */
package net.drarorel.tCloud.feature.ui.expense.search;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.entities.FeeBean;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.enums.HistoryTableEnum;
import net.drarorel.tCloud.enums.ResponseCode;
import net.drarorel.tCloud.feature.ui.expense.search.adapter.ExpenseSearchAdapter;
import net.drarorel.tCloud.view.activity.SearchActivity;
import net.drarorel.tCloud.view.widget.CommonDialog;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.Tools;

/**
 * @Description: 费用搜索界面
 */
public class ExpenseSearchActivity extends SearchActivity {

    private ExpenseSearchAdapter adapter;
    /**
     * Rows given to the adapter; cleared on a first-page search and appended to on later pages.
     */
    private List<SearchDataViewModel> viewModels = new ArrayList<>();
    private String magazineUrl;
    private String mMagazineId;
    private String userId;
    private String roleId;
    /**
     * Kept in a field so the button lambdas, built before create() returns, can cancel the dialog
     * they belong to.
     */
    private CommonDialog dlg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the value is already in place while the base class's
        // onCreate runs.
        mTableName = HistoryTableEnum.Expense.getValue();
        super.onCreate(savedInstanceState);
        mSearchEdt.setHint("稿号、作者或标题");
        // These login values are read once here and reused for every search request, while
        // urgentToPay reads LoginUser again on each call.
        magazineUrl = LoginUser.getInstance().getMagazineUrlPath();
        mMagazineId = LoginUser.getInstance().currentMagazineID;
        userId = LoginUser.getInstance().magazineUserId;
        roleId = LoginUser.getInstance().currentRoleID;

        adapter = new ExpenseSearchAdapter(viewModels);

        // Only clicks on the tv_urgent_pay view act; clicks on other views in a row do nothing
        // here.
        adapter.setOnItemClickListener((view, vm, position) -> {
            if (view.getId() == R.id.tv_urgent_pay) {
                onUrgentToPayClick(view, vm.feeBean, position);
            }
        });
    }

    public void onUrgentToPayClick(View view, FeeBean feeBean, int position) {
        String cuiTimes = feeBean.getCuiTimes();
        String phone = feeBean.getPhone();
        // A missing count counts as zero, so a fee with no earlier requests goes straight to
        // urgentToPay.
        if (cuiTimes == null) {
            cuiTimes = "0";
        }

        // Example: cuiTimes "5" shows the choice dialog with the author's phone as subtitle, while
        // "4" sends the request at once. The count must be a decimal integer for parseInt.
        if (Integer.parseInt(cuiTimes)>= 5){//催交次数大于等于5次，推荐电话联系
            dlg = new CommonDialog.Builder(view.getContext())
                    .setTitle(String.format("催交次数已达%s次，是否尝试联系作者", cuiTimes))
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
        }else{
            urgentToPay(feeBean, position);
        }

    }

    private void urgentToPay(FeeBean feeBean, int position) {
        // The progress dialog is closed in both the success and the error handler below.
        LoadingUtil.showProgressDialog(this, "");
        String magazineUserId=LoginUser.getInstance().getMagazineUserId();
        HttpManager.getInstance().sFJApiService.urgentToPay(LoginUser.getInstance().getMagazineUrl(),feeBean.getMgid(),
                feeBean.getCostID(),feeBean.getPaperid(),
                magazineUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        sfjResponse -> {
                            LoadingUtil.closeProgressDialog();
                            // Only the success and ERROR_SERVER codes give feedback; any other
                            // code just closes the progress dialog.
                            if (ResponseCode.SUCCESS.value.equals(sfjResponse.Head.RspCode)) {
                                new AlertDialog.Builder(ExpenseSearchActivity.this).setMessage("催交成功").setPositiveButton(R.string.action_sure, (dialog, which) -> dialog.dismiss()).create().show();
                                //更新催交次数
                                String cuiTimes = feeBean.getCuiTimes() == null ? "0" : feeBean.getCuiTimes();
                                // Example: cuiTimes "4" gives payload "5", passed to
                                // notifyItemChanged so only that row is rebound with the new
                                // count.
                                String newNum = String.valueOf(Integer.parseInt(cuiTimes) + 1);
                                adapter.notifyItemChanged(position, newNum);
                            } else if (ResponseCode.ERROR_SERVER.value.equals(sfjResponse.Head.RspCode)) {
                                Toast.makeText(ExpenseSearchActivity.this, sfjResponse.Head.RspDesc, Toast.LENGTH_SHORT).show();
                            }

                        }, throwable -> LoadingUtil.closeProgressDialog()
                );
    }

    //拨打电话
    private void callPhone(String phoneNum ){
        // ACTION_DIAL opens the dialer with the number filled in and leaves the user to place the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void search(String s, int pageIndex, int pageSize) {
        // A RecyclerView registers itself as an observer on setAdapter, so the adapter is attached
        // only on the first search.
        if (!adapter.hasObservers()) {
            mSearchRv.setAdapter(adapter);
        }
        searchExpense(s, pageIndex, pageSize);
    }

    private void searchExpense(String s, int pageIndex, int pageSize) {
        LoadingUtil.showProgressDialog(this, "搜索中...");
        HttpManager.getInstance().sFJApiService.searchExpense(magazineUrl,
                mMagazineId, userId, roleId, s, pageIndex + "", pageSize + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        sfjResponse -> {
                            // The code is compared with the literal "200" here rather than with
                            // ResponseCode; any other code skips all list updates but still ends
                            // loading below.
                            if (sfjResponse.Head.RspCode.equals("200")) {
                                mHeadViewHistoryLable.setText(R.string.text_search_result);
                                // An empty first page hides the list and shows the no-result stub.
                                // The stub still has a parent until its first inflate; after that,
                                // later empty searches only make it visible again.
                                if (pageIndex == 1 && sfjResponse.Body != null && sfjResponse.Body.size() <= 0) {
                                    mSearchRv.setVisibility(View.GONE);
                                    if (mSearchNoresultVs.getParent() != null) {
                                        mSearchNoresultVs.inflate();
                                    } else {
                                        mSearchNoresultVs.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // Page 1 or lower starts a fresh result list and later pages
                                    // append, so a null body on page 1 empties the list before the
                                    // toast.
                                    if (pageIndex <= 1) {
                                        viewModels.clear();
                                    }
                                    mSearchRv.setVisibility(View.VISIBLE);
                                    mSearchNoresultVs.setVisibility(View.GONE);
                                    if (sfjResponse.Body == null) {
                                        Tools.showToast(this, "没有数据了");
                                    } else {
                                        // A non-null but empty body on a later page yields null
                                        // here, so nothing is added.
                                        List<SearchDataViewModel> data = handleSearchData(sfjResponse.Body);
                                        if (data != null) {
                                            viewModels.addAll(data);
                                        }
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                            // Runs for every response code, so load-more paging and the progress
                            // dialog are released even when the code is not 200.
                            mSearchRv.loadMoreComplete();
                            LoadingUtil.closeProgressDialog();
                        }, throwable -> {
                            LoadingUtil.closeProgressDialog();
                            mSearchRv.loadMoreComplete();
                            Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                );
    }

    /**
     * Returns null for a null or empty list; otherwise one pass through addModel, which may add no
     * row for a bean, so the result can be shorter than the input.
     */
    private List<SearchDataViewModel> handleSearchData(List<FeeBean> feeBeans) {
        if (feeBeans != null && feeBeans.size() > 0) {
            List<SearchDataViewModel> viewModels = new ArrayList<>();
            for (int i = 0; i < feeBeans.size(); i++) {
                addModel(viewModels, feeBeans.get(i));
            }
            return viewModels;
        }
        return null;
    }

    private void addModel(List<SearchDataViewModel> viewModels, FeeBean feeBean) {
        // Fee property "1" or "2" maps step "0" to "4" onto view types 1 to 5, and property "3"
        // maps step "0" to "3" onto types 6 to 9. Any other property or step adds no row. Example:
        // property "3" with step "2" gives type 8.
        if (feeBean.getFeeProperty().equals("1") || feeBean.getFeeProperty().equals("2")) {
            switch (feeBean.getStep()) {
                case "0":
                    viewModels.add(new SearchDataViewModel(feeBean, 1));
                    break;
                case "1":
                    viewModels.add(new SearchDataViewModel(feeBean, 2));
                    break;
                case "2":
                    viewModels.add(new SearchDataViewModel(feeBean, 3));
                    break;
                case "3":
                    viewModels.add(new SearchDataViewModel(feeBean, 4));
                    break;
                case "4":
                    viewModels.add(new SearchDataViewModel(feeBean, 5));
                    break;
                default:
                    break;
            }

        } else if (feeBean.getFeeProperty().equals("3")) {
            // Cases run from step "3" down, which does not change the result, since each string
            // case matches exactly one value.
            switch (feeBean.getStep()) {
                case "3":
                    viewModels.add(new SearchDataViewModel(feeBean, 9));
                    break;
                case "2":
                    viewModels.add(new SearchDataViewModel(feeBean, 8));
                    break;
                case "1":
                    viewModels.add(new SearchDataViewModel(feeBean, 7));
                    break;
                case "0":
                    viewModels.add(new SearchDataViewModel(feeBean, 6));
                    break;
                default:
                    break;
            }
        }
    }
}
