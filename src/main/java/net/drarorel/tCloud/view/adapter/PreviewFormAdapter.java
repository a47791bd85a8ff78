/*
 * Previews a filled-in form, one row per part. Every part except the last is drawn as a titled
 * section holding a nested list, which PreviewFormContenAdapter builds from that part's fields.
 * The last part is drawn as a single titled text field showing its first field's title and value.
 * The view type chosen by position decides which holder is created, and so which binding branch
 * runs.
 */
package net.drarorel.tCloud.view.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.drarorel.network.api.response.entities.PartModel;
import net.drarorel.tCloud.R;

public class PreviewFormAdapter extends RecyclerView.Adapter{

    private static final String TAG = PreviewFormAdapter.class.getSimpleName();
    private List<PartModel> list;
    private Context mContext;

    public PreviewFormAdapter(List<PartModel> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Log.d(TAG, "onCreateViewHolder, i: " + viewType);
        // Type 0 comes from getItemViewType for every part except the last.
        if (viewType == 0) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_preview_form_item_select , null);
            // Inflating with a null parent drops the layout root's params. Explicit params set
            // here make the row fill the width and wrap its height.
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new SelectFormPreviewHolder(view);
        }else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_preview_form_item_input , null);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FormPreviewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Log.d(TAG, "onBindViewHolder, i: " + i + ", viewHolder: " + viewHolder);
        if(viewHolder instanceof SelectFormPreviewHolder){
            final SelectFormPreviewHolder selectHolder = (SelectFormPreviewHolder) viewHolder;
            final PartModel part = list.get(i);
            selectHolder.title.setText(part.partName);
            // A new layout manager and nested adapter are created on every bind, so a reused
            // holder shows only the part at the current position.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            selectHolder.recyclerView.setLayoutManager(linearLayoutManager);
            selectHolder.formContenAdapter = new PreviewFormContenAdapter(list.get(i).list,mContext);
            selectHolder.recyclerView.setAdapter(selectHolder.formContenAdapter);


        }else {

            final FormPreviewHolder formHolder = (FormPreviewHolder) viewHolder;
            PartModel part = list.get(i);
            // Only the first field of the last part is shown. With an empty field list, nothing is
            // set on the holder.
            if(part.list.size() > 0){
                formHolder.edit_title.setText(part.list.get(0).tile);
                // A null value leaves the text as it was. Otherwise the value's toString is shown.
                if(part.list.get(0).value != null){
                    formHolder.note_edittext.setText(part.list.get(0).value.toString());
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Example: with 4 parts, positions 0 to 2 give type 0 and position 3 gives type 1. With a
     * single part, that part is drawn as the input-style row.
     */
    @Override
    public int getItemViewType(int position) {
        if(position == list.size() - 1)
            return 1;
        else return 0;
    }

    /**
     * Holder for a section row: a title, an action view and the nested list. formContenAdapter
     * keeps the nested adapter that the latest bind created.
     */
    private class SelectFormPreviewHolder extends RecyclerView.ViewHolder{
        public TextView title,action_btn;
        public RecyclerView recyclerView;
        public int position;
        PreviewFormContenAdapter formContenAdapter;

        public SelectFormPreviewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            action_btn = itemView.findViewById(R.id.action_btn);
            recyclerView = itemView.findViewById(R.id.preview_content);
        }
    }

    /**
     * Holder for the final part's row, showing its field title and value.
     */
    private class FormPreviewHolder extends RecyclerView.ViewHolder{
        public TextView note_edittext,edit_title;


        public FormPreviewHolder(View itemView) {
            super(itemView);
            note_edittext = itemView.findViewById(R.id.note_edittext);
            edit_title = itemView.findViewById(R.id.edit_title);
        }
    }




}
