/*
 * Shows a list of saved favorites as RecyclerView rows and opens a detail screen when a row is
 * tapped; the int type given through setType picks the behaviour (1 opens MagazineDetailActivity,
 * 2 opens LiteratureActivity, other values attach no click action). The adapter works on the
 * caller's own list, so removeItem's delete request removes the entry from that same list once the
 * server answers with code 200, then rebinds every row. setType should be called before rows are
 * bound, since onBindViewHolder reads type on every bind.
 */
package net.drarorel.tCloud.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.drarorel.network.api.response.entities.CollectionEntity;
import net.drarorel.network.api.response.entities.Literature;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.view.activity.CollectionActivity;
import net.drarorel.tCloud.view.activity.CollectionNewActivity;
import net.drarorel.tCloud.view.activity.HomeActivity;
import net.drarorel.tCloud.view.activity.LiteratureActivity;
import net.drarorel.tCloud.view.activity.MagazineDetailActivity;
import net.drarorel.tCloud.view.widget.CustomDialog;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.SharedPfUtil;

public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.CollectionViewHolder> {
    /**
     * Same list instance passed to the constructor; a successful delete removes from it in place,
     * so the caller's list changes as well.
     */
    private List<CollectionEntity> mCollections;
    /**
     * Chooses the click behaviour and is also sent as the type of the delete request; it stays 0
     * until setType is called, and 0 matches neither branch in onBindViewHolder.
     */
    private int type;
    private LayoutInflater inflater;

    public CollectionAdapter(Context context, List<CollectionEntity> collections) {
        this.mCollections = collections;
        inflater = LayoutInflater.from(context);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public CollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_item_collection, parent, false);
        return new CollectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CollectionViewHolder holder, int position) {
        CollectionEntity collection = mCollections.get(position);
        // Example: authorName A and magazineName M display as A, a tab, then 《M》; a null field
        // appears as the text null through string concatenation.
        String authorAndJournal = collection.authorName + "\t《" + collection.magazineName + "》";
        holder.authorAndJournalTv.setText(authorAndJournal);
        holder.manuscriptTitleTv.setText(collection.title);
        holder.collectionDateTv.setText(collection.date);
        // The row's own view supplies the Context for starting activities and building the dialog.
        Context context = holder.authorAndJournalTv.getContext();
        if (type == 1) {
            // Only magazines of the current magazine can be opened directly; others ask to switch first
            if (LoginUser.getInstance() != null && collection.magazineName != null &&
                    collection.magazineName.equals(LoginUser.getInstance().currentMagazineName)) {
                // A white background marks a row that opens directly, while the grey one below
                // marks a row that needs a magazine switch first.
                holder.itemLayout.setBackgroundResource(R.color.color_white);
                holder.itemLayout.setOnClickListener(v -> {
                    // The extras identify the paper (as MAG_ID), the favorite record and the
                    // CollectionActivity origin, and fromC is set to 1.
                    Intent intent = new Intent(context, MagazineDetailActivity.class);
                    intent.putExtra("MAG_ID", collection.paperID);
                    intent.putExtra("fromC", "1");
                    intent.putExtra("collection_id", collection.favorityID);
                    intent.putExtra("from", CollectionActivity.class.getSimpleName());
                    context.startActivity(intent);

                });
            } else {
                holder.itemLayout.setBackgroundResource(R.color.common_divider_gray);
                holder.itemLayout.setOnClickListener(v -> {
                    // A new dialog is built on each tap; confirming goes to the home screen and
                    // finishes the current screen, while cancelling only dismisses the dialog.
                    CustomDialog cdg = new CustomDialog(context);
                    cdg.setMessage(context.getString(R.string.text_switch_magazine));
                    cdg.setYesOnclickListener(context.getString(R.string.action_sure), () -> {
                        cdg.dismiss();
                        // Started from the application context, which is not an Activity, so
                        // FLAG_ACTIVITY_NEW_TASK is set; the finish call that follows casts the
                        // row's context, which therefore has to be an Activity.
                        Intent intent = HomeActivity.getCallIntent(TCloudApplication.getContext());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        TCloudApplication.getContext().startActivity(intent);
                        ((Activity) context).finish();

                    });
                    cdg.setNoOnclickListener(context.getString(R.string.action_cancel), () -> cdg.dismiss());
                    cdg.create();
                    cdg.show();
                });
            }
        } else if (type == 2) {
            holder.itemLayout.setBackgroundResource(R.color.color_white);
            holder.itemLayout.setOnClickListener(v -> {
                Intent intent = new Intent(context, LiteratureActivity.class);
                int now_or_past = intent.getIntExtra("now_or_past", 3);
                // Literature rows pass a Literature object built from the favorite, together with
                // the favorite id, the origin screen and the magazine name.
                intent.putExtra("document", convertCollection2Literature(collection));
                intent.putExtra("collection_id", collection.favorityID);
                intent.putExtra("from", CollectionActivity.class.getSimpleName());
                intent.putExtra("magazineName", collection.magazineName);
                context.startActivity(intent);
            });
        }
    }

    /**
     * Builds a Literature through its Parcel constructor from a newly obtained Parcel, copies the
     * six fields it shares with the favorite (title, paper id, url, authors, dbcode, magazine id),
     * and recycles the Parcel before returning; any other Literature fields keep the values that
     * constructor gave them.
     */
    private Literature convertCollection2Literature(CollectionEntity collectionEntity) {
        Parcel temPacel = Parcel.obtain();
        Literature literature = new Literature(temPacel);
        literature.documentTitle = collectionEntity.title;
        literature.documentID = collectionEntity.paperID;
        literature.documentUrl = collectionEntity.documentUrl;
        literature.documentAuthors = collectionEntity.authorName;
        literature.dbcode = collectionEntity.dbcode;
        literature.magazineID = collectionEntity.magazineId;
        temPacel.recycle();
        return literature;
    }

    /**
     * Position-based click path that builds the same kind of intent as the bound handlers for
     * types 1 and 2, but names CollectionNewActivity as the origin and adds no fromC or
     * magazineName extras. Type must be 1 or 2, because the extras after the switch are put on the
     * intent that the switch creates.
     */
    public void onItemClick(View view, int position) {
        Context context = view.getContext();
        CollectionEntity collection = mCollections.get(position);
        Intent intent = null;
        switch (type) {
            case 1:
                intent = new Intent(context, MagazineDetailActivity.class);
                intent.putExtra("MAG_ID", collection.paperID);
                break;
            case 2:
                intent = new Intent(context, LiteratureActivity.class);
                int now_or_past = intent.getIntExtra("now_or_past", 3);
                intent.putExtra("document", convertCollection2Literature(collection));
                break;
        }
        intent.putExtra("collection_id", collection.favorityID);
        intent.putExtra("from", CollectionNewActivity.class.getSimpleName());
        context.startActivity(intent);
    }

    /**
     * Looks up the entry by adapter position and asks the server to delete it, sending type as
     * text (2 becomes "2"); the row goes away only after a successful reply, not at once.
     */
    public void removeItem(Context context, int pos) {
        CollectionEntity collection = mCollections.get(pos);
        deleteFavority(context, collection, type + "");
    }

    @Override
    public int getItemCount() {
        return mCollections.size();
    }


    /**
     * Reads the saved token as the user id, shows a progress dialog, runs the request on an io
     * thread and handles the reply on the main thread. The dialog is closed on both success and
     * error. On RspCode 200 the entry is removed through List.remove(Object), which matches by
     * equals, and all rows are rebound; any other code leaves the list unchanged, and an error
     * shows its message in a short toast.
     */
    private void deleteFavority(Context context, CollectionEntity collection, String type) {
        String userId = SharedPfUtil.getParam(context, "token", "");
        LoadingUtil.showProgressDialog(context, "");
        HttpManager.getInstance()
                .tCloutApiService
                .deleteFavority(userId, collection.favorityID, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    LoadingUtil.closeProgressDialog();
                    if (response.Head.RspCode.equals("200")) {
                        mCollections.remove(collection);
                        notifyDataSetChanged();
                    }
                }, throwable -> {
                    LoadingUtil.closeProgressDialog();
                    Toast.makeText(context.getApplicationContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Inner holder for one favorite row; ButterKnife fills the annotated fields from the row view
     * in the constructor, so they are set before any bind.
     */
    public class CollectionViewHolder extends RecyclerView.ViewHolder {

        /**
         * Public because the adapter sets the background and click listener on this layout.
         */
        @BindView(R.id.layout_invoice_info)
        public LinearLayout itemLayout;
        @BindView(R.id.tv_author_and_journal)
        TextView authorAndJournalTv;
        @BindView(R.id.tv_collection_title)
        TextView manuscriptTitleTv;
        @BindView(R.id.tv_collection_date)
        TextView collectionDateTv;
        @BindView(R.id.tv_delete)
        TextView deleteTv;

        public CollectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
