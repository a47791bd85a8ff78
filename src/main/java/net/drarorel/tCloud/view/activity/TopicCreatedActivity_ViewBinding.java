/*
 * Binds the invite view of TopicCreatedActivity's layout to its inviteFriends method through a
 * debouncing click listener, and unbind detaches that listener.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class TopicCreatedActivity_ViewBinding implements Unbinder {
    private TopicCreatedActivity target;

    /**
     * Kept so unbind can remove this view's listener.
     */
    private View view2131297778;

    public TopicCreatedActivity_ViewBinding(TopicCreatedActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public TopicCreatedActivity_ViewBinding(final TopicCreatedActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_invite_friends, "method 'inviteFriends'");
        view2131297778 = view;
        // The debouncing listener ignores repeated clicks while one is being handled, so a quick
        // double tap opens one invite screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inviteFriends();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131297778.setOnClickListener(null);
        view2131297778 = null;
    }
}
