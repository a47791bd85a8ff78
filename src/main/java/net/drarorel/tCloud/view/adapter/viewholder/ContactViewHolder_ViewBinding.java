/*
 * Attaches the five annotated fields of ContactViewHolder to views found under a row, then
 * releases them on unbind. The lookups run in the constructor and throw at the first view that is
 * missing or of the wrong type.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.drarorel.tCloud.R;

public class ContactViewHolder_ViewBinding implements Unbinder {
    private ContactViewHolder target;

    public ContactViewHolder_ViewBinding(ContactViewHolder target, View source) {
        this.target = target;

        target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'mTvIndex'", TextView.class);
        target.mIvContactHead = Utils.findRequiredViewAsType(source, R.id.iv_contact_head, "field 'mIvContactHead'", SimpleDraweeView.class);
        target.mTvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'mTvContactName'", TextView.class);
        target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
        // The view with id checkbox must be a CheckBox; any other type makes the lookup throw
        // instead of assigning the field.
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        ContactViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields means a repeat call hits the null check above.
        this.target = null;

        target.mTvIndex = null;
        target.mIvContactHead = null;
        target.mTvContactName = null;
        target.mTvFollow = null;
        target.mCheckBox = null;
    }
}
