/*
 * Asks the API to transform the form given by formID into a list of PartModel entries for the
 * current magazine's URL, then hands that list to MagazineFormActivity. Progress is shown before
 * the request and hidden on both success and error, and results arrive on the main thread.
 */
package net.drarorel.tCloud.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.PartModel;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.activity.MagazineFormActivity;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.SharedPfUtil;

public class MagazineFormActivityPresenter {
    private MagazineFormActivity magazineFormActivity;

    public MagazineFormActivityPresenter(MagazineFormActivity m) {
        this.magazineFormActivity = m;
    }

    /**
     * The map must contain formID, because its value is converted with toString() while the
     * request is built; a missing key throws a NullPointerException before the request is made.
     */
    public void htmlTransformat(Map map) {
        magazineFormActivity.showProgress();
        String token = SharedPfUtil.getParam(magazineFormActivity, "token", "");
        HttpManager.getInstance().tCloutApiService.HtmlTransformat(token, getPath(), map.get("formID").toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<GenericResponse<List<PartModel>>>() {
                    @Override
                    public void onNext(GenericResponse<List<PartModel>> loginUserGenericResponse) {
                        super.onNext(loginUserGenericResponse);
                        List<PartModel> body = loginUserGenericResponse.Body;
                        magazineFormActivity.hideProgress();
                        magazineFormActivity.updateList(body);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        magazineFormActivity.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Returns the logged-in user's magazine URL, which htmlTransformat sends as the path argument
     * of the transform request.
     */
    public String getPath(){
        String url = LoginUser.getInstance().getMagazineUrl();
        return url;
    }
}
