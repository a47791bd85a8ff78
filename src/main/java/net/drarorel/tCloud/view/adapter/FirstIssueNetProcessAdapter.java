/*
 * Lists files as rows with one checkbox each and opens a preview of a row's file when the row is
 * tapped. Clicking a checkbox leaves only that row checked. Each row is a SimpleArrayMap whose
 * first key is the FileInfoModel and whose first value is its checked flag. Only index 0 is ever
 * read, so every map needs at least one entry, and its value must be non-null to unbox. The most
 * recently checked row's map is kept in articalInfoMap, which getArticalMap hands out.
 */
package net.drarorel.tCloud.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SimpleArrayMap;

import java.util.List;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.FilePreviewActivity;
import net.drarorel.tCloud.view.adapter.viewholder.FirstIssueNetProcessViewHolder;
import net.drarorel.tCloud.view.model.FileInfoModel;

public class FirstIssueNetProcessAdapter extends BaseRecycleViewAdapter<SimpleArrayMap<FileInfoModel,Boolean>, FirstIssueNetProcessViewHolder> {

    private Context context;
    private SimpleArrayMap<FileInfoModel,Boolean> articalInfoMap;
    public FirstIssueNetProcessAdapter(List<SimpleArrayMap<FileInfoModel,Boolean>> list, Context context1) {
        super(list);
        context = context1;
    }

    /**
     * Returns null until a row is bound with its flag set or a checkbox is clicked.
     */
    public SimpleArrayMap<FileInfoModel,Boolean> getArticalMap(){
        return articalInfoMap;
    }
    @Override
    public FirstIssueNetProcessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new FirstIssueNetProcessViewHolder(LayoutInflater.from(context).inflate(R.layout.item_first_issue_net_process, parent, false));
    }

    @Override
    public void onBindViewHolder(FirstIssueNetProcessViewHolder holder, final int position) {
        // Also updates the field returned by getArticalMap when this row is the checked one.
        final SimpleArrayMap<FileInfoModel,Boolean> articalInfoMap = datas.get(position);
        if (articalInfoMap.valueAt(0)) {
            this.articalInfoMap = articalInfoMap;
        }
        String fileNameWithExtension = articalInfoMap.keyAt(0).fileName+"."+ articalInfoMap.keyAt(0).fileExtension;
        Log.e("rrrr","fileNameWithExtension == "+fileNameWithExtension);
        holder.articalTitle.setText(fileNameWithExtension);
        holder.articalTime.setText(articalInfoMap.keyAt(0).fileTime);
        holder.articalCheckBox.setChecked(articalInfoMap.valueAt(0));

        holder.articalCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks every row so that the clicked one is left as the only true flag. position
                // is the value captured when this row was bound.
                for (int i = 0; i < datas.size(); i++) {
                    if(i == position){
                        datas.get(i).setValueAt(0, true);
                        FirstIssueNetProcessAdapter.this.articalInfoMap = datas.get(i);
                    }else {
                        datas.get(i).setValueAt(0, false);
                    }
                }
                // A full redraw is needed because rows other than this one changed their flag.
                notifyDataSetChanged();
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // preview the file of the clicked row, not the last bound one
                SimpleArrayMap<FileInfoModel,Boolean> clickedMap = datas.get(position);
                // The preview receives the file's url as filePath, its fileID as paperId, and
                // isFirst set to true.
                Intent intent = new Intent(context, FilePreviewActivity.class);
                intent.putExtra("filePath", clickedMap.keyAt(0).url);
                intent.putExtra("paperId", clickedMap.keyAt(0).fileID);
                    intent.putExtra("isFirst", true);
                    context.startActivity(intent);
            }
        });


    }




}
