/*
 * Multi-select list of strings. targetList holds the selected positions in ascending order. A row
 * tap adds or removes that row's position and shows or hides the tick image directly. Binding
 * shows the tick when the bound position is in targetList. Selections are stored as positions, so
 * they always refer to positions in the current list.
 */
package net.drarorel.tCloud.view.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.drarorel.tCloud.R;

public class CheckBoxAdapter extends RecyclerView.Adapter {
    private List<String> list;
    private Context mContext;
    /**
     * Sorted after each addition, and returned as the live list by getTargetList.
     */
    private List<Integer> targetList=new ArrayList<Integer>();
    public List<Integer> getTargetList(){
        return targetList;
    }
    public CheckBoxAdapter(List<String> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the next line sets full-width layout params explicitly.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_checkbox_item, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        CheckBoxViewHolder holder = new CheckBoxViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CheckBoxViewHolder checkBoxHolder = (CheckBoxViewHolder) holder;
        // Stored on every bind so the holder's click handler acts on the row currently shown.
        checkBoxHolder.position = position;
        String name = list.get(position);
        checkBoxHolder.checkbox_item_name.setText(name);
        // The int is boxed to Integer, and contains compares by value.
        checkBoxHolder.select_img.setVisibility(targetList.contains(position) ? View.VISIBLE : View.GONE);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    class CheckBoxViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView checkbox_item_name;
        public ImageView select_img;
        public RelativeLayout checkbox_item;
        public int position;

        public CheckBoxViewHolder(View view) {
            super(view);
            checkbox_item_name = (TextView) view.findViewById(R.id.checkbox_item_name);
            checkbox_item = (RelativeLayout) view.findViewById(R.id.checkbox_item);
            select_img = (ImageView) view.findViewById(R.id.select_img);
            // The listener is attached once when the holder is created and reads the position
            // field updated by each bind.
            checkbox_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.checkbox_item:
                    boolean bool = targetList.contains(position);
                    if (bool) {
                        try {
                            // The loop finds the index of the matching value first, because remove
                            // with an int argument removes by index, not by value. For example,
                            // [1, 4] with position 4 finds i = 1 and leaves [1].
                            for (int i = 0; i < targetList.size(); i++) {
                                if (targetList.get(i) .intValue()== position) {
                                    targetList.remove(i);
                                    select_img.setVisibility(View.GONE);
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            // Any exception is only logged, and the tick stays as it was.
                            Log.i("e", e.toString());
                        }

                    } else{
                        select_img.setVisibility(View.VISIBLE);
                        targetList.add(position);
                        // Sorting keeps the list ascending; for example, [1, 4] plus 2 becomes [1,
                        // 2, 4].
                        Collections.sort(targetList);
                    }

                    break;
            }
        }
    }
}
