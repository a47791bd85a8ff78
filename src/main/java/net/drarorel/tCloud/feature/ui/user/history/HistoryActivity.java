/*
 * Shows the logged-in user's browsing history as a date-grouped list, with an edit mode for
 * selecting and deleting entries and a per-row delete, and opens a tapped entry as a literature
 * page. requestData fills adapterDataList with header, entry and separator rows and counts the
 * non-entry rows, so entry count is the list size minus those two counters. allNum tracks how many
 * entries are selected, and the title bar buttons switch visibility from it. A tap in browse mode
 * first asks the server whether the document is collected, then starts LiteratureActivity with the
 * result.
 */
package net.drarorel.tCloud.feature.ui.user.history;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.CollectionIdEntity;
import net.drarorel.network.api.response.entities.Literature;
import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.api.response.entities.user.HistoryEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.activity.LiteratureActivity;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.dialog.SavePayInfoDialog;
import net.drarorel.tCloud.view.dialog.SureCancelDialog;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.NetworkUtil;
import net.drarorel.utils.SharedPfUtil;
import net.drarorel.utils.Tools;

/**
 * 浏览历史 功能
 * 
 */
public class HistoryActivity extends BaseActivity {
    // 页面参数
    @BindView(R.id.left_back_img)
    ImageView leftBackImg;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_edit)
    TextView rightEdit;
    @BindView(R.id.left_select_all)
    TextView leftSelectAll;
    @BindView(R.id.left_select_all_cancel)
    TextView leftSelectAllCancel;
    @BindView(R.id.right_complete)
    TextView rightComplete;
    @BindView(R.id.recyclerview)
    SlideRecyclerView recyclerview;
    @BindView(R.id.bottom_delete)
    TextView bottomDelete;
    // 基本参数
    private HistoryAdapter adapter;
    /**
     * Row list handed to the adapter at construction; the last constructor argument marks a row as
     * date header (0), history entry (1) or separator (2), and only entry rows carry an entity.
     */
    private List<HistoryViewModel> adapterDataList;
    /**
     * Created only when edit mode is entered; setCenterTitle writes into it, so that must not run
     * before the first edit tap.
     */
    private StringBuilder builder;
    /**
     * Number of entry rows currently checked; drives the title text, the select-all/cancel toggle
     * and the delete confirmation.
     */
    private int allNum = 0;
    /**
     * This and lineItemNum count header and separator rows added by requestData; for two dates
     * with 3 and 1 entries the list holds 2+4+2=8 rows and 8-2-2=4 entries.
     */
    private int dateTitleNum = 0;
    private int lineItemNum = 0;
    // 收藏参数
    private String favouriteId;

    /**
     * 用于启动当前页面
     * 
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, HistoryActivity.class);
        context.startActivity(starter);
    }

    /** The entry as MeFragment calls it: HistoryActivity.Companion.start(context). */
    public static final class Companion {
        public static void start(Context context) {
            HistoryActivity.start(context);
        }
    }

    /**
     * 设置中心文本
     * 
     */
    private void setCenterTitle(int allselect) {
        // Empties the reused buffer first; with allselect 3 the title reads 已选择3篇.
        builder.delete(0, builder.length());
        builder.append("已选择");
        builder.append(allselect);
        builder.append("篇");
        centerTitle.setText(builder);
    }

    /**
     * 初始化内容
     * 
     */
    @Override
    protected void initData() {
        // The list must exist before initRecyclerView passes it to the adapter.
        adapterDataList = new ArrayList<>();
        initRecyclerView();
        requestData();
        // A single row's delete action goes through the confirmation dialog in deleteItem.
        adapter.setOnDeleteClickListener((View v, int position) -> deleteItem(position));
        adapter.setOnItemClickListener((boolean isSelect, CheckBox checkBox, HistoryViewModel model, int position) -> {
            // A visible checkbox means edit mode, so the tap changes selection; otherwise it opens
            // the document.
            if (checkBox.getVisibility() == View.VISIBLE) {
                if (isSelect) {
                    allNum++;
                } else {
                    allNum--;
                }
                checkBox.toggle();
                setCenterTitle(allNum);
                // When every entry row is selected, the bar offers cancel instead of select all.
                if (allNum == adapterDataList.size() - dateTitleNum - lineItemNum) {
                    leftSelectAll.setVisibility(View.GONE);
                    leftSelectAllCancel.setVisibility(View.VISIBLE);
                }
                if (allNum == 0) {
                    leftSelectAll.setVisibility(View.VISIBLE);
                    leftSelectAllCancel.setVisibility(View.GONE);
                }
                // The model's flag is flipped and written back at its position before the adapter
                // refreshes.
                model.isCheck = !model.isCheck;
                adapterDataList.set(position, model);
                adapter.updateData(adapterDataList);
            } else {
                checkIfCollected(this, model);
            }
        });
    }

    /**
     * 初始化列表信息
     * 
     */
    private void initRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        // Throws NullPointerException if the divider drawable can't be loaded.
        decoration.setDrawable(Objects.requireNonNull(
                ContextCompat.getDrawable(this, R.drawable.divider_inset)));
        recyclerview.addItemDecoration(decoration);
        adapter = new HistoryAdapter(adapterDataList);
        recyclerview.setAdapter(adapter);
    }

    /**
     * 请求数据
     * 
     */
    private void requestData() {
        // Offline, the list stays empty and no loading dialog is shown.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            Tools.showToast(TCloudApplication.getContext(), "网络连接不可用");
            return;
        }
        LoadingUtil.showProgressDialog(this, "loading");
        String userID = LoginUser.getInstance().userID;
        HttpManager.getInstance().tCloutApiService.getHistoryData(userID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        entity -> {
                            // Only response code 200 with a non-empty body adds rows; any other
                            // response just closes the dialog.
                            if (entity.Head.RspCode.equals("200")) {
                                if (entity.Body != null && entity.Body.size() > 0) {
                                    List<HistoryEntity.BodyBean> entityList = entity.Body;
                                    for (int i = 0; i < entityList.size(); i++) {
                                        HistoryEntity.BodyBean bodyBean = entityList.get(i);
                                        // Each date group adds one header row, its entries, then
                                        // one separator row, keeping both counters in step with
                                        // the non-entry rows.
                                        dateTitleNum++;
                                        adapterDataList.add(new HistoryViewModel(bodyBean.time, 0));
                                        List<HistoryEntity.BodyBean.ListBean> childList = bodyBean.list;
                                        for (int j = 0; j < childList.size(); j++) {
                                            HistoryEntity.BodyBean.ListBean listBean = childList.get(j);
                                            adapterDataList
                                                    .add(new HistoryViewModel(listBean, false, false,
                                                            1));
                                        }
                                        adapterDataList.add(new HistoryViewModel(2));
                                        lineItemNum++;
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            // Closed on every response, success or not; the error callback closes
                            // it too.
                            LoadingUtil.closeProgressDialog();
                        }, throwable -> LoadingUtil.closeProgressDialog());
    }

    @OnClick({R.id.right_edit, R.id.left_back_img, R.id.left_select_all_cancel, R.id.right_complete,
            R.id.left_select_all, R.id.bottom_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_img: // 回退
                finish();
                break;
            case R.id.right_edit: // 编辑
                // A fresh buffer per edit entry; this is the first point where setCenterTitle can
                // run.
                builder = new StringBuilder();
                leftBackImg.setVisibility(View.GONE);
                rightEdit.setVisibility(View.GONE);
                leftSelectAll.setVisibility(View.VISIBLE);
                rightComplete.setVisibility(View.VISIBLE);
                bottomDelete.setVisibility(View.VISIBLE);
                setCenterTitle(allNum);
                List<HistoryViewModel> editlist = adapter.getData();
                for (int i = 0; i < editlist.size(); i++) {
                    // Only entry rows get a checkbox; header and separator rows have no entity and
                    // are skipped.
                    if (editlist.get(i).entity != null) {
                        editlist.get(i).isCheck = false;
                        editlist.get(i).showCheck = true;
                    }
                }
                adapter.updateData(editlist);
                break;
            case R.id.left_select_all_cancel: // 取消全选
                allNum = 0;
                leftSelectAll.setVisibility(View.VISIBLE);
                leftSelectAllCancel.setVisibility(View.GONE);
                setCenterTitle(allNum);
                List<HistoryViewModel> selectCancellist = adapter.getData();
                for (int i = 0; i < selectCancellist.size(); i++) {
                    if (selectCancellist.get(i).entity != null) {
                        selectCancellist.get(i).isCheck = false;
                    }
                }
                adapter.updateData(selectCancellist);
                break;
            case R.id.right_complete: // 完成
                // Leaving edit mode clears every selection and hides the checkboxes, so the
                // counter restarts at zero.
                allNum = 0;
                leftBackImg.setVisibility(View.VISIBLE);
                rightEdit.setVisibility(View.VISIBLE);
                leftSelectAll.setVisibility(View.GONE);
                leftSelectAllCancel.setVisibility(View.GONE);
                rightComplete.setVisibility(View.GONE);
                bottomDelete.setVisibility(View.GONE);
                centerTitle.setText("浏览历史");
                List<HistoryViewModel> completelist = adapter.getData();
                for (int i = 0; i < completelist.size(); i++) {
                    if (completelist.get(i).entity != null) {
                        completelist.get(i).isCheck = false;
                        completelist.get(i).showCheck = false;
                    }
                }
                adapter.updateData(completelist);
                break;
            case R.id.left_select_all: // 全选
                leftSelectAll.setVisibility(View.GONE);
                leftSelectAllCancel.setVisibility(View.VISIBLE);
                List<HistoryViewModel> data = adapter.getData();
                // Recounted from zero so a repeated select all doesn't add to an earlier count.
                allNum = 0;
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).entity != null) {
                        data.get(i).isCheck = true;
                        allNum++;
                    }
                }
                adapter.updateData(data);
                setCenterTitle(allNum);
                break;
            case R.id.bottom_delete: // 删除
                // With nothing selected the delete dialog isn't shown.
                if (allNum == 0) {
                    Tools.showToast(this, "请选择删除项");
                } else {
                    deleteItems();
                }
                break;
        }
    }

    /**
     * 删除那个条目
     *
     */
    private void deleteItem(int position) {
        final SureCancelDialog dialog = new SureCancelDialog(this);
        dialog.setContent("删除本项");
        dialog.setSure("确定");
        dialog.setCancel("取消");
        dialog.getSureView().setOnClickListener(v -> {
            LoadingUtil.showProgressDialog(HistoryActivity.this, "loading");
            // The row is read when the user confirms, using the position from the row's delete
            // action.
            HistoryViewModel viewModel = adapterDataList.get(position);
            // Saved before removal so the selection counter can be corrected after the row is
            // gone.
            boolean check = viewModel.isCheck;
            String deleteId = viewModel.entity.ID;
            HttpManager.getInstance().tCloutApiService.deleteHistory(deleteId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            resultEntity -> {
                                if (resultEntity.Head.RspCode.equals("200")) {
                                    // The row is removed locally only after the server reports
                                    // success; on failure the list is left as it was.
                                    adapterDataList.remove(position);
                                    adapter.notifyDataSetChanged();
                                    recyclerview.closeMenu();
                                    Tools.showToast(HistoryActivity.this, "删除成功");
                                    dialog.cancel();
                                    LoadingUtil.closeProgressDialog();
                                    // 设置删除全部后样式
                                    if (adapterDataList.size() - dateTitleNum - lineItemNum == 0) {
                                        leftBackImg.setVisibility(View.VISIBLE);
                                        leftSelectAll.setVisibility(View.GONE);
                                        leftSelectAllCancel.setVisibility(View.GONE);
                                        rightComplete.setVisibility(View.GONE);
                                        bottomDelete.setVisibility(View.GONE);
                                        centerTitle.setText("浏览历史");
                                    }
                                    // 如果删除的是被选中的条目则需要改变显示文字
                                    if (!check) {
                                        return;
                                    }
                                    // The guard keeps the counter from going below zero.
                                    if (allNum > 0) {
                                        allNum--;
                                        setCenterTitle(allNum);
                                    }
                                } else {
                                    LoadingUtil.closeProgressDialog();
                                    Tools.showToast(HistoryActivity.this, resultEntity.Head.RspDesc);
                                }
                            },
                            throwable -> {
                                LoadingUtil.closeProgressDialog();
                                Tools.showToast(HistoryActivity.this, throwable.getMessage());
                            });
        });
        dialog.getCancelView().setOnClickListener(v -> dialog.cancel());
        dialog.show();
    }

    /**
     * 删除多个条目
     * 
     */
    private void deleteItems() {
        final SavePayInfoDialog dialog = new SavePayInfoDialog(this);
        dialog.setTitle("提示");
        // Shows the number of selected entries, which is nonzero because the delete button checks
        // for that first.
        dialog.setContent("共删除" + allNum + "项");
        dialog.setSure("确定");
        dialog.getSureView().setOnClickListener(v -> {
            LoadingUtil.showProgressDialog(HistoryActivity.this, "loading");
            StringBuilder sb = new StringBuilder();
            // Copy of the rows and count taken before local removal, so a failed request can put
            // them back.
            final List<HistoryViewModel> rowsBefore = new ArrayList<>(adapterDataList);
            final int numBefore = allNum;
            // Removes checked rows in place and steps i back so the row that shifts into slot i
            // isn't skipped: for [A✓, B✓, C], A goes, i returns to 0, B goes, C stays. IDs are
            // joined with a trailing bar, such as 7|9|.
            for (int i = 0; i < adapterDataList.size(); i++) {
                if (adapterDataList.get(i).entity != null && adapterDataList.get(i).isCheck) {
                    sb.append(adapterDataList.get(i).entity.ID);
                    sb.append("|");
                    adapterDataList.remove(i);
                    i--;
                    allNum--;
                }
            }
            // The list has already been edited when this request is sent; the response decides
            // whether the edit stands.
            HttpManager.getInstance().tCloutApiService
                    .deleteHistory(sb.toString()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            resultEntity -> {
                                if (resultEntity.Head.RspCode.equals("200")) {
                                    // After the loop removed every checked row, allNum normally
                                    // reads zero here.
                                    setCenterTitle(allNum);
                                    leftSelectAllCancel.setVisibility(View.GONE);
                                    leftSelectAll.setVisibility(View.VISIBLE);
                                    // Only the success path refreshes here; the failure paths
                                    // refresh through restoreRows.
                                    adapter.notifyDataSetChanged();
                                    // 设置删除全部后样式
                                    if (adapterDataList.size() - dateTitleNum - lineItemNum == 0) {
                                        leftBackImg.setVisibility(View.VISIBLE);
                                        rightEdit.setVisibility(View.VISIBLE);
                                        leftSelectAll.setVisibility(View.GONE);
                                        leftSelectAllCancel.setVisibility(View.GONE);
                                        rightComplete.setVisibility(View.GONE);
                                        bottomDelete.setVisibility(View.GONE);
                                        centerTitle.setText("浏览历史");
                                    }
                                    Tools.showToast(HistoryActivity.this, "删除成功");
                                    dialog.cancel();
                                    LoadingUtil.closeProgressDialog();
                                } else {
                                    // Server refused: the removed rows and the earlier count come
                                    // back.
                                    restoreRows(rowsBefore, numBefore);
                                    LoadingUtil.closeProgressDialog();
                                    Tools.showToast(HistoryActivity.this, resultEntity.Head.RspDesc);
                                }
                            }, throwable -> {
                                restoreRows(rowsBefore, numBefore);
                                LoadingUtil.closeProgressDialog();
                                Tools.showToast(HistoryActivity.this, throwable.getMessage());
                            });
        });
        dialog.show();

    }

    /**
     * Refills the same list object instead of assigning a new one, so the instance
     * initRecyclerView passed to the adapter keeps matching adapterDataList.
     */
    private void restoreRows(List<HistoryViewModel> rows, int num) {
        adapterDataList.clear();
        adapterDataList.addAll(rows);
        allNum = num;
        adapter.notifyDataSetChanged();
    }

    /**
     * check if is collected
     * 
     */
    private void checkIfCollected(Context context, HistoryViewModel model) {
        // Token read from shared preferences, empty when none is stored.
        String userToken = SharedPfUtil.getParam(context, "token", "");
        Magazine magazine = LoginUserHelp.getInstance().getCurrentMagazine();
        // Without a current magazine the tap does nothing and no loading dialog appears.
        if (magazine == null) {
            return;
        }
        String magazineId = magazine.magazineId;
        String currentRoleID = magazine.currentRoleID;
        String documentID = model.entity.paperId;
        // The entry's html field being "1" makes the page open in HTML form.
        boolean is_html = "1".equals(model.entity.html);
        LoadingUtil.showProgressDialog(context, "");
        HttpManager.getInstance().tCloutApiService
                .isCollected(userToken, "2", magazineId, currentRoleID, documentID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new SimpleObserver<GenericResponse<CollectionIdEntity>>() {
                            @Override
                            public void onNext(GenericResponse<CollectionIdEntity> result) {
                                super.onNext(result);
                                LoadingUtil.closeProgressDialog();
                                // A missing body leaves favouriteId empty, and the page still
                                // opens with that empty collection id.
                                if (result != null && result.Body != null) {
                                    favouriteId = result.Body.favoriteId;
                                } else {
                                    favouriteId = "";
                                }
                                // The page opens only after the collection check answers; on error
                                // the dialog closes and nothing opens.
                                Intent intent = new Intent(context, LiteratureActivity.class);
                                intent.putExtra("document",
                                        convertViewModel2Literature(model.entity));
                                intent.putExtra("now_or_past", 1);
                                intent.putExtra("collection_id", favouriteId);
                                intent.putExtra("is_html", is_html);
                                intent.putExtra("magazineName", model.entity.magazinename);
                                context.startActivity(intent);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                LoadingUtil.closeProgressDialog();
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }
                        });
    }

    // 将历史转换为 Literature
    private Literature convertViewModel2Literature(HistoryEntity.BodyBean.ListBean model) {
        // Literature is built through its Parcel constructor with a newly obtained empty parcel;
        // fields are then copied from the history entry and the parcel is recycled before
        // returning.
        Parcel temp = Parcel.obtain();
        Literature literature = new Literature(temp);
        literature.documentDate = model.documentDate;
        literature.documentTitle = model.documentTitle;
        literature.documentID = model.paperId;
        literature.documentUrl = model.url;

        literature.documentAuthors = model.documentAuthors;
        literature.dbcode = model.dbcode;
        literature.magazineID = model.magazineId;
        literature.previewCount = model.previewCount;
        literature.usedCount = model.usedCount;
        literature.html = model.html;
        temp.recycle();
        return literature;
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_history;
    }
}
