/*
 * Backs the expert detail screen with three separate operations: it loads an expert's editorial
 * record by the id passed in the launching intent, and it looks up scholar statistics by name and
 * organisation. It also fetches an article link to decide which reader screen opens it. Results go
 * straight back to ExpertDetailActivity, the first two through updateDate, and the editorial calls
 * send the stored token and the logged-in user's magazine URL.
 */
package net.drarorel.tCloud.presenter;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.ExpertDetailEntity;
import net.drarorel.network.api.response.entities.ScholarEntity;
import net.drarorel.network.api.response.entities.list.ScholarListEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.network.manager.OkHttpManager;
import net.drarorel.tCloud.view.activity.ExpertDetailActivity;
import net.drarorel.tCloud.view.activity.OriginalActivity;
import net.drarorel.tCloud.view.activity.XmlReadActivity;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.SharedPfUtil;

import okhttp3.Call;
import okhttp3.Response;

public class ExpertDetailActivityPresenter {

    private ExpertDetailActivity expertDetailActivity;

    public ExpertDetailActivityPresenter(ExpertDetailActivity expertDetailActivity){
        this.expertDetailActivity = expertDetailActivity;
    }

    /**
     * The expert id comes from the intent extra "expertID", so the activity must have been started
     * with it.
     */
    public void getExpertDetail(){
        expertDetailActivity.showProgress();
        String guid = expertDetailActivity.getIntent().getStringExtra("expertID");
        String token = SharedPfUtil.getParam(expertDetailActivity, "token","");
        HttpManager.getInstance().cEditApiService.getEditorialExpertDetail(getPath(),token,guid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((GenericResponse<ExpertDetailEntity> object) -> {
                    // Only a "200" reply with a body reaches the view. Other codes still clear the
                    // error view and the progress, so the screen keeps whatever it showed before.
                    if (object.Head.RspCode.equals("200")){
                        if (object.Body != null){
                            expertDetailActivity.updateDate(object.Body);
                        }
                    }
                    expertDetailActivity.hideErrorView();
                    expertDetailActivity.hideProgress();
                }, (Throwable e) -> {
                    // Failure hides the progress, shows the error view and toasts the exception
                    // message.
                    expertDetailActivity.hideProgress();
                    expertDetailActivity.showErrorView();
                    Toast.makeText(expertDetailActivity.getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * No progress is shown for this lookup, and a reply with a code other than "200" or no body
     * changes nothing on screen.
     */
    public void getScholar(final String name, final String organ){
        HttpManager.getInstance().tCloutApiService.getScholar(name, organ)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((GenericResponse<ScholarListEntity> object) -> {
                    if (object.Head.RspCode.equals("200")){
                        if (object.Body != null){
                            ScholarListEntity scholarListEntity = object.Body;
                            // When several scholars match, only the first is used. scholarStatue
                            // is set to "1" on every path that reaches the view.
                            if (scholarListEntity.scholar.size()>0){
                                ScholarEntity scholarEntity = scholarListEntity.scholar.get(0);
                                scholarEntity.scholarStatue = "1";
                                expertDetailActivity.updateDate(scholarEntity);
                            }else {
                                // With no match, a placeholder with "N/A" in every statistic and
                                // an empty article list is sent, so the view can fill the same
                                // fields.
                                ScholarEntity scholarEntity = new ScholarEntity();
                                scholarEntity.articleNum = "N/A";
                                scholarEntity.scholarStatue = "1";
                                scholarEntity.averageReferNum = "N/A";
                                scholarEntity.downloadNum = "N/A";
                                scholarEntity.referNum = "N/A";
                                scholarEntity.firstAuthor = "N/A";
                                scholarEntity.hex = "N/A";
                                scholarEntity.list = new ArrayList<>();
                                expertDetailActivity.updateDate(scholarEntity);
                            }
                        }
                    }
                }, (Throwable e) -> {
                    // A failed request builds the same placeholder, so on screen a network error
                    // looks the same as finding no scholar.
                    ScholarEntity scholarEntity = new ScholarEntity();
                    scholarEntity.articleNum = "N/A";
                    scholarEntity.scholarStatue = "1";
                    scholarEntity.averageReferNum = "N/A";
                    scholarEntity.downloadNum = "N/A";
                    scholarEntity.referNum = "N/A";
                    scholarEntity.firstAuthor = "N/A";
                    scholarEntity.hex = "N/A";
                    scholarEntity.list = new ArrayList<>();
                    expertDetailActivity.updateDate(scholarEntity);
                });
    }
    public String getPath(){
        return LoginUser.getInstance().getMagazineUrl();
    }

    /**
     * The link is fetched once to see what kind of content it serves before a reader screen is
     * opened.
     */
    public void getArticle(String readlink, String fn, String dbcode){
        expertDetailActivity.showProgress();
        OkHttpManager.getInstance().request(readlink).addCallbackListener(new OkHttpManager.CallbackListener() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read as text here. If it contains "<head>" it is treated as a web
                // page and opened in OriginalActivity by its URL; otherwise XmlReadActivity is
                // opened with the fn and dbcode values.
                if (response.body().string().contains("<head>")) {
                    expertDetailActivity.hideProgress();
                    Intent intent = new Intent(expertDetailActivity, OriginalActivity.class);
                    intent.putExtra("url", readlink);
                    expertDetailActivity.startActivity(intent);
                } else {
                    expertDetailActivity.hideProgress();
                    Intent intent = new Intent(expertDetailActivity, XmlReadActivity.class);
                    intent.putExtra("fn", fn);
                    intent.putExtra("dbcode", dbcode);
                    expertDetailActivity.startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // On failure no screen opens and the user gets no message; the progress is hidden
                // and the error is only logged.
                expertDetailActivity.hideProgress();
                // String.valueOf turns a null exception message into the text "null" before
                // logging.
                Log.i("download", String.valueOf(e.getMessage()));
            }
        }).start();
    }
}
