/*
 * Row holder for a contact entry with index text, avatar, name, a follow label and a selection
 * checkbox, all bound by ButterKnife in the constructor.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import net.drarorel.tCloud.R;

/**
 * 联系人ViewHolder
 */
public class ContactViewHolder extends RecyclerView.ViewHolder {
    public View itemView;
    public @BindView(R.id.tv_index) TextView mTvIndex;
    public @BindView(R.id.iv_contact_head)
    SimpleDraweeView mIvContactHead;
    public @BindView(R.id.tv_contact_name) TextView mTvContactName;
    public @BindView(R.id.tv_follow) TextView mTvFollow;
    public @BindView(R.id.checkbox) CheckBox mCheckBox;


    public ContactViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        // ButterKnife.bind fills every @BindView field here, so the fields are null until this
        // call returns.
        ButterKnife.bind(this, itemView);
    }
}
