/*
 * Shows experts in a RecyclerView and runs a chain of conflict checks before an expert is marked
 * selected. Selection state lives in a Bundle keyed by expert guid, with "1" for selected and "0"
 * for deselected, and the caller shares it through getSelectedMap. After every change, the number
 * of "1" entries goes to OnItemListener.updateText and the list is redrawn. Tapping a row's icon
 * calls selectExpterByExpertGuid, which deselects a selected expert at once. Otherwise it compares
 * the expert ID with the author IDs, then queryAuthorDetailInfo compares author units with the
 * expert's university, then checkAuthorByScholar asks the server; a dialog at any step can select
 * anyway.
 */
package net.drarorel.tCloud.view.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.AuthorEntity;
import net.drarorel.network.api.response.entities.ExpertEntity;
import net.drarorel.network.api.response.entities.list.AuthorListEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.view.adapter.viewholder.ExpertViewHolder;
import net.drarorel.tCloud.view.viewinterface.OnItemListener;
import net.drarorel.utils.SharedPfUtil;

public class ExpertListAdapter extends RecyclerView.Adapter<ExpertViewHolder> {
    /**
     * Rows being shown, replaced by refresh; selectExpterByExpertGuid scans this list to find an
     * entity by expertID.
     */
    private List<ExpertEntity> list;
    /**
     * Each map is read only under the key "authorId"; those IDs are compared with the expert ID
     * and joined with "|" for the author-detail query.
     */
    private List<Map<String,String>> authorList;
    private Context mContext;
    /**
     * The caller's Bundle, changed in place: guid maps to "1" or "0", and a missing guid counts as
     * not selected.
     */
    private Bundle selectedMap;
    /**
     * Holds the dialog shown most recently; every button handler dismisses through this field, so
     * it always points at the dialog that was just built.
     */
    private AlertDialog mAlertDialog;
    private OnItemListener onItemListener;
    /**
     * Rebuilt on each selection attempt, so author IDs from an earlier tap never carry over.
     */
    private StringBuffer authorIdBuffer;
    public ExpertListAdapter(Context mContext,
                             List<Map<String,String>> authorList,
                             List<ExpertEntity> entityList,
                             Bundle isSelectedMap, OnItemListener onItemListener) {
        this.list =entityList;
        this.authorList = authorList;
        this.mContext = mContext;
        this.selectedMap = isSelectedMap;
        this.onItemListener=onItemListener;
    }

    /**
     * Only the rows are replaced; the selection Bundle is kept, so selections by guid survive a
     * refresh.
     */
    public void refresh(List<ExpertEntity> entityList) {
        this.list =entityList;
        notifyDataSetChanged();
    }

