/*
 * Shows manuscript search results as RecyclerView rows. Each row has a title, number, copy ratio,
 * date, author and status, and the ratio text is coloured by band. MViewHolder's fields are filled
 * by ButterKnife when the holder is built. Tapping a row opens MagazineDetailActivity, passing the
 * manuscript id as "MAG_ID".
 */
package net.drarorel.tCloud.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.drarorel.network.api.response.entities.ManuscriptEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.MagazineDetailActivity;

public class SearchAdapter  extends RecyclerView.Adapter<SearchAdapter.MViewHolder> {
    private List<ManuscriptEntity> dataList;
    private LayoutInflater inflater;
    public SearchAdapter(List<ManuscriptEntity> data, Context context){
        this.dataList=data;
        inflater= LayoutInflater.from(context);
    }


    @NonNull
    @Override
    public MViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_manuscript,null);
        return new MViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MViewHolder holder, final int position) {
        ManuscriptEntity entity=dataList.get(position);
        holder.tvPaperTitle.setText(entity.title);
        holder.tvPaperSequence.setText(entity.manuscriptNum);
        // An empty or null ratio skips colouring, but the text is still set below.
        if (!TextUtils.isEmpty(entity.copyRatio)) {
            // Only the part before the first "%" is parsed: "35.2%" gives 35.2, which falls in the
            // 1 to 40 band. A value that is not numeric is shown without a band colour.
            try {
                float ratio=Float.parseFloat(entity.copyRatio.split("%")[0]);
                String color;
                // The bands are checked from the top down. 50 and above gets the first colour, 40
                // to 50 the second, 1 to 40 the third, and below 1 the last. For example, 45 fails
                // the first test and takes the second colour.
                if (ratio>=50.0f){
                    // 更改成红色
                    color="#B20000";
                } else if (ratio>=40.0f){
                    color="#D96D00";
                } else if (ratio>=1){
                    // 橘黄色
                    color="#FCD347";
                } else {
                    // 绿色
                    color="#238C00";
                }
                holder.tvPaperCopyRatio.setTextColor(Color.parseColor(color));
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                // A ratio that cannot be read as a number is shown as text without a band colour.
            }
        }
        // Set after the colour block, so the raw text, including any "%", is shown whether or not
        // a colour was applied.
        holder.tvPaperCopyRatio.setText(entity.copyRatio);
        // 这家投稿时只保留日期，去掉时分秒
        holder.tvPaperDate.setText(entity.manuscriptDate.split(" ")[0]);
        holder.tvPaperAuthor.setText(entity.authorName);
        holder.tvPaperStatus.setVisibility(View.VISIBLE);
        holder.tvPaperStatus.setText(entity.currentManuscriptStatus);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the item again by the position captured when the row was bound.
                ManuscriptEntity item = dataList.get(position);
                Intent intent=new Intent(v.getContext(),MagazineDetailActivity.class);
                intent.putExtra("MAG_ID", item.manuscriptID);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Ids are positions, so they change when items move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    class MViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_paper_title)
        TextView tvPaperTitle;
        @BindView(R.id.tv_paper_sequence)
        TextView tvPaperSequence;
        @BindView(R.id.tv_paper_ratio)
        TextView tvPaperCopyRatio;
        @BindView(R.id.tv_paper_date)
        TextView tvPaperDate;
        @BindView(R.id.tv_paper_author)
        TextView tvPaperAuthor;
        @BindView(R.id.tv_paper_status)
        TextView tvPaperStatus;


        public MViewHolder(View view){
            super(view);
            // ButterKnife.bind finds the matching _ViewBinding class and fills the six annotated
            // fields from this row view.
            ButterKnife.bind(this,view);
        }
    }
}
