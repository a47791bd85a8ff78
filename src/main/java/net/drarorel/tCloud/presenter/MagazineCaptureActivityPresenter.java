/*
 * Sends a scanned code with the logged-in user's id to the appScan endpoint and lets
 * MagazineCaptureActivity confirm the result. On failure it shows a dialog that closes the capture
 * screen.
 */
package net.drarorel.tCloud.presenter;

import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import net.drarorel.network.api.response.entities.ScanEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.view.activity.MagazineCaptureActivity;
import net.drarorel.tCloud.view.widget.OneBtnDialog;
import net.drarorel.user.LoginUser;

public class MagazineCaptureActivityPresenter {
    private MagazineCaptureActivity magazineCaptureActivity;
    /**
     * Last ScanEntity received on success; the error dialog reads its Head.RspDesc, so only an
     * earlier successful scan through this presenter can supply a message.
     */
    private ScanEntity entity;

    public MagazineCaptureActivityPresenter(MagazineCaptureActivity m) {
        this.magazineCaptureActivity = m;
    }

    public void appScan(final String result) {
        String userId = LoginUser.getInstance().userID;
        HttpManager.getInstance().tCloutApiService.appScan(result, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ScanEntity>() {
                    @Override
                    public void accept(@NonNull ScanEntity scanEntity) throws Exception {
                        // Stored before the activity is notified, so a later failure can reuse its
                        // description.
                        entity = scanEntity;
                        magazineCaptureActivity.Success2Sure(result, scanEntity);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // The message is set only when a previous entity has a non-empty RspDesc;
                        // otherwise the dialog shows just the title.
                        final OneBtnDialog d = new OneBtnDialog(magazineCaptureActivity);
                        d.setTitle("扫描失败");
                        if (entity != null && entity.Head != null && !TextUtils.isEmpty(entity.Head.RspDesc)) {
                            d.setMessage(entity.Head.RspDesc);
                        }
                        d.setYesOnclickListener("确定", new OneBtnDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                // Confirming dismisses the dialog and finishes the capture
                                // activity, so a failed scan always leaves this screen.
                                d.dismiss();
                                magazineCaptureActivity.finish();
                            }
                        });
                        d.show();
                    }
                });
    }
}
