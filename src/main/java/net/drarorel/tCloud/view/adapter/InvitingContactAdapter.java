/*
 * Shows contacts in letter-sorted sections for choosing people to invite. Each row shows an index
 * header if it is the first row of its section, along with a name, an avatar and a checkbox. The
 * checkbox flips isChecked on the entity itself, so the caller reads the selection from the same
 * list it passed in. Tapping the row body opens ScholarHomeActivity for that contact.
 */
package net.drarorel.tCloud.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.drarorel.network.api.response.SimpleHeadFunc;
import net.drarorel.network.api.response.entities.ContactEntity;
import net.drarorel.network.api.response.entities.HeadEntity;
import net.drarorel.network.api.response.entities.SelectableContactEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.activity.ScholarHomeActivity;
import net.drarorel.tCloud.view.adapter.viewholder.ContactViewHolder;
import net.drarorel.utils.SharedPfUtil;

public class InvitingContactAdapter extends BaseSortByLetterAdapter<SelectableContactEntity> {

    /**
     * Taken from the parent in onCreateViewHolder, so it is set before any row is bound or
     * clicked.
     */
    private Context context;

    public InvitingContactAdapter(List<SelectableContactEntity> data) {
        super(data);
    }

    @Override
    protected String getSortString(SelectableContactEntity bean) {
        // The contact's sort name is the string handed to the letter-sorting base class.
        return bean.contact.getSortName();
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an id keeps pointing at the same contact only while
        // the list order stays the same.
        return position;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ContactViewHolder(LayoutInflater.from(context).inflate(R.layout.item_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactViewHolder contactViewHolder, int position) {

        final SelectableContactEntity bean = datas.get(position);
        int section = getSectionForPosition(position);
        // The header shows only on the row whose position is where its section starts. For
        // example, if section B starts at 3, row 3 shows "B" and rows 4 onward hide it; hiding is
        // explicit because holders are reused.
        if (getPositionForSection(section) == position) {
            contactViewHolder.mTvIndex.setVisibility(View.VISIBLE);
            contactViewHolder.mTvIndex.setText(sections[section]);
        } else {
            contactViewHolder.mTvIndex.setVisibility(View.GONE);
        }
        contactViewHolder.mTvContactName.setText(bean.contact.getPersonName());
        contactViewHolder.mIvContactHead.setImageURI(bean.contact.getHeadImageUrl());

        // 查看联系人的个人主页
        contactViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ScholarHomeActivity.class);
                intent.putExtra("userId", bean.contact.getContactsId());
                intent.putExtra("is_follow", "1");
                context.startActivity(intent);
            }
        });

        // 设置可选联系人的相关内容
        contactViewHolder.mCheckBox.setVisibility(View.VISIBLE);
        // The checkbox is set from the entity on every bind, so a reused holder never shows
        // another contact's state.
        contactViewHolder.mCheckBox.setChecked(bean.isChecked);
        contactViewHolder.mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the model flag is flipped; the checkbox has already changed its own checked
                // state, so no refresh is needed.
                bean.isChecked = !bean.isChecked;

            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    private void setFollowTv(Context context, TextView setFollowBtn, ContactEntity contactEntity) {
        // The follow button is hidden for every contact, whatever the contact's state.
        setFollowBtn.setVisibility(View.GONE);
    }

    private void followContact(Context context, ContactEntity contactEntity) {
        // Sends addContacts with the token stored in shared preferences, running the request on
        // the io scheduler and delivering results on the main thread.
        String token = SharedPfUtil.getParam(context, "token", "");
        HttpManager.getInstance().tCloutApiService.addContacts(token, contactEntity.getContactsId(), 1)
                .map(new SimpleHeadFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<HeadEntity>() {
                    @Override
                    public void onNext(HeadEntity bookResult) {
                        super.onNext(bookResult);
                        // Only an RspCode of "200" marks the contact as followed and refreshes the
                        // rows; RspDesc is toasted whatever the code.
                        if ("200".equals(bookResult.RspCode)) {
                            contactEntity.setIsFollow("1");
                            notifyDataSetChanged();
                        }
                        Toast.makeText(context.getApplicationContext(), bookResult.RspDesc, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        // The progress dialog is closed when the call completes.
                        LoadingUtil.closeProgressDialog();
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

}
