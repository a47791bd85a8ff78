/*
 * Fetches a reference list for a fragment and assigns each entry a LiteratureEnum type that
 * decides how it is shown. getReferenceList picks an endpoint from the user's magazine URL. Its
 * onNext stores the parsed list in datas, and onComplete passes datas to handleData. handleData
 * types most entries locally and sends the rest to handleDataByInternet. That method fetches each
 * entry's XML page and pushes the whole shared list to the fragment again after every result.
 * release detaches the fragment and disposes the held subscription.
 */
package net.drarorel.tCloud.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import net.drarorel.bean.LiteratureEnum;
import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.ReferenceEntity;
import net.drarorel.network.api.response.entities.list.ReferenceListEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.fragment.ReferenceFragment;
import net.drarorel.user.LoginUser;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ReferenceFragmentPresenter {

    private ReferenceFragment referenceFragment;
    /**
     * The list from the latest successful response; shared with the per-entry probes, which resend
     * it whole.
     */
    private List<ReferenceEntity> datas;
    /**
     * Holds only the most recent probe subscription; each handleDataByInternet call replaces it.
     */
    private Disposable responseSubscribe;

    public ReferenceFragmentPresenter(ReferenceFragment referenceFragment) {
        this.referenceFragment = referenceFragment;
    }
    public void getReferenceList(String url, String token) {

        referenceFragment.showProgress("加载中...");
        String baseUrl = "";
        // The letters are checked in order A to E and the first one contained wins. For example,
        // "xb" becomes "XB", which holds no A but holds B, so ReferAppB is used; "AB" would pick
        // the A endpoint.
        String path = getPath().toUpperCase();
        if (path.contains("A")) {
            baseUrl = "http://referapp.cb.archive.example" + "/ReferApp/ReferAppResult.ashx";
        } else if (path.contains("B")) {
            baseUrl = "http://referapp.cb.archive.example" + "/ReferAppB/ReferAppResult.ashx";
        } else if (path.contains("C")) {
            baseUrl = "http://referapp.cb.archive.example" + "/ReferAppC/ReferAppResult.ashx";
        } else if (path.contains("D")) {
            baseUrl = "http://referapp.cb.archive.example" + "/ReferAppD/ReferAppResult.ashx";
        } else if (path.contains("E")) {
            baseUrl = "http://referapp.cb.archive.example" + "/ReferAppE/ReferAppResult.ashx";
        }else {
            baseUrl = "http://referapp.cb.archive.example";
        }
        Observable<Object> myObservable = HttpManager.getInstance().tCloutApiService
                .getReferenceList(baseUrl, token, url)
                .map(response -> response);
        myObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Object>() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                Gson gson2 = new Gson();
                String str = gson2.toJson(o);
                Type type = new TypeToken<GenericResponse<ReferenceListEntity>>() {
                }.getType();
                GenericResponse<ReferenceListEntity> genericResponse = gson2.fromJson(str, type);
                // On a non-200 code datas is left as it was, yet onComplete still runs handleData.
                // That call then sees the previous list, or null, which shows the empty view.
                if (genericResponse.Head.RspCode.equals("200")) {
                    datas = genericResponse.Body.ReferList;
                } else {
                    showError(genericResponse.Head.RspCode, genericResponse.Head.RspDesc);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After an error onComplete is not called, so handleData is skipped and only the
                // progress is hidden.
                showError("500", e.getMessage());

            }

            @Override
            public void onComplete() {
                super.onComplete();
                handleData(datas);

            }
        });
    }
    /**
     * Null or empty input shows the empty view. Otherwise the rules below run in order and the
     * first match sets the type. The fragment gets the list at once, while probed entries are
     * still untyped.
     */
    private void handleData(List<ReferenceEntity> datas) {
        if (datas == null || datas.isEmpty()) {
            if (referenceFragment != null) {
                referenceFragment.showEmptyView(true);
            }
        }else{
            for (ReferenceEntity entity:datas) {
                // An entry already typed keeps its type, so repeat calls on the same objects do
                // not probe again.
                if(entity.getLiteratureType()!=null){
                    continue;
                }
                // Any status other than "1" marks the entry EMPTY.
                if(!entity.getStatus().equals("1")){
                    entity.setLiteratureType(LiteratureEnum.EMPTY);
                    continue;
                }
                // More than one nested reference makes it a LIST; a single nested reference falls
                // through to the checks below.
                if(entity.getReferList()!=null && entity.getReferList().size()>1){
                    entity.setLiteratureType(LiteratureEnum.LIST);
                    continue;
                }
                // No file name means nothing to probe, so the entry becomes a plain LINK.
                if(entity.getFileName().length() == 0){
                    entity.setLiteratureType(LiteratureEnum.LINK);
                    continue;
                }
                handleDataByInternet(entity);
            }

            if (referenceFragment != null) {
                referenceFragment.updateReference(datas);
            }
        }
        if (referenceFragment != null) {
            referenceFragment.hideProgress();
        }

    }

    private void handleDataByInternet(ReferenceEntity referenceEntity){

        String url = "http://xml.archive.example/FR/XmlRead.ashx?fn=" + referenceEntity.getFileName() + "&dev=m";
        Observable<Response<ResponseBody>> myObservable = HttpManager.getInstance().tCloutApiService
                .getHtmlInfo(url).map(response->response);

        responseSubscribe = myObservable.
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(responseBodyResponse -> {
                    // If reading the body fails, xmlResult stays null, and the link check below
                    // sets the final type.
                    String xmlResult = null;
                    try {
                        xmlResult = responseBodyResponse.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                        referenceEntity.setLiteratureType(LiteratureEnum.LINK);
                    }
                    // A head block means HTML. Otherwise a link containing the archive host means
                    // PDF, and anything else means LINK.
                    if (xmlResult != null && xmlResult.contains("<head>")) {
                        referenceEntity.setLiteratureType(LiteratureEnum.HTML);
                    }else if (referenceEntity.getLink().contains("archive.example")){
                        referenceEntity.setLiteratureType(LiteratureEnum.PDF);
                    }else{
                        referenceEntity.setLiteratureType(LiteratureEnum.LINK);
                    }

                    if (referenceFragment != null) {
                        referenceFragment.updateReference(datas);
                    }
                }, throwable -> referenceEntity.setLiteratureType(LiteratureEnum.LINK));
    }
    private void showError(String rspCode, String message) {
        if (referenceFragment!=null){
            referenceFragment.hideProgress();
        }
    }
    public String getPath(){
        return LoginUser.getInstance().getMagazineUrl();
    }
    /**
     * Clearing the fragment first makes any probe that still arrives skip its update.
     */
    public void release() {
        this.referenceFragment = null;
        if (responseSubscribe != null && !responseSubscribe.isDisposed()) {
            responseSubscribe.dispose();
        }
    }

}
