/*
 * Shows the journals passed in from the previous screen, lets the user confirm which ones to bind
 * to the account, and submits them. initData fills a list adapter from the intent extra.
 * confirmBind brings the list in line with the adapter's check states, serializes it with Gson and
 * sends it with the stored user id. On a success code, showBindResult records the returned
 * journals through LoginUserHelp and opens a success or a failure dialog. The dialog field holds
 * the last dialog shown, so onDestroy can cancel it.
 */
package net.drarorel.tCloud.view.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.List;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.AllRegisteredMagazine;
import net.drarorel.network.api.response.entities.CheckableMagazine;
import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.enums.ResponseCode;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.RegisteredMagazineAdapter;
import net.drarorel.tCloud.view.widget.CommonDialog;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.utils.SharedPfUtil;

/**
 * 绑定期刊确认页面
 */
public class BindingConfirmActivity extends BaseActivity {

    @BindView(R.id.rv_binding_journalist)
    ListView rvJournalist;
    @BindView(R.id.tv_bind_button)
    Button tvConfirmBind;

    /**
     * Starts empty but is replaced in initData by the intent extra, and confirmBind then edits
     * that list in place.
     */
    private List<Magazine> magazineListToBind = new LinkedList<>();
    private List<Magazine> currentMagazineList;

    private static final String VISITOR_USER = "0";
    /**
     * Holds the most recent dialog built by either dialog method; the success dialog's buttons and
     * onDestroy both act through this field.
     */
    Dialog dialog = null;
    private RegisteredMagazineAdapter adapter;
    private String magazineId;
    private String roleID;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_binding_confirm;

    }

    @Override
    protected void initTitleBar(TitleBar bar) {
        bar.setTitle("账号绑定");
        bar.setLeftImageResource(R.mipmap.titlebar_back_white);
        bar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The list comes from the extra keyed "registered_magazines" and is passed to the adapter
        // whose check states confirmBind reads.
        magazineListToBind = getIntent().getParcelableArrayListExtra("registered_magazines");
        adapter = new RegisteredMagazineAdapter(this, magazineListToBind);
        rvJournalist.setAdapter(adapter);
    }

    @OnClick(R.id.tv_bind_button)
    public void confirmBind() {
        // Each unchecked entry's magazine is removed from the list, and each checked one is added
        // unless contains already finds it, so a checked magazine is not added twice.
        for (int i = 0; i < adapter.getCount(); i++) {
            CheckableMagazine checkableMagazine = adapter.getItem(i);
            if (!checkableMagazine.isChecked) {
                magazineListToBind.remove(checkableMagazine.magazine);
                continue;
            }
            if (!magazineListToBind.contains(checkableMagazine.magazine)) {
                magazineListToBind.add(checkableMagazine.magazine);
            }
        }
        // If nothing is left after reconciling, the user is told to pick at least one and no
        // request is sent.
        if (JudgeEmptyUtil.isNullOrEmpty(magazineListToBind)) {
            Toast.makeText(getApplicationContext(), "请至少选中一个期刊", Toast.LENGTH_SHORT).show();
            return;
        }

        String userID = SharedPfUtil.getParam(this, "user_id", "");
        // The whole selected list, not a single id, is serialized to JSON text and sent as the
        // magazine parameter.
        String currentMagazineId = new Gson().toJson(magazineListToBind);
        // This progress dialog is closed in onComplete or onError, whichever the request ends
        // with.
        LoadingUtil.showProgressDialog(this, "正在绑定...");
        HttpManager.getInstance().tCloutApiService.bindingMagazine(userID, currentMagazineId, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<GenericResponse<AllRegisteredMagazine>>() {
                    @Override
                    public void onNext(GenericResponse<AllRegisteredMagazine> response) {
                        super.onNext(response);
                        // On success, the "is_bind" flag is stored only when the server returns a
                        // non-empty list. An empty list still reaches showBindResult, which then
                        // shows the failure dialog.
                        if (ResponseCode.SUCCESS.value.equals(response.Head.RspCode)) {
                            List<Magazine> magazineList = response.Body.magazineList;
                            if (!JudgeEmptyUtil.isNullOrEmpty(magazineList)) {
                                SharedPfUtil.setParam(BindingConfirmActivity.this, "is_bind", true);
                            }
                            showBindResult(magazineList);
                        } else {
                            //绑定失败  错误码
                            Toast.makeText(BindingConfirmActivity.this, response.Head.RspDesc, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        LoadingUtil.closeProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingUtil.closeProgressDialog();
                        // Only the exception's simple class name is shown to the user.
                        Toast.makeText(getApplicationContext(), e.getClass().getSimpleName(), Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * 显示绑定结果
     *
     * @param magazineList
     */
    private void showBindResult(List<Magazine> magazineList) {
        // The first journal the server returns becomes the current journal.
        if (!JudgeEmptyUtil.isNullOrEmpty(magazineList)) {
            LoginUserHelp.getInstance().addBindMagazineData(magazineList);
            Magazine currentMagazine = magazineList.get(0);
            LoginUserHelp.getInstance().setCurrentMagazineInfo(currentMagazine);
            //提示可以进入下一步了
            showSuccessBindingDialog();
        } else {
            showEmptyBindingDialog();
        }
    }

    /**
     * Failure dialog with a single button that only dismisses it, so the user stays on this screen
     * to change the selection.
     */
    private void showEmptyBindingDialog() {
        CommonDialog.Builder builder = CommonDialog.createBuilder(this);
        builder.setTitle("绑刊失败!");
        builder.setMessage("所选刊已被绑定过，请勿重复绑定");
        builder.setNegativeButton(R.string.next_step, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });
        dialog = builder.create();
        // Outside touches and the back key cannot close it; only the button can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();


    }

    /**
     * Success dialog that cannot be cancelled. Either button dismisses it, opens another screen
     * and finishes this one.
     */
    private void showSuccessBindingDialog() {
        CommonDialog.Builder builder = CommonDialog.createBuilder(this);
        builder.setTitle("恭喜您，添加成功！");
        builder.setPositiveButton("去主页", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses the field rather than the callback's dialog argument; the field
                        // already refers to this dialog because it is assigned below before the
                        // dialog is shown.
                        BindingConfirmActivity.this.dialog.dismiss();
                        Intent intent = new Intent(BindingConfirmActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
        builder.setNegativeButton("继续添加", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        BindingConfirmActivity.this.dialog.dismiss();
                        // Stores the "bind" preference as true before opening the binding screen
                        // again to add more journals.
                        SharedPfUtil.setParam(BindingConfirmActivity.this, "bind",true);
                        Intent intent = new Intent(BindingConfirmActivity.this, BindingActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

    }

    private void show() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a dialog still held when the activity is destroyed, so it does not outlive the
        // activity's window.
        if (dialog!=null)
        {
            dialog.cancel();
        }
    }
}
