/*
 * Connects a Cordova plugin bridge (AppIntent) to the editorial backend for a manuscript detail
 * screen. Each public method collects the launching activity's MAG_ID extra, the stored token and
 * the logged-in user's role or magazine, then runs an RxJava request on the io scheduler. On the
 * main thread it reports back through Success2UI/Error2UI, progress calls and one-button dialogs.
 * Some calls chain: sendEmail may fire sendMessage and then expertOperate or appMagazineCommit,
 * and appUploadFile commits after a successful upload. appAuthorDetail fans out one scholar lookup
 * and one contribution lookup per author, sharing authorListEntity, mAuthorMap and count until
 * every author is counted and the whole list is sent as JSON.
 */
package net.drarorel.tCloud.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.widget.Toast;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.AuthorEntity;
import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.api.response.entities.MagazineEmailEntity;
import net.drarorel.network.api.response.entities.ScholarEntity;
import net.drarorel.network.api.response.entities.list.AuthorListEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.network.manager.OkHttpManager;
import net.drarorel.tCloud.I;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.assistant.util.FileUtils;
import net.drarorel.tCloud.assistant.util.JEventUtils;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.assistant.util.VersionUtil;
import net.drarorel.tCloud.enums.ResponseCode;
import net.drarorel.tCloud.view.activity.OriginalActivity;
import net.drarorel.tCloud.view.activity.XmlReadActivity;
import net.drarorel.tCloud.view.model.TempModel;
import net.drarorel.tCloud.view.widget.OneBtnDialog;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.SharedPfUtil;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.cordova.intent.AppIntent;

/**
 * Apart from appIntent, the instance fields hold state only for the author-detail chain
 * (appAuthorDetail, getScholar, setScholarContribute, countAuthorDone); the other requests keep
 * everything in locals and lambdas.
 */
public class MagazineDetailActivityPresenter {
    /**
     * 涉及插件的app引用
     */
    private AppIntent appIntent;
    /**
     * Replaced by each appAuthorDetail response. The scholar lookups then mutate its AuthorEntity
     * objects in place, and the whole object is serialized to the UI once the counter reaches the
     * size of its authorList.
     */
    private AuthorListEntity authorListEntity = new AuthorListEntity();
    /**
     * Maps an author ID to its AuthorEntity so setScholarContribute can find the author again when
     * its contribution response arrives. It is filled in getScholar and never cleared, so entries
     * from earlier loads remain, and a repeated ID keeps only the last entity.
     */
    Map<String, AuthorEntity> mAuthorMap = new HashMap<>();
    /**
     * Number of authors finished in the current appAuthorDetail round. It is reset to 0 before the
     * fan-out, incremented by contribution successes and by countAuthorDone, and compared for
     * equality with authorList.size().
     */
    private volatile int count = 0;

    /**
     * Every method reaches the host activity, its intent and the UI callbacks through this
     * appIntent and its cordova field.
     */
    public MagazineDetailActivityPresenter(AppIntent appIntent) {
        this.appIntent = appIntent;
    }

