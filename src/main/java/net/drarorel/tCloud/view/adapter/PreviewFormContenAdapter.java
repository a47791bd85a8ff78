/*
 * Lists the fields of one form part as "title: value" rows inside a preview section. Fields of
 * type "1" or "2" hold a selection, and the chosen values are joined into one line. Any other type
 * shows the value's text, or empty text when the value is null. Every type uses the same row
 * layout and holder.
 */
package net.drarorel.tCloud.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.drarorel.network.api.response.entities.PartModel;
import net.drarorel.network.api.response.entities.SelectModelEntity;
import net.drarorel.tCloud.R;

public class PreviewFormContenAdapter extends RecyclerView.Adapter {
    private static final String TAG = PreviewFormContenAdapter.class.getSimpleName();
    private List<PartModel.Model> list;
    private Context mContext;

    public PreviewFormContenAdapter(List<PartModel.Model> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Log.d(TAG, "onCreateViewHolder, i: " + i);
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_preview_form_item , null);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new PreviewContentHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            PreviewContentHolder previewContentHolder = (PreviewContentHolder) viewHolder;
            PartModel.Model model = list.get(i);
            // Types "1" and "2" need value to be a SelectModelEntity for the cast below. A null
            // value returns at once, so neither the content nor the title is set for that row.
            if(model.type.equals("1") || model.type.equals("2")) {
                if(model.value == null) return;
                SelectModelEntity selectModelEntity = (SelectModelEntity) model.value;
                String text = "";
                // Joins targetValue with "、": ["A", "B", "C"] becomes "A、B、C". Leading empty
                // entries leave text empty, so they add no separator. A null targetValue gives
                // empty text.
                if(selectModelEntity.targetValue != null)
                for(String ntt : selectModelEntity.targetValue) {
                    if(TextUtils.isEmpty(text)) {
                        text = ntt;
                    }else {
                        text = text + "、" + ntt;
                    }

                }
                previewContentHolder.content.setText(text);
            }else {
                previewContentHolder.content.setText(model.value == null ? "" : model.value.toString());
            }

            // The colon is appended here, so the title reads "Name:" and the value sits in its own
            // view.
            previewContentHolder.title.setText(model.tile + ":");
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Each type must be an integer string, or parseInt throws NumberFormatException. Every
     * distinct number becomes its own view type, though onCreateViewHolder builds the same holder
     * for all of them.
     */
    @Override
    public int getItemViewType(int position) {
        return Integer.parseInt(list.get(position).type);
    }


    private class PreviewContentHolder extends RecyclerView.ViewHolder{
        public TextView title,content;
        public PreviewContentHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            content = itemView.findViewById(R.id.content);
        }
    }

}