    @Override
    public ExpertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_expert_item, parent, false);
        return new ExpertViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ExpertViewHolder holder, int position) {
        ExpertEntity expertEntity = list.get(position);
        if (expertEntity == null) {
            return;
        }
        // The click passes the expert ID; the selection method finds the entity by that ID and
        // then keys the Bundle by the entity's guid.
        holder.expert_selected_statue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectExpterByExpertGuid(expertEntity.expertID);
            }
        });
        // The selected image is shown only for the value "1"; both "0" and a missing entry show
        // the normal circle.
        if(selectedMap.get(expertEntity.guid)!=null){
            if(selectedMap.get(expertEntity.guid).equals("1")){
                holder.expert_selected_statue.setImageResource(R.mipmap.circle_selected);
            }else{
                holder.expert_selected_statue.setImageResource(R.mipmap.circle_normal);
            }
        }else{
            holder.expert_selected_statue.setImageResource(R.mipmap.circle_normal);
        }
        holder.expert_name.setText(expertEntity.expertName);
        holder.expert_university.setText(expertEntity.university);
        holder.expert_subject.setText(expertEntity.subject);
        holder.statue = 0;
        holder.expertID = expertEntity.expertID;
        holder.guid=expertEntity.guid;
    }


    /**
     * Returns at once if no row has this expertID (first match wins). Deselecting needs no checks,
     * but selecting goes through the author-ID check here and then the network checks, each of
     * which can stop the flow with a dialog.
     */
    public void selectExpterByExpertGuid(String expertID){
        ExpertEntity seletedExpertEntity=null;
        for(ExpertEntity entity:list){
            if(expertID.equals(entity.expertID)){
                seletedExpertEntity=entity;
                break;
            }
        }
        if(seletedExpertEntity==null){
            return;
        }
        authorIdBuffer=new StringBuffer();
        // Only an expert currently at "1" takes this branch; it becomes "0", the count is
        // reported, and the method returns before any check runs.
        if(selectedMap.get(seletedExpertEntity.guid)!=null){
            if(selectedMap.get(seletedExpertEntity.guid).equals("1")){
                selectedMap.putString(seletedExpertEntity.guid,"0");
                int count=0;
                // Counts entries equal to "1"; for example {a:"1", b:"0", c:"1"} sends "2" to
                // updateText.
                for(String key:selectedMap.keySet()){
                    if(selectedMap.get(key).equals("1")){
                        count++;
                    }
                }
                onItemListener.updateText(String.valueOf(count));
                notifyDataSetChanged();
                return;
            }
        }
        //询问用户
        for (int i=0;i<authorList.size();i++) {
            Map<String,String> authorMap=authorList.get(i);
            if(expertID.equals(authorMap.get("authorId"))){
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("提示：");
                // With a single author the message says the author may be the same person as the
                // expert; with several it says the authors may include the expert.
                if(authorList.size()==1){
                    builder.setMessage("作者可能和专家为同一人");
                }else{
                    builder.setMessage("作者中可能包含专家");
                }

                String guid=seletedExpertEntity.guid;
                builder.setPositiveButton("仍然选择", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mAlertDialog.dismiss();
                        // Sets "1" directly, since this branch runs only for an expert not yet
                        // selected; confirming here skips the unit and co-publication checks.
                        selectedMap.putString(guid, "1");
                        int count=0;
                        for(String key:selectedMap.keySet()){
                            if(selectedMap.get(key).equals("1")){
                                count++;
                            }
                        }
                        onItemListener.updateText(String.valueOf(count));
                        notifyDataSetChanged();
                    }
                });
                builder.setNegativeButton("重新选择", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mAlertDialog.dismiss();
                    }
                });
                mAlertDialog = builder.create();
                mAlertDialog.show();
                return;
            }else{
                authorIdBuffer.append(authorMap.get("authorId"));
                if(i<authorList.size()-1){
                    authorIdBuffer.append("|");
                }
            }
        }

        //查询完整的作者信息，包括机构信息
       queryAuthorDetailInfo(seletedExpertEntity,authorIdBuffer.toString());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the same Bundle that is edited by clicks, so the caller sees the live selection.
     */
    public Bundle getSelectedMap(){
        return selectedMap;
    }

    /**
     * Shows a progress dialog, then requests details for the "|"-joined author IDs. It uses the
     * "token" preference (default "") and the current magazine's URL. The request runs on the io
     * scheduler and the result is handled on the main thread, because it builds dialogs and
     * updates views.
     */
    private void queryAuthorDetailInfo(ExpertEntity selectedEntity,String authorIds){
        LoadingUtil.showProgressDialog(mContext,"");
        String token= SharedPfUtil.getParam(mContext,"token","");
        String mamagaJournalUrl= LoginUserHelp.getInstance().getCurrentMagazine().getMagazineUrl();
        HttpManager.getInstance().cEditApiService.getAuthorDetail(mamagaJournalUrl,token,authorIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res->{
                    // The progress dialog closes as soon as any response arrives; the follow-up
                    // server check does not reopen it.
                    LoadingUtil.closeProgressDialog();
                    // Only RspCode "200" with a non-null Body moves on; any other response ends
                    // here with the selection unchanged.
                    if(res.Head.RspCode.equals("200")){
                        if(res.Body!=null){
                            AuthorListEntity authorListEntity=res.Body;
                            List<AuthorEntity> authorEntityList=authorListEntity.authorList;
                            List<Map<String,String>> mapAuthorList=new ArrayList<>();
                            for(AuthorEntity authorEntity:authorEntityList){
                                // The first author whose unit equals the expert's university opens
                                // a dialog and returns, so checkAuthorByScholar is not called. For
                                // example, with university "U" and author units "V", "U", the
                                // dialog appears on the second author.
                                if(selectedEntity.university.equals(authorEntity.getUnit())){
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setTitle("提示：");
                                    builder.setMessage("作者和专家可能在同一工作单位");
                                    builder.setPositiveButton("仍然选择", (dialog1, which) -> {
                                        mAlertDialog.dismiss();
                                        // Confirming toggles the state: "1" becomes "0", while "0"
                                        // or a missing entry becomes "1".
                                        if(selectedMap.get(selectedEntity.guid)!=null){
                                            if(selectedMap.get(selectedEntity.guid).equals("1")){
                                                selectedMap.putString(selectedEntity.guid, "0");
                                            }else{
                                                selectedMap.putString(selectedEntity.guid, "1");
                                            }

                                        }else{
                                            selectedMap.putString(selectedEntity.guid, "1");
                                        }


                                        int count=0;
                                        for(String key:selectedMap.keySet()){
                                            if(selectedMap.get(key).equals("1")){
                                                count++;
                                            }
                                        }
                                        onItemListener.updateText(String.valueOf(count));
                                        notifyDataSetChanged();
                                    });
                                    builder.setNegativeButton("重新选择", (dialog12, which) -> {
                                        mAlertDialog.dismiss();
                                    });
                                    mAlertDialog = builder.create();
                                    mAlertDialog.show();
                                    return;
                                }else{
                                    // Authors that passed are gathered as {authorName, authorUnit}
                                    // maps, which Gson turns into a JSON array for
                                    // checkAuthorByScholar.
                                    Map<String,String> authorUnitMap=new HashMap<>();
                                    authorUnitMap.put("authorName",authorEntity.getAuthorName());
                                    authorUnitMap.put("authorUnit",authorEntity.getUnit());
                                    mapAuthorList.add(authorUnitMap);
                                }
                            }
                            //调用后台接口审核
                            checkAuthorByScholar(token,new Gson().toJson(mapAuthorList),selectedEntity);
                        }
                    }
                },throwable -> {
                    // A failed request only closes the progress dialog; no selection change and no
                    // message.
                    LoadingUtil.closeProgressDialog();
                });
    }

    /**
     * Sends the token, the JSON author list, and the expert's name and university. The reply code
     * picks the outcome: "500" toggles the selection without asking, "200" asks through a dialog,
     * and any other code does nothing.
     */
    private void checkAuthorByScholar(String token,String authorUnitList,ExpertEntity expertEntity){
        HttpManager.getInstance().tCloutApiService.checkAuthorByScholar(token,authorUnitList,expertEntity.expertName,expertEntity.university)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GenericResponse>() {
                    @Override
                    public void accept(GenericResponse res) throws Exception {
                        // The "500" path changes the selection directly with the same toggle rule
                        // as the dialogs: "1" becomes "0", anything else becomes "1".
                        if("500".equals(res.Head.RspCode)){
                            if(selectedMap.get(expertEntity.guid)!=null){
                                if(selectedMap.get(expertEntity.guid).equals("1")){
                                    selectedMap.putString(expertEntity.guid, "0");
                                }else{
                                    selectedMap.putString(expertEntity.guid, "1");
                                }

                            }else{
                                selectedMap.putString(expertEntity.guid, "1");
                            }

                            int count=0;
                            for(String key:selectedMap.keySet()){
                                if(selectedMap.get(key).equals("1")){
                                    count++;
                                }
                            }
                            onItemListener.updateText(String.valueOf(count));
                            notifyDataSetChanged();
                        }else if("200".equals(res.Head.RspCode)){
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setTitle("提示：");
                            // The message warns that the expert may have published together with
                            // an author.
                            builder.setMessage("该专家可能和作者共同发过文章");
                            builder.setPositiveButton("仍然选择", (dialog1, which) -> {
                                mAlertDialog.dismiss();
                                if(selectedMap.get(expertEntity.guid)!=null){
                                    if(selectedMap.get(expertEntity.guid).equals("1")){
                                        selectedMap.putString(expertEntity.guid, "0");
                                    }else{
                                        selectedMap.putString(expertEntity.guid, "1");
                                    }

                                }else{
                                    selectedMap.putString(expertEntity.guid, "1");
                                }
                                int count=0;
                                for(String key:selectedMap.keySet()){
                                    if(selectedMap.get(key).equals("1")){
                                        count++;
                                    }
                                }
                                onItemListener.updateText(String.valueOf(count));
                                notifyDataSetChanged();
                            });
                            builder.setNegativeButton("重新选择", (dialog12, which) -> {
                                mAlertDialog.dismiss();
                            });
                            mAlertDialog = builder.create();
                            mAlertDialog.show();
                            // The progress dialog is closed again here; it was already closed when
                            // the detail response arrived.
                            LoadingUtil.closeProgressDialog();
                        }

                    }
                },throwable -> {
                    // Errors only close the progress dialog, so the selection stays as it was.
                    LoadingUtil.closeProgressDialog();
                });
    }
}
