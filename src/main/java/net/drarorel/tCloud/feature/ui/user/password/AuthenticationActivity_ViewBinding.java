/*
 * Connects AuthenticationActivity's two verification views to its onViewClicked handler and
 * removes those links on unbind. The constructor looks up each view by id in the given root and
 * fails if one is missing. It keeps each view so that unbind can clear its listener later, and
 * unbind may run only once.
 */
package net.drarorel.tCloud.feature.ui.user.password;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
    private AuthenticationActivity target;

    private View view2131297308;
    private View view2131297297;

    public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.phone_verification, "method 'onViewClicked'");
        view2131297308 = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap opens the next
        // screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.password_verification, "method 'onViewClicked'");
        view2131297297 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind is treated as an error and throws; it is not silently ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners drops the views' references to the activity, which the anonymous
        // listeners hold through target.
        view2131297308.setOnClickListener(null);
        view2131297308 = null;
        view2131297297.setOnClickListener(null);
        view2131297297 = null;
    }
}
