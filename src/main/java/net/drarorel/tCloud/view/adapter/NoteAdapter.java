/*
 * Shows a list of notes in a RecyclerView and lets the user open or delete each one. Each row
 * shows the note's time, text and article title, plus a thumbnail when a file URL is present. A
 * tap starts the note lookup screen for a result from the hosting list activity. A long press
 * opens a confirm dialog whose positive button sends a delete request with the stored token. When
 * the server returns a success code, the note is removed from the shared list and the whole list
 * is refreshed.
 */
package net.drarorel.tCloud.view.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.NoteEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.enums.ResponseCode;
import net.drarorel.tCloud.view.activity.LookupMyNoteActivity;
import net.drarorel.tCloud.view.activity.NoteListActivity;
import net.drarorel.utils.SharedPfUtil;

/**
 * Description : 笔记列表适配器
 */
public class NoteAdapter extends RecyclerView.Adapter<NoteAdapter.MViewHolder> {

    /**
     * The caller's list is kept, not copied. deleteNote removes entries from it on success, so the
     * caller sees the removal too.
     */
    private List<NoteEntity> mNoteList;
    private LayoutInflater mInflater;
    /**
     * The dialog most recently built by showDeleteDialog. Its buttons dismiss through this field,
     * which is overwritten each time a new dialog is built.
     */
    private AlertDialog deleteNoteDlg = null;

    public NoteAdapter(List<NoteEntity> mNoteList, Context context) {
        this.mNoteList = mNoteList;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_note, null);
        return new MViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MViewHolder holder, int position) {
        // Captured as final so that both listeners act on this row's note, not on whatever note
        // the holder is later rebound to.
        final NoteEntity noteEntity = mNoteList.get(position);
        holder.tvNoteTime.setText(noteEntity.addtime);
        holder.tvNoteAbstract.setText(noteEntity.note_content);
        holder.tvArticleTitle.setText(noteEntity.documentTitle);
        // A null or empty file_url hides the thumbnail, and GONE lets the row collapse its space.
        // Holders are reused, so the other branch must set VISIBLE again.
        if (TextUtils.isEmpty(noteEntity.file_url)) {
            holder.sdvNoteThumbnail.setVisibility(View.GONE);
        } else {
            holder.sdvNoteThumbnail.setVisibility(View.VISIBLE);
            holder.sdvNoteThumbnail.setImageURI(noteEntity.file_url);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                Intent intent = new Intent(context, LookupMyNoteActivity.class);
                // The host context must be a NoteListActivity for the cast below. Request code
                // 1000 identifies this result when it comes back.
                intent.putExtra("NOTE_ENTITY", noteEntity);
                ((NoteListActivity) context).startActivityForResult(intent, 1000);
            }
        });
        // Returning true from onLongClick consumes the long press, so the click listener does not
        // also fire.
        holder.itemView.setLongClickable(true);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDeleteDialog(v.getContext(), noteEntity);
                return true;
            }
        });
    }

    /**
     * Builds and shows a confirm dialog for one note. Both buttons close it through deleteNoteDlg.
     * The delete runs asynchronously, so the dialog closes before the server answers.
     */
    private void showDeleteDialog(final Context context, final NoteEntity noteEntity) {
        deleteNoteDlg = new AlertDialog.Builder(context)
                .setTitle(R.string.sure_to_delete)
                .setPositiveButton(R.string.action_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteNote(context, noteEntity);
                        deleteNoteDlg.dismiss();
                    }
                })
                .setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteNoteDlg.dismiss();
                    }
                })
                .create();
        deleteNoteDlg.show();
    }

    /**
     * Sends the delete for noteEntity.paper_id with the saved token, which is an empty string if
     * none is stored. The request runs on an IO thread and the reply is handled on the main
     * thread, so the toast and list updates touch views on the UI thread. onError is not
     * overridden here.
     */
    private void deleteNote(final Context context, final NoteEntity noteEntity) {
        String token = SharedPfUtil.getParam(context, "token", "");
        HttpManager.getInstance().tCloutApiService.deleteNode(token, noteEntity.paper_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<GenericResponse>() {
                    @Override
                    public void onNext(GenericResponse genericResponse) {
                        super.onNext(genericResponse);
                        // The server's description is shown whatever the code. Only a RspCode
                        // equal to the success value removes the note.
                        Toast.makeText(context, genericResponse.Head.RspDesc, Toast.LENGTH_SHORT).show();
                        if (ResponseCode.SUCCESS.value.equals(genericResponse.Head.RspCode)) {
                            // remove(Object) matches by equals and drops the first equal entry.
                            // notifyDataSetChanged then rebinds every row because the removed
                            // position is not tracked.
                            mNoteList.remove(noteEntity);
                            NoteAdapter.this.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        return mNoteList.size();
    }

    /**
     * Row holder whose annotated fields ButterKnife fills in the constructor. itemView hides the
     * superclass field of the same name but holds the same view.
     */
    static class MViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_article_title)
        TextView tvArticleTitle;
        @BindView(R.id.tv_note_abstract)
        TextView tvNoteAbstract;
        @BindView(R.id.tv_note_time)
        TextView tvNoteTime;
        View itemView;
        @BindView(R.id.sdv_note_thumbnail)
        SimpleDraweeView sdvNoteThumbnail;

        MViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
