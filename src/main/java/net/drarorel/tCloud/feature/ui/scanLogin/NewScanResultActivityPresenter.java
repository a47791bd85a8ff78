/*
 * Sends the user's confirm or cancel choice for a scanned login and reacts to the reply. appAuthen
 * shows a progress dialog and builds the request from the logged-in user's id and the activity's
 * dic map. The request runs on the io scheduler and its reply is handled on the main thread. By
 * flag and response code, the handler either calls back into the activity to leave or shows an
 * expired-code dialog.
 */
package net.drarorel.tCloud.feature.ui.scanLogin;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import net.drarorel.network.api.response.SimpleHeadFunc;
import net.drarorel.network.api.response.entities.HeadEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.assistant.util.JEventUtils;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.dialog.SavePayInfoDialog;
import net.drarorel.user.LoginUser;

public class NewScanResultActivityPresenter {

    private NewScanResultActivity scanResultActivity;



    public NewScanResultActivityPresenter(NewScanResultActivity scanResultActivity){
        this.scanResultActivity = scanResultActivity;

    }

    /**
     * isCancel is "0" to confirm and "1" to cancel; parameters are read from dic by key.
     */
    public void appAuthen(Map<String,String> dic, String isCancel) {

        LoadingUtil.showProgressDialog(scanResultActivity, "");

        String token = LoginUser.getInstance().userID;

        String roleId = dic.get("roleId");
        String mid = dic.get("mid");
        String userId = dic.get("userId");
        // isCancel 0 确认 1 取消


        HttpManager.getInstance().tCloutApiService.appAuthen(
                isCancel,
                dic.get("result"),
                dic.get("type"),
                token,
                userId,
                roleId,
                dic.get("paperId"),
                mid,
                dic.get("ptid"),
                dic.get("sid"))
                .map(new SimpleHeadFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<HeadEntity>() {
                    @Override
                    public void onNext(HeadEntity entity) {
                        super.onNext(entity);

                        // Confirm with code 200 logs a count event, then leaves via Success2Sure.
                        if (isCancel.equals("0") && entity.RspCode.equals("200")) {
                            JEventUtils.onCountEvent(TCloudApplication.getContext(), "scanSuccessResult", null);
                            scanResultActivity.Success2Sure();
                        }

                        // Confirm with code 500 means an expired code; the dialog button closes it
                        // and finishes the activity. Any other code on confirm only closes the
                        // progress dialog.
                        if(isCancel.equals("0") && entity.RspCode.equals("500")){
                            final SavePayInfoDialog dialog = new SavePayInfoDialog(scanResultActivity);
                            dialog.setTitle("获取失败");
                            dialog.setContent("二维码已过期，请重新刷新后进行扫码!");
                            dialog.setSure("确定");
                            dialog.getSureView().setOnClickListener(v -> {
                                dialog.cancel();
                                scanResultActivity.finish();
                            });
                            dialog.show();
                        }

                        // A cancel leaves the screen whatever the response code.
                        if(isCancel.equals("1")){

                            scanResultActivity.Success2Sure();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error and completion paths both close the progress dialog opened at
                        // the start.
                        LoadingUtil.closeProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        LoadingUtil.closeProgressDialog();
                    }
                });
    }

}
