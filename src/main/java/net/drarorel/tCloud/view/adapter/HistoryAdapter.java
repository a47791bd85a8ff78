/*
 * Lists recent search keywords, taken once from DBManager.queryLatest20 when the adapter is built.
 * Tapping a keyword reruns the search in the hosting search activity, which is identified by its
 * class, and a SearchActivity host also gets the keyword filled into its box. Tapping the delete
 * icon removes the keyword from both the database and the shown list.
 */
package net.drarorel.tCloud.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.data.db.DBManager;
import net.drarorel.tCloud.view.activity.AddFriendActivity;
import net.drarorel.tCloud.view.activity.SearchActivity;
import net.drarorel.tCloud.view.activity.SearchLiteratureActivity;
import net.drarorel.tCloud.view.activity.SearchManuscriptActivity;
import net.drarorel.tCloud.view.activity.SearchTopicActivity;
import net.drarorel.tCloud.view.activity.SearchUserByPhoneActivity;
import net.drarorel.tCloud.view.activity.SearchUserInContactsActivity;
import net.drarorel.tCloud.view.adapter.viewholder.HistorySearchedVH;

public class HistoryAdapter extends RecyclerView.Adapter<HistorySearchedVH> {

    /**
     * Snapshot taken in the constructor; it is not queried again, so keywords saved later appear
     * only when a new adapter is built.
     */
    private List<String> historyList;
    private DBManager dbManager;
    private Context context;

    public HistoryAdapter(DBManager manager, Context context) {
        historyList = manager.queryLatest20();
        this.context = context;
        dbManager = manager;
    }

    @Override
    public HistorySearchedVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_history_record, parent, false);
        return new HistorySearchedVH(view);
    }

    @Override
    public void onBindViewHolder(HistorySearchedVH holder, final int position) {
        holder.historyTv.setText(historyList.get(position));
        // Rows are always painted white, whatever the layout's background.
        holder.historyTv.setBackgroundColor(Color.WHITE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time. Deletion calls
                // notifyDataSetChanged, which rebinds every row, so the captured positions match
                // the shorter list again.
                String keyword = historyList.get(position);
                // At most one of these search calls runs, chosen by the host's class, and each
                // passes the arguments 1 and 15; a host of any other class runs no search here.
                if (context instanceof SearchManuscriptActivity)
                    ((SearchManuscriptActivity) context).search(keyword, 1, 15);
                else if (context instanceof AddFriendActivity)
                    ((AddFriendActivity) context).search(keyword, 1, 15);
                else if (context instanceof SearchUserInContactsActivity)
                    ((SearchUserInContactsActivity) context).search(keyword, 1, 15);
                else if (context instanceof SearchLiteratureActivity)
                    ((SearchLiteratureActivity) context).search(keyword, 1, 15);
                else if (context instanceof SearchUserByPhoneActivity)
                    ((SearchUserByPhoneActivity) context).search(keyword, 1, 15);
                else if (context instanceof SearchTopicActivity)
                    ((SearchTopicActivity) context).search(keyword, 1, 15);
                // This check is separate from the chain above, so a SearchActivity host gets its
                // search box filled whether or not a search already ran.
                if (context instanceof SearchActivity)
                    fillKeyword((SearchActivity) context, keyword);
            }
        });
        holder.historyDeleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is deleted from the database by its text, then from the list by its
                // index, and then every row is refreshed.
                dbManager.delete(historyList.get(position));
                historyList.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    private void fillKeyword(SearchActivity context, String keyword) {
        context.fillKeyword2Searchbox(keyword);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives a count of 0.
        return JudgeEmptyUtil.isNullOrEmpty(historyList) ? 0 : historyList.size();
    }
}
