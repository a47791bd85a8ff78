/*
 * Runs the conflict checks made when a person is picked as an expert or editor, then returns the
 * updated list to the calling activity. updateData must be called first, because it supplies the
 * author and expert lists, instance id, type and activity that every later step reads.
 * selectIntentH5 starts a chain: step1 checks whether the person is an author,
 * queryAuthorDetailInfo checks for a shared work unit, checkAuthorByScholar checks for
 * co-publication, and intentH5 finishes. Any check can stop the chain with a hint dialog. Pressing
 * that dialog's button disables it, so repeating the selection skips it. The loading dialog opened
 * in step1 is closed when the chain finishes or fails, or when a hint's button is pressed.
 */
package net.drarorel.tCloud.feature.ui.expert;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.drarorel.network.api.response.entities.AuthorEntity;
import net.drarorel.network.api.response.entities.ExpertStatue;
import net.drarorel.network.api.response.entities.expert.AddCnkiExpertEntity;
import net.drarorel.network.api.response.entities.list.ExpertStatueListEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.SharedPfUtil;
import net.drarorel.utils.Tools;

public class SelectExpertHelper {
    private static SelectExpertHelper instance;

    private SelectExpertHelper() {

    }

    /**
     * Creates the shared instance lazily; after destroy clears it, the next call returns a fresh
     * helper whose flags and lists are unset.
     */
    public static SelectExpertHelper getInstance() {
        if (instance == null) {
            instance = new SelectExpertHelper();
        }
        return instance;
    }

    private List<Map<String, String>> authorList;
    private List<Map<String, String>> expertList;
    private List<ExpertStatueListEntity> expertStatueList;
    private AlertDialog mAlertDialog;
    private String instanceId;
    private String type;
    /**
     * Each flag gates one hint dialog: author identity, shared unit, co-publication. A dialog's
     * button clears its own flag so the next attempt passes that check.
     */
    private boolean canShowDialog1, canShowDialog2, canShowDialog3;
    /**
     * Position from the last updateData call; starting at -1 means the first call re-enables the
     * dialogs unless its position is also -1.
     */
    private int mPosition = -1;

    private Gson gson = new Gson();
    private Activity activity;
    /**
     * Chooses editor or expert wording in every hint message.
     */
    private boolean isEditor;

    /**
     * Stores references to the caller's lists, not copies, so entries later added to expertList or
     * expertStatueList also appear in the caller's lists. Example: positions 2 then 2 keep the
     * flags as they were; 2 then 3 turns all three back on.
     */
    public void updateData(List<Map<String, String>> authorList, List<Map<String, String>> expertList, List<ExpertStatueListEntity> expertStatueList, String instanceId, String type, Activity activity,int position) {
        this.authorList = authorList;
        this.expertList = expertList;
        this.expertStatueList = expertStatueList;
        this.instanceId = instanceId;
        this.type = type;
        this.activity = activity;
        // The hint dialogs are re-enabled only when the position differs from the previous one,
        // so that adding editors and experts shows the hints again each time
        if(mPosition!=position){
            canShowDialog1 = true;
            canShowDialog2 = true;
            canShowDialog3 = true;
        }
        mPosition=position;
    }

    public void isEditor(boolean isEditor) {
        this.isEditor = isEditor;
    }

    /**
     * Entry point for one selection; depends on the activity and lists set by the last updateData
     * call.
     */
    public void selectIntentH5(String userid, String unit, String username, String guidUserID, String phone) {
        AddCnkiExpertEntity.BodyBean body = new AddCnkiExpertEntity.BodyBean();
        body.userid = userid;
        body.unit = unit;
        body.username = username;
        body.guidUserID = guidUserID;
        body.phone = phone;

        step1(body, activity);
    }

