/*
 * Shows recommended contacts from the inherited `datas` list as RecyclerView rows, each with a
 * head image, a name and a follow button. The `context` field is captured in onCreateViewHolder,
 * which RecyclerView runs before any bind, and it is then used by binding and by both click
 * handlers. Tapping a row opens ScholarHomeActivity with the contact's id and follow flag. Tapping
 * the button on an unfollowed contact calls addContacts. A response code of "200" marks the
 * contact followed and rebinds the list, so setFollowTv redraws the button in its followed state.
 */
package net.drarorel.tCloud.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.drarorel.network.api.response.SimpleHeadFunc;
import net.drarorel.network.api.response.entities.ContactEntity;
import net.drarorel.network.api.response.entities.HeadEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.DensityUtil;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.activity.ScholarHomeActivity;
import net.drarorel.tCloud.view.adapter.viewholder.ContactViewHolder;
import net.drarorel.utils.SharedPfUtil;

public class RecommenedUserAdapter extends BaseRecycleViewAdapter<ContactEntity,ContactViewHolder> {

    /**
     * Null until the first holder is created, then overwritten from the parent ViewGroup on each
     * onCreateViewHolder.
     */
    private Context context;

    public RecommenedUserAdapter(List<ContactEntity> list) {
        super(list);
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            context = viewGroup.getContext();
        ContactViewHolder holder = new ContactViewHolder(LayoutInflater.from(context).inflate(R.layout.item_contact, viewGroup, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder contactViewHolder, final int position) {
        // A null or empty list makes binding return without touching the holder.
        if (JudgeEmptyUtil.isNullOrEmpty(datas)) return;
        final ContactEntity contact = datas.get(position);
        contactViewHolder.mIvContactHead.setImageURI(contact.getHeadImageUrl());
        contactViewHolder.mTvContactName.setText(contact.getPersonName());
        // The shared contact row layout has an index label, which this list always hides.
        contactViewHolder.mTvIndex.setVisibility(View.GONE);
        setFollowTv(context,contactViewHolder.mTvFollow,contact);
        contactViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the adapter's captured context rather than the clicked view's, so it
                // depends on onCreateViewHolder having run.
                Intent intent = new Intent(RecommenedUserAdapter.this.context,ScholarHomeActivity.class);
                intent.putExtra("userId", contact.getContactsId());
                intent.putExtra("is_follow",contact.getIsFollow());
                RecommenedUserAdapter.this.context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Two states keyed on isFollow equal to "1". Followed gets grey 14sp text, width 70, no
     * background, no listener and is not clickable. Any other value, including null, gets white
     * 9.5sp text on blue, width 50, and a click handler. Holders are recycled, so each branch sets
     * text, size, width and colour itself. In the else branch, setOnClickListener makes the view
     * clickable again.
     */
    private void setFollowTv(final Context context, TextView followTv, final ContactEntity contact) {
        if ("1".equals(contact.getIsFollow())) {
            followTv.setText(R.string.followed);
            followTv.setBackground(null);
            followTv.setOnClickListener(null);
            followTv.setClickable(false);
            followTv.setTextSize(14);
            followTv.setWidth(DensityUtil.dip2px(context, 70));
            followTv.setTextColor(context.getResources().getColor(R.color.common_text_hint_color_gray));
        } else {
            followTv.setText(R.string.unfollowed);
            followTv.setTextSize(9.5f);
            followTv.setWidth(DensityUtil.dip2px(context, 50));
            followTv.setTextColor(Color.WHITE);
            followTv.setBackgroundColor(context.getResources().getColor(R.color.common_text_color_blue));
            // 设置关注事件
            followTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    followContact(context, contact);
                }
            });
        }
    }

    /**
     * Shows a progress dialog and reads the stored token, with "" as the default. It then calls
     * addContacts with the contact id and 1, unwraps the response through SimpleHeadFunc, runs the
     * request on the io scheduler and delivers results on the main thread, where views may be
     * touched.
     */
    private void followContact(final Context context, final ContactEntity contact) {
        LoadingUtil.showProgressDialog(context, "");
        final String token = SharedPfUtil.getParam(context, "token", "");

        HttpManager.getInstance().tCloutApiService.addContacts(token, contact.getContactsId(), 1)
                .map(new SimpleHeadFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<HeadEntity>() {
                    @Override
                    public void onNext(@NonNull HeadEntity headEntity) {
                        super.onNext(headEntity);
                        // Only code "200" changes local state. Any other code leaves the contact
                        // unfollowed, so the button stays tappable.
                        if ("200".equals(headEntity.RspCode)) {
                            contact.setIsFollow("1");
                            // The adapter does not track this contact's position, so every row is
                            // rebound. This row then passes through setFollowTv's followed branch.
                            notifyDataSetChanged();
                        }
                        // The server's description is toasted for every response, successful or
                        // not.
                        Toast.makeText(context, headEntity.RspDesc, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        // The dialog is closed here and in onError because a stream ends through
                        // only one of the two.
                        LoadingUtil.closeProgressDialog();
                        super.onComplete();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        LoadingUtil.closeProgressDialog();
                    }
                });
    }

}
