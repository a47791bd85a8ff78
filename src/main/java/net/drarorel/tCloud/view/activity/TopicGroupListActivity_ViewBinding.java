/*
 * Connects TopicGroupListActivity's fields and click handler to views in the layout, and undoes
 * this in unbind. The constructor looks up the list, the search box and the cancel text, and puts
 * a click listener on the topic item that calls topicItemClick. unbind clears these fields,
 * removes the listener and can run only once.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.drarorel.tCloud.R;

public class TopicGroupListActivity_ViewBinding implements Unbinder {
    private TopicGroupListActivity target;

    /**
     * Keeps the clicked view so unbind can remove its listener.
     */
    private View view7f09037f;

    public TopicGroupListActivity_ViewBinding(TopicGroupListActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public TopicGroupListActivity_ViewBinding(final TopicGroupListActivity target, View source) {
        this.target = target;

        View view;
        target.mTopicGroupXrv = Utils.findRequiredViewAsType(source, R.id.xrv_topic_group, "field 'mTopicGroupXrv'", XRecyclerView.class);
        target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
        target.mSearchCancelTv = Utils.findRequiredViewAsType(source, R.id.tv_search_cancel, "field 'mSearchCancelTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_topic_item, "method 'topicItemClick'");
        view7f09037f = view;
        // DebouncingOnClickListener ignores fast repeated clicks, so a double tap opens the detail
        // screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.topicItemClick();
            }
        });
    }

    @Override
    public void unbind() {
        TopicGroupListActivity target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopicGroupXrv = null;
        target.mEdtSearch = null;
        target.mSearchCancelTv = null;

        view7f09037f.setOnClickListener(null);
        view7f09037f = null;
    }
}
