/*
 * Wires TopicDetailActivity to its layout: four required views are found and assigned to the
 * activity's fields, and the best and post views get debounced click listeners calling
 * selectTheBest and postMoment. unbind may run once; it clears those fields and listeners, so the
 * activity holds no views afterwards.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.drarorel.tCloud.R;

public class TopicDetailActivity_ViewBinding implements Unbinder {
    private TopicDetailActivity target;

    /**
     * Bound views kept only so unbind can detach their listeners.
     */
    private View view2131297693;
    private View view2131297896;

    /**
     * Searches from the window's decor view, so the content view must be set before this runs.
     */
    public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, when the id is missing or the view is not of the
        // given type, so a layout mismatch fails at bind time.
        target.mTopicGroupXrv = Utils.findRequiredViewAsType(source, R.id.xrv_topic_group_detail, "field 'mTopicGroupXrv'", XRecyclerView.class);
        target.mFabPublishMoment = Utils.findRequiredViewAsType(source, R.id.fab_publish_moment, "field 'mFabPublishMoment'", FloatingActionButton.class);
        target.mActivityTopicDetail = Utils.findRequiredViewAsType(source, R.id.activity_topic_detail, "field 'mActivityTopicDetail'", CoordinatorLayout.class);
        target.mFakeStickyLayout = Utils.findRequiredViewAsType(source, R.id.fake_sticky_layout, "field 'mFakeStickyLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_best, "method 'selectTheBest'");
        view2131297693 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectTheBest();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_post, "method 'postMoment'");
        view2131297896 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.postMoment();
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local before the field is cleared, so the activity's view fields can still
        // be nulled below; a second call throws.
        TopicDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopicGroupXrv = null;
        target.mFabPublishMoment = null;
        target.mActivityTopicDetail = null;
        target.mFakeStickyLayout = null;

        // Listeners are removed so the views no longer reference the activity.
        view2131297693.setOnClickListener(null);
        view2131297693 = null;
        view2131297896.setOnClickListener(null);
        view2131297896 = null;
    }
}
