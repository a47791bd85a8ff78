/*
 * Binds letter-sorted contacts into a sectioned list, showing a letter header, the name and the
 * avatar for each row, and reacts to a row tap according to fromWhere; any value other than
 * "network" or "local", including the null left by the one-argument constructor, makes the tap do
 * nothing. The Context used by taps and by doSendSMSTo is captured in onCreateViewHolder, so those
 * paths depend on at least one holder having been created. Item ids are plain positions.
 */
package net.drarorel.tCloud.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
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
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.activity.ScholarHomeActivity;
import net.drarorel.tCloud.view.adapter.viewholder.ContactViewHolder;
import net.drarorel.utils.SharedPfUtil;

public class ContactAdapter extends BaseSortByLetterAdapter<ContactEntity> {

    private String fromWhere; // "network": open the scholar's page on click; "local": send an SMS on click
    private Context context;
    public ContactAdapter(List<ContactEntity> datas) {
        super(datas);
    }

    public ContactAdapter(List<ContactEntity> datas,String fromWhere) {
        super(datas);
        this.fromWhere = fromWhere;
    }

    /**
     * Gives the base class each contact's sort name as its sorting text.
     */
    @Override
    protected String getSortString(ContactEntity entity) {
        return entity.getSortName();
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored for later use by the click handler and doSendSMSTo, which read this field rather
        // than a view's context.
        context = parent.getContext();
        return new ContactViewHolder(LayoutInflater.from(context).inflate(R.layout.item_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        final ContactEntity bean = datas.get(position);
        // Show the letter index only on the first item of each section
        int section = getSectionForPosition(position);
        if (getPositionForSection(section) == position) {
            holder.mTvIndex.setVisibility(View.VISIBLE);
            holder.mTvIndex.setText(sections[section]);
        } else {
            holder.mTvIndex.setVisibility(View.GONE);
        }
        holder.mTvContactName.setText(bean.getPersonName());
        holder.mIvContactHead.setImageURI(bean.getHeadImageUrl());

        // Hides the follow label on every bind, so a recycled row never keeps a visible one.
        setFollowTv(context,holder.mTvFollow,bean);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Putting the constant first keeps a null fromWhere from throwing; null simply
                // matches neither branch.
                if("network".equals(fromWhere)) {
                    Intent intent = new Intent(ContactAdapter.this.context, ScholarHomeActivity.class);
                    intent.putExtra("userId", bean.getContactsId());
                    // is_follow is sent as 1 whatever the contact's own follow flag is.
                    intent.putExtra("is_follow", "1");
                    ContactAdapter.this.context.startActivity(intent);
                }
                else if("local".equals(fromWhere)){
                    doSendSMSTo(bean.getPhoneNumber(),ContactAdapter.this.context.getResources().getString(R.string.sms_template));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Opens the messaging app addressed to the number with the body prefilled; a number that
     * PhoneNumberUtils does not accept as an SMS address is ignored without any feedback.
     */
    public void doSendSMSTo(String phoneNumber,String message){
        if(PhoneNumberUtils.isWellFormedSmsAddress(phoneNumber)){
            Intent intent=new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"+phoneNumber));
            intent.putExtra("sms_body", message);
            context.startActivity(intent);
        }
    }

    /**
     * Follows the given contact and marks it as followed on success.
     * @param context
     * @param bean
     */
    private void followContact(Context context,ContactEntity bean){

        // The stored token is sent as the caller's credential along with the contact id and the
        // value 1.
        String token = SharedPfUtil.getParam(context, "token", "");

        // The request runs on an io thread and reports on the main thread; SimpleHeadFunc turns
        // the response into the HeadEntity the observer receives.
        HttpManager
                .getInstance()
                .tCloutApiService
                .addContacts(token, bean.getContactsId(), 1)
                .map(new SimpleHeadFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<HeadEntity>() {
                    @Override
                    public void onNext(HeadEntity response) {
                        super.onNext(response);
                        // On code 200 the contact is flagged as followed and all rows are rebound;
                        // the server's description is shown in a toast whatever the code.
                        if ("200".equals(response.RspCode)) {
                            bean.setIsFollow("1");
                            notifyDataSetChanged();
                        }
                        Toast.makeText(context.getApplicationContext(), response.RspDesc, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        LoadingUtil.closeProgressDialog();
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void setFollowTv(Context context,TextView tvFollow,ContactEntity bean){

        // The follow label is always hidden
        tvFollow.setVisibility(View.GONE);
    }

    /**
     * Ids equal positions, so they change whenever rows shift and do not identify a contact.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
