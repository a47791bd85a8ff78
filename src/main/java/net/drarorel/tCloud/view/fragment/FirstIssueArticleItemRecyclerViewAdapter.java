/*
 * RecyclerView adapter that lists first-issue articles as rows with title, authors and a status
 * label. Tapping a row opens the article's page in WebCommonActivity. When a listener is supplied,
 * its concrete type decides whether the status reads "to take" or "has been taken", and tapping
 * the status hands that row's entity to the listener.
 */
package net.drarorel.tCloud.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.drarorel.network.api.response.entities.FirstIssueEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.FirstIssueMoneyActivity;
import net.drarorel.tCloud.view.activity.WebCommonActivity;

public class FirstIssueArticleItemRecyclerViewAdapter extends RecyclerView.Adapter<FirstIssueArticleItemRecyclerViewAdapter.ViewHolder> {

    /**
     * Held by reference, so getItemCount reflects the list's current size each time it is called.
     */
    private final List<FirstIssueEntity> mValues;
    private final FirstIssueMoneyActivity.OnFirstIssueListInteractionListener mListener;

    public FirstIssueArticleItemRecyclerViewAdapter(List<FirstIssueEntity> items, FirstIssueMoneyActivity.OnFirstIssueListInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_firstissuearticleitem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        Context context = holder.mView.getContext();
        FirstIssueEntity firstIssueEntity = mValues.get(position);
        // Uses chineseTitle whenever it is non-null, even if empty. For example, a null
        // chineseTitle and a title of "A" shows "A".
        String title = firstIssueEntity.chineseTitle != null ? firstIssueEntity.chineseTitle : firstIssueEntity.title;
        holder.mPaperTitleView.setText(title);
        holder.mPaperAuthorsView.setText(firstIssueEntity.author);

        // 转至网页
        String publishUrl = firstIssueEntity.publishUrl != null ? firstIssueEntity.publishUrl : firstIssueEntity.FirstPublishUrl;
        // publishUrl falls back to FirstPublishUrl when null, and both it and title are fixed at
        // bind time for the web screen extras.
        holder.mView.setOnClickListener(v -> {
            Intent intent = WebCommonActivity.getCallIntent(context);
            intent.putExtra("web_url", publishUrl);
            intent.putExtra("web_title", title);
            intent.putExtra("web_type", 1);
            intent.putExtra("web_scale", "100");
            context.startActivity(intent);
        });

        // With no listener, this block is skipped, so no status text is set and no status click is
        // attached.
        if (null != mListener ) {
            // A listener of any other type gets no status text here but still receives status
            // clicks below.
            if (mListener instanceof FirstIssueMoneyToTakeFragment) {
                holder.mPaperStatusView.setText(context.getString(R.string.to_take));
                // 0xffffffff is fully opaque white text on the blue background.
                holder.mPaperStatusView.setTextColor(0xffffffff);
                holder.mPaperStatusView.setBackgroundColor(context.getResources().getColor(R.color.common_text_color_blue));
            } else if (mListener instanceof FirstIssueMoneyHasTakenFragment) {
                holder.mPaperStatusView.setText(context.getString(R.string.has_been_taken));
                holder.mPaperStatusView.setTextColor(context.getResources().getColor(R.color.gray));
                // Removes any background so the gray "taken" text sits directly on the row.
                holder.mPaperStatusView.setBackground(null);
            }

            holder.mPaperStatusView.setOnClickListener(v -> {
                // Looks up the entity by the position captured when this row was bound.
                mListener.onPrizeTakenInteractionListener(mValues.get(position));
            });
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mPaperTitleView;
        public final TextView mPaperAuthorsView;
        public final TextView mPaperStatusView;
        public FirstIssueEntity mItem;

        /**
         * The three text views are found once per holder, so binding a row needs no further
         * lookups.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            mPaperTitleView = (TextView) view.findViewById(R.id.tv_paper_title);
            mPaperAuthorsView = (TextView) view.findViewById(R.id.tv_paper_authors);
            mPaperStatusView = (TextView) view.findViewById(R.id.tv_paper_status);
        }
    }
}
