/*
 * Sends a scanned code to the server for authentication and reports the outcome on the scan result
 * screen. appAuthen shows a loading dialog and gathers the current user, role and magazine from
 * LoginUser. It adds the scan fields from the map and calls the appAuthen API, reducing the reply
 * to a HeadEntity through SimpleHeadFunc. Code "200" confirms through Success2Sure and code "500"
 * shows an expired-code dialog. The loading dialog closes on completion or on error.
 */
package net.drarorel.tCloud.presenter;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import net.drarorel.network.api.response.SimpleHeadFunc;
import net.drarorel.network.api.response.entities.HeadEntity;
import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.activity.ScanResultActivity;
import net.drarorel.tCloud.view.dialog.SavePayInfoDialog;
import net.drarorel.user.LoginUser;

public class ScanResultActivityPresenter {

    private ScanResultActivity scanResultActivity;

    public ScanResultActivityPresenter(ScanResultActivity scanResultActivity) {
        this.scanResultActivity = scanResultActivity;
    }
    public void appAuthen( Map<String,String> map) {
        LoadingUtil.showProgressDialog(scanResultActivity,"");

        String logo = "";
        // Finds the current magazine and uses the first non-empty magazineUserId as the logo
        // parameter; if none is found, it stays an empty string.
        for (Magazine magazine : LoginUser.getInstance().magazineList) {
            if (magazine.magazineId.equals(LoginUser.getInstance().currentMagazineID)) {
                if (!TextUtils.isEmpty(magazine.magazineUserId)) {
                    logo = magazine.magazineUserId;
                    break;
                }
            }
        }
        String userID = LoginUser.getInstance().userID;
        String role = LoginUser.getInstance().currentRoleID;
        String magazineID = LoginUser.getInstance().currentMagazineID;
        String deviceType = "0";
        // Keys missing from the map give null, which is passed on unchanged.
        String result = map.get("result");
        String scanUserType = map.get("type");
        String paperId = map.get("paperId");
        String ptid = map.get("ptid");
        String sid = map.get("sid");

        Observable<HeadEntity> objectObservable = HttpManager
                .getInstance()
                .tCloutApiService
                .appAuthen(deviceType, result, scanUserType, userID, logo, role, paperId, magazineID,ptid,sid)
                .map(new SimpleHeadFunc());
        objectObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<HeadEntity>() {
            @Override
            public void onNext(HeadEntity headEntity) {
                super.onNext(headEntity);
                if(headEntity.RspCode.equals("200")){
                    scanResultActivity.Success2Sure();
                }else if (headEntity.RspCode.equals("500")) {
                    // Tells the user the code has expired and must be refreshed before scanning
                    // again.
                    SavePayInfoDialog builder = new SavePayInfoDialog(scanResultActivity);
                    builder.setTitle("获取失败");
                    builder.setContent("二维码已过期，请重新刷新后进行扫码!");
                    builder.setSure("确定");
                    // The confirm button only dismisses the dialog.
                    builder.getSureView().setOnClickListener(v -> builder.cancel());
                    builder.show();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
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