    // Checks whether the selected person is one of the authors, then collects the author ids
    private void step1(AddCnkiExpertEntity.BodyBean body, Activity activity) {

        // This loading dialog stays up across the network calls and is closed by whichever step
        // ends the chain.
        LoadingUtil.showProgressDialog(activity, "loading");
        // The builder is a field reused across calls, so it is emptied before ids are collected.
        authorIdBuilder.setLength(0);
        for (int i = 0; i < authorList.size(); i++) {
            Map<String, String> authorMap = authorList.get(i);
            // The first author whose authorId equals the picked user id, while the flag is set,
            // shows the hint and stops before any request is sent.
            if (body.userid.equals(authorMap.get("authorId"))) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("提示：");
                // One author gets "may be the same person" wording; several authors get "may
                // include" wording.
                if(authorList.size()==1){
                    if(isEditor) {
                        builder.setMessage("作者可能和编辑为同一人");
                    }else {
                        builder.setMessage("作者可能和专家为同一人");
                    }
                }else {
                    if(isEditor) {
                        builder.setMessage("作者中可能包含编辑");
                    }else {
                        builder.setMessage("作者中可能包含专家");
                    }
                }

                builder.setPositiveButton("我知道啦", (dialog, which) -> {
                    mAlertDialog.dismiss();
                    canShowDialog1 = false;
                    LoadingUtil.closeProgressDialog();
                });

                if (canShowDialog1) {
                    mAlertDialog = builder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                    return;
                }
            }
            // Ids are joined with "|" and nothing trails: authors a, b, c give "a|b|c". Once the
            // flag is cleared, a matching author's id is still included.
            authorIdBuilder.append(authorMap.get("authorId"));
            if (i < authorList.size() - 1) {
                authorIdBuilder.append("|");
            }
        }
        queryAuthorDetailInfo(body, authorIdBuilder.toString());

    }

    private StringBuilder authorIdBuilder = new StringBuilder();

    private void queryAuthorDetailInfo(AddCnkiExpertEntity.BodyBean body, String authorIdsGuid) {
        String authorsUrl;
        // The token comes from shared preferences with an empty default; the current magazine's
        // URL is the request base.
        String token = SharedPfUtil.getParam(activity, "token", "");
        String s = LoginUserHelp.getInstance().getCurrentMagazine().getMagazineUrl();
        authorsUrl = s;
        HttpManager.getInstance().cEditApiService.getAuthorDetail(authorsUrl, token, authorIdsGuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(genericResponse -> {
                    // Only a "200" code with a body continues; any other reply, or an error, just
                    // closes the loading dialog without a message.
                    if (genericResponse.Head.RspCode.equals("200")) {
                        if (genericResponse.Body != null) {
                            List<AuthorEntity> authorList = genericResponse.Body.authorList;
                            List<Map<String, String>> authors = new ArrayList<>();
                            for (AuthorEntity authorEntity : authorList) {
                                // An author whose unit equals the picked person's unit raises the
                                // second hint; with the flag cleared, that author is simply
                                // collected.
                                if (body.unit.equals(authorEntity.getUnit())) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setTitle("提示：");
                                    if(isEditor) {
                                        builder.setMessage("作者和编辑可能在同一工作单位");
                                    }else {
                                        builder.setMessage("作者和专家可能在同一工作单位");
                                    }
                                    builder.setPositiveButton("我知道啦", (dialog, which) -> {
                                        mAlertDialog.dismiss();
                                        canShowDialog2 = false;
                                        LoadingUtil.closeProgressDialog();
                                    });
                                    if (canShowDialog2) {
                                        mAlertDialog = builder.create();
                                        mAlertDialog.setCanceledOnTouchOutside(false);
                                        mAlertDialog.show();
                                        return;
                                    }
                                }
                                // Only each author's name and unit are passed on to the
                                // co-publication check.
                                Map<String, String> map = new HashMap<>();
                                map.put("authorName", authorEntity.getAuthorName());
                                map.put("authorUnit", authorEntity.getUnit());
                                authors.add(map);
                            }
                            String authorsJson = new Gson().toJson(authors);
                            checkAuthorByScholar(token, authorsJson, body);
                            return;

                        }
                    }
                    LoadingUtil.closeProgressDialog();
                }, throwable -> {
                    LoadingUtil.closeProgressDialog();
                });

    }

    private void checkAuthorByScholar(String token, String authorsJson, AddCnkiExpertEntity.BodyBean body) {

        HttpManager.getInstance().tCloutApiService.checkAuthorByScholar(token, authorsJson, body.username, body.unit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponseEntityGenericResponse -> {
                    // A "200" code here means a co-publication was found and raises the third
                    // hint; any other code, or a cleared flag, goes on to intentH5.
                    if ("200".equals(baseResponseEntityGenericResponse.Head.RspCode)) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("提示：");
                        if(isEditor) {
                            builder.setMessage("该编辑可能和作者共同发过文章");
                        }else {
                            builder.setMessage("该专家可能和作者共同发过文章");
                        }
                        builder.setPositiveButton("我知道啦", (dialog, which) -> {
                            mAlertDialog.dismiss();
                            canShowDialog3 = false;
                            LoadingUtil.closeProgressDialog();
                        });

                        if(canShowDialog3) {
                            mAlertDialog = builder.create();
                            mAlertDialog.setCanceledOnTouchOutside(false);
                            mAlertDialog.show();
                            return;
                        }

                    }

                        intentH5(body);

                }, throwable -> {
                    LoadingUtil.closeProgressDialog();
                });
    }

    private void intentH5(AddCnkiExpertEntity.BodyBean body) {
        // Type "0" adds the person to the local expert list; any other type registers them as an
        // editor through the server.
        if (type.equals("0")) {
            if (expertList.size() > 0) {
                // The add happens only when the loop reaches the last index without a guid match.
                // Example: with two entries and no match, it adds at i = 1; the list grows to
                // three, and at i = 2 the new entry matches and breaks the loop.
                for (int i = 0; i < expertList.size(); i++) {
                    // Already in the list
                    if (expertList.get(i).get("guid").equals(body.guidUserID)) {
                        break;
                    }
                    if (i == expertList.size() - 1) {
                        Map<String, String> map = new HashMap<>();
                        map.put("guid", body.guidUserID);
                        map.put("expertName", body.username);
                        map.put("expertID", body.userid);
                        map.put("mobilePhone", body.phone);
                        expertList.add(map);
                    }
                }
            } else {
                // With an empty list the loop would never run, so the entry is added directly.
                Map<String, String> map = new HashMap<>();
                map.put("guid", body.guidUserID);
                map.put("expertName", body.username);
                map.put("expertID", body.userid);
                map.put("mobilePhone", body.phone);
                expertList.add(map);
            }
            // The whole list, earlier entries included, is returned as JSON.
            forResult(gson.toJson(expertList));

        } else {
            // Add the editor through the service
            addMonitorByInstance(body.guidUserID, body.phone);
        }
    }

    /**
     * Puts the JSON under the "expertStatueList" extra, sets SELECT_EXPERT_RESULT_CODE, closes the
     * loading dialog and finishes the activity given to updateData.
     */
    public void forResult(String expert) {
        Intent intent = new Intent();

        intent.putExtra("expertStatueList", expert);

        activity.setResult(SelectExpertActivity.SELECT_EXPERT_RESULT_CODE, intent);
        LoadingUtil.closeProgressDialog();
        activity.finish();
    }

    /**
     * Adds an editor to the instance.
     *
     * @param userGuid user guid
     */
    private void addMonitorByInstance(String userGuid, String mobilePhone) {
        // Reads the token through the application context and the base URL from LoginUser, whereas
        // queryAuthorDetailInfo uses the activity and LoginUserHelp.
        String token = SharedPfUtil.getParam(TCloudApplication.getContext(), "token", "");
        String urlBase = LoginUser.getInstance().getMagazineUrl();
        HttpManager.getInstance().cEditApiService.addMonitorByInstance(urlBase, token, userGuid, instanceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(genericResponse -> {
                    // On a failed reply the server's description is shown as a toast; on an error,
                    // the exception message is shown.
                    if (genericResponse.Head.RspCode.equals("200")) {
                        if (genericResponse.Body != null) {
                            List<ExpertStatueListEntity> expertStatueListEntities = genericResponse.Body;
                            updateExpertList(expertStatueListEntities, mobilePhone);
                            return;
                        }
                    }
                    LoadingUtil.closeProgressDialog();
                    Tools.showToast(TCloudApplication.getContext(), genericResponse.Head.RspDesc);
                }, throwable -> {
                    LoadingUtil.closeProgressDialog();
                    Tools.showToast(TCloudApplication.getContext(), throwable.getMessage());
                });
    }

    /**
     * Every returned entry gets the same two actions, invite now (type "1") and remove (type "0"),
     * plus the phone number, and is then appended to the caller's status list.
     */
    private void updateExpertList(List<ExpertStatueListEntity> expertStatueListEntities, String mobilePhone) {

        List<ExpertStatue> expertStatueList = new ArrayList<>();
        ExpertStatue expertStatue1 = new ExpertStatue();
        expertStatue1.name = "立即邀请";
        expertStatue1.type = "1";
        ExpertStatue expertStatue2 = new ExpertStatue();
        expertStatue2.name = "移除";
        expertStatue2.type = "0";
        expertStatueList.add(expertStatue1);
        expertStatueList.add(expertStatue2);

        for (ExpertStatueListEntity item : expertStatueListEntities) {
            item.expertState = expertStatueList;
            item.mobilePhone = mobilePhone;
        }
        this.expertStatueList.addAll(expertStatueListEntities);
        // serializeNulls keeps null fields in the output, unlike the plain Gson used for the
        // expert list.
        String json_expert = new GsonBuilder().serializeNulls().create().toJson(this.expertStatueList);
        forResult(json_expert);
    }

    /**
     * Clears only the static reference; a caller still holding the old instance keeps its state.
     */
    public void destroy(){
        instance = null;
    }
}
