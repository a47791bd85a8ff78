/*
 * Collects a cnki account, an author name and an ID-card number, then submits them through
 * takeFirstIssuePrize for the current magazine. The "source" intent extra picks how the name is
 * filled: "cb" turns the name field into a picker over the comma-separated "authors_name" extra,
 * while "cnki" pre-fills it from the "name" extra. The confirm button validates the inputs, shows
 * a progress dialog, runs the request on the io scheduler and handles the reply on the main
 * thread. A success code sets RESULT_OK and closes the screen. Statistics events are sent with the
 * JPush registration ID.
 */
package net.drarorel.tCloud.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SendEventUtil;
import net.drarorel.tCloud.assistant.util.Validator;
import net.drarorel.tCloud.enums.ResponseCode;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;

/**
 * 知网账号界面
 */

public class CnkiAccountActivity extends BaseActivity {
    private String mAuthorName;

    @BindView(R.id.edt_cnki_account)
    EditText mEdtCnkiAccount;
    @BindView(R.id.btn_cnki_register)
    Button mBtnCnkiRegister;
    @BindView(R.id.edt_name)
    EditText mEdtName;
    @BindView(R.id.edt_id)
    EditText mEdtId;
    @BindView(R.id.btn_makesure_personinfo)
    Button mBtnMakesurePersoninfo;

    private static final String CNKI_REGISTER_URL = "http://192.168.100.132/Register/CommonRegister.aspx";
    /**
     * The "cb" default is overwritten in setViews by the "source" extra. When that extra is absent
     * the field becomes null, neither name branch applies, and null is passed as the request's
     * last argument.
     */
    private String mSource = "cb"; //表示是从哪里来

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_cnki_account;
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle(R.string.cnki_account);
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(view -> finish());
    }

    @Override
    protected void setViews() {
        super.setViews();

        mSource = getIntent().getStringExtra("source");

        // Opens WebCommonActivity on the register page, passing its URL, a title and the scale
        // string "10" as extras.
        mBtnCnkiRegister.setOnClickListener(view -> {
            Intent callIntent = WebCommonActivity.getCallIntent(this);
            callIntent.putExtra("web_url", CNKI_REGISTER_URL);
            callIntent.putExtra("web_title", getString(R.string.cnki_register));
            callIntent.putExtra("web_scale", "10");
            startActivity(callIntent);
        });

        if ("cb".equals(mSource)) {
            // On ACTION_DOWN the listener shows the chooser and returns true to consume the touch,
            // so tapping opens a list instead of starting typing. Other actions fall through to
            // the activity's onTouchEvent. For example, "A,B" yields two items, and picking the
            // second sets the field to "B".
            mEdtName.setOnTouchListener((view, motionEvent) -> {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    String authorNames = this.getIntent().getStringExtra("authors_name");
                    // split does not trim, so a space after a comma stays in the displayed name.
                    String[] authors_name = authorNames.split(",");
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setItems(authors_name, (dialogInterface, which) -> {
                        dialogInterface.dismiss();
                        mAuthorName = authors_name[which];
                        mEdtName.setText(mAuthorName);
                    });
                    builder.create().show();
                    return true;
                }
                return super.onTouchEvent(motionEvent);
            });
        } else if ("cnki".equals(mSource)) {
            mEdtName.setText(this.getIntent().getStringExtra("name"));
        }

        mBtnMakesurePersoninfo.setOnClickListener(view -> {
            sendStatisticsEvent("4F6C7EBE-19A7-4664-B385-568024FCEF5A");
            String cnkiAccount = mEdtCnkiAccount.getText().toString().trim();
            String name = mEdtName.getText().toString().trim();
            String id = mEdtId.getText().toString().trim();
            // The checks run in the order account, name, ID. The first failure shows its toast and
            // returns, so only one problem is reported per tap.
            if (TextUtils.isEmpty(cnkiAccount)) {
                Toast.makeText(this, R.string.snack_cnki_account, Toast.LENGTH_SHORT).show();
                return;
            }

            if (TextUtils.isEmpty(name)) {
                Toast.makeText(this, R.string.snack_name, Toast.LENGTH_SHORT).show();
                return;
            }

            if (!Validator.isIDCard(id)) {
                Toast.makeText(this, R.string.snack_id, Toast.LENGTH_SHORT).show();
                return;
            }
            Magazine magazine = LoginUserHelp.getInstance().getCurrentMagazine();
            // magazineId is sent in two argument positions of the request.
            String userId = magazine.magazineId;
            String loginName = magazine.magazineUserId;
            String magazineUrl = magazine.getMagazineUrl();
            // The "paper_title" extra is sent in the manuscript-number slot.
            String manuscriptNum = this.getIntent().getStringExtra("paper_title");
            LoadingUtil.showProgressDialog(this, "");
            HttpManager.getInstance().cEditApiService.takeFirstIssuePrize(magazineUrl, userId,
                    userId, loginName,
                    manuscriptNum, name, id, cnkiAccount, mSource)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(genericResponse2 -> {
                                // Any non-empty server description is shown, whether the call
                                // succeeded or not.
                                if (!TextUtils.isEmpty(genericResponse2.Head.RspDesc)) {
                                    Toast.makeText(this, genericResponse2.Head.RspDesc, Toast.LENGTH_SHORT).show();
                                }
                                // Only the success code finishes the screen; any other code leaves
                                // the inputs in place for another try.
                                if (ResponseCode.SUCCESS.value.equals(genericResponse2.Head.RspCode)) {
                                    sendStatisticsEvent("FCEAB6A8-53D3-4E6C-8C03-8A77F804866E");
                                    setResult(RESULT_OK);
                                    finish();
                                }
                                LoadingUtil.closeProgressDialog();
                    }, throwable -> LoadingUtil.closeProgressDialog());
        });
    }

    private void sendStatisticsEvent(String eventKey) {
        SendEventUtil.getInstance().sendEventData(eventKey, JPushInterface.getRegistrationID(this));
    }
}
