/*
 * Shows fee category rows, each with a title, an icon and a count from its entity. Tapping a row
 * opens the route screen with the row position as the status and with the fee property. With
 * feeProperty "3", there are four rows titled from the author title array; otherwise there is one
 * row per entity, titled from the fee title array. Icons come from the same typed array in both
 * modes.
 */
package net.drarorel.tCloud.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import net.drarorel.network.api.response.entities.EditorFeeEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.ExpenseCenterEditorEndRouteActivity;
import net.drarorel.tCloud.view.adapter.viewholder.ExpenseEditorTabHolder;

public class ExpenseEditorTabAdapter extends BaseRecycleViewAdapter<EditorFeeEntity, ExpenseEditorTabHolder> {
    private Context context;
    private final TypedArray typedArray;
    private final String[] titleArray;
    private final String[] authorTitleArray;
    private String feeProperty;

    public ExpenseEditorTabAdapter(List<EditorFeeEntity> list, Context context, String feeProperty) {
        super(list);
        this.context = context;

        Resources resources = context.getResources();
        typedArray = resources.obtainTypedArray(R.array.peer_review_icon);
        titleArray = resources.getStringArray(R.array.peer_review_fee_title);
        authorTitleArray = resources.getStringArray(R.array.paper_reward_title);
        this.feeProperty = feeProperty;
    }

    @Override
    public ExpenseEditorTabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExpenseEditorTabHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_paperfee, parent, false));
    }

    @Override
    public void onBindViewHolder(ExpenseEditorTabHolder holder, final int position) {
        if (datas != null && datas.size() > 0) {
            // feeProperty must not be null here. Only rows 0 to 3 are filled, and a count is set
            // only when an entity exists for that row. For example, with 2 entities, rows 2 and 3
            // show a title and icon but keep whatever count the view already holds.
            if (feeProperty.equals("3")) {
                if (position < 4) {
                    holder.title.setText(authorTitleArray[position]);
                    holder.icon.setImageResource(typedArray.getResourceId(position, 0));
                    if (position < datas.size()) {
                        holder.count.setText(datas.get(position).getCount());
                    }
                }
            } else {
                // titleArray and the icon array must have at least as many entries as there are
                // entities.
                holder.title.setText(titleArray[position]);
                holder.icon.setImageResource(typedArray.getResourceId(position, 0));
                holder.count.setText(datas.get(position).getCount());
            }
        }
        // Row 2, for example, sends status "2". The row's displayed title becomes the intent
        // action.
        holder.item.setOnClickListener(view -> {
            Intent intent = new Intent(context, ExpenseCenterEditorEndRouteActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("status", String.valueOf(position));
            bundle.putString("feeProperty", feeProperty);
            intent.putExtra("param", bundle);
            intent.setAction(holder.title.getText().toString());
            context.startActivity(intent);
        });

    }

    @Override
    public int getItemCount() {
        // In mode "3", any non-empty list gives 4 rows whatever its size. An empty or null list
        // gives 0 in both modes.
        if (feeProperty.equals("3") && datas != null && datas.size() > 0) {
            return 4;
        }
        return datas == null ? 0 : datas.size();
    }
}
