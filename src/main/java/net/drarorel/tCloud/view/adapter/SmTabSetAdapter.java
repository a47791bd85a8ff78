/*
 * Shows SmTabModel entries as toggle tabs. A statue of "1" means selected, with the sm_tab
 * background and blue text. Any other value means unselected. A click flips statue on the model
 * inside the list that was passed in, restyles the tab at once and saves the whole list as JSON to
 * shared preferences under "smList". The adapter and its caller share one list, so the caller sees
 * every toggle.
 */
package net.drarorel.tCloud.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.view.module.SmTabModel;
import net.drarorel.utils.SharedPfUtil;

public class SmTabSetAdapter extends RecyclerView.Adapter<SmTabSetViewHolder>{

    private List<SmTabModel> smTabModelList;

    private Context context;

    public SmTabSetAdapter(List<SmTabModel> sms, Context context) {
        this.smTabModelList = sms;
        this.context = context;
    }

    @NonNull
    @Override
    public SmTabSetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sm_tab, parent,false);
        SmTabSetViewHolder vh = new SmTabSetViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull SmTabSetViewHolder holder, int position) {
        SmTabModel smTabModel = smTabModelList.get(position);
        holder.tab.setText(smTabModel.name);
        // statue must not be null, because equals would throw a NullPointerException.
        if (smTabModel.statue.equals("1")) {
            holder.tab.setBackground(context.getResources().getDrawable(R.drawable.sm_tab));
            holder.tab.setTextColor(context.getResources().getColor(R.color.common_blue));
        }else{
            holder.tab.setBackground(context.getResources().getDrawable(R.drawable.sm_tab_unselected));
            holder.tab.setTextColor(context.getResources().getColor(R.color.bg_floder_press));
        }

        // Each bind sets a new listener, so a recycled view responds only for the item it was
        // bound to most recently.
        holder.tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (smTabModel.statue.equals("1")) {
                    holder.tab.setBackground(context.getResources().getDrawable(R.drawable.sm_tab_unselected));
                    holder.tab.setTextColor(context.getResources().getColor(R.color.bg_floder_press));
                    smTabModelList.get(position).statue = "0";
                }else{
                    holder.tab.setBackground(context.getResources().getDrawable(R.drawable.sm_tab));
                    holder.tab.setTextColor(context.getResources().getColor(R.color.common_blue));
                    smTabModelList.get(position).statue = "1";
                }
                // Every click writes the full list, not just the tab that changed, so the stored
                // JSON always matches the list as a whole.
                String json = new Gson().toJson(smTabModelList);
                SharedPfUtil.setParam(context, "smList", json);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows.
        return JudgeEmptyUtil.isNullOrEmpty(smTabModelList)? 0: smTabModelList.size();
    }
}
