/*
 * Collects a manuscript title and a first author name and checks them with the server through
 * checkCnkiFirstIssuePaper. On a success code it opens CnkiAccountActivity with both values and
 * waits for a result; a server-error code shows the server's description, and any other code does
 * nothing visible. When the opened screen returns RESULT_OK this activity finishes as well. Each
 * creation sends a statistics event that carries the JPush registration ID.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SendEventUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.enums.ResponseCode;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;

public class FirstIssueInfoActivity extends BaseActivity {

    /**
     * Request code used when opening CnkiAccountActivity.
     */
    private static final int REQ_CODE = 660;

    @BindView(R.id.edt_manuscript_title)
    EditText mEdtManuscriptTitle;
    @BindView(R.id.edt_first_author_name)
    EditText mEdtFirstAuthorName;
    @BindView(R.id.btn_firstissue_manuscript_next)
    Button mBtnFirstissueManuscriptNext;

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle(R.string.firstissue_manuscript_info);
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(v -> finish());
    }

    @Override
    protected void setViews() {
        super.setViews();

        // Both fields are trimmed, so input of only spaces counts as empty. The title is checked
        // first, so only one toast appears at a time.
        mBtnFirstissueManuscriptNext.setOnClickListener(v -> {
            String manuscriptTitle = mEdtManuscriptTitle.getText().toString().trim();
            String firstAuthorName = mEdtFirstAuthorName.getText().toString().trim();

            if (TextUtils.isEmpty(manuscriptTitle)) {
                Toast.makeText(this, R.string.snack_manuscript_title, Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(firstAuthorName)) {
                Toast.makeText(this, R.string.snack_first_author_name, Toast.LENGTH_SHORT).show();
                return;
            }

            checkCnkiFirstIssuePaper(manuscriptTitle, firstAuthorName);
        });
    }

    private void checkCnkiFirstIssuePaper(String title, String firstAuthor) {
        // If the current magazine cannot be read, the exception is only printed and the request is
        // still sent with both values null.
        String magazineUrl = null, magazineId = null;
        try {
            magazineId = LoginUserHelp.getInstance().getCurrentMagazine().magazineId;
            magazineUrl = LoginUserHelp.getInstance().getCurrentMagazine().getMagazineUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LoadingUtil.showProgressDialog(this, "");
        // magazineId fills two parameter positions of the request. Work runs on an IO thread and
        // results arrive on the main thread.
        HttpManager.getInstance().cEditApiService.checkCnkiFirstIssuePaper(magazineUrl, magazineId, magazineId, title, firstAuthor)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<GenericResponse>() {
                    @Override
                    public void onNext(GenericResponse response) {
                        super.onNext(response);
                        if (ResponseCode.SUCCESS.value.equals(response.Head.RspCode)) {
                            Intent intent = new Intent(FirstIssueInfoActivity.this, CnkiAccountActivity.class);
                            intent.putExtra("source", "cnki");
                            intent.putExtra("name", firstAuthor);
                            intent.putExtra("paper_title", title);
                            startActivityForResult(intent, REQ_CODE);
                        } else if (ResponseCode.ERROR_SERVER.value.equals(response.Head.RspCode)) {
                            String msg = response.Head.RspDesc;
                            // Empty descriptions are not shown, so that case gives no feedback.
                            if (!TextUtils.isEmpty(msg))
                                Toast.makeText(FirstIssueInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The loading dialog is closed on both completion and error, so it never
                        // stays up after the request ends.
                        LoadingUtil.closeProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingUtil.closeProgressDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any RESULT_OK finishes this screen, whatever the request code, so success on the next
        // screen also removes this one.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendStatisticsEvent();
        ButterKnife.bind(this);
    }

    private void sendStatisticsEvent() {
        // Sends a fixed event id together with this device's JPush registration ID.
        SendEventUtil.getInstance().sendEventData("FD0E0061-BFD4-45FF-8041-D350B2513001", JPushInterface.getRegistrationID(this));
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_first_issue_info;
    }
}
