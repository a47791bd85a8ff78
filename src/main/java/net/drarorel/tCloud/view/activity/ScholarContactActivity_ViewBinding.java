/*
 * Assigns ScholarContactActivity's five view fields from views looked up by id in a source view,
 * and nulls them again on unbind.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.drarorel.tCloud.R;

public class ScholarContactActivity_ViewBinding implements Unbinder {
    private ScholarContactActivity target;

    public ScholarContactActivity_ViewBinding(ScholarContactActivity target) {
        // With no source given, the activity's window decor view is searched, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ScholarContactActivity_ViewBinding(ScholarContactActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, naming the
        // quoted field in the error.
        target.mXrvRecommendedUsers = Utils.findRequiredViewAsType(source, R.id.xrv_recommended_users, "field 'mXrvRecommendedUsers'", XRecyclerView.class);
        target.mTvMyFriends = Utils.findRequiredViewAsType(source, R.id.tv_my_friends, "field 'mTvMyFriends'", TextView.class);
        target.mTvPhoneContact = Utils.findRequiredViewAsType(source, R.id.tv_phone_contact, "field 'mTvPhoneContact'", TextView.class);
        target.mTvChangeOnePatch = Utils.findRequiredViewAsType(source, R.id.tv_change_one_patch, "field 'mTvChangeOnePatch'", TextView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ScholarContactActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mXrvRecommendedUsers = null;
        target.mTvMyFriends = null;
        target.mTvPhoneContact = null;
        target.mTvChangeOnePatch = null;
        target.mEmptyView = null;
    }
}
