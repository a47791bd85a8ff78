/*
 * Shows files in a RecyclerView with author, name, time and an icon chosen by extension. Tapping a
 * row opens ReadFileActivity with the paperId and a JSON "dic" extra. That extra holds the file
 * URL and a label picked from the adapter-wide fileType.
 */
package net.drarorel.tCloud.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.ReadFileActivity;
import net.drarorel.tCloud.view.adapter.viewholder.FileListViewHolder;
import net.drarorel.tCloud.view.model.FileInfoModel;

public class FileListAdapter extends RecyclerView.Adapter<FileListViewHolder> {
    private List<FileInfoModel> fileInfoModelList;
    private Context context;
    /**
     * Passed through unchanged to ReadFileActivity on every row tap.
     */
    private String paperId;
    /**
     * Expected to be "0" to "3"; it picks one label for every row's "fileName".
     */
    private String fileType;

    public  FileListAdapter(List<FileInfoModel> fileInfoModelList,Context context,String paperId,String fileType){
        this.fileInfoModelList =fileInfoModelList;
        this.context =context;
        this.paperId =paperId;
        this.fileType =fileType;
    }

    @NonNull
    @Override
    public FileListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_filelist_item, parent, false);
        return new FileListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FileListViewHolder holder, int position) {
        FileInfoModel fileInfoModel = fileInfoModelList.get(position);
        if (null != fileInfoModel) {
            holder.fileAuthor.setText(fileInfoModel.fileAuthor);
            // Strips "&nbsp;" entities from names; for example, "a&nbsp;b" shows as "ab".
            holder.fileName.setText(fileInfoModel.fileName.replaceAll("&nbsp;", ""));
            holder.fileTime.setText(fileInfoModel.fileTime);
            // doc or docx gets the Word icon and pdf the PDF icon; any other extension leaves
            // whatever image the holder already had.
            if(fileInfoModel.fileExtension.equals("doc")||fileInfoModel.fileExtension.equals("docx")){
                //按文件类型设置图标
                holder.image_icon.setImageDrawable(context.getResources().
                        getDrawable(R.mipmap.icon_word));
            }else if(fileInfoModel.fileExtension.equals("pdf")){
                holder.image_icon.setImageDrawable(context.getResources().
                        getDrawable(R.mipmap.icon_pdf));
            }
            holder.recycler_view_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> mapData = new HashMap<>();
                    mapData.put("file", fileInfoModel.url);
                    // "0" is the original manuscript, "1" machine proofreading, "2" the revised
                    // manuscript, "3" other; any other value leaves "fileName" out of the map.
                    if(fileType.equals("0")){
                        mapData.put("fileName","稿件原文");
                    }else if(fileType.equals("1")){
                        mapData.put("fileName","机械审校");
                    }else if(fileType.equals("2")){
                        mapData.put("fileName","修改稿");
                    }else if(fileType.equals("3")){
                        mapData.put("fileName","其他");
                    }
                    Gson gson = new Gson();
                    Intent intent = new Intent(context, ReadFileActivity.class);
                    intent.putExtra("paperId", paperId);
                    // The map becomes one JSON object string; for example fileType "2" gives an
                    // object with "file" set to the URL and "fileName" set to "修改稿".
                    String jsonValue = gson.toJson(mapData);
                    intent.putExtra("dic", jsonValue);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including null ones, which bind as blank rows.
        return fileInfoModelList.size();
    }
}