    /**
     * 通过uri获取文件路径
     */
    private static String getRealPathFromUri(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            // Only the media store DATA column is requested, which holds the file-system path of
            // the item behind the content URI.
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (cursor == null) {
                return null;
            }
            // getColumnIndexOrThrow throws IllegalArgumentException if the provider's result has
            // no DATA column, so this method can fail rather than return null.
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // Only the first row is read; an empty result yields null, and so does a null cursor
            // above.
            return cursor.moveToFirst() ? cursor.getString(column_index) : null;
        } finally {
            // The finally block closes the cursor on both return paths and when an exception
            // escapes.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 加载数据
     */
    public void loadData() {
        // The activity's launch intent carries the manuscript ID under MAG_ID and the optional
        // markers read here and in the callback.
        Intent intent = appIntent.cordova.getActivity().getIntent();
        final String magId = intent.getStringExtra("MAG_ID");
        String type;
        // The request type depends only on whether a "from" extra exists. Any value, even an empty
        // string, gives "1"; absence gives "0".
        if (intent.getStringExtra("from") == null) {
            type = "0";
        } else {
            type = "1";
        }
        String token = SharedPfUtil.getParam(appIntent.cordova.getActivity(), "token", "");
        String currentRoleId = LoginUser.getInstance().currentRoleID;

        // The app version name is sent with the base URL, token, manuscript ID, role and type.
        HttpManager.getInstance().cEditApiService.appMagazine(getPath(),token,magId,currentRoleId,type,VersionUtil.getVersionName(appIntent.cordova.getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {

                    // The typed response is serialized to JSON and parsed back as a raw
                    // GenericResponse, so the same text (temp) can go to the web layer while its
                    // Head fields are checked here.
                    Gson gson = new Gson();
                    String temp = gson.toJson(response);
                    GenericResponse<Object> res = gson.fromJson(temp,GenericResponse.class);

                    // The special result codes are examined only when the intent has fromC equal
                    // to "1"; any other launch passes the JSON through unchanged.
                    if (appIntent.cordova.getActivity().getIntent().getStringExtra("fromC")!=null&&appIntent.cordova.getActivity().getIntent().getStringExtra("fromC").equals("1")){
                        // A 500 whose description contains the "manuscript does not exist" text
                        // shows a dialog whose button closes the activity. The JSON is still
                        // delivered to the UI behind it.
                        if (res.Head.RspCode.equals("500")&&res.Head.RspDesc.contains("稿件不存在")){
                            OneBtnDialog dialog = new OneBtnDialog(appIntent.cordova.getActivity());
                            dialog.setTitle("提示");
                            dialog.setMessage("请切换至相应刊查看详情");
                            dialog.setYesOnclickListener("确定", ()->{
                                appIntent.cordova.getActivity().finish();
                            });
                            dialog.show();
                            appIntent.Success2UI(temp);
                        }else if (res.Head.RspCode.equals("1")) {
                            appIntent.cordova.getActivity().finish();
                        }else {
                            appIntent.Success2UI(temp);
                        }
                    }else{
                        appIntent.Success2UI(temp);
                    }
                },throwable -> {
                    // Network or parsing failures report an empty error string to the UI.
                    if (appIntent != null) {
                        appIntent.Error2UI("");
                    }
                });
    }


    /**
     * 短信发送接口
     */
    public void sendMessage(final String mobilePhoneField,final String guidField) {
        // Token and the current magazine ID are captured here because the nested expert-info
        // update uses them after the SMS response.
        final String token = SharedPfUtil.getParam(appIntent.cordova.getActivity(), "token", "");
        final String paperID = LoginUser.getInstance().currentMagazineID;

        Observable<Object> observable = null;
        // HTTP Basic credentials are the Base64 of the UTF-8 key:secret pair. NO_WRAP keeps the
        // encoded value on one line, without the line break Base64 adds by default, so it stays a
        // single header value.
        String basicAuthorization = "Basic "+new String(Base64.encode("YOUR_JPUSH_APP_KEY:YOUR_JPUSH_MASTER_SECRET".
                getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), StandardCharsets.UTF_8);
        // A full URL is passed to the service call, so this request goes to the SMS API rather
        // than to the magazine base URL used elsewhere.
        String url = "https://api.sms.jpush.cn/v1/messages";

        // The JSON body holds the phone number, a fixed template ID and one template parameter,
        // name, set to the current magazine's name.
        TempModel model = new TempModel();
        model.mobile = mobilePhoneField;
        model.temp_id = "67064";
        model.temp_para = model.new DataModel();
        model.temp_para.name = LoginUser.getInstance().currentMagazineName;
        Gson gson = new Gson();
        String s = gson.toJson(model);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),s);
        // If building the request throws, observable stays null and the method ends silently: no
        // SMS, no dialog and no expert update.
        try {
            observable = HttpManager.getInstance().tCloutApiService.sendMessages(basicAuthorization,url,body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } catch (Exception e) {
            e.getCause();
        }

        if(null != observable) {
            observable.subscribe(new SimpleObserver<Object>() {
                @Override
                public void onComplete() {
                    super.onComplete();
                }

                @Override
                public void onNext(Object o) {
                    super.onNext(o);
                    Map map = (Map)o;
                    String s ;
                    // A response without msg_id counts as a failure. Its error.code is matched
                    // against the first element of each SMS_PAIRS entry, and the second element
                    // becomes the message; an unmatched code leaves the message empty.
                    if(map.get("msg_id")==null){
                        s= "";
                        Map map1 = (Map)map.get("error");
                        String code = (String) map1.get("code");
                        for (Pair<String, String> pair : I.JPushSmsCode.SMS_PAIRS) {
                            if (pair.first.equals(code)) {
                                s = pair.second;
                                break;
                            }
                        }
                    }else {
                        s = "短信发送成功";
                    }

                    OneBtnDialog dialog = new OneBtnDialog(appIntent.cordova.getActivity());
                    dialog.setTitle("提示");
                    dialog.setMessage(s);
                    // The raw response reaches the web layer only when the user confirms the
                    // result dialog.
                    dialog.setYesOnclickListener("确定", () -> {
                        String json = gson.toJson(o);
                        appIntent.Success2UI(json);
                        dialog.dismiss();
                    });
                    dialog.show();
                    // The expert's phone is saved against the guid as soon as any SMS response
                    // arrives, whether or not the SMS succeeded.
                    HttpManager.getInstance().cEditApiService.UpdateExpertInfo(getPath(),token,paperID,guidField,mobilePhoneField)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SimpleObserver<Map<String, Object>>() {
                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    // Progress is hidden when this update completes; onNext
                                    // ignores the response body.
                                    appIntent.hideProgress();
                                }

                                @Override
                                public void onNext(Map<String, Object> response) {
                                    super.onNext(response);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    if (appIntent != null) {
                                        appIntent.hideProgress();
                                        appIntent.Error2UI("");
                                    }
                                }
                            });
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // A failed SMS request only shows a dialog. Neither the web layer nor the
                    // expert-info update is reached on this path.
                    OneBtnDialog dialog = new OneBtnDialog(appIntent.cordova.getActivity());
                    dialog.setTitle("提示");
                    dialog.setMessage("短信发送失败");
                    dialog.setYesOnclickListener("确定", () -> {
                        dialog.dismiss();
                    });
                    dialog.show();
                }
            });
        }
    }

    /**
     * 专家操作
     */
    public void expertOperate(Map map) {
        // Every outcome below, including the catch block, hides this progress indicator again.
        appIntent.showPrograss();
        Intent intent = appIntent.cordova.getActivity().getIntent();
        String token = SharedPfUtil.getParam(appIntent.cordova.getActivity(), "token", "");
        final String magId = intent.getStringExtra("MAG_ID");
        HttpManager instance = HttpManager.getInstance();
        String currentRoleId = LoginUser.getInstance().currentRoleID;

        try {
            // workId, guid and type must be present in the map; a missing key makes toString throw
            // NullPointerException before any request is made, which the catch below turns into a
            // dialog.
            instance.cEditApiService.appMonitorExpert(getPath(), token,
                    map.get("workId").toString(), map.get("guid").toString(), map.get("type").toString(), magId,
                    currentRoleId)

                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // Code 200 sends the body as JSON. Code 500 shows RspDesc and reports an
                        // empty error. Any other code only hides progress, with no callback to the
                        // web layer.
                        if ("200".equals(response.Head.RspCode)) {
                            Gson gson = new Gson();
                            String json = gson.toJson(response.Body);
                            appIntent.Success2UI(json);
                        }else if("500".equals(response.Head.RspCode)){
                            OneBtnDialog dialog = new OneBtnDialog(appIntent.cordova.getActivity());
                            dialog.setTitle("提示");
                            dialog.setMessage(response.Head.RspDesc);
                            dialog.setYesOnclickListener("确定", () -> {
                                dialog.dismiss();
                            });
                            dialog.show();
                            appIntent.Error2UI("");
                        }
                        appIntent.hideProgress();
                    },throwable -> {
                        if (appIntent != null) {
                            appIntent.hideProgress();
                            OneBtnDialog dialog = new OneBtnDialog(appIntent.cordova.getActivity());
                            dialog.setTitle("提示");
                            // The dialog shows the throwable's own message, which may be null.
                            dialog.setMessage(throwable.getMessage());
                            dialog.setYesOnclickListener("确定", () -> {
                                dialog.dismiss();
                            });
                            dialog.show();
                            appIntent.Error2UI("");
                        }
                    });
        } catch (Exception e) {
            // Any exception while building the request hides progress, but only
            // NullPointerException (a missing map key) produces the "parameters cannot be empty"
            // dialog.
            appIntent.hideProgress();
            if(e instanceof NullPointerException) {
                OneBtnDialog dialog = new OneBtnDialog(appIntent.cordova.getActivity());
                dialog.setTitle("提示");
                dialog.setMessage("参数不能为空");
                dialog.setYesOnclickListener("确定", () -> {
                    dialog.dismiss();
                });
                dialog.show();
            }
        }
    }

    /**
     * 邮件预览
     */
    public void previewEmail(Map map) {
        // riid is optional and sent as null when absent. et and oid must be present, because their
        // toString is called directly.
        appIntent.showPrograss();
        String magId = appIntent.cordova.getActivity().getIntent().getStringExtra("MAG_ID");
        String riid;
        if(map.containsKey("riid")){
            riid = map.get("riid").toString();
        }else {
            riid = null;
        }
        String token = SharedPfUtil.getParam(appIntent.cordova.getActivity(), "token", "");

        HttpManager.getInstance().cEditApiService.previewEmail(getPath(),token,map.get("et").toString(),map.get("oid").toString(),
                magId,riid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if ("200".equals(response.Head.RspCode)) {
                        List<MagazineEmailEntity> emailEntities = response.Body;
                        // Whether the map has a mobilePhone key decides how problems surface: with
                        // it, a native dialog plus an empty error; without it, only the error text
                        // to the web layer.
                        if (emailEntities == null) {
                            if(map.containsKey("mobilePhone")){
                                OneBtnDialog dialog = new OneBtnDialog(appIntent.cordova.getActivity());
                                dialog.setTitle("提示");
                                dialog.setMessage("邮件模板为空");
                                dialog.setYesOnclickListener("确定", () -> {
                                    dialog.dismiss();
                                });
                                dialog.show();
                                appIntent.Error2UI("");
                            }else {
                                appIntent.Error2UI("邮件模板为空");
                            }
                        } else {
                            // Only the first email template is used. Its body, sender and receiver
                            // go to the preview with the original map, which then reaches
                            // sendEmail.
                            appIntent.previewEmailShow("", emailEntities.get(0).BodyText,
                                    emailEntities.get(0).Sender, emailEntities.get(0).Receiver,map);
                        }
                    }  else if("201".equals(response.Head.RspCode)){
                        OneBtnDialog dialog = new OneBtnDialog(appIntent.cordova.getActivity());
                        dialog.setTitle("提示");
                        dialog.setMessage(response.Head.RspDesc);
                        dialog.setYesOnclickListener("确定", () -> {
                            dialog.dismiss();
                        });
                        dialog.show();
                        appIntent.Error2UI("");
                    } else if (!TextUtils.isEmpty(response.Head.RspDesc)) {
                        appIntent.Error2UI(response.Head.RspDesc);
                    }
                    if (appIntent != null) {
                        appIntent.hideProgress();
                    }
                },throwable -> {
                    if (appIntent != null) {
                        appIntent.hideProgress();
                        // Timeouts get a fixed "request timed out" text, and other errors their
                        // own message. In both cases the dialog appears only for maps with
                        // mobilePhone, while Error2UI is always called.
                        if (throwable instanceof SocketTimeoutException) {
                            if(map.containsKey("mobilePhone")) {
                                OneBtnDialog dialog = new OneBtnDialog(appIntent.cordova.getActivity());
                                dialog.setTitle("提示");
                                dialog.setMessage("请求超时");
                                dialog.setYesOnclickListener("确定", () -> {
                                    dialog.dismiss();
                                });
                                dialog.show();
                            }
                            appIntent.Error2UI("请求超时");
                        } else {
                            if(map.containsKey("mobilePhone")) {
                                OneBtnDialog dialog = new OneBtnDialog(appIntent.cordova.getActivity());
                                dialog.setTitle("提示");
                                dialog.setMessage(throwable.getMessage());
                                dialog.setYesOnclickListener("确定", () -> {
                                    dialog.dismiss();
                                });
                                dialog.show();
                            }
                            appIntent.Error2UI(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * 发送邮件接口
     */
    public void sendEmail(final Map dic) {
        // The SMS is sent only when type is the string "1", some value (not key) in the map equals
        // "mailing_smsing", and mobilePhone is non-empty; guid must then be present. It runs
        // independently of the email request below and its outcome.
        if(dic.containsKey("type")&&"1".equals(dic.get("type"))){
            if(dic.containsValue("mailing_smsing")){
                if(dic.get("mobilePhone")!=null&&!"".equals(dic.get("mobilePhone")))
                    sendMessage(dic.get("mobilePhone").toString(),dic.get("guid").toString());
            }
        }
        appIntent.showPrograss();
        String token = SharedPfUtil.getParam(appIntent.cordova.getActivity(), "token", "");
        String magId = appIntent.cordova.getActivity().getIntent().getStringExtra("MAG_ID");
        String riid;
        if(dic.containsKey("riid")){
            riid = dic.get("riid").toString();
        }else {
            riid = null;
        }
        // rid defaults to an empty string, while riid defaults to null.
        String rid = "";
        if(dic.containsKey("rid")){
            rid = dic.get("rid").toString();
        }

        // et, oid and bodyText must be present in the map, because their toString is called
        // directly.
        HttpManager.getInstance().cEditApiService.
                sendEmail(getPath(),token,dic.get("et").toString(),dic.get("oid").toString(),magId,
                        dic.get("bodyText").toString(),riid,rid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Map<String, Object>>() {
                    @Override
                    public void onNext(Map<String, Object> response) {
                        // The email popup is closed on every response, before the result code is
                        // checked.
                        appIntent.emailPopupWindow.dismiss();
                        Map head = (Map) response.get("Head");
                        String RspCode = (String) head.get("RspCode");
                        String RspDesc = (String) head.get("RspDesc");
                        // With an empty RspDesc nothing is shown and no follow-up runs, even on a
                        // success code.
                        if (!TextUtils.isEmpty(RspDesc)) {
                            if (ResponseCode.SUCCESS.value.equals(RspCode)) {
                                RspDesc = "邮件发送成功";
                                // The follow-up is skipped only when et is "1" and oid is "people"
                                // together. For example, et "1" with oid "dept" still runs it. A
                                // targetS key chooses the manuscript commit; otherwise the expert
                                // operation runs with the same map.
                                if(!"1".equals(dic.get("et"))||!"people".equals(dic.get("oid"))){
                                    if(dic.containsKey("targetS")){
                                        appMagazineCommit(dic);
                                    }else {
                                        expertOperate(dic);
                                    }
                                }
                            }
                            final OneBtnDialog dialog = new OneBtnDialog(appIntent.cordova.getActivity());
                            dialog.setTitle("提示");
                            dialog.setMessage(RspDesc);
                            dialog.setYesOnclickListener("确定", () -> {
                                dialog.dismiss();
                            });
                            dialog.show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (appIntent != null) {
                            appIntent.hideProgress();
                            OneBtnDialog dialog = new OneBtnDialog(appIntent.cordova.getActivity());
                            dialog.setTitle("提示");
                            dialog.setYesOnclickListener("确定", () -> {
                                dialog.dismiss();
                            });
                            // Timeouts get a fixed "email sending timed out" message; other errors
                            // show their own message.
                            if (e instanceof SocketTimeoutException) {
                                dialog.setMessage("邮件发送超时");
                            }else {
                                dialog.setMessage(e.getMessage());
                            }
                            dialog.show();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Progress is hidden only after a successful stream completes; onNext
                        // itself does not hide it.
                        super.onComplete();
                        if (appIntent != null) {
                            appIntent.hideProgress();
                        }
                    }
                });

    }


    /**
     * 根据期号查询稿件
     */
    public void appCompositionByYear(Map map) {
        String token = SharedPfUtil.getParam(appIntent.cordova.getActivity(), "token", "");
        // type may arrive as a number or text, so it goes through double and is truncated to int
        // before being sent as text. For example, a Gson-parsed 2.0 becomes 2 and is sent as "2";
        // 2.7 would also become "2".
        int type = (int) (Double.parseDouble(map.get("type").toString()) / 1);

        // year and issue must be present in the map.
        HttpManager.getInstance().cEditApiService.appCompositionByYear(getPath(),token,type + "", map.get("year").toString(),
                map.get("issue").toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Non-200 responses with an empty RspDesc produce no callback at all.
                    if ("200".equals(response.Head.RspCode)) {
                        Gson gson = new Gson();
                        String json = gson.toJson(response.Body);
                        appIntent.Success2UI(json);
                    } else if (!TextUtils.isEmpty(response.Head.RspDesc)) {
                        appIntent.Error2UI(response.Head.RspDesc);
                    }
                },throwable -> {
                    if (appIntent != null) {
                        appIntent.Error2UI("");
                    }
                });
    }

    /**
     * 收藏等
     */
    public void myFavorites(final Map map){
        String magazineId = appIntent.cordova.getActivity().getIntent().getStringExtra("MAG_ID");
        String token = SharedPfUtil.getParam(appIntent.cordova.getActivity(), "token", "");
        String currentRoleID = LoginUser.getInstance().currentRoleID;
        String currentMagazineName = LoginUser.getInstance().currentMagazineName;
        // title and authorName must be present in the map, because their toString is called
        // directly.
        String title = map.get("title").toString();
        String authorName = map.get("authorName").toString();
        // This call uses the tCloud service and takes no base URL, unlike the magazine-site calls.
        HttpManager.getInstance().tCloutApiService.myFavorites(token, currentRoleID,magazineId,title,authorName,currentMagazineName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if ("200".equals(response.Head.RspCode)) {
                        Gson gson = new Gson();
                        String json = gson.toJson(response.Body);
                        appIntent.Success2UI(json);
                    } else if (!TextUtils.isEmpty(response.Head.RspDesc)) {
                        appIntent.Error2UI(response.Head.RspDesc);
                    }
                },throwable -> {
                    if (appIntent != null) {
                        appIntent.Error2UI("");
                    }
                });
    }

    /**
     * 流程启动
     */
    public void flowNetStartPub(String stage){
        String magazineId = appIntent.cordova.getActivity().getIntent().getStringExtra("MAG_ID");
        String token = SharedPfUtil.getParam(appIntent.cordova.getActivity(), "token", "");
        // Here the token comes before the base URL, and both the current magazine ID and the
        // manuscript's MAG_ID are sent with the stage.
        HttpManager.getInstance().cEditApiService.flowNetStartPub(token,getPath(),LoginUser.getInstance().currentMagazineID,
                magazineId,stage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only code 200 proceeds to the host's doCommit. Any other code shows RspDesc
                    // in a dialog, and nothing is sent to the web layer.
                    if ("200".equals(response.Head.RspCode)) {
                        if (appIntent != null) {
                            appIntent.doCommit();
                        }
                    } else {
                        final OneBtnDialog dialog = new OneBtnDialog(appIntent.cordova.getActivity());
                        dialog.setTitle("提示");
                        dialog.setMessage(response.Head.RspDesc);
                        dialog.setYesOnclickListener("知道了", () -> {
                            dialog.dismiss();
                        });
                        dialog.show();
                    }
                    // Progress is hidden in both branches, although this method does not show it
                    // itself.
                    if (appIntent != null) {
                        appIntent.hideProgress();
                    }
                },throwable -> {
                    if (appIntent != null) {
                        appIntent.hideProgress();
                        appIntent.Error2UI(throwable.getMessage());
                    }
                });
    }

    /**
     * 删除收藏
     */
    public void  deleteFavority(final Map map){
        String token = SharedPfUtil.getParam(appIntent.cordova.getActivity(), "token", "");
        if (token != null) {
            // favorityID must be present in the map; the third argument is always "1".
            HttpManager.getInstance().tCloutApiService.deleteFavority(token,map.get("favorityID").toString(),"1")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if ("200".equals(response.Head.RspCode)) {
                            // Success carries no payload; the web layer receives an empty string.
                            appIntent.Success2UI("");
                        } else if (!TextUtils.isEmpty(response.Head.RspDesc)) {
                            appIntent.Error2UI(response.Head.RspDesc);
                        }
                    },throwable -> {
                        if (appIntent != null) {
                            appIntent.Error2UI("");
                        }
                    });
        }
    }

    /**
     * 稿件历史流程
     */
    public void getHistoryProcessDetail(Map map) {
        String token = SharedPfUtil.getParam(appIntent.cordova.getActivity(), "token", "");
        String currentRoleID = LoginUser.getInstance().currentRoleID;
        HttpManager.getInstance().cEditApiService.getHistoryProcessDetail(getPath(), token, map.get("url").toString(), currentRoleID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GenericResponse<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GenericResponse<Object> response) {
                        // Failures with a description appear as a short Toast rather than through
                        // Error2UI.
                        if (ResponseCode.SUCCESS.value.equals(response.Head.RspCode)) {
                            Gson gson = new Gson();
                            String json = gson.toJson(response.Body);
                            appIntent.Success2UI(json);
                        } else if (!TextUtils.isEmpty(response.Head.RspDesc)) {
                            Toast.makeText(appIntent.cordova.getActivity(), response.Head.RspDesc, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (appIntent != null) {
                            appIntent.Error2UI("");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 作者详情
     */
    public void appAuthorDetail(Map map) {
        Activity activity = appIntent.cordova.getActivity();
        String token = SharedPfUtil.getParam(activity, "token", "");
        // authorId must be present in the map. Nothing is reported for a non-200 code or a null
        // body, and progress is not hidden on those paths.
        HttpManager.getInstance().cEditApiService.appAuthorDetail(getPath(),token,map.get("authorId").toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if ("200".equals(response.Head.RspCode)) {
                        if (response.Body != null) {
                            Gson gson = new Gson();
                            String json = gson.toJson(response.Body);
                            // The generic body is round-tripped through JSON into an
                            // AuthorListEntity, replacing the field that the lookups below fill
                            // in.
                            authorListEntity = gson.fromJson(json, AuthorListEntity.class);
                            if (authorListEntity != null &&
                                    !JudgeEmptyUtil.isNullOrEmpty(authorListEntity.authorList)) {
                                // The counter is reset before the fan-out. Each author later ends
                                // in a contribution success, countAuthorDone or an error, and the
                                // list is delivered when the counter equals the number of authors.
                                count = 0;
                                for (AuthorEntity authorEntity : authorListEntity.authorList) {
                                    getScholar(authorEntity);
                                }
                            } else {
                                // An empty author list shows "author is empty" and closes the
                                // activity when the dialog is confirmed.
                                appIntent.hideProgress();
                                final OneBtnDialog defaultDialog = new OneBtnDialog(activity);
                                defaultDialog.setTitle("提示");
                                defaultDialog.setMessage("作者为空，作者信息不存在");
                                defaultDialog.setYesOnclickListener("知道了",()->{
                                    defaultDialog.dismiss();
                                    activity.finish();
                                });
                                defaultDialog.show();
                            }
                        }
                    }
                },throwable -> {
                    if (appIntent != null) {
                        appIntent.Error2UI("");
                    }
                });

    }

    /**
     * 获取学者学科信息
     */
    private void getScholar(final AuthorEntity authorEntity) {
        String token = SharedPfUtil.getParam(appIntent.cordova.getActivity(), "token", "");
        HttpManager.getInstance().tCloutApiService.getScholarInfo(token,authorEntity.getAuthorName(),authorEntity.getDepartment(),
                authorEntity.getUnit())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Success needs both code 200 and a non-null body; anything else counts the
                    // author as done without a scholar.
                    if ("200".equals(response.Head.RspCode) && response.Body != null) {
                            ScholarEntity scholar;
                            // The first scholar match is used. With no match, a placeholder with
                            // "N/A" values and empty lists is built so later code can still append
                            // contributions to contributeList.
                            if (response.Body.scholar.size() > 0) {
                                scholar = response.Body.scholar.get(0);
                            } else {
                                scholar = new ScholarEntity();
                                scholar.articleNum = "N/A";
                                scholar.averageReferNum = "N/A";
                                scholar.downloadNum = "N/A";
                                scholar.referNum = "N/A";
                                scholar.firstAuthor = "N/A";
                                scholar.hex = "N/A";
                                scholar.list = new ArrayList<>();
                                scholar.contributeList = new ArrayList<>();
                            }
                            // The three statue flags are set to "1" for real and placeholder
                            // scholars alike.
                            scholar.scholarStatue = "1";
                            scholar.scholarListStatue = "1";
                            scholar.scholarInfoStatue = "1";

                            // The author is stored under its ID before the contribution request,
                            // which looks it up again by that same ID.
                            authorEntity.setScholar(scholar);
                            /*
                                存放学者对象，保存与哪个作者对应
                             */
                            mAuthorMap.put(authorEntity.getAuthorID(),authorEntity);
                            setScholarContribute(authorEntity.getAuthorID(),scholar);
                    } else {
                        countAuthorDone();
                    }
                },throwable -> {
                    // On a network error the list as assembled so far goes to the web layer
                    // immediately, without incrementing the counter.
                    if (appIntent != null) {
                        Gson gson = new Gson();
                        String json = gson.toJson(authorListEntity);
                        appIntent.Success2UI(json);
                    }
                });
    }

    private void setScholarContribute(final String authorId, final ScholarEntity scholar) {
        // The base URL, magazine ID and role come from the current magazine record rather than
        // from getPath and LoginUser.
        Magazine magazine = LoginUserHelp.getInstance().getCurrentMagazine();
        String magazineUrl = magazine.getMagazineUrl();
        String magazineID = magazine.magazineId;
        String currentRoleID = magazine.currentRoleID;

        HttpManager.getInstance().cEditApiService.getContributeHistory(magazineUrl,magazineID,authorId,
                currentRoleID, "11", "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if ("200".equals(response.Head.RspCode)) {
                        // Only a 200 response counts the author here; errors count through
                        // countAuthorDone.
                        count++;

                        AuthorEntity authorEntity = mAuthorMap.get(authorId);
                        // The scholar is reattached to the author from mAuthorMap, the same object
                        // held in authorListEntity, so the later serialization includes it.
                        authorEntity.setScholar(scholar);

                        // Contributions are appended to the scholar's contributeList; an empty or
                        // null body leaves the list unchanged.
                        if (!JudgeEmptyUtil.isNullOrEmpty((List) response.Body)) {
                            scholar.contributeList.addAll((Collection) response.Body);
                        }
                        // With three authors the counter reaches 1, 2 and then 3 across the
                        // callbacks, and only at 3 is the full list serialized and sent.
                        if (count == authorListEntity.authorList.size()) {
                            Gson gson = new Gson();
                            String s = gson.toJson(authorListEntity);
                            appIntent.Success2UI(s);
                        }
                    } else if (!TextUtils.isEmpty(response.Head.RspDesc)) {
                        appIntent.Error2UI(response.Head.RspDesc);
                    }
                },throwable -> {
                    countAuthorDone();
                });
    }

    /**
     * Counts one author as finished; after the last one the assembled author list goes to the UI.
     */
    private void countAuthorDone() {
        count++;
        // This shares the counter with setScholarContribute, so successes and failures together
        // must reach the exact size for the list to be sent.
        if (count == authorListEntity.authorList.size()) {
            Gson gson = new Gson();
            String s = gson.toJson(authorListEntity);
            appIntent.Success2UI(s);
        }
    }

    public void getArticle(final String url, final String fn, final String dbcode) {
        // The progress indicator is hidden in both callbacks, on failure and after the body is
        // read.
        appIntent.showPrograss();
        OkHttpManager.getInstance()
                .request(url).addCallbackListener(new OkHttpManager.CallbackListener() {
            @Override
            public void onFailure(Call call, IOException e) {
                appIntent.hideProgress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read completely into a string, which can throw IOException out of
                // onResponse.
                ResponseBody responseBody = response.body();
                String str = null;
                if (responseBody != null) {
                    str = responseBody.string();
                }
                appIntent.hideProgress();
                if (str != null) {
                    try {
                        // A response containing "<head>" is treated as an HTML page and opened by
                        // URL in OriginalActivity. Anything else opens XmlReadActivity with the fn
                        // and dbcode parameters.
                        if (str.contains("<head>")) {
                            Intent intent = new Intent(appIntent.cordova.getActivity(), OriginalActivity.class);
                            intent.putExtra("url", url);
                            appIntent.cordova.getActivity().startActivity(intent);
                        } else {
                            Intent intent = new Intent(appIntent.cordova.getActivity(), XmlReadActivity.class);
                            intent.putExtra("fn", fn);
                            intent.putExtra("dbcode", dbcode);
                            appIntent.cordova.getActivity().startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

    /**
     * 稿件流程提交
     */
    public void appMagazineCommit(Map map) {
        String magazineId = appIntent.cordova.getActivity().getIntent().getStringExtra("MAG_ID");
        String token = SharedPfUtil.getParam(appIntent.cordova.getActivity(), "token", "");

        // pageview must be a List, because the cast below happens outside the try. Its toString
        // text is kept as a fallback if serialization or encoding throws.
        byte[] pageviewByte = map.get("pageview").toString().getBytes();
        List<Map<String,String>> pageviewList = (List<Map<String, String>>) map.get("pageview");
        String pageview = new String(pageviewByte);
        try {
            Gson gson = new Gson();
            // The list is serialized to JSON and URL-encoded. For example, [{"a":"b"}] becomes
            // %5B%7B%22a%22%3A%22b%22%7D%5D. If only the encoding failed, the unencoded JSON would
            // be sent.
            pageview = gson.toJson(pageviewList);
            pageview = URLEncoder.encode(pageview,"UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // curPhase must be present in the map; the role comes from the logged-in user.
        HttpManager.getInstance().cEditApiService.appMagazineCommit(getPath(),token,magazineId, map.get("curPhase").toString(),pageview,
                LoginUser.getInstance().currentRoleID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Progress is hidden before the code is checked. A non-200 code with an empty
                    // RspDesc reports nothing.
                    appIntent.hideProgress();
                    if ("200".equals(response.Head.RspCode)) {
                        appIntent.Success2UI("");
                    } else if (!TextUtils.isEmpty(response.Head.RspDesc)) {
                        appIntent.Error2UI(response.Head.RspDesc);
                    }
                    // The commit event is counted on both the success and error paths, whatever
                    // the result code.
                    JEventUtils.onCountEvent(TCloudApplication.getContext(),"magazineCommit",null);
                },throwable -> {
                    JEventUtils.onCountEvent(TCloudApplication.getContext(),"magazineCommit",null);
                    try {
                        if (appIntent != null) {
                            appIntent.hideProgress();
                            if (throwable instanceof SocketTimeoutException) {
                                appIntent.Error2UI("请求超时");
                            } else {
                                appIntent.Error2UI(throwable.getMessage());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }

 /**
     * 文件上传
     */
    public void appUploadFile(Map dic) {
        // Progress is shown first. The content-URI path below can throw before any request is
        // made, and then nothing hides it again.
        appIntent.showPrograss();
        final Map map = dic;
        //获取token
        String token = SharedPfUtil.getParam(appIntent.cordova.getActivity(), "token", "");
        String magazineID = appIntent.cordova.getActivity().getIntent().getStringExtra("MAG_ID");
        //获取文件路径
        String filePath = dic.get("filePath").toString();
        File file = null;

        //content:// 形式的路径需先解析为真实路径
        if (filePath.startsWith("content")) {
            Uri uri = Uri.parse(filePath);
            filePath = getRealPathFromUri(appIntent.cordova.getActivity(), uri);
            Objects.requireNonNull(filePath);
            file = new File(filePath);

        } else {
            // Other paths are used only while external storage is mounted; otherwise file stays
            // null and no image part is built.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                String src = map.get("filePath").toString();
                src = src.replace("file:///storage/emulated/0", "/sdcard");
                file = new File(src);
            }
        }
        RequestBody image = null;
        if (file != null) {
            image = RequestBody.create(MediaType.parse("image/*"), FileUtils.imageFile2Byte(file.getPath()));
        }
        MultipartBody.Part imageFile = null;
        if (file != null) {
            imageFile = MultipartBody.Part.createFormData("file_name", file.getName(), image);
        }
        RequestBody name = null;
        // The token, magazine ID and fixed type are sent as separate text/plain parts alongside
        // the image part.
        if (token != null) {
            name = RequestBody.create(MediaType.parse("text/plain"), token);
        }

        RequestBody magId = RequestBody.create(MediaType.parse("text/plain"), magazineID);
        RequestBody type = RequestBody.create(MediaType.parse("text/plain"), "27");

        HttpManager.getInstance().cEditApiService.uploadImage(getPath(),name, type, magId, imageFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A successful upload chains into appMagazineCommit with the same map, so the
                    // map must also carry pageview and curPhase.
                    if ("200".equals(response.Head.RspCode)) {
                        appMagazineCommit(map);
                    } else if (!TextUtils.isEmpty(response.Head.RspDesc)) {
                        appIntent.Error2UI(response.Head.RspDesc);
                    }
                    appIntent.hideProgress();
                },throwable -> {
                    if (appIntent != null) {
                        appIntent.hideProgress();
                        // Any upload failure reports the fixed "image upload failed" message,
                        // regardless of the error.
                        appIntent.Error2UI("图片上传失败!");
                    }
                });
    }

    /**
     * Returns the base URL of the logged-in user's current magazine, which most cEditApiService
     * calls take as their path argument.
     */
    public String getPath(){
        return LoginUser.getInstance().getMagazineUrl();
    }
}
