/*
 * Connects TopicInfoActivity's views and its join-button click handler to the layout, and undoes
 * this in unbind. The constructor looks up the icon, the text fields, the join button and the root
 * layout. It finds the join button once, both to store in mBtnTopicInfoJoin and to attach a
 * listener that calls onViewClicked. unbind clears every field, removes that listener and can run
 * only once.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.drarorel.tCloud.R;

public class TopicInfoActivity_ViewBinding implements Unbinder {
    private TopicInfoActivity target;

    /**
     * The join button view, kept so unbind can remove its click listener.
     */
    private View view7f0900fc;

    public TopicInfoActivity_ViewBinding(TopicInfoActivity target) {
        // Searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public TopicInfoActivity_ViewBinding(final TopicInfoActivity target, View source) {
        this.target = target;

        View view;
        target.mIvTopicInfoTopicIcon = Utils.findRequiredViewAsType(source, R.id.iv_topic_info_topic_icon, "field 'mIvTopicInfoTopicIcon'", SimpleDraweeView.class);
        target.mTvTopicInfoTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_info_topic_title, "field 'mTvTopicInfoTopicTitle'", TextView.class);
        target.mTvTopicInfoTopicAuthor = Utils.findRequiredViewAsType(source, R.id.tv_topic_info_topic_author, "field 'mTvTopicInfoTopicAuthor'", TextView.class);
        target.mTvTopicInfoTopicMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_topic_info_topic_member_num, "field 'mTvTopicInfoTopicMemberNum'", TextView.class);
        target.mTvTopicInfoTopicInfo = Utils.findRequiredViewAsType(source, R.id.tv_topic_info_topic_info, "field 'mTvTopicInfoTopicInfo'", TextView.class);
        // Finds the view once as a plain View; it serves both as the button field and as the click
        // source.
        view = Utils.findRequiredView(source, R.id.btn_topic_info_join, "field 'mBtnTopicInfoJoin' and method 'onViewClicked'");
        // castView checks that the view is a Button before it is stored.
        target.mBtnTopicInfoJoin = Utils.castView(view, R.id.btn_topic_info_join, "field 'mBtnTopicInfoJoin'", Button.class);
        view7f0900fc = view;
        // DebouncingOnClickListener ignores fast repeated taps, so a double tap sends only one
        // join request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mRootTopicInfo = Utils.findRequiredViewAsType(source, R.id.root_topic_info, "field 'mRootTopicInfo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TopicInfoActivity target = this.target;
        // A second unbind fails because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvTopicInfoTopicIcon = null;
        target.mTvTopicInfoTopicTitle = null;
        target.mTvTopicInfoTopicAuthor = null;
        target.mTvTopicInfoTopicMemberNum = null;
        target.mTvTopicInfoTopicInfo = null;
        target.mBtnTopicInfoJoin = null;
        target.mRootTopicInfo = null;

        // Removes the click listener so the view no longer calls the activity.
        view7f0900fc.setOnClickListener(null);
        view7f0900fc = null;
    }
}
