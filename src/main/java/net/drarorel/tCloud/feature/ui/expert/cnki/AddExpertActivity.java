/*
 * Shows an editable form prefilled from one expert row picked on the CNKI list, and submits it to
 * register that expert with the current magazine. initData reads the login's path and magazine ID,
 * then unpacks the extras that CnkiFragment.selectExpertIntentData packs. The add button checks
 * the five fields, posts them with mid, and on a 200 reply passes the new account and the carried
 * selection context to SelectExpertHelper. The subscription is kept so onDestroy can dispose of a
 * pending request.
 */
package net.drarorel.tCloud.feature.ui.expert.cnki;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.drarorel.network.api.response.entities.expert.AddCnkiExpertEntity;
import net.drarorel.network.api.response.entities.expert.CnkiExpertEntity;
import net.drarorel.network.api.response.entities.list.ExpertStatueListEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.feature.ui.expert.SelectExpertHelper;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.dialog.SavePayInfoDialog;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.Tools;

/**
 * 添加CNKI推荐的专家并进行选择
 */
public class AddExpertActivity extends BaseActivity {

    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_field)
    EditText etField;
    @BindView(R.id.et_unit)
    EditText etUnit;
    /**
     * Prefilled into the password field so the user only has to submit, though it can still be
     * edited first. A new random one for each screen, so no expert gets a password known ahead.
     */
    private final String defaultPassword = new BigInteger(48, new SecureRandom()).toString(36);
    /**
     * Both are read from LoginUser in initData: path is the first argument of addExpert, and mid
     * goes into the request body.
     */
    private String path,mid;

    /**
     * Holds the add request's subscription so onDestroy can dispose of it.
     */
    private Disposable subscribe;
    private SelectExpertHelper helper;
    /**
     * These selection-context fields and the three below are taken unchanged from the intent and
     * only handed on to SelectExpertHelper.updateData; this activity never reads them itself.
     */
    private List<ExpertStatueListEntity> expertStatueList;
    private List<Map<String, String>> expertList,authorList;
    private int position;
    private String type;
    private String instanceId;


    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_add_expert;
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("添加推荐人");
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(view -> finish());
    }

    @Override
    protected void initData() {
        path = LoginUser.getInstance().getMagazineUrlPath();
        mid = LoginUser.getInstance().getCurrentMagazineID();
        getIntentData();
    }

    /**
     * The extra keys must match those written by CnkiFragment.selectExpertIntentData. The form is
     * filled from the "bean" row, except the password, which takes defaultPassword.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        CnkiExpertEntity.BodyBean.ListBean listBean = (CnkiExpertEntity.BodyBean.ListBean) intent.getSerializableExtra("bean");
        expertList = (List<Map<String, String>>) intent.getSerializableExtra("expertList");
        authorList = (List<Map<String, String>>) intent.getSerializableExtra("authorList");
        // Stays -1 when the launching intent carries no position.
        position = intent.getIntExtra("position", -1);
        type = intent.getStringExtra("type");
        instanceId = intent.getStringExtra("instanceId");
        expertStatueList = (List<ExpertStatueListEntity>) intent.getSerializableExtra("expertStatue");
        etEmail.setText(listBean.Email);
        etPassword.setText(defaultPassword);
        etName.setText(listBean.username);
        etField.setText(listBean.researchInterestAndField);
        etUnit.setText(listBean.unit);
    }

    @OnClick({R.id.iv_dialog, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Info icon: shows a dialog with the explanatory text, and its single button only
            // closes it.
            case R.id.iv_dialog:
                SavePayInfoDialog dialog = new SavePayInfoDialog(this);
                dialog.setContent(getResources().getString(R.string.text_add_expert_dialog));
                dialog.setSure("知道了");
                dialog.getSureView().setOnClickListener(v -> dialog.cancel());
                dialog.show();
                break;
            case R.id.btn_add: {
                // The progress dialog opens before validation, so each failure branch below must
                // close it again.
                LoadingUtil.showProgressDialog(this,"loading");
                String email = Tools.getEditText(etEmail);
                String password = Tools.getEditText(etPassword);
                String name = Tools.getEditText(etName);
                String field = Tools.getEditText(etField);
                String unit = Tools.getEditText(etUnit);
                // All five fields are required. For example, an empty unit shows the toast and
                // stops without sending any request.
                if (Tools.isEmpty(email) || Tools.isEmpty(password) || Tools.isEmpty(name) || Tools.isEmpty(field)
                        || Tools.isEmpty(unit)) {
                    Tools.showToast(this, "请输入完整信息");
                    LoadingUtil.closeProgressDialog();
                    break;
                }
                Map<String, String> bodyMap = new HashMap<>();
                bodyMap.put("mid", mid);
                bodyMap.put("email", email);
                bodyMap.put("pwd", password);
                bodyMap.put("field", field);
                bodyMap.put("unit", unit);
                bodyMap.put("name", name);
                // The request runs on the io scheduler and its callbacks run on the main thread,
                // so they may touch views, toasts and dialogs.
                subscribe = HttpManager.getInstance().cEditApiService.addExpert(path, bodyMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(entity -> {
                            // Code "500" is checked first and only shows the server's RspDesc. Any
                            // other non-200 code, or a 200 reply with no Body, falls to the else
                            // branch below.
                            if (entity.Head.RspCode.equals("500")) {
                                Tools.showToast(this, entity.Head.RspDesc);
                                LoadingUtil.closeProgressDialog();
                                return;
                            }
                            if (entity.Head.RspCode.equals("200") && entity.Body != null) {
                                AddCnkiExpertEntity.BodyBean body = entity.Body;
                                //表明添加成功，进行选择
                                helper = SelectExpertHelper.getInstance();
                                // updateData must run before selectIntentH5, so that the helper
                                // holds the author and expert lists, status list, instanceId, type
                                // and position when it selects the new account.
                                helper.updateData(authorList, expertList, expertStatueList, instanceId, type, this, position);
                                helper.selectIntentH5(body.userid, body.unit, body.username, body.guidUserID, body.phone);
                            } else {
                                LoadingUtil.closeProgressDialog();
                                Tools.showToast(this, entity.Head.RspDesc);
                            }
                        }, throwable -> {
                            LoadingUtil.closeProgressDialog();
                            Tools.showToast(this, throwable.getMessage());
                        });
            }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the callback from touching this activity's views after it has been
        // destroyed.
        if (subscribe != null)
            subscribe.dispose();
    }

}
